/*
 * Hands out preallocated error-code objects in rotation from two pools of 101 instances keyed 0 to
 * 100, with one atomic counter shared by both getters.
 */
package com.mirono.error.utils;

import com.mirono.error.code.pojo.ErrorCodeOemPojo;
import com.mirono.error.code.pojo.ErrorCodePojo;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class PojoMaker
{

	private static ConcurrentHashMap<Integer, ErrorCodePojo> ERROR_CODE_S = new ConcurrentHashMap<Integer, ErrorCodePojo>(100 + 1);
	private static ConcurrentHashMap<Integer, ErrorCodeOemPojo> ERROR_CODE_OEM_S = new ConcurrentHashMap<Integer, ErrorCodeOemPojo>(100 + 1);

	private static AtomicInteger code;

	static
	{
		for (int i = 0; i <= 100; i++)
		{
			ErrorCodePojo pojo = new ErrorCodePojo();
			ERROR_CODE_S.put(i, pojo);

			ErrorCodeOemPojo oemPojo = new ErrorCodeOemPojo();
			ERROR_CODE_OEM_S.put(i, oemPojo);
		}

		code = new AtomicInteger(0);
	}

	public static ErrorCodePojo getErrorCodePojo()
	{
		if (code.get() > 100000)
		{
			code.set(0);
		}

		// Modulo 100 gives keys 0 to 99, so key 100 is never returned; at counter 100000 no reset
		// happens, the increment gives 100001 and key 1. Instances are shared, not copied.
		return ERROR_CODE_S.get(code.incrementAndGet() % 100);

	}

	public static ErrorCodeOemPojo getErrorCodeOemPojo()
	{
		if (code.get() > 100000)
		{
			code.set(0);
		}
		return ERROR_CODE_OEM_S.get(code.incrementAndGet() % 100);

	}
}

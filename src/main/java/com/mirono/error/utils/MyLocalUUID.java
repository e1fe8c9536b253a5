package com.mirono.error.utils;

import java.util.UUID;
import java.util.concurrent.ArrayBlockingQueue;

public class MyLocalUUID
{

	/**
	 * Holds at most 1000 ids.
	 */
	public static ArrayBlockingQueue<String> queueOut = new ArrayBlockingQueue<String>(1000);

	public static String getUUID()
	{
		String u = queueOut.poll();
		if (u == null)
		{
			// Falls back to a new random UUID when the pool is empty; poll never blocks.
			u = UUID.randomUUID().toString();
		}

		return u;
	}
}

/*
 * Runs one ErrorCodeQuerySer.queryByErrorCode lookup for the code given at construction, passing
 * the Exception instance itself. The elapsed milliseconds are then added to the shared total
 * Init.atomicLong.
 */
package com.mirono.error.code.main.Thread;

import com.mirono.error.code.log.ILog;
import com.mirono.error.code.main.start.Init;
import com.mirono.error.code.pojo.ErrorCodePojo;
import com.mirono.error.code.ser.ErrorCodeQuerySer;

public class QuThread implements Runnable {
	String code = "";
	Exception e = new Exception("你说的似乎有问题");

	public QuThread(String code, ILog log) {
		this.code = code;
	}

	@Override
	public void run() {
		long start = System.currentTimeMillis();
		ErrorCodePojo pojo = ErrorCodeQuerySer.queryByErrorCode(code, null, e);
		pojo.getErrorCode();
		pojo.getMessage();
		pojo.toString();
		long end = System.currentTimeMillis();
		long total = end - start;
		Init.atomicLong.addAndGet(total);
	}

}

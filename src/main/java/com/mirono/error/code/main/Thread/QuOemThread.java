/*
 * Runs one ErrorCodeQuerySer.queryByApk lookup for the apk and code given at construction, passing
 * code as both the second and fourth argument. The elapsed milliseconds are then added to the
 * shared total Init.atomicLong.
 */
package com.mirono.error.code.main.Thread;

import com.mirono.error.code.log.ILog;
import com.mirono.error.code.main.start.Init;
import com.mirono.error.code.pojo.ErrorCodeOemPojo;
import com.mirono.error.code.ser.ErrorCodeQuerySer;

public class QuOemThread implements Runnable {
	String code = "";
	String codeApk = "";
	Exception e = new Exception("你说的似乎有问题");
 
	public QuOemThread(String codeApk, String code, ILog log) {
		this.code = code;
		this.codeApk = codeApk;
	}
	@Override
	public void run() {
		long start = System.currentTimeMillis();
		ErrorCodeOemPojo pojo = ErrorCodeQuerySer.queryByApk(codeApk,
				code, null, code, e.getMessage());
		pojo.getErrorCode();
		pojo.getMessage();
		pojo.toString();
		long end = System.currentTimeMillis();
		long total = end - start;
		Init.atomicLong.addAndGet(total);
	}
}

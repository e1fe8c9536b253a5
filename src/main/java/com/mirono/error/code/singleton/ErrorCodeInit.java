/*
 * Lazily creates one shared instance on the first getInstance call and holds no other state.
 */
package com.mirono.error.code.singleton;

public class ErrorCodeInit {
	private static ErrorCodeInit instance;

	private ErrorCodeInit() {
	}
	/**
	 * 获取本类的唯一对象
	 * 
	 * @return
	 */
	public static synchronized ErrorCodeInit getInstance() {
		if (instance == null) {
			instance = new ErrorCodeInit();
		}
		return instance;
	}
}

package com.cylalor.tv.common.utils;

import android.util.Log;

/**
 * 日志输出
 */
public class LogUtil {

	/**
	 * Every app log uses this tag, and the boot test reads logs by it.
	 */
	public static final String TAG = "MagicTV";

	/**
	 * 输出信息日志
	 * @param msg 日志内容
	 */
	public static void i(String msg) {
		Log.i(TAG, msg);
	}
}

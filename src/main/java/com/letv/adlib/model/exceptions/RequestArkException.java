/*
 * Wraps a failed ad request with its cue point type, built from either an HTTP status code or a
 * source exception. Each constructor sets innerExMsg to a marker that ExceptionHandler classifies,
 * and getMessage falls back to the status code when there is no source exception.
 */
package com.letv.adlib.model.exceptions;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

/**
 * 请求广告发生异常
 */
public class RequestArkException extends Exception {

	private static final long serialVersionUID = -7388675765326869447L;

	/**
	 * 发生错误的cuepoint类型
	 */
	public String cuePointType;

	public String innerExMsg = "";

	/**
	 * 状态码
	 */
	private int statusCode;

	/**
	 * 原始异常
	 */
	public Exception sourceException;

	/**
	 * 请求服务器时发生错误.
	 * 
	 * @param statusCode
	 *            错误的状态信息
	 * @param cuePointType
	 *            cuepoint类型
	 */
	public RequestArkException(int statusCode, String cuePointType) {
		super();
		this.statusCode = statusCode;
		this.cuePointType = cuePointType;
		// Only statuses above 200 get the httpError marker. A status of 200 leaves innerExMsg
		// empty, which ExceptionHandler reports as ARK_OTHER_ERROR.
		if (statusCode > 200) {
			innerExMsg = "httpError";
		}
	}

	/**
	 * 
	 * 捕获请求服务器异常.
	 * 
	 * @param ex
	 *            原始异常
	 * @param cuePointType
	 *            cuepoint类型
	 */
	public RequestArkException(Exception ex, String cuePointType) {
		super();
		this.sourceException = ex;
		// Connection and socket timeouts share the "timed out" marker, JSON failures get
		// "JSONObject", and any other exception passes its own message through, which may be null.
		if (sourceException instanceof ConnectTimeoutException
				|| sourceException instanceof SocketTimeoutException) {
			innerExMsg = "timed out";
		}else if(sourceException instanceof JSONException){
			innerExMsg = "JSONObject";
		} else {
			innerExMsg = ex.getMessage();
		}
		this.cuePointType = cuePointType;
	}

	@Override
	public String getMessage() {
		// Without a source exception the message is the status code as text; for example, 404
		// gives "404".
		if (sourceException == null) {
			return String.valueOf(statusCode);
		}
		return sourceException.getMessage();
	}

	@Override
	public StackTraceElement[] getStackTrace() {
		return super.getStackTrace();
	}
}

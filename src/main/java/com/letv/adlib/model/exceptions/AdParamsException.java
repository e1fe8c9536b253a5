/*
 * Checked exception for invalid ad parameters. ExceptionHandler reports any instance as the
 * paramsError token and ignores its message.
 */
package com.letv.adlib.model.exceptions;

/**
 * 广告参数异常
 */
public class AdParamsException extends Exception {
	private static final long serialVersionUID = 1L;

	public AdParamsException() {
		super();
	}

	public AdParamsException(String detailMessage) {
		super(detailMessage);
	}

	public AdParamsException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public AdParamsException(Throwable throwable) {
		super(throwable);
	}
}

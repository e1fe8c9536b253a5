/*
 * Holds one error code entry whose defaults describe a generic busy error from subsystem 99. Only
 * errorCode and sessionId have setters, so the other fields change only through field binding such
 * as LocalJsonConvert's. An absent JSON member keeps the default set here.
 */
package com.mirono.error.code.pojo;

import com.mirono.error.code.container.ErrorLevel;

/**
 * Error code entry of a subsystem; defaults describe the same generic busy error from subsystem
 * 99 as ErrorCodeOemPojo, which is what an unknown code falls back to.
 */
public class ErrorCodePojo {

	/**
	 * These four defaults are the fallback entry, so a JSON entry without these members still
	 * reads as the busy error.
	 */
	private String errorCode = "99000000";
	private String subSys = "99";
	private String subSysName = "错误码SDK";
	private String message = "系统繁忙，请稍后再试！！";
	private String scene;
	private String solution;
	private String oldErrorCode;
	private String errorSources;
	private String remark;
	/**
	 * Starts as 1, the update value in getStatus's scheme, when the server omits it.
	 */
	private int status = 1;

	/**
	 * Not among the defaults; it is filled per use through setSessionId.
	 */
	private String sessionId;
	/**
	 * 3, taken from ErrorLevel.WARN's number rather than its ordinal.
	 */
	private int errorLevel = ErrorLevel.WARN.getLevel();

	/**
	 * Lists every field, including sessionId and errorLevel.
	 */
	@Override
	public String toString() {
		return "ErrorCodePojo [errorCode=" + errorCode + ", subSys=" + subSys
				+ ", subSysName=" + subSysName + ", message=" + message
				+ ", scene=" + scene + ", solution=" + solution
				+ ", oldErrorCode=" + oldErrorCode + ", errorSources="
				+ errorSources + ", remark=" + remark + ", status=" + status
				+ ", sessionId=" + sessionId + ", errorLevel=" + errorLevel
				+ "]";
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getSubSys() {
		return subSys;
	}

	public String getSubSysName() {
		return subSysName;
	}

	public String getMessage() {
		return message;
	}

	public String getScene() {
		return scene;
	}

	public String getSolution() {
		return solution;
	}

	public String getOldErrorCode() {
		return oldErrorCode;
	}

	public String getErrorSources() {
		return errorSources;
	}

	public String getRemark() {
		return remark;
	}

	/**
	 * 2 add, 1 update, 0 delete (see Status).
	 */
	public int getStatus() {
		return status;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public int getErrorLevel() {
		return errorLevel;
	}

}

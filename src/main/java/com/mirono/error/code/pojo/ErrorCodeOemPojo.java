/*
 * Error-code record that adds OEM info and type fields. The no-argument constructor keeps the
 * field defaults, while the copy constructor fills every field from an ErrorCodePojo and sets both
 * OEM fields to null. No setter stores the key; getKey rebuilds it from the current fields on each
 * call.
 */
package com.mirono.error.code.pojo;

import com.mirono.error.code.container.ErrorLevel;

public class ErrorCodeOemPojo {

	/**
	 * 由 oemInfo、oemType、errorCode 组成的KEY
	 */
	private String key;

	private String oemInfo;
	private String oemType;
	/**
	 * These defaults hold only for objects built with the no-argument constructor, because the
	 * copy constructor overwrites every one of them.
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
	private int status = 1;

	private String sessionId;
	/**
	 * Starts at the level number of ErrorLevel.WARN.
	 */
	private int errorLevel = ErrorLevel.WARN.getLevel();
	
	public ErrorCodeOemPojo() {

	}
	
	/**
	 * Copies each ErrorCodePojo value as is, so a null in the source replaces a default above; the
	 * OEM fields stay null until they are set.
	 */
	public ErrorCodeOemPojo(ErrorCodePojo pojo) {
		this.oemInfo = null;
		this.oemType = null;
		this.errorCode = pojo.getErrorCode();
		this.subSys = pojo.getSubSys();
		this.subSysName= pojo.getSubSysName();
		this.message = pojo.getMessage();
		this.scene = pojo.getScene();
		this.solution = pojo.getSolution();
		this.oldErrorCode = pojo.getOldErrorCode();
		this.errorSources = pojo.getErrorSources();
		this.remark = pojo.getRemark();
		this.status = pojo.getStatus();
		this.sessionId = pojo.getSessionId();
		this.errorLevel = pojo.getErrorLevel();
	}

	/**
	 * Prints the key field as getKey last built it, so it shows null if getKey has never been
	 * called on this object.
	 */
	@Override
	public String toString() {
		return "ErrorCodeOemPojo [key=" + key + ", oemInfo=" + oemInfo
				+ ", oemType=" + oemType + ", errorCode=" + errorCode
				+ ", subSys=" + subSys + ", subSysName=" + subSysName
				+ ", message=" + message + ", scene=" + scene + ", solution="
				+ solution + ", oldErrorCode=" + oldErrorCode
				+ ", errorSources=" + errorSources + ", remark=" + remark
				+ ", status=" + status + ", sessionId=" + sessionId
				+ ", errorLevel=" + errorLevel + "]";
	}

	/**
	 * Joins oemInfo, oemType and errorCode with underscores and caches the result in key. "A", "T"
	 * and "99000000" give "A_T_99000000"; null OEM fields are appended as "null", which gives
	 * "null_null_99000000".
	 */
	public String getKey() {
		StringBuffer buffer = new StringBuffer(200);
		key = buffer.append(getOemInfo()).append("_").append(getOemType())
				.append("_").append(getErrorCode()).toString();
		return key;
	}

	public String getOemInfo() {
		return oemInfo;
	}

	public void setOemInfo(String oemInfo) {
		this.oemInfo = oemInfo;
	}

	public String getOemType() {
		return oemType;
	}

	public void setOemType(String oemType) {
		this.oemType = oemType;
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

	public void setSubSys(String subSys) {
		this.subSys = subSys;
	}

	public String getSubSysName() {
		return subSysName;
	}

	public void setSubSysName(String subSysName) {
		this.subSysName = subSysName;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getScene() {
		return scene;
	}

	public void setScene(String scene) {
		this.scene = scene;
	}

	public String getSolution() {
		return solution;
	}

	public void setSolution(String solution) {
		this.solution = solution;
	}

	public String getOldErrorCode() {
		return oldErrorCode;
	}

	public void setOldErrorCode(String oldErrorCode) {
		this.oldErrorCode = oldErrorCode;
	}

	public String getErrorSources() {
		return errorSources;
	}

	public void setErrorSources(String errorSources) {
		this.errorSources = errorSources;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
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

	public void setErrorLevel(int errorLevel) {
		this.errorLevel = errorLevel;
	}

}

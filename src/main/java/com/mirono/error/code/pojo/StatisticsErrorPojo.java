/*
 * Snapshot of an error-code record for statistics, built from either an ErrorCodeOemPojo or a
 * plain ErrorCodePojo. Both constructors copy the shared fields and set activateTime to the
 * current time in milliseconds; the plain one sets both OEM fields to null. No constructor sets
 * errorStack, so it stays null until setErrorStack is called. There is no no-argument constructor,
 * so every instance starts from a source record.
 */
package com.mirono.error.code.pojo;

public class StatisticsErrorPojo {

	private String oemInfo;
	private String oemType;
	private String errorCode;
	private String subSys;
	private String subSysName;
	private String message;
	private String scene;
	private String solution;
	private String oldErrorCode;
	private String errorSources;
	private String remark;
	private int status;

	private String sessionId;
	/**
	 * Level number copied from the source record, stored the same way ErrorCodeOemPojo stores it.
	 */
	private int errorLevel;
	private String errorStack;
	/**
	 * Milliseconds since the epoch at which this object was built, unless setActivateTime later
	 * replaces it.
	 */
	private long   activateTime;

	/**
	 * Also copies oemInfo and oemType, so the OEM parts of the key travel with the record; the key
	 * itself is not copied.
	 */
	public StatisticsErrorPojo(ErrorCodeOemPojo oemPojo) {
		this.oemInfo = oemPojo.getOemInfo();
		this.oemType = oemPojo.getOemType();
		this.errorCode = oemPojo.getErrorCode();
		this.subSys = oemPojo.getSubSys();
		this.subSysName = oemPojo.getSubSysName();
		this.message = oemPojo.getMessage();
		this.scene = oemPojo.getScene();
		this.solution = oemPojo.getSolution();
		this.oldErrorCode = oemPojo.getOldErrorCode();
		this.errorSources = oemPojo.getErrorSources();
		this.remark = oemPojo.getRemark();
		this.status = oemPojo.getStatus();
		this.sessionId = oemPojo.getSessionId();
		this.errorLevel = oemPojo.getErrorLevel();
		// Recorded when the snapshot is built, so two snapshots of the same record differ only
		// here.
		this.activateTime = System.currentTimeMillis();
	}
	
	
	/**
	 * Makes the same copy as the OEM constructor, except that oemInfo and oemType are set to null.
	 */
	public StatisticsErrorPojo(ErrorCodePojo pojo) {
		this.oemInfo = null;
		this.oemType = null;
		this.errorCode = pojo.getErrorCode();
		this.subSys = pojo.getSubSys();
		this.subSysName = pojo.getSubSysName();
		this.message = pojo.getMessage();
		this.scene = pojo.getScene();
		this.solution = pojo.getSolution();
		this.oldErrorCode = pojo.getOldErrorCode();
		this.errorSources = pojo.getErrorSources();
		this.remark = pojo.getRemark();
		this.status = pojo.getStatus();
		this.sessionId = pojo.getSessionId();
		this.errorLevel = pojo.getErrorLevel();
		this.activateTime = System.currentTimeMillis();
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

	public long getActivateTime() {
		return activateTime;
	}

	public void setActivateTime(long activateTime) {
		this.activateTime = activateTime;
	}

	public String getErrorStack() {
		return errorStack;
	}

	public void setErrorStack(String errorStack) {
		this.errorStack = errorStack;
	}

	/**
	 * Lists every field, including errorStack and activateTime, which the toString of
	 * ErrorCodeOemPojo does not have.
	 */
	@Override
	public String toString() {
		return "StatisticsErrorPojo [oemInfo=" + oemInfo + ", oemType="
				+ oemType + ", errorCode=" + errorCode + ", subSys=" + subSys
				+ ", subSysName=" + subSysName + ", message=" + message
				+ ", scene=" + scene + ", solution=" + solution
				+ ", oldErrorCode=" + oldErrorCode + ", errorSources="
				+ errorSources + ", remark=" + remark + ", status=" + status
				+ ", sessionId=" + sessionId + ", errorLevel=" + errorLevel
				+ ", errorStack=" + errorStack + ", activateTime="
				+ activateTime + "]";
	}

}

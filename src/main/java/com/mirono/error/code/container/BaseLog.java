/*
 * Shares one ILog through the LOG singleton; getLog returns null until setLog is called.
 */
package com.mirono.error.code.container;

import com.mirono.error.code.log.ILog;

/**
 * 
 * @Description:基础日志的打印，使用单例
 */
public enum BaseLog {
	LOG;
	private ILog log;

	public void setLog(ILog log) {
		this.log = log;
	}

	public ILog getLog() {
		return log;
	}

}

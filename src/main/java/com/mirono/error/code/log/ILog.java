/*
 * Logging contract with six levels (info, debug, warn, error, fatal, trace), each offering a
 * message-only call and one that also carries a throwable.
 */
package com.mirono.error.code.log;

public interface ILog {
	public void info(String msg);

	public void info(String msg, Throwable throwable);

	public void debug(String msg);

	public void debug(String msg, Throwable throwable);

	public void warn(String msg);

	public void warn(String msg, Throwable throwable);

	public void error(String msg);

	public void error(String msg, Throwable throwable);

	public void fatal(String msg);

	public void fatal(String msg, Throwable throwable);

	public void trace(String msg);

	public void trace(String msg, Throwable throwable);
}

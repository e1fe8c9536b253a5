package com.mirono.error.code.log;

/**
 * ILog on the console: trace, debug, info and warn go to System.out, error and fatal to
 * System.err, each line led by its level and thread; a null msg prints as null.
 */
public class SystemLog implements ILog {

	/**
	 * Gives lines like "WARN [main] msg". The stack trace goes to the same stream after its line,
	 * but another thread may print in between.
	 */
	private static void print(java.io.PrintStream out, String level, String msg, Throwable throwable) {
		out.println(level + " [" + Thread.currentThread().getName() + "] " + msg);
		if (throwable != null) {
			throwable.printStackTrace(out);
		}
	}

	@Override
	public void info(String msg) {
		print(System.out, "INFO", msg, null);
	}

	@Override
	public void info(String msg, Throwable throwable) {
		print(System.out, "INFO", msg, throwable);
	}

	@Override
	public void debug(String msg) {
		print(System.out, "DEBUG", msg, null);
	}

	@Override
	public void debug(String msg, Throwable throwable) {
		print(System.out, "DEBUG", msg, throwable);
	}

	@Override
	public void warn(String msg) {
		// Warn goes to System.out, not System.err.
		print(System.out, "WARN", msg, null);
	}

	@Override
	public void warn(String msg, Throwable throwable) {
		print(System.out, "WARN", msg, throwable);
	}

	@Override
	public void error(String msg) {
		print(System.err, "ERROR", msg, null);
	}

	@Override
	public void error(String msg, Throwable throwable) {
		print(System.err, "ERROR", msg, throwable);
	}

	@Override
	public void fatal(String msg) {
		print(System.err, "FATAL", msg, null);
	}

	@Override
	public void fatal(String msg, Throwable throwable) {
		print(System.err, "FATAL", msg, throwable);
	}

	@Override
	public void trace(String msg) {
		print(System.out, "TRACE", msg, null);
	}

	@Override
	public void trace(String msg, Throwable throwable) {
		print(System.out, "TRACE", msg, throwable);
	}
}

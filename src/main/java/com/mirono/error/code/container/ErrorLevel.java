package com.mirono.error.code.container;

/**
 * Level of an error code. The numbers follow the order of the ILog levels (trace 0, debug 1,
 * info 2, warn 3, error 4, fatal 5), so a higher number is more severe; use getLevel rather
 * than ordinal.
 */
public enum ErrorLevel {
	/**
	 * Only two levels are declared, so their ordinals (0, 1) differ from their levels (3, 5).
	 */
	WARN(3), FATAL(5);

	private int level;

	private ErrorLevel(int level) {
		this.level = level;
	}

	public int getLevel() {
		return level;
	}

}

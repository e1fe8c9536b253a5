/*
 * Stand-in for the front end of the native media engine ("CDE"), which cannot run here. It gives
 * only what the project asks of it: the engine's version.
 */
package com.letvcloud.cmf;

public final class CmfHelper {
	private static final CmfHelper INSTANCE = new CmfHelper();

	private CmfHelper() {
	}

	public static CmfHelper getInstance() {
		return INSTANCE;
	}

	public String getCdeVersion() {
		return "stand-in-1.0";
	}
}

/*
 * Process-wide static lookup tables for error codes: base entries, OEM entries and APK entries
 * keyed by string, plus a last update id per system code. Callers fill the tables with the update
 * methods, read them with the get methods and drop entries with the re methods. The print methods
 * dump a table through the shared log. ConcurrentHashMap lets loader and reader threads use the
 * maps at once, but it rejects null keys and values with a NullPointerException.
 */
package com.mirono.error.code.container;

import com.mirono.error.code.pojo.ErrorCodeOemPojo;
import com.mirono.error.code.pojo.ErrorCodePojo;

import java.util.Enumeration;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 
 * @Description:存储所有的错误码信息，键值
 */
public class Container {

	// 存储基本的错误码信息
	private static ConcurrentHashMap<String, ErrorCodePojo> ERROR_CODE = new ConcurrentHashMap<String, ErrorCodePojo>(
			3000);

	// 存储额外的坐标信息
	private static ConcurrentHashMap<String, ErrorCodeOemPojo> ERROR_CODE_OEM = new ConcurrentHashMap<String, ErrorCodeOemPojo>(
			3000);

	// 存储APK的错误码信息
	private static ConcurrentHashMap<String, ErrorCodeOemPojo> ERROR_CODE_APK = new ConcurrentHashMap<String, ErrorCodeOemPojo>(
			3000);

	// 存储各系统的upadteId;
	private static ConcurrentHashMap<String, Long> UPDATE_IDS = new ConcurrentHashMap<String, Long>(
			99);

	/**
	 * Returns null when the code is not loaded.
	 */
	public static ErrorCodePojo getErrorCodePojo(String errorCode) {
		return ERROR_CODE.get(errorCode);
	}

	public static void reErrorCodePojo(String errorCode) {
		ERROR_CODE.remove(errorCode);
	}

	public static void updateErrorCodePojo(String errorCode,
			ErrorCodePojo pojo) {
		ERROR_CODE.put(errorCode, pojo);
	}

	public static Long getUpdateId(String sysCode) {
		return UPDATE_IDS.get(sysCode);
	}

	/**
	 * Enumerates the system codes that have an update id. The enumeration is weakly consistent, so
	 * it does not fail when ids are added while iterating.
	 */
	public final static Enumeration<String> getSyses() {

		return UPDATE_IDS.keys();

	}

	public static void updateUpdateId(String sysCode, Long updateId) {
		UPDATE_IDS.put(sysCode, updateId);
	}

	/**
	 * The key is whatever string the caller passed to updateErrorCodeOemPojo, so lookups must
	 * build it the same way.
	 */
	public static ErrorCodeOemPojo getErrorCodeOemPojo(
			String oemInfo_oemType_errorCode) {
		return ERROR_CODE_OEM.get(oemInfo_oemType_errorCode);
	}

	public static ErrorCodeOemPojo getApk(String oemInfo_oemType_errorCode) {
		return ERROR_CODE_APK.get(oemInfo_oemType_errorCode);
	}

	/**
	 * Returns the removed entry, or null if the key was absent.
	 */
	public static ErrorCodeOemPojo reErrorCodeOemPojo(
			String oemInfo_oemType_errorCode) {
		return ERROR_CODE_OEM.remove(oemInfo_oemType_errorCode);
	}

	public static ErrorCodeOemPojo reApk(String oemInfo_oemType_errorCode) {
		return ERROR_CODE_APK.remove(oemInfo_oemType_errorCode);
	}

	public static void updateErrorCodeOemPojo(String oemInfo_oemType_errorCode,
			ErrorCodeOemPojo errorCodeOemPojo) {
		ERROR_CODE_OEM.put(oemInfo_oemType_errorCode, errorCodeOemPojo);
	}

	public static void updateApk(String oemInfo_oemType_errorCode,
			ErrorCodeOemPojo errorCodeOemPojo) {
		ERROR_CODE_APK.put(oemInfo_oemType_errorCode, errorCodeOemPojo);
	}

	public static void printERROR_CODE() {

		// Needs BaseLog.LOG to hold a log, because getLog returns null until setLog is called. An
		// entry removed between keys and get is logged with the value null.
		for (Enumeration<String> keys = ERROR_CODE.keys(); keys
				.hasMoreElements();) {

			String key = keys.nextElement();
			BaseLog.LOG.getLog().warn(
					"printERROR_CODE:key:" + key + "||||value:"
							+ ERROR_CODE.get(key));

		}

	}

	public static void printERROR_CODE_OEM() {

		for (Enumeration<String> keys = ERROR_CODE_OEM.keys(); keys
				.hasMoreElements();) {

			String key = keys.nextElement();
			BaseLog.LOG.getLog().warn(
					"ERROR_CODE_OEM:key:" + key + "||||value:"
							+ ERROR_CODE_OEM.get(key));

		}

	}

	public static void printERROR_CODE_APK() {

		for (Enumeration<String> keys = ERROR_CODE_APK.keys(); keys
				.hasMoreElements();) {

			String key = keys.nextElement();
			BaseLog.LOG.getLog().warn(
					"ERROR_CODE_APK:key:" + key + "||||value:"
							+ ERROR_CODE_APK.get(key));

		}

	}
}

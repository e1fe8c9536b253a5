/*
 * Holds the ad APK identifier, the fixed string "11".
 */
package com.cylalor.tv;

/**
 * 定义关键值
 * 
 */
public class Const {
	public static final String AD_APK_ID = "11";
}

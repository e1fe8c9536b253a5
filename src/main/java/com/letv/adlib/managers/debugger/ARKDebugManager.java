/*
 * Static log helpers for the ad library: one flag gates debug output, errors always go out, and
 * native messages are both logged and stored.
 */
package com.letv.adlib.managers.debugger;

import android.util.Log;

import com.letv.adlib.model.utils.ConfigurationUtil;

/**
 * ARK调试输出。调试信息只在isShowDebugInfo为true时输出；错误信息总是输出；
 * native log 总是交给ConfigurationUtil.storeLogs保存。从不抛出异常。
 */
public class ARKDebugManager {
    private static final String TAG = "ARK";

    /**
     * Public and static, so one switch governs every caller in the process, and each call reads it
     * afresh.
     */
    public static boolean isShowDebugInfo = false;

    public static void showArkDebugInfo(String msg) {
        showArkDebugInfo(TAG, msg);
    }

    public static void showArkDebugInfo(String tag, String msg) {
        if (isShowDebugInfo) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void showArkDebugInfo(Exception e) {
        if (isShowDebugInfo) {
            // Passing the exception makes Logcat print its stack trace after the message.
            Log.d(TAG, String.valueOf(e), e);
        }
    }

    public static void showArkErrorInfo(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void showArkErrorInfo(String msg, Exception e) {
        Log.e(TAG, String.valueOf(msg), e);
    }

    public static void setNativeLog(String msg) {
        // Logged first, subject to the debug switch, then stored regardless.
        showArkDebugInfo(msg);
        ConfigurationUtil.getInstance().storeLogs(msg);
    }
}

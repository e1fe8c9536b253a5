/*
 * Wraps android.util.Log; String.valueOf turns a null message into the text "null".
 */
package com.lecloud.sdk.utils;

import android.util.Log;

/**
 * SDK log output.
 */
public final class LeLog {
    private LeLog() {
    }

    public static void dPrint(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void ePrint(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}

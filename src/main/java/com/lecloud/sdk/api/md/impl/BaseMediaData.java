/*
 * Keeps the state a media data request carries between calls. cancel() and prepareRequest() move
 * the two flags, and the four mark methods stamp times. canceled is private and is only ever set
 * true, so once an instance is canceled it stays canceled. Code that wants to request again must
 * use a new instance.
 */
package com.lecloud.sdk.api.md.impl;

import android.content.Context;
import android.os.Bundle;

import com.lecloud.sdk.api.md.IMediaDataListener;
import com.lecloud.sdk.utils.LeLog;

/**
 * Shared state of the media data classes: context, request parameters, the listener their player
 * hands in, the cancel and requesting flags and timing marks.
 */
public abstract class BaseMediaData {
    protected Context context;
    /**
     * Starts as an empty Bundle, so readers need no null check until setMediaDataParams replaces
     * it. The setter keeps the caller's own Bundle reference, and passing null leaves this field
     * null.
     */
    protected Bundle mediaDataParams = new Bundle();
    protected IMediaDataListener mediaDataListener;
    private boolean canceled;
    private boolean requesting;
    /**
     * Wall-clock milliseconds from System.currentTimeMillis. Calling a mark method again
     * overwrites its earlier value.
     */
    private long mediaDataStart, mediaDataEnd, gslbStart, gslbEnd;

    public BaseMediaData(Context context) {
        this.context = context;
    }

    public void setMediaDataListener(IMediaDataListener listener) {
        this.mediaDataListener = listener;
    }

    public void setMediaDataParams(Bundle data) {
        this.mediaDataParams = data;
    }

    public boolean isCanceled() {
        return canceled;
    }

    /** Results that arrive after this are dropped. */
    public void cancel() {
        canceled = true;
        // Clearing requesting as well means a canceled instance no longer reads as mid-request,
        // unless setRequesting(true) is called again later.
        requesting = false;
    }

    public void setRequesting(boolean requesting) {
        this.requesting = requesting;
    }

    public void prepareRequest() {
        setRequesting(true);
    }

    public void markMediaDataStart() {
        mediaDataStart = System.currentTimeMillis();
    }

    public void markMediaDataEnd() {
        mediaDataEnd = System.currentTimeMillis();
    }

    public void markGslbStart() {
        gslbStart = System.currentTimeMillis();
    }

    public void markGslbEnd() {
        gslbEnd = System.currentTimeMillis();
    }

    /**
     * Logs at error level as, for example, "http 200, error 10071: msg". The int variant below
     * turns its code into text and delegates here.
     */
    public static void logRequestError(String tag, int httpCode, String errCode, String errMsg) {
        LeLog.ePrint(tag, "http " + httpCode + ", error " + errCode + ": " + errMsg);
    }

    public static void logRequestErrorCode(String tag, int httpCode, int code, String msg) {
        logRequestError(tag, httpCode, String.valueOf(code), msg);
    }
}

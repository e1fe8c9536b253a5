package com.lecloud.cp.sdk.api.md.impl;

import android.content.Context;

import com.lecloud.sdk.api.md.impl.ActionMediaData;

/**
 * Activity media data of the CP players.
 */
public class ActionLiveMediaData extends ActionMediaData {

    public ActionLiveMediaData(Context context) {
        // Passes the context on. All behaviour is inherited.
        super(context);
    }
}

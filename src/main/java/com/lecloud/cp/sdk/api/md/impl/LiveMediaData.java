package com.lecloud.cp.sdk.api.md.impl;

import android.content.Context;

/**
 * Live media data of the CP players.
 */
public class LiveMediaData extends com.lecloud.sdk.api.md.impl.LiveMediaData {

    public LiveMediaData(Context context) {
        // Same simple name as its parent, hence the qualified extends. Behaviour is inherited.
        super(context);
    }
}

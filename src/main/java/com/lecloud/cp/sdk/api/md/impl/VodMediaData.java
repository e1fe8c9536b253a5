package com.lecloud.cp.sdk.api.md.impl;

import android.content.Context;

/**
 * On-demand media data of the CP players.
 */
public class VodMediaData extends com.lecloud.sdk.api.md.impl.VodMediaData {

    public VodMediaData(Context context) {
        // Same simple name as its parent, hence the qualified extends. Behaviour is inherited.
        super(context);
    }
}

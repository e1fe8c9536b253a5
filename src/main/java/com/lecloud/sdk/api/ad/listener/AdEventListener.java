/*
 * Callback contract: receives ad events as a type plus a bundle, and reports a status.
 */
package com.lecloud.sdk.api.ad.listener;

import android.os.Bundle;

public interface AdEventListener {
    public abstract void onAdEvent(int eventType, Bundle bundle);

    public abstract int getStatus();
}

package com.lecloud.sdk.api.md;

import android.os.Bundle;

/**
 * Told by media data what each request brought back: event 6000 (VOD), 6001 (live info), 6002
 * (GSLB nodes) or 6003 (activity), with "status_code" 600001 (ok, Parcelable "data"), 600003
 * (server error: "stats_code", "error_code", "error_msg") or 600004 (no answer).
 */
public interface IMediaDataListener {
    /**
     * Read "data" only when status_code is 600001. Error codes carry error fields instead.
     */
    void onMediaDataEvent(int event, Bundle bundle);
}

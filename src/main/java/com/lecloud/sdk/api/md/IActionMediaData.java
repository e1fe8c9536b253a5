package com.lecloud.sdk.api.md;

import com.lecloud.sdk.api.md.entity.action.ActionInfo;

/**
 * Activity media data: an activity with several cameras, each a live.
 */
public interface IActionMediaData extends ILiveMediaData {
    void resetActionInfo(ActionInfo actionInfo);

    /**
     * The answer comes back to the listener as event 6003.
     */
    void requestAction();
}

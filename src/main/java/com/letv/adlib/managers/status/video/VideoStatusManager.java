/*
 * Receives video and activity lifecycle events for one video id. Only onLoadVideoInfo acts,
 * storing a log line through ConfigurationUtil, and the other callbacks are empty.
 */
package com.letv.adlib.managers.status.video;

import android.graphics.Rect;

import com.letv.adlib.model.utils.ConfigurationUtil;

public class VideoStatusManager implements IVideoStatusInformer {

    /**
     * Fixed at construction and placed into each stored log line.
     */
    private String vid;

    public VideoStatusManager(String vid) {
        this.vid = vid;
    }

    @Override
    public void onVideoStart() {
    }

    @Override
    public void onVideoPause(boolean fromUser) {
    }

    @Override
    public void onVideoResume(boolean fromUser) {
    }

    @Override
    public void onVideoError() {
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onActivityResume() {
    }

    @Override
    public void onActivityPause() {
    }

    @Override
    public void onActivityExit() {
    }

    @Override
    public void destory() {

    }

    @Override
    public void onVideoResize(Rect videoSize) {
    }

    @Override
    public void onLoadVideoInfo(String currentPageInfo) {
        // With vid "123" and page info "home", the stored line is "onLoadVideoInfo::vid:123#home".
        ConfigurationUtil.getInstance().storeLogs("onLoadVideoInfo::vid:" + vid + "#" + currentPageInfo);
    }
}

/*
 * The player calls these to report main-video and activity lifecycle events; pause and resume tell
 * whether the user caused them.
 */
package com.letv.adlib.managers.status.video;

import android.graphics.Rect;

/**
 * 正片播放状态通知
 */
public interface IVideoStatusInformer {
    void onVideoStart();

    void onVideoPause(boolean fromUser);

    void onVideoResume(boolean fromUser);

    void onVideoError();

    void onVideoComplete();

    void onActivityResume();

    void onActivityPause();

    void onActivityExit();

    void destory();

    void onVideoResize(Rect videoSize);

    void onLoadVideoInfo(String currentPageInfo);
}

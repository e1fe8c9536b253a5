/*
 * Lets ad code pause or resume the video and read its times and screen area.
 */
package com.letv.adlib.managers.status.ad;

import android.graphics.Rect;

/**
 * 播放器状态代理，由播放器实现
 */
public interface IPlayerStatusDelegate {
    void resumeVideo();

    void pauseVideo();

    int getVideoCurrentTime();

    int getAdCurrentTime();

    Rect getPlayerRect();
}

/*
 * Overrides the two init hooks of LivePlayer. The inherited mediaData field gets a LiveMediaData
 * and statsData gets the cp-package StatsData, both built from the inherited context field.
 */
package com.lecloud.cp.sdk.player.live;

import android.content.Context;

import com.lecloud.cp.sdk.api.stats.impl.StatsData;
import com.lecloud.cp.sdk.api.md.impl.LiveMediaData;
import com.lecloud.sdk.player.live.LivePlayer;

public class CPLivePlayer extends LivePlayer{

    private static final long serialVersionUID = 1L;

    public CPLivePlayer(Context ctx) {
        super(ctx);
    }

    @Override
    protected void initMediaData() {
        mediaData = new LiveMediaData(context);
    }

    @Override
    protected void initStatsData() {
        statsData = new StatsData(context);
    }
}

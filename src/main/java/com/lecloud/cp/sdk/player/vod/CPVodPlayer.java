/*
 * Overrides the two init hooks of VodPlayer. The inherited mediaData field gets a VodMediaData and
 * statsData gets the cp-package StatsData, both built from the inherited context field.
 */
package com.lecloud.cp.sdk.player.vod;

import android.content.Context;

import com.lecloud.cp.sdk.api.stats.impl.StatsData;
import com.lecloud.cp.sdk.api.md.impl.VodMediaData;
import com.lecloud.sdk.player.vod.VodPlayer;

public class CPVodPlayer extends VodPlayer {

    private static final long serialVersionUID = 1L;

    public CPVodPlayer(Context ctx) {
        super(ctx);
    }

    @Override
    protected void initMediaData() {
        mediaData = new VodMediaData(context);
    }

    @Override
    protected void initStatsData() {
        statsData = new StatsData(context);
    }
}

/*
 * Overrides the two init hooks of ActionLivePlayer. The inherited mediaData field gets an
 * ActionLiveMediaData and statsData gets the cp-package StatsData, both built from the inherited
 * context field.
 */
package com.lecloud.cp.sdk.player.live;

import android.content.Context;

import com.lecloud.cp.sdk.api.md.impl.ActionLiveMediaData;
import com.lecloud.sdk.player.live.ActionLivePlayer;

public class CPActionLivePlayer extends ActionLivePlayer {

    private static final long serialVersionUID = 1L;

    public CPActionLivePlayer(Context ctx) {
        super(ctx);
    }

    @Override
    protected void initMediaData() {
        mediaData = new ActionLiveMediaData(context);
    }

    @Override
    protected void initStatsData() {
        statsData = new com.lecloud.cp.sdk.api.stats.impl.StatsData(context);
    }
}

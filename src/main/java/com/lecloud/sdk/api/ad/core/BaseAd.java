package com.lecloud.sdk.api.ad.core;

import com.lecloud.sdk.api.ad.ILeTvAdContext;
import com.lecloud.sdk.player.IPlayer;

/**
 * Shared state of the ad layer: the host player, which the caller hands in, receives the ad
 * status reports and gives the play position.
 */
public abstract class BaseAd {
    protected boolean hasConfigFiles;
    protected IPlayer player;

    /**
     * adContext is not kept here, and player stays null until setPlayer.
     */
    public BaseAd(ILeTvAdContext adContext) {
    }

    public void setPlayer(IPlayer player) {
        this.player = player;
    }
}

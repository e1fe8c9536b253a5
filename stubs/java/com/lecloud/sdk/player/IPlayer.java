/*
 * Part of the stand-in for the cloud SDK's video players (renderer engines that cannot run here):
 * what the ad layer and the app see of a player.
 */
package com.lecloud.sdk.player;

import android.os.Bundle;

public interface IPlayer {

	/** Told each status the player reports. */
	interface PlayerListener {
		void onPlayerEvent(int code, Bundle bundle);
	}

	void setPlayerListener(PlayerListener listener);

	/** Play position in milliseconds. */
	long getPosition();

	/** Reports a status (media-data events 6000-6003, ad statuses 7000-7003) to the listener. */
	void reportStatus(int code, Bundle bundle);
}

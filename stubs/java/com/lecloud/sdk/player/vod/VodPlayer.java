/*
 * Stand-in for the cloud SDK's on-demand player, a renderer engine that cannot run here (see
 * BasePlayer). It asks its media data for the video and reports event 6000 with the play URL of
 * the wanted rate.
 */
package com.lecloud.sdk.player.vod;

import android.content.Context;
import android.os.Bundle;

import com.lecloud.sdk.api.md.impl.VodMediaData;
import com.lecloud.sdk.player.BasePlayer;

public class VodPlayer extends BasePlayer {
	private static final long serialVersionUID = 1L;

	protected transient VodMediaData mediaData;

	public VodPlayer(Context context) {
		super(context);
		mediaData.setMediaDataListener(this::onMediaDataEvent);
	}

	@Override
	protected void initMediaData() {
		mediaData = new VodMediaData(context);
	}

	/** source: "uuid" and "vuid" of the video, "rate" to play, optional "title". */
	public void setDataSource(Bundle source) {
		start(source, "vid", source.getString("vuid"));
		mediaData.setMediaDataParams(source);
		mediaData.requestVod();
	}

	private void onMediaDataEvent(int event, Bundle bundle) {
		String url = null;
		if (bundle.getInt("status_code") == 600001) {
			url = mediaData.findUrlByRate(source.getString("rate"));
			bundle.putString("user_id", mediaData.getUserId());
			bundle.putString("video_id", mediaData.getVideoId());
		}
		report(event, bundle, url);
	}
}

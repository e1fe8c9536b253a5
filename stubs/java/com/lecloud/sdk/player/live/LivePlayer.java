/*
 * Stand-in for the cloud SDK's live player, a renderer engine that cannot run here (see
 * BasePlayer). It asks its media data for the live (event 6001), then for the scheduling nodes of
 * the wanted rate's stream (event 6002, reported with the best node as play URL).
 */
package com.lecloud.sdk.player.live;

import android.content.Context;
import android.os.Bundle;

import com.lecloud.sdk.api.md.entity.live.NodeInfoList;
import com.lecloud.sdk.api.md.impl.LiveMediaData;
import com.lecloud.sdk.player.BasePlayer;

public class LivePlayer extends BasePlayer {
	private static final long serialVersionUID = 1L;

	protected transient LiveMediaData mediaData;

	public LivePlayer(Context context) {
		super(context);
		mediaData.setMediaDataListener(this::onMediaDataEvent);
	}

	@Override
	protected void initMediaData() {
		mediaData = new LiveMediaData(context);
	}

	/** source: "liveid", "rate" to play, optional "usehls" and "title". */
	public void setDataSource(Bundle source) {
		start(source, "liveid", source.getString("liveid"));
		mediaData.setMediaDataParams(source);
		mediaData.requestLive(source.getString("liveid"));
	}

	protected void onMediaDataEvent(int event, Bundle bundle) {
		boolean ok = bundle.getInt("status_code") == 600001;
		String url = null;
		if (ok && event == 6002) {
			NodeInfoList nodes = (NodeInfoList) bundle.getParcelable("data");
			url = nodes.getNodelist() == null || nodes.getNodelist().isEmpty() ? null : nodes.getNodelist().get(0).getLocation();
		}
		report(event, bundle, url);
		if (ok && event == 6001) {
			String gslbUrl = mediaData.findUrlByRate(source.getString("rate"));
			if (gslbUrl != null) {
				mediaData.requestGSLB(gslbUrl);
			}
		}
	}
}

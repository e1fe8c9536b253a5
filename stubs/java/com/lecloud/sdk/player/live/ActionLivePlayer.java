/*
 * Stand-in for the cloud SDK's activity player, a renderer engine that cannot run here (see
 * BasePlayer). It asks its media data for the activity (event 6003), then plays one camera as
 * LivePlayer does.
 */
package com.lecloud.sdk.player.live;

import android.content.Context;
import android.os.Bundle;

import com.lecloud.sdk.api.md.entity.action.ActionInfo;
import com.lecloud.sdk.api.md.impl.ActionMediaData;

public class ActionLivePlayer extends LivePlayer {
	private static final long serialVersionUID = 1L;

	public ActionLivePlayer(Context context) {
		super(context);
	}

	@Override
	protected void initMediaData() {
		mediaData = new ActionMediaData(context);
	}

	/** source: "activityId", "rate" to play, optional "liveid" (camera; default the first) and "title". */
	@Override
	public void setDataSource(Bundle source) {
		start(source, "activityId", source.getString("activityId"));
		mediaData.setMediaDataParams(source);
		((ActionMediaData) mediaData).requestAction();
	}

	@Override
	protected void onMediaDataEvent(int event, Bundle bundle) {
		if (event != 6003) {
			super.onMediaDataEvent(event, bundle);
			return;
		}
		report(event, bundle, null);
		ActionInfo info = bundle.getInt("status_code") == 600001 ? (ActionInfo) bundle.getParcelable("data") : null;
		if (info != null && info.getLives() != null && !info.getLives().isEmpty()) {
			String liveId = source.getString("liveid");
			mediaData.requestLive(liveId != null ? liveId : info.getLives().get(0).getLiveId());
		}
	}
}

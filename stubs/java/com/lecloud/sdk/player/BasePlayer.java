/*
 * Part of the stand-in for the cloud SDK's video players (renderer engines that cannot run here).
 * A player keeps its context, builds its media data and stats data through initMediaData() and
 * initStatsData(), hands a data source to its media data's request, listens for its events and
 * reports what came back. Once a play URL has come back the position clock runs. Nothing is
 * decoded or drawn.
 */
package com.lecloud.sdk.player;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import com.lecloud.sdk.api.stats.IStatsData;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public abstract class BasePlayer implements IPlayer, Serializable {
	private static final long serialVersionUID = 1L;

	protected transient Context context;
	protected transient IStatsData statsData;
	/** The data source being played. */
	protected transient Bundle source;
	private transient PlayerListener listener;
	private long playStart = -1;

	protected BasePlayer(Context context) {
		this.context = context;
		initMediaData();
		initStatsData();
	}

	protected abstract void initMediaData();

	protected void initStatsData() {
	}

	@Override
	public void setPlayerListener(PlayerListener listener) {
		this.listener = listener;
	}

	@Override
	public long getPosition() {
		return playStart < 0 ? 0 : SystemClock.elapsedRealtime() - playStart;
	}

	@Override
	public void reportStatus(int code, Bundle bundle) {
		if (listener != null) {
			listener.onPlayerEvent(code, bundle);
		}
	}

	/** Takes a new data source and sends the env stats for it (key = value says what plays). */
	protected void start(Bundle source, String key, String value) {
		this.source = source;
		playStart = -1;
		if (statsData != null) {
			Map<String, String> params = new HashMap<String, String>();
			params.put(key, value);
			statsData.sendEnvStats(params);
		}
	}

	/**
	 * Reports a media-data event. A play URL starts the clock; a failed request sends a feedback
	 * log with its status and error code.
	 */
	protected void report(int event, Bundle bundle, String playUrl) {
		int status = bundle.getInt("status_code");
		if (playUrl != null) {
			bundle.putString("play_url", playUrl);
			playStart = SystemClock.elapsedRealtime();
		} else if (status != 600001 && statsData != null) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("event", String.valueOf(event));
			params.put("status", String.valueOf(status));
			params.put("err", String.valueOf(bundle.getString("error_code")));
			statsData.sendFeedbackLog(source == null ? null : source.getString("title"), params);
		}
		reportStatus(event, bundle);
	}
}

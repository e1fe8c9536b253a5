/*
 * Playback tracking events, each with an integer code from value(); the codes run from 2 to 11
 * without gaps.
 */
package com.letv.adlib.model.ad.types;

/**
 * 播放过程中的埋点事件类型（代码见Tracking.url的说明）
 */
public enum ProcessEventTrackingType {
	ARK_CREATIVE_VIEW(2),
	ARK_CREATIVE_COMPLETE(3),
	ARK_SKIP(4),
	ARK_PRE_ROLL(5),
	ARK_VIDEO_MUTE(6),
	ARK_VIDEO_PAUSE(7),
	ARK_VIDEO_RESUME(8),
	ARK_AUTOSHOW_ON(9),
	ARK_AUTOSHOW_OFF(10),
	ARK_PAUSE_ROLL(11);

	private int _value;

	private ProcessEventTrackingType(int value) {
		_value = value;
	}

	public int value() {
		return _value;
	}
}

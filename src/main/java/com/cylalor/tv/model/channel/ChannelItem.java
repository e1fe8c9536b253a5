/*
 * Holds one channel line from the channel list; the HD and look-back flags stay the raw strings
 * read there, and no field can change after construction.
 */
package com.cylalor.tv.model.channel;

/**
 * 一个频道
 */
public class ChannelItem {

	private String channelId = null;
	private String title = null;
	/** "1" 有高清 */
	private String hasHD = null;
	/** "1" 支持回看 */
	private String backEnable = null;

	public ChannelItem(String channelId, String title, String hasHD, String backEnable) {
		this.channelId = channelId;
		this.title = title;
		this.hasHD = hasHD;
		this.backEnable = backEnable;
	}

	public String getChannelId() {
		return channelId;
	}

	public String getTitle() {
		return title;
	}

	public String getHasHD() {
		return hasHD;
	}

	public String getBackEnable() {
		return backEnable;
	}
}

package com.letv.adlib.model.ad.vast;

import java.util.ArrayList;

/**
 * One linear creative. sequence, stackRemainingDuration and subAZRemainingDuration are extra
 * attributes that are not part of the VAST node itself.
 */
public class LinearAd {

	/**
	 * MediaFile中的文件列表
	 */
	public ArrayList<MediaFile> MediaFiles;

	public VideoClick VideoClicks;

	/**
	 * 播放过程中的跟踪事件列表
	 */
	public ArrayList<Tracking> TrackingEvents;

	/**
	 * skipoffset="0:00:00.000"
	 */
	public String skipoffset;

	/**
	 * adId="151311128006"
	 */
	public String adzone_id;

	public AdParameters adParameters;

	/**
	 * 附加属性，由ARKAdServer广告服务器返回 <br/>
	 * 取值范围 1-5 1:贴片播放开始对应的播放控制相关跟踪事件 <br/>
	 * 2:贴片播放过程中对应的播放控制跟踪事件 <br/>
	 * 3:贴片播放结束后对应的播放控制跟踪事件 <br/>
	 * 4:回到正片对应的播放控制相关跟踪事件 <br/>
     * 5:额外打开相关url<br/>
	 *
	 */
	public int sequence;

	/**
	 * 附加属性。<br/>
	 * Stack累计subAZ的时长。
	 */
	public int stackRemainingDuration;

	/**
	 * 附加属性。<br/>
	 * 当前subAZRemainingDuration的剩余时长。
	 */
	public int subAZRemainingDuration;
	
	/**
	 * Kept as a string as read and not parsed here.
	 */
	public String Duration;
	
	public String message;
}

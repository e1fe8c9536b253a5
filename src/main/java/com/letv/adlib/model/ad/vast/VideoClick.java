/*
 * Groups a video's click-through target with its click tracking entries and its custom click
 * entries.
 */
package com.letv.adlib.model.ad.vast;

import java.util.ArrayList;

public class VideoClick {

	/**
	 * ClickThrough当用户点击广告元素后的跳转页面
	 */
	public ClickThrough clickThrough;

	/**
	 * 点击事件跟踪的url地址，在ClickTrackingDSPType.ARK的情况下，可根据应用配置的上报机制去调用
	 */
	public ArrayList<ClickTracking> clickTrackings;
	
	public ArrayList<CustomClick> customClick;
}

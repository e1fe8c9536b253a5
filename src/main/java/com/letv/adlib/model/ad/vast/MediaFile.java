/*
 * Plain holder for one media file entry: its mime type, delivery, pixel size, bitrates, scaling
 * flags and file URL. Width and height default to 0 until they are assigned.
 */
package com.letv.adlib.model.ad.vast;

/**
 * 视频MediaFile节点
 * 
 */
public class MediaFile {

	public Boolean vpaid;

	/**
	 * mime类型
	 */
	public String type;

	public String delivery;

	/**
	 * 视频的宽
	 */
	public int width = 0;

	/**
	 * 视访的高度
	 */
	public int height = 0;
	
	public int minBitrate;
	
	public int maxBitrate;
	
	public int bitrate;

	public Boolean scalable;

	public Boolean maintainAspectRatio;

	/**
	 * 存放视频媒体文件的URL
	 */
	public String fileURL;
	
	public String fileURLEx0;

	public String id;

	public String apiFramework;

	public String codec;
}

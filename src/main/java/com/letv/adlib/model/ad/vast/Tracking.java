package com.letv.adlib.model.ad.vast;

import com.letv.adlib.model.ad.types.ProcessEventTrackingType;

/**
 * One tracking event for a creative: the channel that expects it, the event type, an optional
 * offset and the URL.
 */
public class Tracking {

	/**
	 * 策略返回的 渠道号，比如，ARK(北京)/百度/DCM
	 */
	public TrackingDSPType trackingDSPType;
	
	/**
	 * 有效时间，单位毫秒。 <br/>
	 * 		一般在pre-roll/pause-roll等广告单元中的quartTimes<br/>
	 * 		(值可为空)
	 */
	public String offset;
	
	/**
	 * 期望发送的事件 <br/>
	 * 		对应的埋点事件 类型代码如下： <br/>
	 * 		CREATIVE_VIEW_COLLECTION:ProcessEventTrackingType:ARK_CREATIVE_VIEW<br/>
	 * 		PAUSE_ROLL:ProcessEventTrackingType:ARK_PAUSE_ROLL<br/>
	 * 		PRE_ROLL:ProcessEventTrackingType:ARK_PRE_ROLL<br/>
	 * 		SKIP_COLLECTION:ProcessEventTrackingType:ARK_SKIP<br/>
	 * 		VIDEO_MUTE_COLLECTION:ProcessEventTrackingType.ARK_VIDEO_MUTE<br/>
	 * 		VIDEO_PAUSE_COLLECTION:ProcessEventTrackingType.ARK_VIDEO_PAUSE<br/>
	 * 		VIDEO_RESUME_COLLECTION:ProcessEventTrackingType.ARK_VIDEO_RESUME<br/>
	 */
	public ProcessEventTrackingType eventTrackingType;

	/**
	 * VAST中的事件名，如 complete
	 */
	public String event;
	
	/**
	 * 有效的第三方埋点URL<br/>
	 * 		url地址 <br/>
	 * 		 <br/>
	 * 		跟踪的url地址， 埋点URL使用情况如下： <br/>
	 * 			ProcessEventTrackingType.ARK_PRE_ROLL(5):预加载 定点播放 <br/> 
	 * 			ProcessEventTrackingType.ARK_CREATIVE_VIEW (2):创意播放开始 一旦播放立刻发送 <br/>
	 * 			ProcessEventTrackingType.ARK_SKIP (4):跳过填坑事件，跳过创意 创意播放后跳过动作 <br/>
	 * 			ProcessEventTrackingType.ARK_VIDEO_MUTE (6) 跳过填坑事件  播放静音 <br/>
     *       ProcessEventTrackingType.ARK_AUTOSHOW_ON(9) 用户播放 <br/>
     *       ProcessEventTrackingType.ARK_AUTOSHOW_OFF(10) 用户暂停 <br/>
	 * 			ProcessEventTrackingType.ARK_VIDEO_PAUSE(7) 跳过填坑事件 暂停播放正片<br/>
	 * 			ProcessEventTrackingType.ARK_VIDEO_RESUME(8) 跳过填坑事件 恢复播放正片 <br/>
	 * 			ProcessEventTrackingType.ARK_CREATIVE_COMPLETE(3)调用失败的事件 <br/>
	 * 		 
	 * 		 
	 */
	public String url;
	
}

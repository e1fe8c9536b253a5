/*
 * Wraps the shared Countly tracking instance in a lazily created singleton, so exposure and click
 * pings, click-through URLs and the server-client clock offset all go through one object.
 * initAdMasterService runs the Countly init on a background thread, and the other Countly calls
 * here neither wait for nor check that init. isAdMasterUrl does not touch Countly; it only matches
 * a host against the configured domain.
 */
package com.letv.adlib.model.services;

import android.content.Context;

import cn.com.pridevel.mobile.tracking.api.Countly;
import cn.com.pridevel.mobile.tracking.bean.ArkModel;

import com.letv.adlib.managers.debugger.ARKDebugManager;
import com.letv.adlib.model.ad.vast.TrackingDSPType;
import com.letv.adlib.model.utils.ConfigurationUtil;

import java.net.URI;

public class AdMasterService {

	
	private static AdMasterService _instance;	
	
	/**
	 * Set before the init thread starts, so a second call is ignored even while the first init is
	 * still running or after it failed.
	 */
	private Boolean hasInited = false;
	
	private AdMasterService(){}
	
	public static synchronized AdMasterService Instance() {
		if(_instance == null){
			_instance = new AdMasterService();
		}
		return _instance;
	}
	
	/**
     *  获取ClickThrough串的url
     * @param clickUrl
     * @param arkModel
     * @return
     */
	public String getClickThrough(String clickUrl, ArkModel arkModel) {
		return Countly.sharedInstance().getClickThroughUrl(clickUrl, arkModel);
    }
    
    /**
     * 在后台线程中初始化AdMaster，只执行一次
     * @param context
     * @param configPath
     */
    public void initAdMasterService(final Context context, final String configPath) {
    	if(!hasInited){
    		hasInited = true;
	    	new Thread(new Runnable(){
				@Override
				public void run() {
					try {
						Countly.sharedInstance().init(context, configPath);
						Countly.sharedInstance().setLogState(ARKDebugManager.isShowDebugInfo);
					} catch (Exception e) {
						ARKDebugManager.showArkDebugInfo(e);
					}
				}
	    	}).start();
    	}
    }
    
    /**
     * 是否是AdMaster的URL
     * @param uri
     * @return
     */
	public Boolean isAdMasterUrl(URI uri) {
		// A null URI or a URI without a host, such as a relative path, yields false; any host
		// containing the configured domain as a substring matches, so subdomains match too.
		if (uri != null && uri.getHost() != null) {
			if (uri.getHost().indexOf(ConfigurationUtil.getInstance().getAdMasterDomain()) > -1) {
				return true;
			}
		}
		return false;
    }
    
    public void sendClickTracking(String trackingUrl,TrackingDSPType trackingDSPType, ArkModel arkModel) {
    	Countly.sharedInstance().onClick(trackingUrl, trackingDSPType, arkModel);
    }
    
    /**
     * 发送自定义Ping
     */
    public void sendCustomTracking(String customServerUrl, String requestType) throws Exception {
        throw new Exception("还没有实现");
    }
    
    public void sendTracking(String trackingUrl,TrackingDSPType trackingDSPType, ArkModel arkModel) {
    	Countly.sharedInstance().onExpose(trackingUrl, trackingDSPType, arkModel);
    }
    
    /**
     * 更新服务器与客户端的时间差
     */
    public void setLastCSTimeSpan(String preTime, Long curTime){
    	// preTime must hold a decimal long; otherwise Long.parseLong throws NumberFormatException
    	// to the caller.
    	Countly.sharedInstance().updateCSTimeSpan(Long.parseLong(preTime), curTime);
    }

}

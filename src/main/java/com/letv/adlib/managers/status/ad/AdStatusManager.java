/*
 * Turns one ad's playback events into tracking sends. Each event builds a TrackingDataModel from
 * its type and error type plus the cue point, offline flag and DSP type captured at construction.
 * It then executes a SendTrackingThread with that model and the ad item. The no-ad constructor
 * keeps only client info and cue point, leaving adItem null, isOffline false and dspType ARK. Only
 * OnAcComplete works on that instance, because every other event method reads adItem.
 */
package com.letv.adlib.managers.status.ad;

import com.letv.adlib.model.ad.TrackingDataModel;
import com.letv.adlib.model.ad.common.AdInfo;
import com.letv.adlib.model.ad.common.CommonAdItem;
import com.letv.adlib.model.ad.types.DSPType;
import com.letv.adlib.model.ad.types.TrackingType;
import com.letv.adlib.model.ad.types.UserLogErrorType;
import com.letv.adlib.model.ad.vast.AdData;
import com.letv.adlib.model.request.SimpleAdReqParams;
import com.letv.adlib.model.services.AdTrackingService;
import com.letv.adlib.model.video.BaseClientInfo;
import com.letv.adlib.tasks.SendTrackingThread;

/**
 * 一条广告（或一次没有广告的请求）的状态：每个事件交给一个新的SendTrackingThread发送监测和用户日志
 */
public class AdStatusManager {
    private CommonAdItem adItem;
    private AdData adData;
    private BaseClientInfo clientInfo;
    private String cuePointType;
    private boolean isOffline = false;
    private DSPType dspType = DSPType.ARK;

    public AdStatusManager(CommonAdItem adItem) {
        this.adItem = adItem;
        // Without extra info, adData, clientInfo and cuePointType stay null and are passed as null
        // to every send.
        if (adItem.extraInfo != null) {
            adData = adItem.extraInfo.vastAdData;
            clientInfo = adItem.extraInfo.clientInfo;
            cuePointType = adItem.extraInfo.cuepoint_type;
        }
        isOffline = adItem.isOfflineAd;
        dspType = adItem.dspType;
    }

    /**
     * 没有广告数据时（没有广告或出错）使用
     */
    public AdStatusManager(BaseClientInfo info, String cuePointType) {
        this.clientInfo = info;
        this.cuePointType = cuePointType;
    }

    /** AC上报：errType为空代码时成功，否则失败 */
    public void OnAcComplete(UserLogErrorType errType, SimpleAdReqParams reqParam) {
        // Only this event hands reqParam to the thread. With the no-ad constructor, adItem is null
        // here.
        new SendTrackingThread(adData, clientInfo, reqParam).execute(model(TrackingType.ACComplete, errType), adItem);
    }

    /** 点击地址，同时发送点击监测 */
    public String getClickUrl() {
        // The click is tracked as a side effect of this getter, so every call sends another
        // ClickThrough event.
        String url = new AdTrackingService(adData, clientInfo).getClickThroughUrlString(adItem.clickThrough);
        send(TrackingType.ClickThrough, UserLogErrorType.NO_ERROR);
        return url;
    }

    /** 素材加载失败：该条不再计入有效广告 */
    public void onAdLoadError() {
        adItem.isLoadError = true;
        TrackingDataModel model = model(TrackingType.DownloadError, UserLogErrorType.AD_ELEM_OTHER_ERROR);
        // errorCode is set explicitly from the same error type's value, on top of the type already
        // given to the model.
        model.errorCode = UserLogErrorType.AD_ELEM_OTHER_ERROR.value();
        new SendTrackingThread(adData, clientInfo).execute(model, adItem);
    }

    /** 一条广告开始播放：曝光；整段广告的第一条另发AdBegin */
    public void onAdPlayStart() {
        send(TrackingType.Impression, UserLogErrorType.NO_ERROR);
        AdInfo adInfo = adItem.adInfo;
        // The first-item flag lives on the shared AdInfo, so only the first item to start among
        // those sharing it sends AdBegin. A null AdInfo means no AdBegin.
        if (adInfo != null && !adInfo.isPlayFirstAdItem()) {
            adInfo.setPlayFirstAdItem(true);
            send(TrackingType.AdBegin, UserLogErrorType.NO_ERROR);
        }
    }

    /** 一条广告播放完：complete；最后一条另发AdEnd */
    public void onAdPlayComplete() {
        send(TrackingType.Complete, UserLogErrorType.NO_ERROR);
        // AdEnd follows Complete only for the item that carries the last-valid mark.
        if (adItem.isLastValidItem) {
            send(TrackingType.AdEnd, UserLogErrorType.NO_ERROR);
        }
    }

    /** 暂停与恢复没有对应的监测 */
    public void onAdPaused() {
    }

    public void onAdResumed() {
    }

    private void send(TrackingType type, UserLogErrorType errType) {
        new SendTrackingThread(adData, clientInfo).execute(model(type, errType), adItem);
    }

    /**
     * Combines the per-event type and error with the three values fixed at construction.
     */
    private TrackingDataModel model(TrackingType type, UserLogErrorType errType) {
        return new TrackingDataModel(type, errType, cuePointType, isOffline, dspType);
    }
}

/*
 * Sends the reports for one tracking event on a background thread. The constructor decides from
 * the first creative whether the ad is linear and builds an AdTrackingService. execute stores the
 * event model and ad item and starts the thread, so each instance handles one event. run fills a
 * UserLogInfo from the model and then, by tracking type, passes the matching impression, click or
 * complete URLs to AdTrackingService and sends one user log through AdUserTrackingService. Any
 * exception ends the run and is only written to the debug log.
 */
package com.letv.adlib.tasks;

import android.text.TextUtils;

import com.letv.adlib.managers.debugger.ARKDebugManager;
import com.letv.adlib.model.ad.TrackingDataModel;
import com.letv.adlib.model.ad.common.CommonAdItem;
import com.letv.adlib.model.ad.common.UserLogInfo;
import com.letv.adlib.model.ad.types.CuePointType;
import com.letv.adlib.model.ad.types.ReportType;
import com.letv.adlib.model.ad.types.TrackingType;
import com.letv.adlib.model.ad.types.UserLogErrorType;
import com.letv.adlib.model.ad.vast.AdData;
import com.letv.adlib.model.ad.vast.ClickTracking;
import com.letv.adlib.model.ad.vast.Impression;
import com.letv.adlib.model.ad.vast.Tracking;
import com.letv.adlib.model.request.SimpleAdReqParams;
import com.letv.adlib.model.services.AdTrackingService;
import com.letv.adlib.model.services.AdUserTrackingService;
import com.letv.adlib.model.video.BaseClientInfo;

import java.util.ArrayList;

/**
 * 进度监控异步任务
 *
 */
public class SendTrackingThread extends Thread {
    private BaseClientInfo clientInfo = null;
    private AdTrackingService adTrackingService;
    private AdData adData;
    /**
     * True when the first creative has a Linear part; the click and complete branches then read
     * the linear lists, and otherwise the non-linear ones.
     */
    private boolean isInline;

    private SimpleAdReqParams reqParam = null;

    TrackingDataModel typeModel;
    CommonAdItem adItem;

    public SendTrackingThread(AdData adData, BaseClientInfo clientInfo) {
        this.adData = adData;
        this.clientInfo = clientInfo;

        // With no ad data, the ad counts as non-linear, and the tracking service is still created
        // with null data.
        if (adData == null) {
            isInline = false;
        } else {
            isInline = (this.adData.InLine.Creatives.get(0).Linear != null);
        }
        adTrackingService = new AdTrackingService(adData, clientInfo);
    }

    /**
     * Does the same setup as the two-argument constructor and also stores the request parameters.
     */
    public SendTrackingThread(AdData adData, BaseClientInfo clientInfo, SimpleAdReqParams reqParam) {
        this.reqParam = reqParam;
        this.adData = adData;
        this.clientInfo = clientInfo;

        if (adData == null) {
            isInline = false;
        } else {
            isInline = (this.adData.InLine.Creatives.get(0).Linear != null);
        }
        adTrackingService = new AdTrackingService(adData, clientInfo);
    }

    /**
     * Must be called only once per instance; Thread.start throws IllegalThreadStateException on a
     * second call.
     */
    public void execute(TrackingDataModel typeModel, CommonAdItem adItem) {
        this.typeModel = typeModel;
        this.adItem = adItem;
        start();
    }

    public void run() {
        try {
            TrackingType trackingType = typeModel.trackingType;
            AdUserTrackingService adUserTrackingService = null;

            // Prefers the ad data; without it, the user-log service is built from the cue point
            // type string parsed as an integer, so "1" becomes CuePointType.valueOf(1).
            if (adData != null) {
                adUserTrackingService = new AdUserTrackingService(adData, clientInfo);
            } else if (typeModel != null) {
                // 没有广告数据时按cuePointType构造
                adUserTrackingService = new AdUserTrackingService(CuePointType.valueOf(Integer.parseInt(typeModel.cuePointType)), clientInfo);
            }

            // Fields shared by every event type are set before the switch, so each branch only
            // sets logType and its own extras.
            UserLogInfo userLogInfo = new UserLogInfo();
            if (typeModel.isOffline) {
                userLogInfo.astatus = "1";
            } else {
                userLogInfo.astatus = "0";
            }
            userLogInfo.sys = String.valueOf(typeModel.dspType.value());
            userLogInfo.atype = typeModel.cuePointType;
            userLogInfo.logErrType = typeModel.userLogErrorType;

            switch (trackingType) {
                case Impression:
                    // Every impression URL is handed to the tracking service with its own type and
                    // the event label, and then one EventStart user log follows.
                    ArrayList<Impression> impressArrayList = adData.InLine.impressions;
                    for (int i = 0; i < impressArrayList.size(); i++) {
                        adTrackingService.getSendUrlString(impressArrayList.get(i).url, impressArrayList.get(i).type, trackingType.getValueString());
                    }
                    userLogInfo.logType = ReportType.EventStart;

                    if (adUserTrackingService != null) {
                        adUserTrackingService.sendTracking(userLogInfo);
                    }
                    break;

                case ClickTracking:
                case ClickThrough:
                    ArrayList<ClickTracking> sendUrlArrayList;
                    // Linear ads take their click trackings from the video clicks; non-linear ads
                    // take them from the first non-linear item only.
                    if (isInline) {//线性广告
                        sendUrlArrayList = adData.InLine.Creatives.get(0).Linear.VideoClicks.clickTrackings;
                    } else {//非线性广告
                        sendUrlArrayList = adData.InLine.Creatives.get(0).NonLinearAds.items.get(0).clickTrackings;
                    }
                    for (int i = 0; i < sendUrlArrayList.size(); i++) {
                        adTrackingService.getSendUrlString(sendUrlArrayList.get(i).url,
                                sendUrlArrayList.get(i).trackingDSPType, trackingType.getValueString());
                    }

                    userLogInfo.logType = ReportType.EventClicked;
                    if (adUserTrackingService != null) {
                        adUserTrackingService.sendTracking(userLogInfo);
                    }
                    break;

                case Complete:
                    ArrayList<Tracking> eventTrackings;
                    if (isInline) {
                        eventTrackings = adData.InLine.Creatives.get(0).Linear.TrackingEvents;
                    } else {
                        eventTrackings = adData.InLine.Creatives.get(0).NonLinearAds.TrackingEvents;
                    }

                    // A missing event list is treated as empty, so only the EventEnd user log is
                    // sent.
                    if (eventTrackings == null) {
                        eventTrackings = new ArrayList<Tracking>();
                    }

                    for (int i = 0; i < eventTrackings.size(); i++) {
                        // Only entries whose event is exactly "complete" are sent, and they are
                        // labelled EventTracking rather than Complete.
                        if ("complete".equals(eventTrackings.get(i).event)) {
                            adTrackingService.getSendUrlString(eventTrackings.get(i).url,
                                    eventTrackings.get(i).trackingDSPType, TrackingType.EventTracking.getValueString());
                        }
                    }

                    userLogInfo.logType = ReportType.EventEnd;
                    if (adUserTrackingService != null) {
                        adUserTrackingService.sendTracking(userLogInfo);
                    }
                    break;
                case ACComplete:
                    ARKDebugManager.showArkDebugInfo("SendTrackingThread", "ACComplete");
                    // 检查错误码是否为空
                    if (TextUtils.isEmpty(userLogInfo.logErrType.value())) {
                        //没有错误码，也代表AC成功
                        userLogInfo.logType = ReportType.ACSuccess;
                    } else {
                        userLogInfo.logType = ReportType.ACFail;
                    }

                    // The cost time is computed with an argument of 0 and may be replaced by "0"
                    // below.
                    userLogInfo.ut = adTrackingService.getTrackingCostTime(0L);
                    // A NO_AD result is refined by the first client flag that is set, checked in
                    // the order VIP movie, ads disabled, from push, and each of these sets the
                    // cost time to "0"; a VIP movie with ads disabled, for example, reports
                    // IS_VIP_MOVIE. The success or failure log type was already chosen above from
                    // the NO_AD value, and if no flag is set, NO_AD and the measured time stay.
                    if (userLogInfo.logErrType == UserLogErrorType.NO_AD) {//VIP影片、禁用广告或PUSH
                        if (clientInfo.isVipMovie) {
                            userLogInfo.logErrType = UserLogErrorType.IS_VIP_MOVIE;
                            userLogInfo.ut = "0";
                        } else if (clientInfo.isDisableAd) {
                            userLogInfo.logErrType = UserLogErrorType.DISABLED;
                            userLogInfo.ut = "0";
                        } else if (clientInfo.isFromPush) {
                            userLogInfo.logErrType = UserLogErrorType.IS_FROM_PUSH;
                            userLogInfo.ut = "0";
                        }
                    }

                    if (adUserTrackingService != null) {
                        adUserTrackingService.sendTracking(userLogInfo);
                    }
                    break;
                case DownloadError:
                    // Download errors reuse the EventStart log type and carry the model's error
                    // code as the combined code, with a zero cost time.
                    userLogInfo.logType = ReportType.EventStart;
                    userLogInfo.combineErrCode = typeModel.errorCode;
                    userLogInfo.ut = "0";

                    if (adUserTrackingService != null) {
                        adUserTrackingService.sendTracking(userLogInfo);
                    }
                    break;
                case AdBegin:
                    userLogInfo.logType = ReportType.AdBegin;

                    // The valid ad count and valid total duration are taken from the ad item's ad
                    // info and are left unset when the item or its info is null.
                    if (adItem != null && adItem.adInfo != null) {
                        userLogInfo.ct = String.valueOf(adItem.adInfo.getValidAdCount());
                        userLogInfo.dur_total = String.valueOf(adItem.adInfo.getValidDurTotal());
                    }
                    if (adUserTrackingService != null) {
                        adUserTrackingService.sendTracking(userLogInfo);
                    }
                    break;

                case AdEnd:
                    userLogInfo.logType = ReportType.AdEnd;

                    // AdEnd sends the same fields as AdBegin under the end log type.
                    if (adItem != null && adItem.adInfo != null) {
                        userLogInfo.ct = String.valueOf(adItem.adInfo.getValidAdCount());
                        userLogInfo.dur_total = String.valueOf(adItem.adInfo.getValidDurTotal());
                    }

                    if (adUserTrackingService != null) {
                        adUserTrackingService.sendTracking(userLogInfo);
                    }
                    break;
                // Any other tracking type sends nothing.
                default:
                    break;
            }

        } catch (Exception e) {
            // An exception during an ACComplete event gets an extra debug line, flagging that the
            // AC report may not have gone out.
            if (typeModel != null && TrackingType.ACComplete == typeModel.trackingType) {
                ARKDebugManager.showArkDebugInfo("SendTrackingThread", "!!!!!!!!! NO AC because Exception occurs  !!!!");
            }
            ARKDebugManager.showArkErrorInfo("发送监测异常", e);
        }
    }

}

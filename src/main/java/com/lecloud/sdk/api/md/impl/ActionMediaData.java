/*
 * Loads activity media data in two chained requests. requestAction fetches the activity info; when
 * that reply carries no error code, its listener requests the activity config by activity id. The
 * config listener then merges cover settings and the online-people flag into the same ActionInfo.
 * The single outcome reaches mediaDataListener as event 6003: status 600001 with the ActionInfo on
 * success, 600003 on a server error code, or 600004 on an empty reply. Replies that arrive after
 * cancel are dropped.
 */
package com.lecloud.sdk.api.md.impl;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.lecloud.sdk.api.md.IActionMediaData;
import com.lecloud.sdk.api.md.entity.action.ActionInfo;
import com.lecloud.sdk.api.md.entity.action.ActionLiveConfig;
import com.lecloud.sdk.api.md.entity.action.CoverConfig;
import com.lecloud.sdk.api.md.entity.action.LiveInfo;
import com.lecloud.sdk.api.md.request.ActionConfigRequest;
import com.lecloud.sdk.api.md.request.ActionInfoRequest;
import com.lecloud.sdk.http.request.HttpRequest;
import com.lecloud.sdk.http.request.HttpRequest.OnResultListener;
import com.lecloud.sdk.utils.LeLog;

public class ActionMediaData extends LiveMediaData implements IActionMediaData {
    protected ActionInfo actionInfo;
    private OnResultListener configListener;
    private OnResultListener infoListener;

    class ActionInfoResultListener implements OnResultListener {
        ActionInfoResultListener() {
        }

        @Override
        public final void OnRequestResult(HttpRequest request, Object entity) {
            // The requesting flag stays true across the chained config request, and is cleared
            // here only when the chain stops with an error.
            if (!ActionMediaData.this.isCanceled()) {
                Bundle bundle = new Bundle();
                bundle.putInt("http_code", request.getStatusCode());
                if (entity != null) {
                    ActionMediaData.this.actionInfo = (ActionInfo) entity;
                    // An empty error code means success. The event is then left to the config
                    // listener, so no 6003 is sent from here.
                    if (TextUtils.isEmpty(ActionMediaData.this.actionInfo.getErrCode())) {
                        ActionMediaData.this.requestActionConfig();
                        return;
                    }
                    bundle.putInt("status_code", 600003);
                    bundle.putInt("stats_code", 60);
                    bundle.putString("error_code", ActionMediaData.this.actionInfo.getErrCode());
                    bundle.putString("error_msg", ActionMediaData.this.actionInfo.getErrMsg());
                    ActionMediaData.logRequestError("Action MediaData", request.getStatusCode(), ActionMediaData.this.actionInfo.getErrCode(), ActionMediaData.this.actionInfo.getErrMsg());
                } else {
                    ActionMediaData.logRequestError("Action MediaData", request.getStatusCode(), null, null);
                    bundle.putInt("status_code", 600004);
                }
                ActionMediaData.this.setRequesting(false);
                if (ActionMediaData.this.mediaDataListener != null) {
                    ActionMediaData.this.mediaDataListener.onMediaDataEvent(6003, bundle);
                }
            }
        }
    }

    class ActionConfigResultListener implements OnResultListener {
        ActionConfigResultListener() {
        }

        @Override
        public final void OnRequestResult(HttpRequest request, Object entity) {
            boolean showOnlinePeople = true;
            if (!ActionMediaData.this.isCanceled()) {
                ActionMediaData.this.setRequesting(false);
                // A missing or differently typed config still reports success, with the
                // ActionInfo's cover settings and online-people flag left unchanged.
                if (entity != null && (entity instanceof ActionLiveConfig)) {
                    ActionLiveConfig actionLiveConfig = (ActionLiveConfig) entity;
                    CoverConfig coverConfig = CoverConfig.fromActionLiveConfig(actionLiveConfig);
                    ActionMediaData.this.actionInfo.setCoverConfig(coverConfig);
                    // Only a person-number status of exactly 1 shows the online count; 0, 2 or any
                    // other value hides it.
                    if (actionLiveConfig.getPersonNumStatus() != 1) {
                        showOnlinePeople = false;
                    }
                    ActionMediaData.this.actionInfo.setShowOnlinePeople(showOnlinePeople);
                }
                // Unlike the info listener's bundle, this one carries no http_code.
                Bundle bundle = new Bundle();
                bundle.putInt("status_code", 600001);
                bundle.putParcelable("data", ActionMediaData.this.actionInfo);
                if (ActionMediaData.this.mediaDataListener != null) {
                    ActionMediaData.this.mediaDataListener.onMediaDataEvent(6003, bundle);
                }
            }
        }
    }

    public ActionMediaData(Context context) {
        super(context);
    }

    @Override
    public void resetActionInfo(ActionInfo actionInfo) {
        this.actionInfo = actionInfo;
        LeLog.dPrint("ActionliveMediaData", "clone媒资 重新设置ActionInfo is null " + (actionInfo == null));
    }

    protected void requestActionInfo() {
        prepareRequest();
        ActionInfoRequest actionInfoRequest = new ActionInfoRequest();
        actionInfoRequest.setParams(this.mediaDataParams);
        actionInfoRequest.setContext(this.context);
        actionInfoRequest.setOnResultListener(getInfoListener());
        actionInfoRequest.executeOnPoolExecutor();
    }

    protected void requestActionConfig() {
        ActionConfigRequest actionConfigRequest = new ActionConfigRequest();
        // This depends on the actionInfo stored by the info listener. Calling it before a
        // successful info reply dereferences null.
        actionConfigRequest.setActivityId(this.actionInfo.getActivityId());
        actionConfigRequest.setContext(this.context);
        actionConfigRequest.setOnResultListener(getConfigListener());
        actionConfigRequest.executeOnPoolExecutor();
    }

    protected final OnResultListener getInfoListener() {
        // Listeners are created lazily and reused for every request made by this instance.
        if (this.infoListener == null) {
            this.infoListener = new ActionInfoResultListener();
        }
        return this.infoListener;
    }

    protected final OnResultListener getConfigListener() {
        if (this.configListener == null) {
            this.configListener = new ActionConfigResultListener();
        }
        return this.configListener;
    }

    @Override
    public void requestAction() {
        if (!isCanceled()) {
            requestActionInfo();
        }
    }

    @Override
    public void requestLive(String liveId) {
        // Copies the chosen live's HLS preference into the shared params, where
        // LiveMediaData.findUrlByRate reads "usehls". An unknown liveId leaves the previous value
        // in place.
        if (this.actionInfo != null) {
            LiveInfo liveInfo = this.actionInfo.getLiveInfoById(liveId);
            if (liveInfo != null) {
                this.mediaDataParams.putBoolean("usehls", liveInfo.playTypeHls());
            }
        } else {
            LeLog.ePrint("ActionliveMediaData", "切换机位播放 没有活动信息，属于错误操作，接下来按照 所选择的liveId 进行请求播放");
        }
        // Without activity info, the request still proceeds for the given liveId.
        super.requestLive(liveId);
    }
}

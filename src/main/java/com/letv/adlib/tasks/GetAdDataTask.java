/*
 * Fetches ad data off the main thread and hands it to a Handler. doInBackground takes the first
 * request parameter, queries AdDataService and reports the outcome through AdStatusManager before
 * returning. onPostExecute then posts the result, or null, as the obj of a new Message. Failures
 * are logged through ExceptionHandler and become a null result instead of propagating.
 */
package com.letv.adlib.tasks;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.letv.adlib.managers.debugger.ARKDebugManager;
import com.letv.adlib.managers.status.ad.AdStatusManager;
import com.letv.adlib.model.ad.common.AdInfo;
import com.letv.adlib.model.ad.common.CommonAdItem;
import com.letv.adlib.model.ad.types.UserLogErrorType;
import com.letv.adlib.model.exceptions.ExceptionHandler;
import com.letv.adlib.model.exceptions.RequestArkException;
import com.letv.adlib.model.request.AdReqParam;
import com.letv.adlib.model.services.AdDataService;

/**
 * 获取广告数据异步任务
 *
 */
public class GetAdDataTask extends AsyncTask<AdReqParam, Void, AdInfo> {

    private Handler _handler;

    public GetAdDataTask(Handler handler) {
        _handler = handler;
    }

    @Override
    protected AdInfo doInBackground(AdReqParam... params) {
        // Only the first parameter is used; execute must be given at least one, or this indexing
        // throws before the try is entered.
        AdReqParam reqParam = params[0];
        AdInfo adData = null;

        try {
            adData = new AdDataService().getAdData(reqParam);

            // A non-null result with an empty list counts as no ad; the status manager is then
            // built from the client info and the ct value instead of from the first ad item.
            if ((adData != null) && (adData.adList.size() > 0)) {
                CommonAdItem commonAdItem = adData.adList.get(0);
                // 发送ac complete（成功）
                ARKDebugManager.showArkDebugInfo("GetAdDataTask", "doInBackground - new AdStatusManager");
                AdStatusManager adStatusManager = new AdStatusManager(commonAdItem);
                adStatusManager.OnAcComplete(UserLogErrorType.NO_ERROR, reqParam.simpreReqParmas);
            } else {
                // 没有拿到广告数据: 发送NO_AD
                AdStatusManager adStatusManager = new AdStatusManager(reqParam.simpreReqParmas.clientInfo, reqParam.ct.value());
                adStatusManager.OnAcComplete(UserLogErrorType.NO_AD, reqParam.simpreReqParmas);
            }
        } catch (Exception e) {
            // A RequestArkException is logged without the ct value, while every other exception
            // passes it as well.
            if (e instanceof RequestArkException) {
                ExceptionHandler.sendErrorLog(e, reqParam.simpreReqParmas.clientInfo, reqParam.simpreReqParmas);
            } else {
                ExceptionHandler.sendErrorLog(e, reqParam.simpreReqParmas.clientInfo, reqParam.ct.value(), reqParam.simpreReqParmas);
            }
            adData = null;
        }

        return adData;
    }

    @Override
    protected void onPostExecute(AdInfo result) {
        // Logs a count of 0 when the result is null.
        ARKDebugManager.showArkDebugInfo("Got Ads, count: " + (result != null ? result.adList.size() : 0));

        Message message = new Message();
        message.obj = result;
        _handler.sendMessage(message);
    }
}

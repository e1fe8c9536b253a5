/*
 * Runs one ad-data request on a background thread and passes the result to a Handler.
 * doInBackground uses the first parameter set only and swallows any exception, which yields null.
 * onPostExecute then runs on the main thread, logs the ad count and always posts a message whose
 * obj is the AdInfo or null.
 */
package com.letv.adlib.model.tasks;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.letv.adlib.managers.debugger.ARKDebugManager;
import com.letv.adlib.model.ad.common.AdInfo;
import com.letv.adlib.model.ad.common.CommonAdItem;
import com.letv.adlib.model.request.SimpleAdReqParams;
import com.letv.adlib.model.services.AdDataService;
import com.letv.adlib.model.services.AppAdDataService;

/**
 * 获取广告数据任务
 */
public class GetAdDataTask extends
        AsyncTask<SimpleAdReqParams, Void, AdInfo> {

    private Handler _handler;

    public GetAdDataTask(Handler handler) {
        _handler = handler;
    }

    @Override
    protected AdInfo doInBackground(SimpleAdReqParams... params) {
        // Any further parameter sets passed to execute are ignored.
        SimpleAdReqParams reqParam = params[0];
        AdInfo res = null;
        try {
            res = new AppAdDataService<CommonAdItem>().getAdData(reqParam, new AdDataService());
        } catch (Exception e) {
            ARKDebugManager.showArkDebugInfo(e);
        }
        return res;
    }

    @Override
    protected void onPostExecute(AdInfo adModelInfo) {
        Message msg = new Message();
        if (null != adModelInfo && null != adModelInfo.adList) {
            System.out.println("已经获取到广告数据 - 数目 - " + adModelInfo.adList.size());
        } else {
            System.out.println("GetAdDataTask::onPostExecute() 没得到可用的广告数据");
        }
        msg.obj = adModelInfo;
        // The message is posted even when adModelInfo is null, so the handler must treat a null
        // obj as "no ads".
        _handler.sendMessage(msg);
    }

}

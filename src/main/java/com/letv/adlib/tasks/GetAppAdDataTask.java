/*
 * Fetches app ads through CommonAdDataService on a background thread and posts the result to the
 * given Handler as the obj of a new Message on the UI thread. Unlike the video task, it reports no
 * status; a null result or null ad list is only noted in the debug log and is still posted.
 */
package com.letv.adlib.tasks;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.letv.adlib.managers.debugger.ARKDebugManager;
import com.letv.adlib.model.ad.common.AdInfo;
import com.letv.adlib.model.request.SimpleAdReqParams;
import com.letv.adlib.model.services.CommonAdDataService;

/**
 * 获取Android App的广告
 *
 */
public class GetAppAdDataTask extends AsyncTask<SimpleAdReqParams, Void, AdInfo> {

    private Handler _handler;

    SimpleAdReqParams reqParam = null;

    public GetAppAdDataTask(Handler handler) {
        _handler = handler;
    }

    @Override
    protected AdInfo doInBackground(SimpleAdReqParams... params) {
        // Kept as a field when the background run starts.
        reqParam = params[0];
        ARKDebugManager.showArkDebugInfo("GetAppAdDataTask::doInBackground - CommonAdDataService().getAdData(reqParam)");
        return new CommonAdDataService().getAdData(reqParam);
    }

    @Override
    protected void onPostExecute(AdInfo result) {
        Message message = new Message();
        if (result == null || result.adList == null) {
            ARKDebugManager.showArkDebugInfo("GetAppAdDataTask::onPostExecute() 没得到可用的广告数据");
        } else {
            ARKDebugManager.showArkDebugInfo("已经获取到广告数据 - 数目 - " + result.adList.size());
        }
        message.obj = result;
        // A null handler drops the result without any error.
        if (_handler != null) {
            _handler.sendMessage(message);
        }
    }
}

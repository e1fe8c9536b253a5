/*
 * Fetches ad data over HTTP GET and turns the response into an AdInfo; the subclass supplies the
 * JSON-to-AdInfo conversion. getAdData builds a client, sends the request, reads the whole body
 * into a string, reports progress to the client's listener, then hands the string to
 * convertAdData. getThirdPartyAdData takes a similar path for third-party URLs but parses the
 * stream as VAST XML and reports nothing to a listener. Both methods store the client and request
 * in instance fields so closeConnection or destroy can abort them, which means one instance tracks
 * only one request at a time.
 */
package com.letv.adlib.model.services;

import com.letv.adlib.apps.types.LetvAppsType;
import com.letv.adlib.managers.debugger.ARKDebugManager;
import com.letv.adlib.model.ad.common.AdInfo;
import com.letv.adlib.model.ad.converters.CommonAdDataConverter;
import com.letv.adlib.model.ad.vast.VASTInfo;
import com.letv.adlib.model.exceptions.RequestArkException;
import com.letv.adlib.model.request.AdReqParam;
import com.letv.adlib.model.request.HClientParams;
import com.letv.adlib.model.request.SimpleAdReqParams;
import com.letv.adlib.model.utils.AdReqUrlUtil;
import com.letv.adlib.model.utils.ConfigurationUtil;
import com.letv.adlib.model.utils.HttpClientFactory;
import com.letv.adlib.model.video.BaseClientInfo;
import com.letv.ads.constant.ArkGlobal;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

/**
 * Every failure in either fetch method is rethrown as a RequestArkException, so callers need only
 * one exception type to tell a failed request apart.
 */
public abstract class BaseAdService<E> implements IAdDataService<E> {
    private static final String TAG = "BaseAdService";
    /**
     * Set by each fetch call and cleared by closeConnection, so a non-null value means a
     * connection may still be open.
     */
    protected HttpClient _httpClient;
    protected HttpGet _request;

    /**
     * Called only after the body has been read in full; any exception it throws, except a
     * RequestArkException, is wrapped in a RequestArkException by getAdData.
     */
    abstract AdInfo convertAdData(String adDataJsonStr, AdReqParam reqParam) throws
            Exception;

    /**
     * Each field is null-checked and then cleared, so calling this more than once, as the error
     * paths and finally blocks do, does no harm.
     */
    protected void closeConnection() {
        if (_request != null) {
            _request.abort();
            _request = null;
        }
        if (_httpClient != null) {
            _httpClient.getConnectionManager().shutdown();
            _httpClient = null;
        }
    }

    @Override
    public void destroy() {
        // Aborts whatever request the fields hold, so a fetch that is still running on another
        // thread can be cut short.
        closeConnection();
    }

    @Override
    public AdInfo getAdData(AdReqParam reqParam) throws Exception {
        ARKDebugManager.showArkDebugInfo(TAG, "entry of getAdData");
        HClientParams hcp = new HClientParams();
        // Retries are on and capped at ARK_RETRYLIMIT; ARK_TIMEOUT is multiplied by 1000, so it is
        // read as seconds and passed on as milliseconds (for example 5 becomes 5000).
        hcp.retryCount = ArkGlobal.ARK_RETRYLIMIT;
        hcp.requestSendRetryEnabled = true;
        hcp.timeout = ArkGlobal.ARK_TIMEOUT * 1000;
        _httpClient = HttpClientFactory.createHttpClient(hcp);

        //乐视云播放器请求广告修改 -未有渠道/终端区分修改渠道/终端
        if (ConfigurationUtil.getInstance().getFixedParams().appType == LetvAppsType.LETV_CLOUD) {
            // Must run before generateReqUrl, which builds the URL from reqParam, or the changed
            // type would not reach the request.
            reqParam.type = "2";
        }

        String adDataUrl = AdReqUrlUtil.generateReqUrl(reqParam);
        _request = new HttpGet(adDataUrl);
        ARKDebugManager.setNativeLog(" Request Ad URL:" + adDataUrl);
        HttpResponse response = null;
        try {
            response = _httpClient.execute(_request);
            if (response != null) {
                int statusCode = response.getStatusLine().getStatusCode();
                ARKDebugManager.setNativeLog(" Request Ad URL: statusCode " + statusCode);
                // Any 3xx, 4xx or 5xx status counts as failure; the exception thrown here is
                // caught by the generic Exception block below, which closes the connection,
                // notifies the listener and rethrows it unchanged.
                if (statusCode >= 300) {
                    throw new RequestArkException(statusCode, reqParam.ct.value());
                }
            }
        } catch (ClientProtocolException cpex) {
            closeConnection();
            onAdDataReturn(reqParam.simpreReqParmas.clientInfo, cpex.getMessage(), reqParam.simpreReqParmas);
            ARKDebugManager.showArkErrorInfo("获取数据出错-ClientProtocolException-", cpex);
            throw new RequestArkException(cpex, reqParam.ct.value());
        } catch (IOException e) {
            closeConnection();
            onAdDataReturn(reqParam.simpreReqParmas.clientInfo, e.getMessage(), reqParam.simpreReqParmas);
            ARKDebugManager.showArkErrorInfo("获取数据出错-IOException1-", e);
            throw new RequestArkException(e, reqParam.ct.value());
        } catch (Exception e) {
            closeConnection();
            onAdDataReturn(reqParam.simpreReqParmas.clientInfo, e.getMessage(), reqParam.simpreReqParmas);
            ARKDebugManager.showArkErrorInfo("获取数据出错-Exception1-", e);
            // Keeps the status-code exception from above intact instead of wrapping it a second
            // time.
            if (e instanceof RequestArkException) {
                throw e;
            }
            throw new RequestArkException(e, reqParam.ct.value());
        }
        InputStream is = null;
        try {
            is = response.getEntity().getContent();
        } catch (IllegalStateException ise) {
            closeConnection();
            onAdDataReturn(reqParam.simpreReqParmas.clientInfo, ise.getMessage(), reqParam.simpreReqParmas);
            ARKDebugManager.showArkErrorInfo("获取数据出错-IllegalStateException-", ise);
            throw new RequestArkException(ise, reqParam.ct.value());
        } catch (IOException e) {
            closeConnection();
            onAdDataReturn(reqParam.simpreReqParmas.clientInfo, e.getMessage(), reqParam.simpreReqParmas);
            ARKDebugManager.showArkErrorInfo("获取数据出错-IOException2-", e);
            throw new RequestArkException(e, reqParam.ct.value());
        }
        // Lines are joined with no separator, so line breaks in the payload are dropped before
        // conversion; JSON is unaffected by this.
        StringBuilder sb = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            String line = reader.readLine();
            while (line != null) {
                sb.append(line);
                line = reader.readLine();
            }
            ARKDebugManager.setNativeLog(sb.toString());
            reader.close();
        } catch (IOException e) {
            closeConnection();
            onAdDataReturn(reqParam.simpreReqParmas.clientInfo, e.getMessage(), reqParam.simpreReqParmas);
            throw new RequestArkException(e, reqParam.ct.value());
        }
        // The listener hears "OK" once the body has been read, before conversion, so it is told of
        // success even if convertAdData then fails.
        onAdDataReturn(reqParam.simpreReqParmas.clientInfo, "AdData Return OK", reqParam.simpreReqParmas);
        try {
            boolean isLiveUserPay = reqParam.isSaveData;
            return convertAdData(sb.toString(), reqParam);
        } catch (Exception e) {
            if (e instanceof RequestArkException) {
                throw e;
            }
            throw new RequestArkException(e, reqParam.ct.value());
        } finally {
            // Failures before this point close the connection in their catch blocks.
            closeConnection();
            ARKDebugManager.showArkDebugInfo(TAG, "end of getAdData");
        }

    }

    /**
     * 获取第三方广告数据方法
     *
     * @param url 根据该URL获取广告数据
     * @param ark 传给VAST解析的ark标记
     * @return VASTInfo
     * @throws Exception
     */
    public VASTInfo getThirdPartyAdData(String url, String ark)
            throws Exception {

        // Unlike getAdData, this uses the factory's default client settings, with no explicit
        // retry or timeout.
        _httpClient = HttpClientFactory.createHttpClient();
        _request = new HttpGet(url);
        HttpResponse response = null;
        try {
            response = _httpClient.execute(_request);
            if (response != null) {
                int statusCode = response.getStatusLine().getStatusCode();
                if (statusCode >= 300) {
                    // "2" is passed where getAdData passes reqParam.ct.value(); every exception
                    // from this method carries it.
                    throw new RequestArkException(statusCode, "2");
                }
            }
        } catch (ClientProtocolException cpex) {
            closeConnection();
            ARKDebugManager.showArkErrorInfo("获取数据出错", cpex);
            throw new RequestArkException(cpex, "2");
        } catch (IOException e) {
            closeConnection();
            ARKDebugManager.showArkErrorInfo("获取数据出错", e);
            throw new RequestArkException(e, "2");
        } catch (Exception e) {
            closeConnection();
            if (e instanceof RequestArkException) {
                throw e;
            }
            throw new RequestArkException(e, "2");
        }
        try {
            InputStream is = response.getEntity().getContent();
            // The XML is parsed straight from the open stream, so the finally block must not close
            // the connection until parsing is done.
            return CommonAdDataConverter.getAdVastInfoByXml(is, ark);
        } catch (IllegalStateException ise) {
            ARKDebugManager.showArkErrorInfo("获取数据出错", ise);
            throw new RequestArkException(ise, "2");
        } catch (IOException e) {
            ARKDebugManager.showArkErrorInfo("获取数据出错", e);
            throw new RequestArkException(e, "2");
        } finally {
            closeConnection();
        }
    }

    /**
     * 广告数据返回之外事件收集调用
     *
     * @param msg
     */
    private void onAdDataReturn(BaseClientInfo clientInfo, String msg, SimpleAdReqParams cp) {
        // clientInfo itself must be non-null; only the listener is optional, and with no listener
        // the event is dropped.
        if (null != clientInfo.adServiceListener) {
            // The message is wrapped as "AdReq(" + msg + ")", for example "AdReq(AdData Return
            // OK)", and stamped with the current time in milliseconds.
            clientInfo.adServiceListener.onAdDataReturn(clientInfo.getUserPlayVideoId(), clientInfo.getVid(), System.currentTimeMillis(), "AdReq" + "(" + msg + ")");
        }
    }


}

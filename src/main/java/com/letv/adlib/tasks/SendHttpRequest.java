/*
 * Sends one ad monitoring URL with an HTTP GET on its own thread and, if the request fails,
 * reports the failure through AdUserTrackingService as a TrackError user log. execute stores the
 * URL and label and starts the thread; a Thread can be started only once, so each instance serves
 * a single URL. run rebuilds the URL as a URI, fetches it with a client from HttpClientFactory,
 * maps the kinds of failure to error types, and finally drops its references.
 */
package com.letv.adlib.tasks;

import android.text.TextUtils;

import com.letv.adlib.managers.debugger.ARKDebugManager;
import com.letv.adlib.model.ad.common.UserLogInfo;
import com.letv.adlib.model.ad.types.ReportType;
import com.letv.adlib.model.ad.types.UserLogErrorType;
import com.letv.adlib.model.ad.vast.AdData;
import com.letv.adlib.model.exceptions.TrackingException;
import com.letv.adlib.model.services.AdUserTrackingService;
import com.letv.adlib.model.utils.HttpClientFactory;
import com.letv.adlib.model.video.BaseClientInfo;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 使用httpclient发送播放时监测URL
 *
 */
public class SendHttpRequest extends Thread {

    private AdUserTrackingService adUserTrackingService;
    private String urlString;
    private String methodString;
    private AdData adData;

    /**
     * The tracking service is built here from the same ad data and client info, so the error
     * report describes the same ad.
     */
    public SendHttpRequest(AdData adData, BaseClientInfo clientInfo) {
        this.adData = adData;
        adUserTrackingService = new AdUserTrackingService(adData, clientInfo);
    }

    public void execute(String url, String whichAd) {
        // A null or empty URL skips the request entirely: the thread never starts and no error is
        // reported.
        if (!TextUtils.isEmpty(url)) {
            this.methodString = whichAd;
            this.urlString = url;
            start();
        }
    }

    public void run() {
        UserLogInfo userLogInfo = new UserLogInfo();
        userLogInfo.loc = urlString;
        userLogInfo.id = methodString;
        if (adData != null) {
            userLogInfo.atype = adData.cuepoint_type;
        } else {
            userLogInfo.atype = "";
        }
        userLogInfo.logType = ReportType.TrackError;
        DefaultHttpClient hClient = null;
        try {
            // A malformed URL throws MalformedURLException, which is an IOException, so it is
            // reported as TRAC_IO_ERROR rather than as a format error.
            URL url = new URL(urlString);
            // The multi-argument URI constructor quotes characters that are illegal in their
            // component, such as spaces in the query; a string that still cannot form a URI ends
            // in URISyntaxException.
            URI uri = new URI(url.getProtocol(), null, url.getHost(), url.getPort(), url.getPath(), url.getQuery(), url.getRef());
            ARKDebugManager.setNativeLog("SendDcUrl:" + uri.toString());
            hClient = HttpClientFactory.createHttpClient();
            HttpGet request = new HttpGet(uri);
            HttpResponse res = hClient.execute(request);
            int code = res.getStatusLine().getStatusCode();
            // Only status codes 200 through 399 count as sent; a 404 or a 1xx reply, for example,
            // is thrown as a TrackingException and reported with the combined code "1" plus the
            // status, such as "1404".
            if (code >= 400 || code < 200) {
                throw new TrackingException(code, url);
            }
        } catch (ClientProtocolException e) {
            ARKDebugManager.showArkErrorInfo("Tracking", e);
            userLogInfo.logErrType = UserLogErrorType.TRAC_PROTOCOL_ERROR;
            adUserTrackingService.sendTracking(userLogInfo);
        } catch (IOException e) {
            ARKDebugManager.showArkErrorInfo("Tracking", e);
            userLogInfo.logErrType = UserLogErrorType.TRAC_IO_ERROR;
            adUserTrackingService.sendTracking(userLogInfo);
        } catch (TrackingException e) {
            ARKDebugManager.showArkErrorInfo("Tracking", e);
            userLogInfo.logErrType = UserLogErrorType.TRAC_RETURN_ERROR;
            userLogInfo.combineErrCode = "1" + e.getCode();
            adUserTrackingService.sendTracking(userLogInfo);
        } catch (URISyntaxException e) {
            ARKDebugManager.showArkErrorInfo("Tracking", e);
            userLogInfo.logErrType = UserLogErrorType.TRAC_FORMAT_ERROR;
            adUserTrackingService.sendTracking(userLogInfo);
        } catch (IllegalStateException e) {
            userLogInfo.logErrType = UserLogErrorType.TRAC_FORMAT_ERROR;
            adUserTrackingService.sendTracking(userLogInfo);
            ARKDebugManager.showArkErrorInfo("Tracking", e);
        } catch (Exception e) {
            userLogInfo.logErrType = UserLogErrorType.TRAC_OTHER_ERROR;
            adUserTrackingService.sendTracking(userLogInfo);
            ARKDebugManager.showArkErrorInfo("Tracking", e);
        } finally {
            // The connection manager is shut down on every path.
            if (hClient != null) {
                hClient.getConnectionManager().shutdown();
            }
            // Nulling these after the run lets the ad data and service be collected while the
            // finished thread object is still referenced.
            adData = null;
            adUserTrackingService = null;
        }

    }

}

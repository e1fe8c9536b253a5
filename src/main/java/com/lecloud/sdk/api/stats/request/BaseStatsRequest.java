/*
 * Builds the shared parts of an HTTP statistics request: an http URL whose host comes from the
 * "STATS" domain lookup and whose path each subclass supplies through getPath, plus a fixed set of
 * query parameters describing the SDK, device, network and screen. The client and header parameter
 * maps are always empty. Subclasses extend buildUrlParameter by calling this version first and
 * then adding or overriding keys in the map it returns.
 */
package com.lecloud.sdk.api.stats.request;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Pair;

import com.lecloud.sdk.api.domain.DomainLoader;
import com.lecloud.sdk.http.request.HttpRequest;
import com.lecloud.sdk.utils.DeviceInfoUtils;
import com.lecloud.sdk.utils.ScreenUtils;
import com.letvcloud.cmf.CmfHelper;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseStatsRequest extends HttpRequest {

    public BaseStatsRequest(Context context) {
        setContext(context);
    }

    /**
     * Holds the map passed to setExtraParams, stored by reference, or null until that call;
     * subclasses merge it into their URL parameters.
     */
    protected Map<String, String> extraParams;

    public final void setExtraParams(Map<String, String> params) {
        this.extraParams = params;
    }

    public abstract String getPath();

    @Override
    public Map<String, String> buildHttpClientParameter() {
        return new HashMap<String, String>();
    }

    @Override
    public Map<String, String> buildHttpHeadParameter() {
        return new HashMap<String, String>();
    }

    @Override
    public Uri.Builder buildUrl() {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("http");
        builder.authority(new DomainLoader().getDomain("STATS"));
        String path = getPath();
        // With a null path the builder gets no path, so the URL ends at the authority.
        if (path != null) {
            builder.path(path);
        }
        return builder;
    }

    @Override
    public Map<String, String> buildUrlParameter() {
        Map<String, String> urlParams = new HashMap<String, String>();
        urlParams.put("ver", "3.0.5");
        urlParams.put("p1", "3");
        urlParams.put("p2", "32");
        urlParams.put("p3", "322");
        urlParams.put("auid", DeviceInfoUtils.getAuid(mContext));
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo;
        String networkType;
        // Any active network of type mobile gives "3G" and every other active type gives "wifi";
        // with no connectivity service or no active network, "nt" is stored as null.
        if (connectivityManager != null && (activeNetworkInfo = connectivityManager.getActiveNetworkInfo()) != null) {
            networkType = ConnectivityManager.TYPE_WIFI != activeNetworkInfo.getType() && activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE ? "3G" : "wifi";
        } else {
            networkType = null;
        }
        urlParams.put("nt", networkType);
        // "r" gets a fresh random double in [0, 1) on each call, so two builds of the same request
        // yield different URLs.
        urlParams.put("r", String.valueOf(Math.random()));
        Pair<Integer, Integer> screenSize = ScreenUtils.getScreenSize(mContext);
        urlParams.put("mac", DeviceInfoUtils.getMac(mContext));
        urlParams.put("os", "android");
        urlParams.put("osv", Build.VERSION.RELEASE);
        urlParams.put("app", "4.2.0");
        urlParams.put("bd", DeviceInfoUtils.getBrand());
        urlParams.put("xh", DeviceInfoUtils.getModel());
        // "ro" joins the two screen-size values with an underscore, so a pair (1080, 1920) gives
        // "1080_1920".
        urlParams.put("ro", screenSize.first + "_" + screenSize.second);
        urlParams.put("cdev", CmfHelper.getInstance().getCdeVersion());
        urlParams.put("caid", "600");
        return urlParams;
    }

}

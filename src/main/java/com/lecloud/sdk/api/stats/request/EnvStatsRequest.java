/*
 * Sends an environment statistics request to the "/env/" path, adding a source tag, the Wi-Fi SSID
 * and placeholder location fields to the base parameters; parseData returns null.
 */
package com.lecloud.sdk.api.stats.request;

import android.content.Context;
import android.text.TextUtils;

import com.lecloud.sdk.utils.DeviceInfoUtils;
import com.lecloud.sdk.utils.EnvUtils;

import java.util.Map;

public final class EnvStatsRequest extends BaseStatsRequest {

    public EnvStatsRequest(Context context) {
        super(context);
    }

    @Override
    public final String getPath() {
        return "/env/";
    }

    @Override
    public final Map<String, String> buildUrlParameter() {
        Map<String, String> urlParams = super.buildUrlParameter();
        urlParams.put("src", "pl");
        // A failure from EnvUtils.getCsValue is printed and skipped, so "cs" is left out rather
        // than the build failing.
        try {
            urlParams.put("cs", EnvUtils.getCsValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty or null SSID is sent as an empty string; otherwise double quotes are stripped,
        // so "\"home\"" becomes home.
        if (TextUtils.isEmpty(DeviceInfoUtils.getSsid(mContext))) {
            urlParams.put("ssid", "");
        }else {
            urlParams.put("ssid", DeviceInfoUtils.getSsid(mContext).replaceAll("\"",""));
        }
        urlParams.put("lo", "-");
        urlParams.put("la", "-");
        // Extras go in last, so they override same-named keys; setExtraParams must have been given
        // a non-null map, since HashMap.putAll throws NullPointerException on null.
        urlParams.putAll(extraParams);
        return urlParams;
    }

    @Override
    public final Object parseData(Object response) {
        return null;
    }
}

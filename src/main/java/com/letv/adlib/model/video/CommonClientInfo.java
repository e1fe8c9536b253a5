/*
 * Implements the client info on a caller-supplied map of dynamic parameters. The id getters read
 * fixed keys through getValue, which turns a missing key, an empty key or an absent map into the
 * empty string. The ArkId is read from the map for the cloud app type and otherwise from a
 * separately set field.
 */
package com.letv.adlib.model.video;

import android.text.TextUtils;

import com.letv.adlib.apps.types.LetvAppsType;
import com.letv.adlib.model.utils.ConfigurationUtil;

import java.util.Map;

/**
 * 通用影片信息
 *
 */
public class CommonClientInfo extends BaseClientInfo {
    /**
     * Must be assigned by the caller; while it is null, getValue returns "" and setValue silently
     * drops writes.
     */
    public Map<String, String> dynamicParams;
    private String _arkId;

    @Override
    public String getArkId() {
        String arkId;
        LetvAppsType appsType = ConfigurationUtil.getInstance().getFixedParams().appType;
        // The configured app type is looked up on every call, so a change in configuration
        // switches the source of the ArkId immediately.
        if (appsType == LetvAppsType.LETV_CLOUD)
            arkId = getValue("arkId");
        else
            arkId = _arkId;
        return (arkId != null) ? arkId : "";
    }

    @Override
    public void setArkId(String arkId) {
        _arkId = arkId;
    }

    @Override
    public String getDeviceUniqueId() {
        String uu = getValue("lc");
        // Caps the value at 32 characters; a 40-character "lc" value keeps only its first 32.
        if (uu != null && uu.length() > 32) {
            uu = uu.substring(0, 32);
        }
        return (uu != null) ? uu : "";
    }

    @Override
    public String getUserId() {
        return getValue("uid");
    }

    @Override
    public String getUserPlayVideoId() {
        return getValue("uuid");
    }

    @Override
    public String getValue(String key) {
        String result = "";
        if (!TextUtils.isEmpty(key) && dynamicParams != null) {
            result = dynamicParams.get(key);
        }
        return (result != null) ? result : "";
    }

    @Override
    public void setValue(String key, String value) {
        if (!TextUtils.isEmpty(key) && dynamicParams != null) {
            dynamicParams.put(key, value);
        }
    }

    @Override
    public String getVlen() {
        return getValue("vlen");
    }

}

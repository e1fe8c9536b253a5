/*
 * Describes the video being played and the app context for ad requests. Public mutable fields
 * carry ids, stream data, flags and callbacks, while subclasses decide through the abstract
 * accessors where the ArkId, the device, user and per-play ids and arbitrary keyed values come
 * from.
 */
package com.letv.adlib.model.video;

import android.content.Context;
import android.text.TextUtils;

import com.letv.adlib.managers.status.ad.IPlayerStatusDelegate;
import com.letv.adlib.model.ad.IAdServiceListener;

/**
 * 基本影片信息
 *
 */
public abstract class BaseClientInfo {
    public String vid;
    public String cid;
    public String pid;
    public String streamId;
    public String streamURL;
    public String ext;// 扩展字段
    public String mmsid;
    /**
     * These boxed Boolean flags start as false rather than null, so code that reads them as
     * conditions gets false until they are set.
     */
    public Boolean isVIP = false;
    public Boolean isVipMovie = false;
    public Boolean isDisableAd = false;
    public Boolean isFromPush = false;
    public Context appContext = null;// App应用当前实例的Context
    public IPlayerStatusDelegate playerStatusDelegate = null;

    public IAdServiceListener adServiceListener = null;

    /**
     * 获取ArkId
     *
     * @return ArkId
     */
    public abstract String getArkId();

    public abstract void setArkId(String arkId);

    /**
     * 获取UU码
     *
     * @return UU码
     */
    public abstract String getDeviceUniqueId();

    /**
     * 获取UID
     *
     * @return UID
     */
    public abstract String getUserId();

    /**
     * 获取UUID
     *
     * @return UUID
     */
    public abstract String getUserPlayVideoId();

    /**
     * 获取VLEN
     *
     * @return VLEN
     */
    public abstract String getVlen();

    /**
     * 获取动态参数
     *
     * @param key 键
     * @return 对应值
     */
    public abstract String getValue(String key);

    /**
     * 设置动态参数值
     *
     * @param key   键
     * @param value 值
     */
    public abstract void setValue(String key, String value);

    /**
     * Returns vid if it is non-empty, else streamId if that is non-empty, else the empty string,
     * so the result is never null; for example, vid "" and streamId "s1" give "s1".
     */
    public String getVid() {
        return !TextUtils.isEmpty(vid) ? vid : (!TextUtils.isEmpty(streamId) ? streamId : "");
    }
}

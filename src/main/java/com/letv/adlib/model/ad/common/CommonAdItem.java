/*
 * Describes one ad item: its media, size, position in its block, click behaviour, location and
 * parameter types, extra and special info, and several error and state flags. An item holds a
 * reference back to the AdInfo that contains it, so AdInfo's filters can read isLoadError and
 * isCombineError on each item. getClickUrl gets the final click address from an AdStatusManager
 * built around this item and logs the raw and new values. getCuePointType reads the cue point type
 * from extraInfo and falls back to Page on any failure.
 */
package com.letv.adlib.model.ad.common;

import android.text.TextUtils;

import com.letv.adlib.managers.debugger.ARKDebugManager;
import com.letv.adlib.managers.status.ad.AdStatusManager;
import com.letv.adlib.model.ad.types.AdAnimationType;
import com.letv.adlib.model.ad.types.AdClickShowType;
import com.letv.adlib.model.ad.types.AdLocationType;
import com.letv.adlib.model.ad.types.AdParameterType;
import com.letv.adlib.model.ad.types.AdZoneId;
import com.letv.adlib.model.ad.types.CuePointType;
import com.letv.adlib.model.ad.types.DSPType;
import com.letv.adlib.model.ad.types.SimpleAdMediaType;

/**
 * 一个广告Item的数据信息
 */
public class CommonAdItem {

    public SimpleAdMediaType mediaFileType;//视频、图片广告类型
    public String mediaFileUrl;//视频、图片广告的资源路径
    public String mediaFileUrlEx0;//备用资源路径

    public int width;//宽
    public int height;//高
    public int index;//在同一段广告内是第几个
    public int countdown = 15;//可跳过的提示时间
    public int interval = 5;//两个相同广告的最小时间间隔
    public int duration;//广告时长

    public String message;//跑马灯文本内容
    public String AdParameters;

    public AdClickShowType clickShowType = AdClickShowType.ExternalWebBrowser;//点击后的显示方式：内置浏览器, 站内, 站外浏览器
    public String clickThrough;//点击地址

    public AdLocationType adLocationType = AdLocationType.UNDEFINE;//广告位置
    public AdParameterType adParamType = AdParameterType.UNDEFINE;//AdParameters类型

    public AdAnimationType adAnimationType = AdAnimationType.NONE;//图片广告的动画
    public AdZoneId adZoneId = AdZoneId.AdZone_UNDEFINE;

    public AdExtraInfo extraInfo;//广告中的额外信息
    public SpecialAdInfo specialAdInfo;//一些特殊属性

    /**
     * Only the exact value "-1" marks a combine error; the empty default and any other code do
     * not.
     */
    public String combineErrorCode = "";//广告拼装错误的标识，"-1"表示拼装错误
    public String AdJSONStr;//Ark广告的JSON字符串
    public boolean isOfflineAd = false;//是否为离线广告
    public boolean isThirdPartyDsp = false;//接入的是否为第三方DSP
    public DSPType dspType = DSPType.ARK;//ARK广告的DSP类型
    public AdInfo adInfo = null;//反向指向包含自己的AdInfo
    public boolean isLastValidItem = false;//是否是最后一条可播放的广告
    /**
     * When set, AdInfo leaves this item out of its valid count and duration total.
     */
    public boolean isLoadError = false;//广告加载出错

    /*获取点击地址*/

    public String getClickUrl() {
        String clickUrl = null;
        try {
            // The raw clickThrough is captured before conversion so the log can show both values.
            String debugMsg = "点击地址:raw:" + clickThrough;
            // A new AdStatusManager is built on each call; any exception is logged and the method
            // returns null rather than a partial URL.
            AdStatusManager adManager = new AdStatusManager(this);
            clickUrl = adManager.getClickUrl();
            debugMsg += ",new:" + clickUrl;
            ARKDebugManager.setNativeLog(debugMsg);
        } catch (Exception e) {
            ARKDebugManager.showArkErrorInfo("get click url fail", e);
            clickUrl = null;
        }
        return clickUrl;
    }

    /*获取广告位类型*/

    public CuePointType getCuePointType() {
        CuePointType retType;
        try {
            // cuepoint_type is a string that is parsed to an int before the enum lookup; a null
            // extraInfo, a null or non-numeric string, or any exception from valueOf leads to the
            // fallback.
            retType = CuePointType.valueOf(Integer.parseInt(extraInfo.cuepoint_type));
        } catch (Exception e) {
            // Fallback value used whenever the conversion fails; the error is logged and not
            // rethrown.
            retType = CuePointType.Page;
            ARKDebugManager.showArkErrorInfo("转换CuePointType失败", e);
        }
        return retType;
    }

    public Boolean isCombineError() {
        // The isEmpty check guards the equals call against null; for example, "" returns false and
        // "-1" returns true. The result is a boxed Boolean that this method never leaves null.
        return !TextUtils.isEmpty(combineErrorCode) && combineErrorCode.equals("-1");
    }

}

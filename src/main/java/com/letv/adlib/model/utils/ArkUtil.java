/*
 * Static helpers for ad requests: a per-request anti-fraud code, cache and report decisions by ad
 * zone or cue-point type, digit checks, tallies of usable ad items, and the configured MAC
 * address. Several helpers read the shared ConfigurationUtil singleton, so their results depend on
 * the fixed params set up elsewhere.
 */
package com.letv.adlib.model.utils;

import android.text.TextUtils;

import com.letv.adlib.apps.types.LetvAppsType;
import com.letv.adlib.managers.debugger.ARKDebugManager;
import com.letv.adlib.model.ad.common.CommonAdItem;
import com.letv.adlib.model.ad.types.CuePointType;
import com.letv.adlib.model.ad.types.LetvVideoAdZoneType;
import com.letv.adlib.model.request.SimpleAdReqParams;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * Ark工具类
 */
public class ArkUtil {

    /**
     * 获得广告防刷方法
     */
    public static String getIMCode(SimpleAdReqParams simpleParams) {

        StringBuffer key = new StringBuffer("");
        String imCode = "";
        try {
            key.append(EncryptionUtil
                    .md5(String.valueOf(simpleParams.clientInfo.getUserPlayVideoId())
                            + System.currentTimeMillis()));
            int poz1, poz2, poz3, poz4;
            if (!simpleParams.clientInfo.isVIP) {
                // Each position is 0 to 30, because math.random()*100 lies in 0 to 99.99 and % 31
                // is applied before the int cast.
                poz1 = (int) ((Math.random() * 100) % 31);
                poz2 = (int) ((Math.random() * 100) % 31);
                poz3 = (int) ((Math.random() * 100) % 31);
                poz4 = (int) ((Math.random() * 100) % 31);
            } else {
                // VIP users get fixed positions, so their code differs between calls only through
                // the hash input, which includes the current time.
                poz1 = 20;
                poz2 = 13;
                poz3 = 28;
                poz4 = 4;
            }
            // Letters are inserted one at a time into a buffer that keeps growing, so each later
            // offset counts the characters already added; an offset past the buffer's length
            // throws, and the code comes back empty.
            key.insert(poz3, "l");
            key.insert(poz1, "e");

            key.insert(poz4, "y");
            key.insert(poz2, "h");
            imCode = key.toString();
        } catch (Exception e) {
            // Any failure, such as a null clientInfo, leaves imCode as "", and that is what gets
            // returned.
            ARKDebugManager.showArkDebugInfo(e);
        }
        return imCode;
    }

    /**
     * 获取广告数据之前，判断当前广告类型是否需要缓存策略
     *
     * @param reqParam
     * @return
     */
    public static Boolean isNeedCachePolicy(SimpleAdReqParams reqParam) {
        try {

            // A preroll zone always uses the cache policy; an overlay zone uses it only when the
            // configured app type is LOOPING. A null azType throws here, is caught, and gives
            // false.
            if (reqParam.azType.equals(LetvVideoAdZoneType.PREROLL.value())) {
                return true;
            } else if (ConfigurationUtil.getInstance().getFixedParams().appType == LetvAppsType.LOOPING
                    && reqParam.azType.equals(LetvVideoAdZoneType.OVERLAY.value())) {
                return true;
            }
        } catch (Exception e) {
            ARKDebugManager.showArkDebugInfo(e);
        }
        return false;
    }

    public static boolean isNumeric(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // matches() needs the whole string to be ASCII digits, so "123" is true while "-1", "1.5"
        // and " 1" are false; empty input has already returned false above.
        Pattern pattern = Pattern.compile("[0-9]*");

        return pattern.matcher(str).matches();
    }

    /**
     * 获取列表中有效的广告模型数目
     *
     * @param lstLetvAdItemModels
     * @return
     */
    public static int getValidAdItemCnt(
            ArrayList<CommonAdItem> lstLetvAdItemModels) {
        int res = 0;
        if (null != lstLetvAdItemModels) {
            int len = lstLetvAdItemModels.size();
            int i = 0;
            CommonAdItem currAd;
            while (i < len) {
                currAd = lstLetvAdItemModels.get(i);
                // An item counts only if it is non-null, not flagged isCombineError and not
                // isLoadError; getValidAdDurTotal applies the same filter, so the count and the
                // total duration always describe the same items.
                if (currAd != null && !currAd.isCombineError()
                        && !currAd.isLoadError) {
                    res++;
                }
                i++;
            }
        }
        return res;
    }

    /**
     * 获取列表中有效广告的总时长
     *
     * @param lstLetvAdItemModels
     * @return
     */
    public static int getValidAdDurTotal(
            ArrayList<CommonAdItem> lstLetvAdItemModels) {
        int res = 0;
        if (null != lstLetvAdItemModels) {
            int len = lstLetvAdItemModels.size();
            int i = 0;
            CommonAdItem currAd;
            while (i < len) {
                currAd = lstLetvAdItemModels.get(i);
                if (currAd != null && !currAd.isCombineError()
                        && !currAd.isLoadError) {
                    // For example, items of 15 and 30 where the second has isLoadError give a
                    // total of 15 and a count of 1.
                    res += currAd.duration;
                }
                i++;
            }
        }
        return res;
    }

    /**
     * 判断是否需要AD后台报点，仅前贴片和标准广告报点
     *
     * @return
     */
    public static boolean isNeedAdBEReport(CuePointType ct) {

        // Only PreRoll and Standard cue points return true; every other type, and null, returns
        // false.
        if (ct == CuePointType.PreRoll || ct == CuePointType.Standard) {
            return true;
        }
        return false;
    }

    public static String getMac() {
        // Returns "" when no fixed params are set, rather than throwing.
        return ConfigurationUtil.getInstance().getFixedParams() != null ? ConfigurationUtil.getInstance().getFixedParams().macAddr : "";
    }
}

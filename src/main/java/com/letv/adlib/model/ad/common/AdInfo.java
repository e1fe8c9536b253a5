/*
 * Holds one ad block: its list of ad items, the source of player state, the parsed VAST data and a
 * flag for whether the first item has played. The two counting methods walk adList with the same
 * filter, skipping null items, items whose combine code is "-1" and items marked with a load
 * error. One method counts the remaining items and the other sums their durations.
 */
package com.letv.adlib.model.ad.common;

import com.letv.adlib.managers.status.video.IVideoStatusInformer;
import com.letv.adlib.model.ad.vast.VASTInfo;

import java.util.ArrayList;

/**
 * 广告数据信息
 */
public class AdInfo {

    public ArrayList<CommonAdItem> adList;//广告列表Item，单条广告也放在这里
    public IVideoStatusInformer informer = null;//用来获取播放器当前状态
    public VASTInfo vastInfo = null;//VAST实例

    /**
     * Read and written only through the synchronized accessors below; the other fields have no
     * locking.
     */
    private boolean isPlayFirstAdItem = false;//标志是否播放了第一个广告Item

    public synchronized void setPlayFirstAdItem(boolean isFirstAdDone) {
        isPlayFirstAdItem = isFirstAdDone;
    }

    public synchronized boolean isPlayFirstAdItem() {
        return isPlayFirstAdItem;
    }

    /*返回广告列表中可以播放的有效广告数量*/

    public int getValidAdCount() {
        // A null or empty adList gives 0.
        int validAdCount = 0;
        if (adList != null) {
            for (int i = 0; i < adList.size(); ++i) {
                CommonAdItem item = adList.get(i);
                if (item != null) {
                    if (!item.isCombineError()) {
                        if (!item.isLoadError) {//广告加载出错时该字段为true
                            validAdCount++;
                        }
                    }
                }
            }
        }
        return validAdCount;
    }

    /*返回广告列表中可以播放的有效广告时长总和*/

    public int getValidDurTotal() {
        int validDurTotal = 0;
        if (adList != null) {
            for (int i = 0; i < adList.size(); ++i) {
                CommonAdItem item = adList.get(i);
                if (item != null) {
                    if (!item.isCombineError()) {
                        if (!item.isLoadError) {
                            validDurTotal += item.duration;
                        }
                    }
                }
            }
        }
        // Negative durations can pull the sum below zero; for example, durations 10 and -30 sum to
        // -20, which is returned as 0.
        if (validDurTotal < 0) {
            validDurTotal = 0;
        }
        return validDurTotal;
    }

}

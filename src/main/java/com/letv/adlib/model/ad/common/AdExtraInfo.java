/*
 * Plain public fields set per ad item; AdStatusManager copies vastAdData, clientInfo and
 * cuepoint_type from here.
 */
package com.letv.adlib.model.ad.common;

import com.letv.adlib.model.ad.vast.AdData;
import com.letv.adlib.model.video.BaseClientInfo;

/**
 * 广告Item的额外信息：来源的VAST数据和请求它的客户端
 */
public class AdExtraInfo {
    public String adzone_id;
    public String cuepoint_type;
    public String id;
    public String order_id;
    public String order_item_id;
    public String area_id;
    public AdData vastAdData;//来源的VAST广告数据，监测使用
    public BaseClientInfo clientInfo;//请求广告的客户端信息
}

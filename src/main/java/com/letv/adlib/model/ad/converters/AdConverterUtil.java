/*
 * Builds an AdExtraInfo for one VAST ad item, linear or non-linear. Each overload takes the zone
 * id from the item, the cue point type and the ids from the ad data, and the area id from the VAST
 * record.
 */
package com.letv.adlib.model.ad.converters;

import com.letv.adlib.model.ad.common.AdExtraInfo;
import com.letv.adlib.model.ad.vast.AdData;
import com.letv.adlib.model.ad.vast.LinearAd;
import com.letv.adlib.model.ad.vast.NonLinearAd;
import com.letv.adlib.model.ad.vast.VASTInfo;

public class AdConverterUtil {

    /**
     * A null argument throws NullPointerException when its field is read; nothing is checked
     * first.
     */
    public static AdExtraInfo parseExtraInfo(AdData adData, LinearAd linearItem, VASTInfo vast) {
        AdExtraInfo extraInfo = new AdExtraInfo();
        extraInfo.adzone_id = linearItem.adzone_id;
        extraInfo.cuepoint_type = adData.cuepoint_type;
        extraInfo.id = adData.id;
        extraInfo.order_id = adData.order_id;
        extraInfo.order_item_id = adData.order_item_id;
        extraInfo.area_id = vast.area_id;
        // Stores a reference to the same AdData, not a copy, so later changes to adData are
        // visible here.
        extraInfo.vastAdData = adData;
        return extraInfo;
    }

    /**
     * Same mapping as the linear overload; only the item type that supplies adzone_id differs.
     */
    public static AdExtraInfo parseExtraInfo(AdData adData, NonLinearAd nonLinearItem, VASTInfo vast) {
        AdExtraInfo extraInfo = new AdExtraInfo();
        extraInfo.adzone_id = nonLinearItem.adzone_id;
        extraInfo.cuepoint_type = adData.cuepoint_type;
        extraInfo.id = adData.id;
        extraInfo.order_id = adData.order_id;
        extraInfo.order_item_id = adData.order_item_id;
        extraInfo.area_id = vast.area_id;
        extraInfo.vastAdData = adData;
        return extraInfo;
    }

}

/*
 * Same role as AdDataService, but the ad response is parsed as XML through CommonAdDataConverter;
 * exceptions from the conversion reach the caller unchanged.
 */
package com.letv.adlib.model.services;

import com.letv.adlib.model.ad.common.AdInfo;
import com.letv.adlib.model.ad.common.CommonAdItem;
import com.letv.adlib.model.ad.converters.CommonAdDataConverter;
import com.letv.adlib.model.request.AdReqParam;

public class AdDataXmlService extends BaseAdService<CommonAdItem> {

	@Override
	AdInfo convertAdData(String adXmlStr, AdReqParam reqParam)
			throws Exception {
		return CommonAdDataConverter.convertWithXmlStrAndReqParam(
				adXmlStr,
				reqParam);
	}
}

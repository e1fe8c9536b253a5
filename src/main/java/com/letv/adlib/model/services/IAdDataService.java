package com.letv.adlib.model.services;

import com.letv.adlib.model.ad.common.AdInfo;
import com.letv.adlib.model.request.AdReqParam;

/**
 * 广告数据服务接口
 */
public interface IAdDataService<E> {
    /**
     * 获取广告数据模型
     *
     * @param reqParam
     * @return 广告数据
     */
    AdInfo getAdData(AdReqParam reqParam) throws Exception;

    /**
     * 销毁广告数据服务
     */
    void destroy();
}

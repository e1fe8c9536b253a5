package com.letv.adlib.model.ad.vast;

/**
 * 广告的cuepoint数据（本库不读取其内容）
 */
public class CuePointData {
}

package com.letv.adlib.model.ad.vast;

/**
 * VAST Wrapper节点（本库不读取其内容）
 */
public class WrapperAd {
}

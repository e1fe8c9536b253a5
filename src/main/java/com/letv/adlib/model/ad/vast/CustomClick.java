package com.letv.adlib.model.ad.vast;

/**
 * VAST CustomClick节点（本库不读取其内容）
 */
public class CustomClick {
}

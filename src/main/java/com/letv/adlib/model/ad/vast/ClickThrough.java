/*
 * Carries the single destination URL opened when the ad is clicked.
 */
package com.letv.adlib.model.ad.vast;

/**
 * 点击后跳转的地址
 */
public class ClickThrough {

	public String url;
}

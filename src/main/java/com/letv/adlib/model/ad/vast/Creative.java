/*
 * Parsers fill at most one of Linear and NonLinearAds, and prefer Linear.
 */
package com.letv.adlib.model.ad.vast;

/**
 * VAST Creative节点，Linear与NonLinearAds二者之一
 */
public class Creative {

	public String id;

	public LinearAd Linear;

	public NonLinearAds NonLinearAds;
}

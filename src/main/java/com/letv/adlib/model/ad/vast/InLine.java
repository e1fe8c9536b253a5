/*
 * Both lists start empty, so parsers append impressions and creatives in source order.
 */
package com.letv.adlib.model.ad.vast;

import java.util.ArrayList;

/**
 * VAST InLine节点
 */
public class InLine {

	public ArrayList<Creative> Creatives = new ArrayList<Creative>();

	public ArrayList<Impression> impressions = new ArrayList<Impression>();
}

/*
 * Groups nonlinear items with tracking events that apply to the whole group; both lists start
 * empty.
 */
package com.letv.adlib.model.ad.vast;

import java.util.ArrayList;

/**
 * VAST NonLinearAds节点
 */
public class NonLinearAds {

	public ArrayList<NonLinearAd> items = new ArrayList<NonLinearAd>();

	public ArrayList<Tracking> TrackingEvents = new ArrayList<Tracking>();
}

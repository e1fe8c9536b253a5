/*
 * Plain holder for a non-linear ad zone: its size (defaulting to 0), its expanded size, a static
 * resource, a click-through target and click tracking entries. It keeps aspect ratio by default.
 */
package com.letv.adlib.model.ad.vast;

import java.util.ArrayList;

public class NonLinearAd {

	public String id;
      public String apiFramework;
	/**
	 * 父类对应的APPZONE的ID
	 */
	public String adzone_id;

	/**
	 * adzone的宽度
	 */
	public int width = 0;

	/**
	 * adzone的高度
	 */
	public int height = 0;

	public int expandedWidth;

	public int expandedHeight;

	public Boolean scalable;

	public Boolean maintainAspectRatio = true;

	public String minSuggestedDuration = "0";

	public StaticResource staticResource;

	public ClickThrough NonLinearClickThrough;

	public ArrayList<ClickTracking> clickTrackings;

	public AdParameters adParameters;
}

/*
 * Holds one parsed ad, with an InLine or Wrapper body and order, cue point and impression
 * identifiers. It starts as a non-linear, online ad with sequence 0.
 */
package com.letv.adlib.model.ad.vast;

public class AdData {

	public int sequence = 0;

	public InLine InLine;

	public WrapperAd Wrapper;

	public String order_id;

	public String order_item_id;

	public String id;

	public String lc;

	public String impression_id;

	public String sub;

	public String cuePointName;

	public String cuepoint_type;

	public AdParameters adParameters;

	public Boolean isLinearAd = false;

	public Boolean isOfflineAd = false;

	public CuePointData cuePointData;

	/**
	 * subTypeSequence starts at 1, while sequence starts at 0.
	 */
	public int subTypeSequence = 1;

	public VASTInfo vastInfo;
}

package com.letv.adlib.model.ad;

/**
 * Callbacks for ad data, first as raw JSON and then after parsing.
 */
public interface IAdServiceListener {

    public void onAdDataReturn(String pid, String jsonStr, long sec, String url);

    public void onAdDataParsed(String pid, String jsonStr, long sec, String url);
}

/*
 * Callbacks for when ad data returns and when it is parsed.
 */
package com.letv.adlib.model.ad;

public interface IAdServiceListener {

    public void onAdDataReturn(String uuid, String vid, long time, String message);

    public void onAdDataParsed(String uuid, String vid, long time, String message);
}

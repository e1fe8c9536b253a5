package com.lecloud.sdk.api.ad.entity;

/**
 * The combine service's answer: one comma-separated flag per requested ad URL, in order (above 0 =
 * kept), and the URI of the combined ad stream.
 */
public class AdCombineInfo {
    /**
     * For example, "1,0,1" keeps the first and third requested URLs.
     */
    public String ahs;
    public String muri;
}

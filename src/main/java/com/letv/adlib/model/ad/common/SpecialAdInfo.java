/*
 * Public fields with no checks; any of them may be null.
 */
package com.letv.adlib.model.ad.common;

/**
 * 点击后进入点播（vid、pid）或直播（streamCode、streamURL）的信息
 */
public class SpecialAdInfo {
    public String vid;
    public String pid;
    public String streamCode;
    public String streamURL;
}

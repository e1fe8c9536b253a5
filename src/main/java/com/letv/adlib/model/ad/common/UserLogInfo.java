/*
 * Carries the parameters for one log or report upload, almost all as strings. It also holds an
 * error type and a report type as enums. The class has no behaviour; callers fill in the fields
 * directly.
 */
package com.letv.adlib.model.ad.common;

import com.letv.adlib.model.ad.types.ReportType;
import com.letv.adlib.model.ad.types.UserLogErrorType;

/**
 * 给LOG传输的信息
 */
public class UserLogInfo {
    public String id;
    public String combineErrCode;
    public String pv;//上报次数
    public String ontime;
    public String ref;//广告点击来源
    public String oiid;//order_item_id，参数传输到后台的标识
    public String lc;
    public String vid;//Video ID
    public String size;//广告素材的大小
    public String r;//random Number
    public String v;//上报地址版本
    /**
     * Preset to "1"; the other string fields start as null until a caller sets them.
     */
    public String sys = "1";
    public String atype;
    public String apprunid;
    /**
     * Preset to "0".
     */
    public String astatus = "0";
    public String loc;
    public String err;//错误代码
    public String ia;
    public String ord;//order_id，参数传输到后台的标识
    public String act;//动作
    public String ctime;
    public String ct;

    public String py;
    public String mmsid;

    public String p1;
    public String p2;
    public String p3;

    public String ch;//广告渠道
    public String uid;
    public String mac;
    public String uuid;

    public String pid;//平台号
    /**
     * Kept as a string like the other fields, so any numeric total must be converted before it is
     * stored.
     */
    public String dur_total;//有效广告时长总数
    public String cid;//频道id
    public String ut;//用户类型
    public String ftype;
    public String dur;
    public String vlen;
    public String ry;
    public String cur_url;//播放视频页面地址

    public String wmac;

    public String ty;//广告类型

    /**
     * Error category and report kind are typed enums, unlike the string fields above.
     */
    public UserLogErrorType logErrType;
    public ReportType logType;
}

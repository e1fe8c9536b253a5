/*
 * Lists the reasons an ad was not shown or failed. Each reason carries a code string from value():
 * the code is empty for most policy reasons and numeric for network, parsing and tracking errors.
 * getAdReportError gives the string that goes into ad reports: a label for policy reasons and the
 * numeric code for errors.
 */
package com.letv.adlib.model.ad.types;

public enum UserLogErrorType {

	NO_ERROR(""),
	PARAMS_ERROR(""),//未获取到正确的sessionKey
	VIDEO_OFFLINE("10"),
	NO_AD(""),//没有广告
	IS_VIP(""),//vip用户广告屏蔽
	IS_VIP_MOVIE(""),
	IS_FROM_PUSH(""),//不正常广告投放,推送
	IS_BAIDU_VIP(""),//青聪包月会员广告屏蔽
	DISABLED(""), //渠道广告屏蔽
	NO_POLICY(""),
	PORTRAIT_NO_PAUSE(""),//竖屏暂停播放

	NEWUSER_24H_NO_AD(""),//新用户24小时广告
	TAG_TARGET_NO_AD(""),
	VIP_TARGET_NO_AD(""),

	TRAC_PROTOCOL_ERROR("1000"),//协议异常
	TRAC_IO_ERROR("1001"),//IO错误
	TRAC_FORMAT_ERROR("1002"),//数据格式化异常
	TRAC_RETURN_ERROR("1008"),//无返回数据
	TRAC_OTHER_ERROR("1009"),//其他错误

	ARK_HTTP_ERROR("450"),//http的错误
	ARK_TIMEOUT("451"),//连接超时
	RESOLVE_ERROR("453"),//解析AdPlay错误
	ARK_OTHER_ERROR("459"),
	AD_ELEM_OTHER_ERROR("469"), //广告元素异常

    HAS_ERROR("1"),//上报之后的错误，

	MATERIAL_ERROR("-1");//播放错误


	/**
	 * Empty for the constants whose report string is a label instead of a code.
	 */
	private String _value;

	private UserLogErrorType(String value) {
		_value = value;
	}

	public String value() {
		return _value;
	}

	/**
	 * A null errType throws NullPointerException at the switch. MATERIAL_ERROR matches no case, so
	 * it returns the initial "".
	 */
	public static String getAdReportError(UserLogErrorType errType) {
		String result = "";
		switch (errType) {
			case NO_ERROR:
				result = "NO_ERROR";
				break;
			// The label differs from the constant name here, and also for IS_VIP, IS_VIP_MOVIE,
			// IS_FROM_PUSH, IS_BAIDU_VIP and DISABLED.
			case PARAMS_ERROR:
				result = "SHOW_PARAMS_ERROR";
				break;
			case VIDEO_OFFLINE:
				result = "10";
				break;
			case NO_AD:
				result = "NO_AD";
				break;
			case IS_VIP:
				result = "VIP";
				break;
			case IS_VIP_MOVIE:
				result = "TRY_LOOK";
				break;
			case IS_FROM_PUSH:
				result = "PUSH";
				break;
			case IS_BAIDU_VIP:
				result = "BAIDU_VIP";
				break;
			case DISABLED:
				result = "CHANNEL";
				break;
			case NO_POLICY:
				result = "NO_POLICY";
				break;
			case PORTRAIT_NO_PAUSE:
				result = "PORTRAIT_NO_PAUSE";
				break;

			case NEWUSER_24H_NO_AD:
				result = "NEWUSER_24H_NO_AD";
				break;
			case TAG_TARGET_NO_AD:
				result = "TAG_TARGET_NO_AD";
				break;
			case VIP_TARGET_NO_AD:
				result = "VIP_TARGET_NO_AD";
				break;


			// From here on, each result equals the constant's value(), for example ARK_TIMEOUT
			// gives "451".
			case TRAC_PROTOCOL_ERROR:
				result = "1000";
				break;
			case TRAC_IO_ERROR:
				result = "1001";
				break;
			case TRAC_FORMAT_ERROR:
				result = "1002";
				break;
			case TRAC_RETURN_ERROR:
				result = "1008";
				break;
			case TRAC_OTHER_ERROR:
				result = "1009";
				break;

			case ARK_HTTP_ERROR:
				result = "450";
				break;
			case ARK_TIMEOUT:
				result = "451";
				break;
			case RESOLVE_ERROR:
				result = "453";
				break;
			case ARK_OTHER_ERROR:
				result = "459";
				break;
			case AD_ELEM_OTHER_ERROR:
				result = "469";
				break;
			case HAS_ERROR:
				result = "1";
				break;
		}
		return result;
	}
}

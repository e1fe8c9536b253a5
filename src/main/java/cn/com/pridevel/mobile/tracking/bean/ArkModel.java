/*
 * Collects string tracking parameters for one ad event and builds a data-collection tracking URL
 * from the ad and client info. Parameters go into a map through add, where the first value stored
 * for a key is kept, and get reads them back. setDcUrl builds an error log record from the given
 * URL, typeString and adData, then asks AdUserTrackingService for the URL, which getDcUrl returns.
 * typeString, adData and clientInfo are read at that moment, so they must be set before calling
 * setDcUrl.
 */
package cn.com.pridevel.mobile.tracking.bean;

import android.text.TextUtils;

import cn.com.pridevel.mobile.tracking.util.Logger;

import com.letv.adlib.managers.debugger.ARKDebugManager;
import com.letv.adlib.model.ad.common.UserLogInfo;
import com.letv.adlib.model.ad.types.ReportType;
import com.letv.adlib.model.ad.types.UserLogErrorType;
import com.letv.adlib.model.ad.vast.AdData;
import com.letv.adlib.model.services.AdUserTrackingService;
import com.letv.adlib.model.video.BaseClientInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 获取Ark DataModel
 * 
 */
public class ArkModel {
	// 键值对映射
	public Map<String, String> arkKeyMap = new HashMap<String, String>();
	public static final String UA = "UA";
	public static final String IP = "IP";
	public static final String CID = "CID";
	public static final String LE_CRC = "LE_CRC";
	public static final String LE_IM = "LE_IM";
	public static final String LE_RT = "LE_RT";
	public static final String LE_UUID = "LE_UUID";
	public static final String LE_UID = "LE_UID";
	public static final String LE_PID = "LE_PID";
	public static final String LE_LC = "LE_LC";
	public static final String LE_ARK = "LE_ARK";
	public static final String LE_PLAYTIME = "LE_PLAY";
	public static final String LE_TS = "LE_TS";// 时间戳
	public static final String LE_ORD = "LE_ORD";
	public static final String LE_SID = "LE_SID";
	public static final String LE_AID = "LE_AID";// 广告id
	public static final String LE_VID = "LE_VID";// 视频id
	public static final String LE_CID = "LE_CID";
	public static final String ADID = "ADID";
	public static final String CRID = "CRID";
	public static final String MUID = "MUID";
	public static final String MUDS = "MUDS";
	public static final String LE_NEWVER = "LE_NEWVER";
	public static final String LE_VER = "LE_VER";
	public static final String LE_DATA = "LE_DATA";
	public static final String LE_CT = "LE_CT";
	public static final String LE_AREA = "LE_AREA";
	public static final String LE_OFFLINE = "LE_OFFLINE";
	public static final String LE_DEVICE = "LE_DEVICE";
	public static final String LE_PRODUCT = "LE_PRODUCT";
	/**
	 * Static, so it is shared by every instance; it starts at 0 and this class never changes it.
	 */
	public static long lastCSTimeSpan = 0;
	public String dcUrlString = "";
	
	public String typeString;
	
	public AdData adData;
	public BaseClientInfo clientInfo;
	
	public ArkModel() {
	}

	/**
	 * A duplicate key only logs and leaves the first value, so a second add("LE_TS", ...) is
	 * ignored; a null value is stored.
	 */
	public void add(String key, String value) {
		if (arkKeyMap.keySet().contains(key)) {
			Logger.d("已经存在了KEY值");
		}else {
			arkKeyMap.put(key, value);
		}
	}

	/**
	 * Absent, null and empty values all come back as "", so callers never get null.
	 */
	public String get(String key) {
		String value = arkKeyMap.get(key);
		if (TextUtils.isEmpty(value)) {
			value="";
		}
		return value;
	}

	public String getDcUrl()
	{
		return dcUrlString;
	}
	/**
	 * The argument is not stored; it becomes the URL-encoded loc field of the record passed to
	 * getDcTracking, whose result is stored.
	 */
	public void setDcUrl(String urlString)
	{
		//最后上报ERR
		UserLogInfo userLogInfo = new UserLogInfo();
		try {
			userLogInfo.loc=URLEncoder.encode(urlString,"UTF-8");
		} catch (UnsupportedEncodingException e) {
			userLogInfo.loc=urlString;
		}
		userLogInfo.id=typeString;
		userLogInfo.logErrType=UserLogErrorType.TRAC_RETURN_ERROR;
		userLogInfo.combineErrCode="dc_aAvDfj_77dg";
		if (adData!=null) {
			userLogInfo.atype=adData.cuepoint_type;
		}else {
			// With no adData the ad type is sent as "".
			userLogInfo.atype="";
		}
		userLogInfo.logType=ReportType.TrackError;
		try {
			dcUrlString = new AdUserTrackingService(adData, clientInfo).getDcTracking(userLogInfo);
		} catch (Exception e) {
			dcUrlString = "";
			ARKDebugManager.showArkDebugInfo(e);
		}
	}
}

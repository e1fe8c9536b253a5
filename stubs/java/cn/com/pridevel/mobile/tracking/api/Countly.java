/*
 * Stand-in for the third-party mobile measurement SDK (cn.com.pridevel.mobile.tracking, "Countly"),
 * whose library cannot be had here. A small working replacement with only the members the ad library
 * calls: it builds the tracking URLs and sends them with a plain GET.
 * - ARK tracking URLs (TrackingDSPType.ARK) get the ARK parameters through AdTrackingService.combineUrl.
 * - Other (third-party) URLs get the MMA parameters that the config file (assets, e.g. sdkconfig.xml)
 *   lists: <param name="URL parameter" key="ArkModel key"/>.
 * - A ping that fails (I/O error or status outside 200-399) is reported once to the user-log (DC)
 *   endpoint through ArkModel.setDcUrl / getDcUrl.
 */
package cn.com.pridevel.mobile.tracking.api;

import android.content.Context;
import android.text.TextUtils;

import cn.com.pridevel.mobile.tracking.bean.ArkModel;
import cn.com.pridevel.mobile.tracking.util.Logger;

import com.letv.adlib.model.ad.vast.TrackingDSPType;
import com.letv.adlib.model.services.AdTrackingService;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Countly {
	private static Countly instance;

	/** MMA URL parameter name -> ArkModel key, from the config file. */
	private final Map<String, String> mmaParams = new LinkedHashMap<String, String>();

	public static synchronized Countly sharedInstance() {
		if (instance == null) {
			instance = new Countly();
		}
		return instance;
	}

	/** Reads the MMA parameter list from the asset configPath. */
	public void init(Context context, String configPath) throws Exception {
		try (InputStream in = context.getAssets().open(configPath)) {
			NodeList params = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
					.getElementsByTagName("param");
			synchronized (mmaParams) {
				mmaParams.clear();
				for (int i = 0; i < params.getLength(); i++) {
					Element p = (Element) params.item(i);
					mmaParams.put(p.getAttribute("name"), p.getAttribute("key"));
				}
			}
		}
		Logger.d("init: MMA params " + mmaParams);
	}

	public void setLogState(boolean isShow) {
		Logger.enabled = isShow;
	}

	/** The click-through URL with the ARK parameters (unchanged without an ArkModel). */
	public String getClickThroughUrl(String url, ArkModel arkModel) {
		return arkModel == null ? url : AdTrackingService.combineUrl(url, arkModel);
	}

	public void onClick(String url, TrackingDSPType type, ArkModel arkModel) {
		send(url, type, arkModel);
	}

	public void onExpose(String url, TrackingDSPType type, ArkModel arkModel) {
		send(url, type, arkModel);
	}

	/** The tracking URL as it would be sent, without sending it. */
	public String getMMAUrlString(String url, TrackingDSPType type, ArkModel arkModel) {
		if (arkModel == null || TextUtils.isEmpty(url)) {
			return url;
		}
		if (type == TrackingDSPType.ARK) {
			return AdTrackingService.combineUrl(url, arkModel);
		}
		StringBuilder sb = new StringBuilder(url);
		synchronized (mmaParams) {
			for (Map.Entry<String, String> p : mmaParams.entrySet()) {
				sb.append(sb.indexOf("?") < 0 ? '?' : '&').append(p.getKey()).append('=');
				try {
					sb.append(URLEncoder.encode(arkModel.get(p.getValue()), "UTF-8"));
				} catch (IOException e) {
					// UTF-8 is always there
				}
			}
		}
		return sb.toString();
	}

	/** serverTime in seconds, clientTime in milliseconds. */
	public void updateCSTimeSpan(long serverTime, Long clientTime) {
		ArkModel.lastCSTimeSpan = clientTime - serverTime * 1000;
	}

	private void send(String url, TrackingDSPType type, ArkModel arkModel) {
		if (TextUtils.isEmpty(url)) {
			return;
		}
		String sendUrl = getMMAUrlString(url, type, arkModel);
		Logger.d("send " + sendUrl);
		if (!get(sendUrl) && arkModel != null) {
			arkModel.setDcUrl(sendUrl);
			if (!TextUtils.isEmpty(arkModel.getDcUrl())) {
				get(arkModel.getDcUrl());
			}
		}
	}

	private static boolean get(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setInstanceFollowRedirects(false);
			int code = conn.getResponseCode();
			conn.disconnect();
			Logger.d(code + " " + url);
			return code >= 200 && code < 400;
		} catch (IOException e) {
			Logger.d("failed " + url + ": " + e);
			return false;
		}
	}
}

/*
 * Turns the ad server's JSON reply into a VASTInfo tree. parseAd reads the top-level fields and
 * policy cue points, then builds each ad and hands InLine, Linear, NonLinearAds, click and
 * tracking nodes to private helpers that treat missing arrays as empty. The package-level helpers
 * tracking, adParameters, addMediaFile, addCuePoint, seconds and link are also called by the XML
 * parser, so a change to them affects both formats. link must run after an ad's InLine is set,
 * because it derives isLinearAd and fallback parameters from the first creative.
 */
package com.letv.adlib.model.parsers;

import android.text.TextUtils;

import com.letv.adlib.model.ad.types.CuePointType;
import com.letv.adlib.model.ad.types.TimeType;
import com.letv.adlib.model.ad.vast.AdData;
import com.letv.adlib.model.ad.vast.AdParameters;
import com.letv.adlib.model.ad.vast.ClickThrough;
import com.letv.adlib.model.ad.vast.ClickTracking;
import com.letv.adlib.model.ad.vast.Creative;
import com.letv.adlib.model.ad.vast.Impression;
import com.letv.adlib.model.ad.vast.InLine;
import com.letv.adlib.model.ad.vast.LinearAd;
import com.letv.adlib.model.ad.vast.MediaFile;
import com.letv.adlib.model.ad.vast.NonLinearAd;
import com.letv.adlib.model.ad.vast.NonLinearAds;
import com.letv.adlib.model.ad.vast.PolicyCuePoint;
import com.letv.adlib.model.ad.vast.PolicyData;
import com.letv.adlib.model.ad.vast.StaticResource;
import com.letv.adlib.model.ad.vast.Tracking;
import com.letv.adlib.model.ad.vast.TrackingDSPType;
import com.letv.adlib.model.ad.vast.VASTInfo;
import com.letv.adlib.model.ad.vast.VideoClick;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析ARK广告服务器返回的JSON：
 * {"ip","stime","arkId","area_id","policy":[{"id","type","timeType","startTime","duration"}],
 *  "ads":[{"id","order_id","order_item_id","lc","cuepoint_type","sequence","isOffline","AdParameters",
 *   "InLine":{"Impression":[{"trackingDSP","url"}],"Creatives":[{"id","Linear":{..}|"NonLinearAds":{..}}]}}]}
 * Linear与NonLinearAds的字段同VAST 3的节点名（见各个vast实体类）。
 */
public class VASTDataJSONParser {

	/**
	 * @param json      服务器返回的文本
	 * @param ark       请求的ark，返回中没有arkId时使用
	 * @param adBitRate 期望的码率，匹配的MediaFile排在第一位
	 */
	public static VASTInfo parseAd(String json, String ark, int adBitRate) throws Exception {
		// Malformed JSON throws here, so the caller gets an exception rather than a partial
		// VASTInfo.
		JSONObject root = new JSONObject(json);
		VASTInfo vast = new VASTInfo();
		vast.jsonStr = json;
		vast.ip = root.optString("ip", null);
		vast.stime = root.optString("stime", null);
		vast.arkId = root.optString("arkId", ark);
		vast.area_id = root.optString("area_id", null);
		// policy stays null when the reply has no policy array; an empty array still gives a
		// PolicyData with an empty cue point list.
		JSONArray policy = root.optJSONArray("policy");
		if (policy != null) {
			vast.policy = new PolicyData();
			vast.policy.policyCuePointList = new ArrayList<PolicyCuePoint>();
			for (int i = 0; i < policy.length(); i++) {
				// An element that is not an object makes getJSONObject throw, which aborts the
				// whole parse.
				JSONObject p = policy.getJSONObject(i);
				// Missing fields default to id -1, timeType 1, startTime 0 and duration -1; a
				// missing type fails the integer parse inside addCuePoint, so that entry is
				// dropped.
				addCuePoint(vast.policy, p.optInt("id", -1), p.optString("type"), p.optInt("timeType", 1),
						p.optInt("startTime"), p.optInt("duration", -1));
			}
		}
		JSONArray ads = root.optJSONArray("ads");
		// The null check sits in the loop condition, so a reply without an ads array gives an
		// empty adDatas list.
		for (int i = 0; ads != null && i < ads.length(); i++) {
			JSONObject o = ads.getJSONObject(i);
			AdData ad = new AdData();
			ad.id = o.optString("id", null);
			ad.order_id = o.optString("order_id", null);
			ad.order_item_id = o.optString("order_item_id", null);
			ad.lc = o.optString("lc", null);
			ad.impression_id = o.optString("impression_id", null);
			ad.sub = o.optString("sub", null);
			ad.cuePointName = o.optString("cuePointName", null);
			ad.cuepoint_type = o.optString("cuepoint_type", null);
			ad.sequence = o.optInt("sequence", 0);
			ad.subTypeSequence = o.optInt("subTypeSequence", 1);
			// optBoolean gives false when isOffline is missing.
			ad.isOfflineAd = o.optBoolean("isOffline");
			JSONObject inLine = o.optJSONObject("InLine");
			if (inLine != null) {
				// Without an InLine object the ad keeps a null InLine, and link then marks it as
				// non-linear.
				ad.InLine = inLine(inLine, adBitRate);
			}
			// The ad must be fully built before link runs, because link reads its InLine; link
			// also uses the first creative's parameters when the ad-level AdParameters is missing
			// or empty.
			vast.adDatas.add(ad);
			link(ad, vast, o.optString("AdParameters", null));
		}
		return vast;
	}

	private static InLine inLine(JSONObject o, int adBitRate) throws Exception {
		InLine inLine = new InLine();
		JSONArray imps = o.optJSONArray("Impression");
		// A missing trackingDSP or url is read as an empty string, not null.
		for (int i = 0; imps != null && i < imps.length(); i++) {
			JSONObject imp = imps.getJSONObject(i);
			inLine.impressions.add(new Impression(TrackingDSPType.getTrackingDSPType(imp.optString("trackingDSP")), imp.optString("url")));
		}
		JSONArray creatives = o.optJSONArray("Creatives");
		for (int i = 0; creatives != null && i < creatives.length(); i++) {
			JSONObject c = creatives.getJSONObject(i);
			Creative creative = new Creative();
			creative.id = c.optString("id", null);
			JSONObject l = c.optJSONObject("Linear");
			JSONObject nl = c.optJSONObject("NonLinearAds");
			// Linear takes precedence; a creative with neither object is still added, with both
			// fields null.
			if (l != null) {
				creative.Linear = linear(l, adBitRate);
			} else if (nl != null) {
				creative.NonLinearAds = nonLinearAds(nl);
			}
			inLine.Creatives.add(creative);
		}
		return inLine;
	}

	private static LinearAd linear(JSONObject o, int adBitRate) throws Exception {
		LinearAd l = new LinearAd();
		l.adzone_id = o.optString("adzone_id");
		// Duration is normalised through seconds, so "00:00:15" becomes "15", and a missing value
		// gives "0".
		l.Duration = seconds(o.optString("Duration", "0"));
		l.skipoffset = o.optString("skipoffset", null);
		l.message = o.optString("message", null);
		// adParameters turns a missing or empty value into "{}".
		l.adParameters = adParameters(o.optString("AdParameters", null));
		l.MediaFiles = new ArrayList<MediaFile>();
		JSONArray files = o.optJSONArray("MediaFiles");
		for (int i = 0; files != null && i < files.length(); i++) {
			JSONObject f = files.getJSONObject(i);
			MediaFile mf = new MediaFile();
			mf.type = f.optString("type");
			mf.fileURL = f.optString("fileURL", null);
			mf.fileURLEx0 = f.optString("fileURLEx0", null);
			mf.bitrate = f.optInt("bitrate");
			mf.width = f.optInt("width");
			mf.height = f.optInt("height");
			// Each file goes through addMediaFile, so the first file whose bitrate equals
			// adBitRate ends up at index 0.
			addMediaFile(l.MediaFiles, mf, adBitRate);
		}
		// VideoClicks and its tracking list always exist, even when the reply has no VideoClicks
		// object; only clickThrough may be null.
		l.VideoClicks = new VideoClick();
		l.VideoClicks.clickTrackings = new ArrayList<ClickTracking>();
		JSONObject clicks = o.optJSONObject("VideoClicks");
		if (clicks != null) {
			l.VideoClicks.clickThrough = clickThrough(clicks.optJSONObject("ClickThrough"));
			clickTrackings(clicks.optJSONArray("ClickTracking"), l.VideoClicks.clickTrackings);
		}
		// trackings returns an empty list for a missing array, so TrackingEvents is never null.
		l.TrackingEvents = trackings(o.optJSONArray("TrackingEvents"));
		return l;
	}

	private static NonLinearAds nonLinearAds(JSONObject o) throws Exception {
		NonLinearAds ads = new NonLinearAds();
		ads.TrackingEvents = trackings(o.optJSONArray("TrackingEvents"));
		JSONArray items = o.optJSONArray("NonLinear");
		for (int i = 0; items != null && i < items.length(); i++) {
			JSONObject n = items.getJSONObject(i);
			NonLinearAd ad = new NonLinearAd();
			ad.id = n.optString("id", null);
			ad.adzone_id = n.optString("adzone_id");
			ad.width = n.optInt("width");
			ad.height = n.optInt("height");
			// minSuggestedDuration gets the same seconds normalisation as Duration, defaulting to
			// "0".
			ad.minSuggestedDuration = seconds(n.optString("minSuggestedDuration", "0"));
			JSONObject res = n.optJSONObject("StaticResource");
			if (res != null) {
				// staticResource stays null when the object is absent; url, creativeType and
				// message may each be null.
				ad.staticResource = new StaticResource(res.optString("url", null), res.optString("creativeType", null), res.optString("message", null));
				ad.staticResource.urlEx0 = res.optString("urlEx0", null);
			}
			ad.NonLinearClickThrough = clickThrough(n.optJSONObject("NonLinearClickThrough"));
			ad.clickTrackings = new ArrayList<ClickTracking>();
			clickTrackings(n.optJSONArray("NonLinearClickTracking"), ad.clickTrackings);
			ad.adParameters = adParameters(n.optString("AdParameters", null));
			ads.items.add(ad);
		}
		return ads;
	}

	/**
	 * Returns null for a missing object, so callers must null-check the click-through before
	 * reading its url.
	 */
	private static ClickThrough clickThrough(JSONObject o) {
		if (o == null) {
			return null;
		}
		ClickThrough ct = new ClickThrough();
		ct.url = o.optString("url", null);
		return ct;
	}

	/**
	 * Appends to the caller's list instead of returning one, so that list must be created first.
	 */
	private static void clickTrackings(JSONArray arr, ArrayList<ClickTracking> out) throws Exception {
		for (int i = 0; arr != null && i < arr.length(); i++) {
			JSONObject c = arr.getJSONObject(i);
			out.add(new ClickTracking(TrackingDSPType.getTrackingDSPType(c.optString("trackingDSP")), c.optString("url")));
		}
	}

	private static ArrayList<Tracking> trackings(JSONArray arr) throws Exception {
		ArrayList<Tracking> list = new ArrayList<Tracking>();
		for (int i = 0; arr != null && i < arr.length(); i++) {
			JSONObject t = arr.getJSONObject(i);
			list.add(tracking(t.optString("event"), t.optString("trackingDSP"), t.optString("offset", null), t.optString("url")));
		}
		return list;
	}

	// ---------------------------------------------- 两个解析器共用

	static Tracking tracking(String event, String trackingDSP, String offset, String url) {
		// Shared by both parsers; the DSP string is turned into its type here, and offset may stay
		// null.
		Tracking t = new Tracking();
		t.event = event;
		t.trackingDSPType = TrackingDSPType.getTrackingDSPType(trackingDSP);
		t.offset = offset;
		t.url = url;
		return t;
	}

	static AdParameters adParameters(String content) {
		AdParameters p = new AdParameters();
		// A null or empty content becomes "{}", so content is never null or empty afterwards.
		p.content = TextUtils.isEmpty(content) ? "{}" : content;
		return p;
	}

	/** 期望码率的文件放在第一位，其余按出现顺序 */
	static void addMediaFile(ArrayList<MediaFile> files, MediaFile mf, int adBitRate) {
		// Example with adBitRate 1000 and bitrates 350, 1000, 1300, 1000 in order: 350 is
		// appended, the first 1000 is inserted at index 0, 1300 is appended, and the second 1000
		// is appended because the head already matches, giving 1000, 350, 1300, 1000.
		if (mf.bitrate == adBitRate && (files.isEmpty() || files.get(0).bitrate != adBitRate)) {
			files.add(0, mf);
		} else {
			files.add(mf);
		}
	}

	/** 策略中的一个cuepoint；未知的cuepoint类型跳过 */
	static void addCuePoint(PolicyData policy, int id, String type, int timeType, int startTime, int duration) {
		// The type is trimmed and parsed as an integer before mapping; any exception from a null,
		// non-numeric or rejected type makes the method return without adding a cue point.
		PolicyCuePoint cp = new PolicyCuePoint();
		try {
			cp.type = CuePointType.valueOf(Integer.parseInt(type.trim()));
		} catch (Exception e) {
			return;
		}
		cp.id = id;
		cp.timeType = TimeType.valueOf(timeType);
		cp.startTime = startTime;
		cp.duration = duration;
		policy.policyCuePointList.add(cp);
	}

	/**
	 * 时长转成整数秒的字符串："HH:MM:SS(.mmm)"换算，其余原样
	 */
	static String seconds(String duration) {
		// Text without a colon is returned trimmed but unchanged, so "15" stays "15".
		String d = duration.trim();
		if (!d.contains(":")) {
			return d;
		}
		int total = 0;
		// Each field is truncated to an integer and accumulated in base 60: "01:02:03.5" gives
		// (1*60+2)*60+3 = 3723; a non-numeric field throws NumberFormatException to the caller.
		for (String part : d.split(":")) {
			total = total * 60 + (int) Double.parseDouble(part);
		}
		return String.valueOf(total);
	}

	/**
	 * 让广告指向所在的VAST，并补上AdParameters（没有时取第一个创意的）和isLinearAd
	 */
	static void link(AdData ad, VASTInfo vast, String adParameters) {
		ad.vastInfo = vast;
		// Repeated for every ad but always assigns the same object; a reply with no ads never sets
		// it.
		if (vast.policy != null) {
			vast.policy.vastData = vast;
		}
		// Only the first creative decides isLinearAd; an ad with no InLine or no creatives counts
		// as non-linear.
		Creative c = ad.InLine != null && !ad.InLine.Creatives.isEmpty() ? ad.InLine.Creatives.get(0) : null;
		ad.isLinearAd = c != null && c.Linear != null;
		// Fallback order: the ad-level text, then the first creative's Linear parameters, then its
		// first nonlinear item's; both creative values are already at least "{}".
		if (TextUtils.isEmpty(adParameters) && c != null) {
			if (c.Linear != null) {
				adParameters = c.Linear.adParameters.content;
			} else if (c.NonLinearAds != null && !c.NonLinearAds.items.isEmpty()) {
				adParameters = c.NonLinearAds.items.get(0).adParameters.content;
			}
		}
		// Wrapping through adParameters again makes a still-empty value "{}".
		ad.adParameters = adParameters(adParameters);
	}
}

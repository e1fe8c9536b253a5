/*
 * Builds the same VASTInfo tree as the JSON parser from VAST XML. It reads the stream fully,
 * decodes it as UTF-8, parses it with the DOM builder and walks only direct child elements by tag
 * name. Attribute lookups fall back to supplied defaults, element text is trimmed, and numeric
 * attributes go through Integer.parseInt. Cue points, durations, parameters, tracking entries and
 * ad linking go through VASTDataJSONParser's package-level helpers, so both formats share those
 * rules. Media files keep document order, and no ad-level AdParameters is read, so link always
 * takes parameters from the first creative.
 */
package com.letv.adlib.model.parsers;

import com.letv.adlib.model.ad.vast.AdData;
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

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * 解析VAST 3 XML：ARK广告服务器返回的（带ARK扩展属性）和第三方DSP返回的普通VAST。
 * ARK扩展：VAST上的ip、stime、arkId、area_id和Policy/CuePoint；Ad上的order_id、order_item_id、lc、
 * cuepoint_type、isOffline；Linear/NonLinear上的adzone_id；各监测地址上的trackingDSP；
 * MediaFile上的fileURLEx0，StaticResource上的urlEx0、message。没有这些属性时按空值处理。
 */
public class VASTDataXmlParser {

	public static VASTInfo parseAd(InputStream xml, String ark) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		// Reads until read returns a non-positive count; the stream is not closed here, so the
		// caller keeps ownership of it.
		for (int n; (n = xml.read(buf)) > 0; ) {
			out.write(buf, 0, n);
		}
		// The bytes are decoded as UTF-8 whatever encoding the XML prolog declares, because the
		// DOM parser then reads characters from a StringReader.
		String text = new String(out.toByteArray(), StandardCharsets.UTF_8);
		// Malformed XML throws here; the decoded text is still stored in jsonStr, even though it
		// is XML.
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(text))).getDocumentElement();

		VASTInfo vast = new VASTInfo();
		vast.jsonStr = text;
		vast.ip = attr(root, "ip", null);
		vast.stime = attr(root, "stime", null);
		vast.arkId = attr(root, "arkId", ark);
		vast.area_id = attr(root, "area_id", null);
		// Only the first Policy child counts; CuePoint entries without a numeric type attribute
		// are dropped by the shared addCuePoint.
		Element policy = child(root, "Policy");
		if (policy != null) {
			vast.policy = new PolicyData();
			vast.policy.policyCuePointList = new ArrayList<PolicyCuePoint>();
			for (Element cp : children(policy, "CuePoint")) {
				VASTDataJSONParser.addCuePoint(vast.policy, num(cp, "id", -1), attr(cp, "type", ""), num(cp, "timeType", 1),
						num(cp, "startTime", 0), num(cp, "duration", -1));
			}
		}
		// Only Ad elements directly under the root are read.
		for (Element a : children(root, "Ad")) {
			AdData ad = new AdData();
			ad.id = attr(a, "id", null);
			ad.sequence = num(a, "sequence", 0);
			ad.order_id = attr(a, "order_id", null);
			ad.order_item_id = attr(a, "order_item_id", null);
			ad.lc = attr(a, "lc", null);
			ad.cuepoint_type = attr(a, "cuepoint_type", null);
			// Boolean.parseBoolean gives true only for "true" in any letter case; any other value
			// counts as false.
			ad.isOfflineAd = Boolean.parseBoolean(attr(a, "isOffline", "false"));
			Element inLine = child(a, "InLine");
			if (inLine != null) {
				ad.InLine = inLine(inLine);
			}
			vast.adDatas.add(ad);
			// Passing null makes link fall back to the first creative's AdParameters.
			VASTDataJSONParser.link(ad, vast, null);
		}
		return vast;
	}

	private static InLine inLine(Element e) {
		InLine inLine = new InLine();
		for (Element imp : children(e, "Impression")) {
			// Impression URLs are the trimmed element text; a missing trackingDSP attribute is
			// passed as an empty string.
			inLine.impressions.add(new Impression(dsp(imp), text(imp)));
		}
		Element creatives = child(e, "Creatives");
		// children returns an empty list for a null parent, so a missing Creatives element yields
		// no creatives without an explicit check.
		for (Element c : children(creatives, "Creative")) {
			Creative creative = new Creative();
			creative.id = attr(c, "id", null);
			Element linear = child(c, "Linear");
			Element nonLinear = child(c, "NonLinearAds");
			// Linear takes precedence over NonLinearAds, as in the JSON parser.
			if (linear != null) {
				creative.Linear = linear(linear);
			} else if (nonLinear != null) {
				creative.NonLinearAds = nonLinearAds(nonLinear);
			}
			inLine.Creatives.add(creative);
		}
		return inLine;
	}

	private static LinearAd linear(Element e) {
		LinearAd l = new LinearAd();
		// Unlike most string attributes here, adzone_id defaults to empty rather than null.
		l.adzone_id = attr(e, "adzone_id", "");
		l.skipoffset = attr(e, "skipoffset", null);
		l.message = attr(e, "message", null);
		Element duration = child(e, "Duration");
		// A Duration such as "00:00:15" becomes "15"; without the element the value is "0".
		l.Duration = VASTDataJSONParser.seconds(duration != null ? text(duration) : "0");
		// text(null) gives null, which adParameters turns into "{}".
		l.adParameters = VASTDataJSONParser.adParameters(text(child(e, "AdParameters")));
		l.MediaFiles = new ArrayList<MediaFile>();
		// Files are appended in document order, unlike the JSON path, which moves a matching
		// bitrate to the front.
		for (Element f : children(child(e, "MediaFiles"), "MediaFile")) {
			MediaFile mf = new MediaFile();
			mf.type = attr(f, "type", "");
			mf.fileURL = text(f);
			mf.fileURLEx0 = attr(f, "fileURLEx0", null);
			mf.bitrate = num(f, "bitrate", 0);
			mf.width = num(f, "width", 0);
			mf.height = num(f, "height", 0);
			l.MediaFiles.add(mf);
		}
		l.VideoClicks = new VideoClick();
		l.VideoClicks.clickTrackings = new ArrayList<ClickTracking>();
		Element clicks = child(e, "VideoClicks");
		// A missing VideoClicks leaves clickThrough null and the tracking list empty, because
		// child, children and clickThrough all accept a null element.
		l.VideoClicks.clickThrough = clickThrough(child(clicks, "ClickThrough"));
		for (Element c : children(clicks, "ClickTracking")) {
			l.VideoClicks.clickTrackings.add(new ClickTracking(dsp(c), text(c)));
		}
		// A missing TrackingEvents element gives an empty list, not null.
		l.TrackingEvents = trackings(child(e, "TrackingEvents"));
		return l;
	}

	private static NonLinearAds nonLinearAds(Element e) {
		NonLinearAds ads = new NonLinearAds();
		ads.TrackingEvents = trackings(child(e, "TrackingEvents"));
		for (Element n : children(e, "NonLinear")) {
			NonLinearAd ad = new NonLinearAd();
			ad.id = attr(n, "id", null);
			ad.adzone_id = attr(n, "adzone_id", "");
			ad.width = num(n, "width", 0);
			ad.height = num(n, "height", 0);
			// Here minSuggestedDuration is an attribute, still normalised through seconds.
			ad.minSuggestedDuration = VASTDataJSONParser.seconds(attr(n, "minSuggestedDuration", "0"));
			Element res = child(n, "StaticResource");
			if (res != null) {
				// The resource URL comes from the element text; creativeType and message come from
				// attributes and may be null.
				ad.staticResource = new StaticResource(text(res), attr(res, "creativeType", null), attr(res, "message", null));
				ad.staticResource.urlEx0 = attr(res, "urlEx0", null);
			}
			ad.NonLinearClickThrough = clickThrough(child(n, "NonLinearClickThrough"));
			ad.clickTrackings = new ArrayList<ClickTracking>();
			for (Element c : children(n, "NonLinearClickTracking")) {
				ad.clickTrackings.add(new ClickTracking(dsp(c), text(c)));
			}
			ad.adParameters = VASTDataJSONParser.adParameters(text(child(n, "AdParameters")));
			ads.items.add(ad);
		}
		return ads;
	}

	private static ArrayList<Tracking> trackings(Element e) {
		ArrayList<Tracking> list = new ArrayList<Tracking>();
		for (Element t : children(e, "Tracking")) {
			// event and trackingDSP default to empty and offset to null; the URL is the trimmed
			// element text.
			list.add(VASTDataJSONParser.tracking(attr(t, "event", ""), attr(t, "trackingDSP", ""), attr(t, "offset", null), text(t)));
		}
		return list;
	}

	private static ClickThrough clickThrough(Element e) {
		if (e == null) {
			return null;
		}
		ClickThrough ct = new ClickThrough();
		ct.url = text(e);
		return ct;
	}

	private static TrackingDSPType dsp(Element e) {
		return TrackingDSPType.getTrackingDSPType(attr(e, "trackingDSP", ""));
	}

	/**
	 * Scans direct children only, so deeper descendants with the same tag are not returned; a null
	 * parent yields an empty list, which lets callers chain lookups on optional elements.
	 */
	private static List<Element> children(Element parent, String tag) {
		List<Element> list = new ArrayList<Element>();
		if (parent != null) {
			for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n instanceof Element && tag.equals(((Element) n).getTagName())) {
					list.add((Element) n);
				}
			}
		}
		return list;
	}

	/**
	 * Returns the first matching direct child, or null when there is none or the parent is null.
	 */
	private static Element child(Element parent, String tag) {
		List<Element> list = children(parent, tag);
		return list.isEmpty() ? null : list.get(0);
	}

	private static String text(Element e) {
		// getTextContent joins the text of all descendants before trimming; a null element gives
		// null.
		return e == null ? null : e.getTextContent().trim();
	}

	private static String attr(Element e, String name, String def) {
		// An attribute that is present but empty returns "" rather than def; callers pass only
		// non-null elements.
		return e.hasAttribute(name) ? e.getAttribute(name) : def;
	}

	private static int num(Element e, String name, int def) {
		// Surrounding whitespace is trimmed first, so " 800 " gives 800; a present but non-numeric
		// value throws NumberFormatException and aborts the whole parse.
		return e.hasAttribute(name) ? Integer.parseInt(e.getAttribute(name).trim()) : def;
	}
}

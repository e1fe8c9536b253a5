/*
 * Part of the stand-in server (see StubServer): the ARK ad server, its tracking endpoints, the
 * user-log (DC) endpoint and a third-party DSP, which cannot be had here.
 * - ark.service.example/ark/show: answers an ad request from the inventory in stubs/data/ad/inventory.json:
 *   the ads of the requested ark and cue point type (ct); overlay ads only for the policy cue points
 *   named in cis; the first ad only when needMultiPreroll=0; the ark's policy when n=1; stime, ip and
 *   arkId from the request. res=xml renders the same ads as VAST 3 XML, otherwise JSON. An ark entry
 *   may instead say delayMs (answer late), status (answer with that status) or page (serve that file).
 *   Unknown arks get 404.
 * - tracking.service.example: /imp, /clk and /evt answer 200; a request
 *   carrying ARK parameters must carry the right CRC s (else 400); other paths 404.
 * - dc.service.example/ark/log: user logs; 200 when rtype is given, else 400.
 * - dsp.service.example: /vast?c=ID serves stubs/data/ad/dsp/ID.xml (plain VAST), /imp, /clk, /evt answer 200.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.NoSuchFileException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;

final class AdStub {
	private AdStub() {
	}

	static void register() {
		StubServer.host("ark.service.example", AdStub::ark);
		StubServer.host("tracking.service.example", AdStub::tracking);
		StubServer.host("dc.service.example", AdStub::dc);
		StubServer.host("dsp.service.example", AdStub::dsp);
	}

	private static void ark(HttpExchange ex) throws IOException {
		Map<String, String> q = query(ex);
		if (!ex.getRequestURI().getPath().equals("/ark/show")) {
			StubServer.reply(ex, 404, "text/plain", "no such endpoint");
			return;
		}
		JsonObject arks = JsonParser.parseString(StubServer.data("ad/inventory.json")).getAsJsonObject().getAsJsonObject("arks");
		JsonObject ark = arks.getAsJsonObject(q.getOrDefault("ark", ""));
		if (ark == null) {
			StubServer.reply(ex, 404, "text/plain", "unknown ark");
			return;
		}
		if (ark.has("delayMs")) {
			try {
				Thread.sleep(ark.get("delayMs").getAsLong());
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		if (ark.has("status")) {
			StubServer.reply(ex, ark.get("status").getAsInt(), "text/plain", "unavailable");
			return;
		}
		if (ark.has("page")) {
			StubServer.reply(ex, 200, "text/html; charset=UTF-8", StubServer.data("ad/" + ark.get("page").getAsString()));
			return;
		}
		String ct = q.getOrDefault("ct", "");
		List<String> cis = Arrays.asList(q.getOrDefault("cis", "").split(","));
		JsonArray ads = new JsonArray();
		for (JsonElement e : ark.getAsJsonArray("ads")) {
			JsonObject ad = e.getAsJsonObject();
			boolean overlay = ad.has("cuepoint_id");
			if (ad.get("cuepoint_type").getAsString().equals(ct)
					&& (!overlay || cis.contains(ad.get("cuepoint_id").getAsString()))
					&& (ads.size() == 0 || !"0".equals(q.get("needMultiPreroll")))) {
				ads.add(ad);
			}
		}
		JsonObject res = new JsonObject();
		res.addProperty("ip", ex.getRemoteAddress().getAddress().getHostAddress());
		res.addProperty("stime", String.valueOf(System.currentTimeMillis() / 1000));
		res.addProperty("arkId", q.get("ark"));
		res.addProperty("area_id", ark.get("area_id").getAsString());
		if ("1".equals(q.get("n"))) {
			res.add("policy", ark.get("policy"));
		}
		res.add("ads", ads);
		if ("xml".equals(q.get("res"))) {
			StubServer.reply(ex, 200, "application/xml; charset=UTF-8", VastXml.render(res));
		} else {
			StubServer.reply(ex, 200, "application/json; charset=UTF-8", res.toString());
		}
	}

	private static void tracking(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		Map<String, String> q = query(ex);
		if (!Arrays.asList("/imp", "/clk", "/evt").contains(path)) {
			StubServer.reply(ex, 404, "text/plain", "no such tracking endpoint");
			return;
		}
		if (q.containsKey("s")) {
			String raw = q.get("rt") + "|" + q.get("oid") + "|" + q.get("im") + "|" + q.get("uid") + "|" + q.get("cuid")
					+ "|" + q.get("t") + "|" + q.get("data");
			CRC32 crc = new CRC32();
			crc.update(raw.getBytes(StandardCharsets.UTF_8));
			if (!Long.toHexString(crc.getValue()).equals(q.get("s"))) {
				StubServer.reply(ex, 400, "text/plain", "bad crc");
				return;
			}
		}
		StubServer.reply(ex, 200, "text/plain", "ok");
	}

	private static void dc(HttpExchange ex) throws IOException {
		boolean ok = ex.getRequestURI().getPath().equals("/ark/log") && query(ex).containsKey("rtype");
		StubServer.reply(ex, ok ? 200 : 400, "text/plain", ok ? "ok" : "bad log");
	}

	private static void dsp(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		if (path.equals("/vast")) {
			String id = query(ex).getOrDefault("c", "").replaceAll("[^A-Za-z0-9_-]", "");
			try {
				StubServer.reply(ex, 200, "application/xml; charset=UTF-8", StubServer.data("ad/dsp/" + id + ".xml"));
			} catch (NoSuchFileException e) {
				StubServer.reply(ex, 404, "text/plain", "no such creative");
			}
		} else if (Arrays.asList("/imp", "/clk", "/evt").contains(path)) {
			StubServer.reply(ex, 200, "text/plain", "ok");
		} else {
			StubServer.reply(ex, 404, "text/plain", "no such endpoint");
		}
	}

	private static Map<String, String> query(HttpExchange ex) {
		Map<String, String> map = new HashMap<>();
		String raw = ex.getRequestURI().getRawQuery();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				String key = eq < 0 ? pair : pair.substring(0, eq);
				String value = eq < 0 ? "" : pair.substring(eq + 1);
				map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
			}
		}
		return map;
	}

	/** Renders an ad answer (the JSON form above) as VAST 3 XML with the ARK attributes. */
	static final class VastXml {
		private final StringBuilder sb = new StringBuilder();

		static String render(JsonObject res) {
			VastXml x = new VastXml();
			x.sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
			x.open("VAST", res, "version", "ip", "stime", "arkId", "area_id");
			if (res.has("policy")) {
				x.sb.append("<Policy>");
				for (JsonElement cp : res.getAsJsonArray("policy")) {
					x.open("CuePoint", cp.getAsJsonObject(), "id", "type", "timeType", "startTime", "duration");
					x.sb.append("</CuePoint>");
				}
				x.sb.append("</Policy>");
			}
			for (JsonElement e : res.getAsJsonArray("ads")) {
				JsonObject ad = e.getAsJsonObject();
				x.open("Ad", ad, "id", "sequence", "order_id", "order_item_id", "lc", "cuepoint_type", "isOffline");
				JsonObject inLine = ad.getAsJsonObject("InLine");
				x.sb.append("<InLine>");
				x.urls("Impression", inLine.getAsJsonArray("Impression"));
				x.sb.append("<Creatives>");
				for (JsonElement ce : inLine.getAsJsonArray("Creatives")) {
					JsonObject c = ce.getAsJsonObject();
					x.open("Creative", c, "id");
					if (c.has("Linear")) {
						x.linear(c.getAsJsonObject("Linear"));
					} else {
						x.nonLinear(c.getAsJsonObject("NonLinearAds"));
					}
					x.sb.append("</Creative>");
				}
				x.sb.append("</Creatives></InLine></Ad>");
			}
			x.sb.append("</VAST>\n");
			return x.sb.toString();
		}

		private void linear(JsonObject l) {
			open("Linear", l, "adzone_id", "skipoffset", "message");
			int s = l.get("Duration").getAsInt();
			// Duration is written in whole seconds, so 95 gives 00:01:35. VAST also allows a .mmm
			// millisecond part, which this stub never writes.
			sb.append(String.format("<Duration>%02d:%02d:%02d</Duration>", s / 3600, s / 60 % 60, s % 60));
			cdata("AdParameters", l, "AdParameters");
			sb.append("<MediaFiles>");
			for (JsonElement f : l.getAsJsonArray("MediaFiles")) {
				open("MediaFile", f.getAsJsonObject(), "type", "bitrate", "width", "height", "fileURLEx0");
				sb.append(cdata(f.getAsJsonObject().get("fileURL").getAsString())).append("</MediaFile>");
			}
			sb.append("</MediaFiles><VideoClicks>");
			JsonObject clicks = l.getAsJsonObject("VideoClicks");
			if (clicks.has("ClickThrough")) {
				cdata("ClickThrough", clicks.getAsJsonObject("ClickThrough"), "url");
			}
			urls("ClickTracking", clicks.getAsJsonArray("ClickTracking"));
			sb.append("</VideoClicks>");
			trackings(l.getAsJsonArray("TrackingEvents"));
			sb.append("</Linear>");
		}

		private void nonLinear(JsonObject n) {
			sb.append("<NonLinearAds>");
			trackings(n.getAsJsonArray("TrackingEvents"));
			for (JsonElement e : n.getAsJsonArray("NonLinear")) {
				JsonObject item = e.getAsJsonObject();
				open("NonLinear", item, "id", "adzone_id", "width", "height", "minSuggestedDuration");
				JsonObject res = item.getAsJsonObject("StaticResource");
				open("StaticResource", res, "creativeType", "urlEx0", "message");
				sb.append(cdata(res.get("url").getAsString())).append("</StaticResource>");
				if (item.has("NonLinearClickThrough")) {
					cdata("NonLinearClickThrough", item.getAsJsonObject("NonLinearClickThrough"), "url");
				}
				urls("NonLinearClickTracking", item.getAsJsonArray("NonLinearClickTracking"));
				cdata("AdParameters", item, "AdParameters");
				sb.append("</NonLinear>");
			}
			sb.append("</NonLinearAds>");
		}

		private void trackings(JsonArray list) {
			sb.append("<TrackingEvents>");
			urls("Tracking", list);
			sb.append("</TrackingEvents>");
		}

		private void urls(String tag, JsonArray list) {
			for (JsonElement e : list == null ? new JsonArray() : list) {
				JsonObject o = e.getAsJsonObject();
				open(tag, o, "trackingDSP", "event", "offset");
				sb.append(cdata(o.get("url").getAsString())).append("</").append(tag).append('>');
			}
		}

		private void open(String tag, JsonObject o, String... attrs) {
			sb.append('<').append(tag);
			for (String a : attrs) {
				if (o.has(a)) {
					sb.append(' ').append(a).append("=\"").append(o.get(a).getAsString().replace("&", "&amp;")
							.replace("\"", "&quot;").replace("<", "&lt;")).append('"');
				}
			}
			sb.append('>');
		}

		private void cdata(String tag, JsonObject o, String key) {
			if (o.has(key)) {
				sb.append('<').append(tag).append('>').append(cdata(o.get(key).getAsString())).append("</").append(tag).append('>');
			}
		}

		private static String cdata(String text) {
			return "<![CDATA[" + text.replace("]]>", "]]]]><![CDATA[>") + "]]>";
		}
	}
}

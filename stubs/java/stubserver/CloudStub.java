/*
 * Stand-in for the cloud video services named in com.lecloud.sdk.api.config.HostConfig, which cannot
 * be had here. It serves from the data files under stubs/data/cloud/ (read on each request):
 *
 * gpc.api.example   GET /vod/info?uuid&vuid&ran: a video of vod.json. The server's clock runs
 *                   clockOffset seconds ahead of this machine's; a "ran" further than the tolerance
 *                   (the video's own, else the file's; below 0 accepts none) from that clock gets
 *                   code 10071 with the server's timestamp. Media URLs go out in Base64. A video
 *                   marked "down" answers 503 with no body.
 * live.api.example  GET /live/info?liveid: a live of live.json, each stream with its GSLB URL;
 *                   GET /gslb?stream&scheme: that stream's nodes under maxLoad, least loaded first
 *                   ("444" when all are over it); GET /action/info?activityId: an activity and its
 *                   cameras; GET /action/cover?activityId: its config (404 without one).
 * mark.api.example  POST /combine (form: urls, refer, mark): flags each "|"-separated ad URL by
 *                   whether its file type is one of combine.json's formats and keeps the kept
 *                   ones as one playlist, GET /m3u8/N.m3u8.
 * stats.api.example GET /env/ and log.api.example GET /sdk/epl: checked for their fixed keys and
 *                   recorded (the frame records every hit: /_stub/hits?host=NAME).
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
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class CloudStub {
	private static final String JSON = "application/json; charset=UTF-8";
	private static final List<List<String>> PLAYLISTS = new ArrayList<>();

	private CloudStub() {
	}

	static void register() {
		StubServer.host("gpc.api.example", CloudStub::gpc);
		StubServer.host("live.api.example", CloudStub::live);
		StubServer.host("mark.api.example", CloudStub::mark);
		StubServer.host("stats.api.example", ex -> needs(ex, "/env/", "ver", "auid", "os", "cdev"));
		StubServer.host("log.api.example", ex -> needs(ex, "/sdk/epl", "ver", "p3", "type"));
	}

	private static JsonObject data(String name) throws IOException {
		return JsonParser.parseString(StubServer.data("cloud/" + name)).getAsJsonObject();
	}

	private static Map<String, String> form(String raw) {
		Map<String, String> p = new HashMap<>();
		if (raw != null && !raw.isEmpty()) {
			for (String pair : raw.split("&")) {
				String[] kv = pair.split("=", 2);
				p.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
						kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		}
		return p;
	}

	private static Map<String, String> query(HttpExchange ex) {
		return form(ex.getRequestURI().getRawQuery());
	}

	private static String str(JsonObject o, String key) {
		JsonElement e = o == null ? null : o.get(key);
		return e == null || e.isJsonNull() ? null : e.getAsString();
	}

	private static void json(HttpExchange ex, JsonObject o) throws IOException {
		StubServer.reply(ex, 200, JSON, o.toString());
	}

	private static void needs(HttpExchange ex, String path, String... keys) throws IOException {
		Map<String, String> p = query(ex);
		for (String key : keys) {
			if (!ex.getRequestURI().getPath().equals(path) || p.get(key) == null || p.get(key).isEmpty()) {
				StubServer.reply(ex, 400, "text/plain", "missing " + key);
				return;
			}
		}
		StubServer.reply(ex, 200, "text/plain", "ok");
	}

	private static void gpc(HttpExchange ex) throws IOException {
		if (!ex.getRequestURI().getPath().equals("/vod/info")) {
			StubServer.reply(ex, 404, "text/plain", "no such path");
			return;
		}
		Map<String, String> p = query(ex);
		JsonObject d = data("vod.json");
		long now = System.currentTimeMillis() / 1000 + d.get("clockOffset").getAsLong();
		JsonObject user = d.getAsJsonObject("users").getAsJsonObject(String.valueOf(p.get("uuid")));
		JsonObject video = d.getAsJsonObject("videos").getAsJsonObject(String.valueOf(p.get("vuid")));
		JsonObject out = new JsonObject();
		out.addProperty("timestamp", String.valueOf(now));
		if (user == null) {
			out.addProperty("code", 10003);
			out.addProperty("message", "user not found");
		} else if (video == null || !p.get("uuid").equals(str(video, "uuid"))) {
			out.addProperty("code", 10004);
			out.addProperty("message", "video not found");
		} else if (video.has("down")) {
			StubServer.reply(ex, 503, "text/plain", "");
			return;
		} else if (!ranFits(p.get("ran"), now, video.has("tolerance") ? video.get("tolerance").getAsLong()
				: d.get("tolerance").getAsLong())) {
			out.addProperty("code", 10071);
			out.addProperty("message", "ran out of the server's time window");
		} else {
			JsonArray media = new JsonArray();
			for (Map.Entry<String, JsonElement> m : video.getAsJsonObject("media").entrySet()) {
				JsonObject e = new JsonObject();
				e.addProperty("vtype", m.getKey());
				e.addProperty("main_url", Base64.getEncoder().encodeToString(m.getValue().getAsString().getBytes(StandardCharsets.UTF_8)));
				media.add(e);
			}
			JsonObject videoInfo = new JsonObject();
			videoInfo.addProperty("videoId", str(video, "videoId"));
			videoInfo.add("media", media);
			JsonObject userInfo = new JsonObject();
			userInfo.addProperty("userId", str(user, "userId"));
			JsonObject data = new JsonObject();
			data.add("videoInfo", videoInfo);
			data.add("userInfo", userInfo);
			out.addProperty("code", 0);
			out.addProperty("message", "");
			out.add("data", data);
		}
		json(ex, out);
	}

	private static boolean ranFits(String ran, long now, long tolerance) {
		try {
			return tolerance >= 0 && Math.abs(Long.parseLong(ran) - now) <= tolerance;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	private static void live(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		Map<String, String> p = query(ex);
		JsonObject d = data("live.json");
		JsonObject out = new JsonObject();
		if (path.equals("/live/info")) {
			String liveId = p.get("liveid");
			JsonObject live = d.getAsJsonObject("lives").getAsJsonObject(String.valueOf(liveId));
			JsonArray streams = new JsonArray();
			out.addProperty("liveId", liveId);
			out.add("streams", streams);
			if (live == null) {
				out.addProperty("errCode", "4004");
				out.addProperty("errMsg", "live not found");
			} else if ("ended".equals(str(live, "status"))) {
				out.addProperty("customerId", str(live, "customerId"));
				out.addProperty("errCode", "4001");
				out.addProperty("errMsg", "live has ended");
			} else {
				out.addProperty("customerId", str(live, "customerId"));
				out.addProperty("playType", str(live, "playType"));
				out.addProperty("errCode", "");
				for (Map.Entry<String, JsonElement> s : live.getAsJsonObject("streams").entrySet()) {
					JsonObject stream = new JsonObject();
					stream.addProperty("rateType", s.getKey());
					stream.addProperty("streamUrl", "http://live.api.example/gslb?stream=" + s.getValue().getAsString());
					streams.add(stream);
				}
			}
		} else if (path.equals("/gslb")) {
			String stream = p.get("stream");
			JsonArray nodes = d.getAsJsonObject("nodes").getAsJsonArray(String.valueOf(stream));
			List<JsonObject> usable = new ArrayList<>();
			if (nodes != null) {
				for (JsonElement n : nodes) {
					if (n.getAsJsonObject().get("load").getAsInt() < d.get("maxLoad").getAsInt()) {
						usable.add(n.getAsJsonObject());
					}
				}
			}
			usable.sort((a, b) -> a.get("load").getAsInt() - b.get("load").getAsInt());
			JsonArray list = new JsonArray();
			boolean hls = "hls".equals(p.get("scheme"));
			for (JsonObject n : usable) {
				JsonObject node = new JsonObject();
				node.addProperty("location", (hls ? "http://" : "rtmp://") + str(n, "host") + "/live/" + stream + (hls ? ".m3u8" : ""));
				list.add(node);
			}
			out.addProperty("ercode", nodes == null ? "404" : usable.isEmpty() ? "444" : "0");
			out.addProperty("errinfo", nodes == null ? "stream not found" : usable.isEmpty() ? "CDN overload protection" : "");
			out.add("nodelist", list);
		} else if (path.startsWith("/action/")) {
			JsonObject act = d.getAsJsonObject("activities").getAsJsonObject(String.valueOf(p.get("activityId")));
			if (path.equals("/action/cover")) {
				JsonObject cover = act == null ? null : act.getAsJsonObject("cover");
				if (cover == null) {
					StubServer.reply(ex, 404, "text/plain", "no config");
				} else {
					json(ex, cover);
				}
				return;
			}
			out.addProperty("activityId", p.get("activityId"));
			out.addProperty("errCode", act == null ? "5004" : "");
			out.addProperty("errMsg", act == null ? "activity not found" : "");
			if (act != null) {
				out.add("lives", act.get("lives"));
			}
		} else {
			StubServer.reply(ex, 404, "text/plain", "no such path");
			return;
		}
		json(ex, out);
	}

	private static void mark(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		if (path.startsWith("/m3u8/")) {
			List<String> kept;
			synchronized (PLAYLISTS) {
				String name = path.substring("/m3u8/".length()).replace(".m3u8", "");
				int n = name.matches("\\d+") ? Integer.parseInt(name) : -1;
				kept = n >= 0 && n < PLAYLISTS.size() ? PLAYLISTS.get(n) : null;
			}
			if (kept == null) {
				StubServer.reply(ex, 404, "text/plain", "no such playlist");
				return;
			}
			StringBuilder m3u8 = new StringBuilder("#EXTM3U\n");
			for (String url : kept) {
				m3u8.append("#EXTINF:-1,\n").append(url).append('\n');
			}
			StubServer.reply(ex, 200, "application/vnd.apple.mpegurl", m3u8.toString());
			return;
		}
		Map<String, String> p = form(StubServer.body(ex));
		if (!path.equals("/combine") || !"POST".equals(ex.getRequestMethod()) || p.get("urls") == null || p.get("urls").isEmpty()) {
			StubServer.reply(ex, 400, "text/plain", "POST /combine with urls");
			return;
		}
		JsonArray formats = data("combine.json").getAsJsonArray("formats");
		List<String> flags = new ArrayList<>();
		List<String> kept = new ArrayList<>();
		for (String element : p.get("urls").split("\\|")) {
			String url = element.replaceAll("&(m3v|tss)=[^&]*", "");
			String file = url.replaceAll("[?#].*$", "");
			boolean ok = url.startsWith("http") && formats.contains(new com.google.gson.JsonPrimitive(file.substring(file.lastIndexOf('.') + 1)));
			flags.add(ok ? "1" : "0");
			if (ok) {
				kept.add(url);
			}
		}
		JsonObject out = new JsonObject();
		out.addProperty("ahs", String.join(",", flags));
		if (!kept.isEmpty()) {
			synchronized (PLAYLISTS) {
				PLAYLISTS.add(kept);
				out.addProperty("muri", "http://mark.api.example/m3u8/" + (PLAYLISTS.size() - 1) + ".m3u8");
			}
		}
		json(ex, out);
	}
}

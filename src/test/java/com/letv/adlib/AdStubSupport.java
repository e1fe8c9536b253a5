package com.letv.adlib;

import com.letv.adlib.apps.types.LetvAppsType;
import com.letv.adlib.model.ad.types.LetvVideoAdZoneType;
import com.letv.adlib.model.ad.types.TimeType;
import com.letv.adlib.model.request.SimpleAdReqParams;
import com.letv.adlib.model.utils.ConfigurationUtil;
import com.letv.adlib.model.video.ArkFixedParams;
import com.letv.adlib.model.video.CommonClientInfo;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/** Shared setup for the ad library tests: stand-in server, ad settings, a client, recorded hits. */
public final class AdStubSupport {
	private AdStubSupport() {
	}

	/** Starts the stand-in and reads the shipped ad settings as the cloud SDK does. */
	public static void init() throws Exception {
		// Runs before every test, so StubServer.start must accept being called again.
		stubserver.StubServer.start();
		ArkFixedParams params = new ArkFixedParams();
		params.appType = LetvAppsType.LETV_CLOUD;
		params.macAddr = "00:11:22:33:44:55";
		params.appRunId = "run-1";
		ConfigurationUtil.getInstance().initAd(RuntimeEnvironment.getApplication(), params, false, true);
	}

	/** A request for the zone, from a client whose uuid (and lc = uuid + "lc") marks its hits. */
	public static SimpleAdReqParams request(String ark, LetvVideoAdZoneType zone, String uuid) {
		CommonClientInfo ci = new CommonClientInfo();
		ci.vid = "v100";
		ci.dynamicParams = new HashMap<>();
		ci.dynamicParams.put("arkId", ark);
		ci.dynamicParams.put("uuid", uuid);
		// For example "u-pre" gives "u-prelc", which shows up as cuid in ark queries.
		ci.dynamicParams.put("lc", uuid + "lc");
		ci.dynamicParams.put("pv", "4.1.1");
		ci.dynamicParams.put("vlen", "1800");
		SimpleAdReqParams p = new SimpleAdReqParams();
		p.clientInfo = ci;
		p.azType = zone.value();
		p.timeType = TimeType.VIDEO_TIME;
		return p;
	}

	/** Hits of a host containing the marker, waiting up to 10 s for at least n of them. */
	public static List<String> hits(String host, String marker, int n) throws Exception {
		List<String> found = new ArrayList<>();
		// Polls every 100 ms for up to 10 s. After the timeout it returns whatever matched, which
		// may be fewer than n. With n = 0 it returns after the first poll.
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(100)) {
			// Each poll re-reads the full hit list, so earlier matches are dropped to avoid
			// counting them twice.
			found.clear();
			try (InputStream in = new URL("http://" + host + "/_stub/hits?host=" + host).openStream()) {
				for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
					if (line.contains(marker)) {
						found.add(line);
					}
				}
			}
			if (found.size() >= n) {
				break;
			}
		}
		return found;
	}
}

/*
 * Drives the ad library without a player. The library is configured once with ArkFixedParams. A
 * preroll request is built from a CommonClientInfo whose dynamicParams carry the ark id, uuid, lc
 * and video length, and CommonAdDataService returns the ad list on this thread. Each item then
 * goes through its own AdStatusManager, and afterwards every host's hit list is read back over
 * HTTP.
 */
package com.letv.adlib;

import com.letv.adlib.apps.types.LetvAppsType;
import com.letv.adlib.managers.status.ad.AdStatusManager;
import com.letv.adlib.model.ad.common.AdInfo;
import com.letv.adlib.model.ad.common.CommonAdItem;
import com.letv.adlib.model.ad.types.LetvVideoAdZoneType;
import com.letv.adlib.model.ad.types.TimeType;
import com.letv.adlib.model.request.SimpleAdReqParams;
import com.letv.adlib.model.services.CommonAdDataService;
import com.letv.adlib.model.utils.ConfigurationUtil;
import com.letv.adlib.model.video.ArkFixedParams;
import com.letv.adlib.model.video.CommonClientInfo;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Ad client library example, run in Robolectric: fetches the preroll ads of ark "ark-tv" from the
 * stand-in ad server, plays each one (impression, click, complete) and prints what came back and
 * what the stand-in recorded.  mvn -Pexample test -Dtest=AdLibExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AdLibExample {

	@Test
	public void fetchAndPlay() throws Exception {
		// Started before any library call, since the ad request and the reports go to it.
		stubserver.StubServer.start();
		ArkFixedParams params = new ArkFixedParams();
		params.appType = LetvAppsType.LETV_CLOUD;
		params.macAddr = "00:11:22:33:44:55";
		ConfigurationUtil.getInstance().initAd(RuntimeEnvironment.getApplication(), params, false, true);

		CommonClientInfo client = new CommonClientInfo();
		client.vid = "v100";
		client.dynamicParams = new HashMap<>();
		client.dynamicParams.put("arkId", "ark-tv");
		client.dynamicParams.put("uuid", "example-uuid");
		client.dynamicParams.put("lc", "example-lc");
		client.dynamicParams.put("vlen", "1800");
		SimpleAdReqParams req = new SimpleAdReqParams();
		req.clientInfo = client;
		req.azType = LetvVideoAdZoneType.PREROLL.value();
		req.timeType = TimeType.VIDEO_TIME;

		AdInfo info = new CommonAdDataService().getAdData(req);
		// An empty adList prints 0 and skips the play loop.
		System.out.println("== ads (" + info.adList.size() + ")");
		for (CommonAdItem item : info.adList) {
			System.out.println(item.index + ". " + item.mediaFileType + " " + item.duration + "s " + item.mediaFileUrl
					+ (item.isThirdPartyDsp ? " [third-party DSP]" : ""));
			AdStatusManager status = new AdStatusManager(item);
			// Start and complete are called back to back with no play time between them; the click
			// URL is read in the middle.
			status.onAdPlayStart();
			System.out.println("   click -> " + item.getClickUrl());
			status.onAdPlayComplete();
		}
		// Leaves three seconds for the reports to reach the hosts before their hit lists are read.
		Thread.sleep(3000);
		for (String host : new String[] { "ark.service.example", "dsp.service.example", "tracking.service.example", "dc.service.example" }) {
			System.out.println("== recorded by " + host);
			// Each host is asked for its own hits. try-with-resources closes the stream, and a
			// host that fails to answer throws and ends the test.
			try (InputStream in = new URL("http://" + host + "/_stub/hits?host=" + host).openStream()) {
				System.out.print(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			}
		}
	}
}

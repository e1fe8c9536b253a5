/*
 * Follows one preroll break from the ark-tv answer through AdStatusManager. The first ad goes
 * through start, click and completion; the second has a load error and then completes. Each step
 * is checked by the tracking, third-party and dc log hits it causes. one() polls the stub's hits
 * for this test's uuid u-ev, so hits from other tests don't count, and only() requires exactly
 * one.
 */
package com.letv.adlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.letv.adlib.managers.status.ad.AdStatusManager;
import com.letv.adlib.model.ad.common.AdInfo;
import com.letv.adlib.model.ad.common.CommonAdItem;
import com.letv.adlib.model.ad.types.LetvVideoAdZoneType;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdEventsTest {

	private static String only(List<String> hits) {
		assertEquals(hits.toString(), 1, hits.size());
		return hits.get(0);
	}

	/** The one hit of this test's client (uuid u-ev) with the marker; other tests' hits stay out. */
	private static String one(String host, String marker) throws Exception {
		List<String> hits = AdStubSupport.hits(host, marker, 0);
		// Polls up to 100 times at 100 ms, about 10 s in all, until a u-ev hit appears. After
		// that, only u-ev hits are kept.
		for (int i = 0; i < 100 && hits.stream().noneMatch(h -> h.contains("u-ev")); i++) {
			Thread.sleep(100);
			hits = AdStubSupport.hits(host, marker, 0);
		}
		hits.removeIf(h -> !h.contains("u-ev"));
		return only(hits);
	}

	@Test
	public void playEventsReachTrackingAndUserLog() throws Exception {
		AdStubSupport.init();
		AdInfo info = new com.letv.adlib.model.services.CommonAdDataService()
				.getAdData(AdStubSupport.request("ark-tv", LetvVideoAdZoneType.PREROLL, "u-ev"));
		// Both items come from the same AdInfo, so info reflects a status change on either one, as
		// getValidAdCount shows after the load error.
		CommonAdItem ark = info.adList.get(0), dsp = info.adList.get(1);
		AdStatusManager status = new AdStatusManager(ark);

		status.onAdPlayStart();
		String imp = one("tracking.service.example", "imp?ad=1001&rt=1&oid=9001&im=1&uid=&cuid=u-evlc&t=");
		// The data parameter is URL-decoded and matched field by field, leaving the two 13-digit
		// fields free.
		String data = URLDecoder.decode(imp.replaceAll(".*&data=([^&]*)&s=.*", "$1"), StandardCharsets.UTF_8);
		assertTrue(data, data.matches("151,110,ark-tv,u-ev,501,v100,,,lc1001,2,,,1,\\d{13},0,3\\.0,,1,00:11:22:33:44:55,\\d{13},0,,4\\.1\\.1"));
		// the third-party impression URL is hit too
		assertFalse(AdStubSupport.hits("dsp.service.example", "imp?c=brand-1001", 1).isEmpty());
		one("dc.service.example", "act=1&rtype=5&err=NO_ERROR&atype=2&astatus=0&sys=1&oiid=9001");
		one("dc.service.example", "rtype=8&err=NO_ERROR&atype=2&astatus=0&sys=1&ct=2&dur_total=35&oiid=9001");

		String click = ark.getClickUrl();
		assertTrue(click, click.startsWith("http://tracking.service.example/ct?to=http%3A%2F%2Fshop.example%2F1001&rt=3&oid=9001&"));
		one("tracking.service.example", "clk?ad=1001&rt=3&oid=9001&im=1&uid=&cuid=u-evlc");
		one("dc.service.example", "act=2&rtype=7&err=NO_ERROR&atype=2&astatus=0&sys=1&oiid=9001");
		// the retired click tracking answers 404: reported to the user log
		String err = one("dc.service.example", "rtype=100&err=1008&combineErrCode=dc_aAvDfj_77dg&id=3&atype=2");
		// The retired URL is encoded twice inside loc, which is why ':' appears as %253A.
		assertTrue(err, err.contains("loc=http%253A%252F%252Ftracking.service.example%252Fretired%253Fad%253D1001") && err.contains("uuid=u-ev&"));

		status.onAdPlayComplete();
		one("tracking.service.example", "evt?ad=1001&e=complete&rt=5&oid=9001");
		// Completing the first ad sends no start event for it.
		assertEquals(0, AdStubSupport.hits("tracking.service.example", "e=start&rt=5&oid=9001&im=1&uid=&cuid=u-evlc", 0).size());
		one("dc.service.example", "act=3&rtype=6&err=NO_ERROR&atype=2&astatus=0&sys=1&oiid=9001");

		// the last ad: its load error leaves one valid ad; its end is the end of the ad break
		AdStatusManager last = new AdStatusManager(dsp);
		last.onAdLoadError();
		one("dc.service.example", "rtype=5&err=469&combineErrCode=469&atype=2&astatus=0&sys=2&ut=0&oiid=9002");
		assertEquals(1, info.getValidAdCount());
		last.onAdPlayComplete();
		assertFalse(AdStubSupport.hits("dsp.service.example", "evt?c=77&e=complete", 1).isEmpty());
		one("dc.service.example", "rtype=9&err=NO_ERROR&atype=2&astatus=0&sys=2&ct=1&dur_total=15&oiid=9002");
	}
}

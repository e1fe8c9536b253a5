/*
 * Runs ad requests through CommonAdDataService, CommonAdDataConverter and AdDataXmlService against
 * the stub server that AdStubSupport.init starts. Each test then checks the parsed AdInfo and the
 * request lines the server recorded. Every request carries its own uuid, and AdStubSupport.hits
 * filters on it, so a test picks out its own ark call and dc report among lines other tests left
 * on the same server. Overlay requests need a policy that a preroll answer puts into
 * AdRequestCache, so the overlay test clears the cache, checks the refusal, then sends a preroll
 * before its overlay and clock requests.
 */
package com.letv.adlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.letv.adlib.managers.status.ad.AdRequestCache;
import com.letv.adlib.model.ad.common.AdInfo;
import com.letv.adlib.model.ad.common.CommonAdItem;
import com.letv.adlib.model.ad.converters.CommonAdDataConverter;
import com.letv.adlib.model.ad.types.AdAnimationType;
import com.letv.adlib.model.ad.types.AdClickShowType;
import com.letv.adlib.model.ad.types.AdLocationType;
import com.letv.adlib.model.ad.types.CuePointType;
import com.letv.adlib.model.ad.types.LetvVideoAdZoneType;
import com.letv.adlib.model.ad.types.SimpleAdMediaType;
import com.letv.adlib.model.ad.types.AdParameterType;
import com.letv.adlib.model.ad.types.AdZoneId;
import com.letv.adlib.model.ad.types.ResourceType;
import com.letv.adlib.model.ad.vast.AdData;
import com.letv.adlib.model.request.AdReqParam;
import com.letv.adlib.model.request.SimpleAdReqParams;
import com.letv.adlib.model.services.AdDataXmlService;
import com.letv.adlib.model.services.CommonAdDataService;
import com.letv.adlib.model.utils.ConfigurationUtil;
import com.mirono.error.Stub;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Robolectric runner supplies the Android application that ConfigurationUtil.initAd is given
 * in AdStubSupport.init.
 */
@RunWith(RobolectricTestRunner.class)
public class AdRequestTest {

	@Before
	public void setUp() throws Exception {
		// Runs before every test, so each one starts with the server running and the cloud-client
		// configuration installed again.
		AdStubSupport.init();
	}

	@Test
	public void prerollForCloudClient() throws Exception {
		// getAdData returns only after the ark answer has been parsed, so the assertions below
		// need no waiting; only the server-side hits are polled.
		AdInfo info = new CommonAdDataService().getAdData(AdStubSupport.request("ark-tv", LetvVideoAdZoneType.PREROLL, "u-pre"));

		// hits polls until at least one line holds this request's vvid, so req.get(0) is the ark
		// call made just above.
		List<String> req = AdStubSupport.hits("ark.service.example", "vvid=u-pre", 1);
		// im must be 36 characters of digits or lowercase letters, and cuid carries the client's
		// lc value, the uuid followed by "lc".
		assertTrue(req.get(0), req.get(0).matches(
				"GET ark.service.example/ark/show\\?ark=ark-tv&ct=2&n=1&res=json&v=3.0&nv=4.1.1&im=[0-9a-z]{36}"
						+ "&cuid=u-prelc&vvid=u-pre&vid=1800&type=2&needMultiPreroll=1"));
		assertEquals(2, info.adList.size());
		CommonAdItem first = info.adList.get(0);
		assertEquals(SimpleAdMediaType.VIDEO, first.mediaFileType);
		assertEquals("http://g3.service.example/ad/1001_hd.mp4?playid=0&platid=100&splatid=10000&termid=2&pay=0&hwtype=un&ostype=android",
				first.mediaFileUrl);
		assertEquals(15, first.duration);
		assertEquals(5, first.countdown);
		assertEquals(AdLocationType.RIGHT_BOTTOM, first.adLocationType);
		assertEquals(AdAnimationType.FADING, first.adAnimationType);
		assertEquals(AdClickShowType.InternalWebView, first.clickShowType);
		// The click-through stays wrapped in the tracking redirect with its target still
		// percent-encoded; it is not unwrapped.
		assertEquals("http://tracking.service.example/ct?to=http%3A%2F%2Fshop.example%2F1001", first.clickThrough);
		assertEquals("9001", first.extraInfo.order_item_id);
		assertEquals(CuePointType.PreRoll, first.getCuePointType());
		// Each item links back to the AdInfo that holds it.
		assertEquals(info, first.adInfo);
		// Only the second of the two items is flagged as the last valid one.
		assertTrue(info.adList.get(1).isLastValidItem);
		// A preroll answer leaves an overlay policy in AdRequestCache;
		// overlayNeedsPolicyAndClockKeepsClockItems relies on this.
		assertNotNull(AdRequestCache.Instance().getPolicy(CuePointType.Overlay, 0));
		// the AC report reaches the user-log endpoint
		String ac = AdStubSupport.hits("dc.service.example", "uuid=u-pre", 1).get(0);
		// atype is 2 for this preroll request and 3 for the overlay refusal checked later.
		assertTrue(ac, ac.contains("rtype=1&err=NO_ERROR&atype=2"));
	}

	@Test
	public void jsonConvertsWithoutSimpleRequestParams() throws Exception {
		// Only ark is set and simpreReqParmas stays null, which shows the converter does not need
		// the simple request parameters.
		AdReqParam r = new AdReqParam();
		r.ark = "ark-tv";
		// The JSON is fetched straight from the server, so the library makes no ark request here
		// and no hit is checked.
		String json = Stub.get("http://ark.service.example/ark/show?ark=ark-tv&ct=2&res=json");
		AdInfo info = CommonAdDataConverter.convertWithJsonStrAndReqParam(json, r);
		assertEquals(2, info.adList.size());
		assertTrue(info.adList.get(0).mediaFileUrl.startsWith("http://g3.service.example/ad/1001_hd.mp4?"));
	}

	@Test
	public void thirdPartyAnswersWithoutClickThroughOrInlineAdKeepTheOtherAds() throws Exception {
		AdInfo info = new CommonAdDataService().getAdData(AdStubSupport.request("ark-dsp", LetvVideoAdZoneType.PREROLL, "u-dsp"));
		// DSP 78 has no VideoClicks: its ad stays without a click-through; DSP 79 is a wrapper: its ad is skipped
		assertEquals(1, info.adList.size());
		// The single remaining item is DSP 78's ad, so the wrapper ad from DSP 79 was dropped
		// while the ads before and after it were kept.
		assertEquals("http://cdn.dsp.example/media/78.mp4", info.adList.get(0).mediaFileUrl);
		// A missing VideoClicks leaves clickThrough null rather than an empty string.
		assertNull(info.adList.get(0).clickThrough);
	}

	@Test
	public void xmlServiceMergesThirdPartyDsp() throws Exception {
		AdReqParam r = new AdReqParam();
		// The XML service receives the simple parameters and the fields already derived from them
		// (ark, cue point, format, vvid and endpoint) as separate values on one AdReqParam.
		r.simpreReqParmas = AdStubSupport.request("ark-tv", LetvVideoAdZoneType.PREROLL, "u-xml");
		r.ark = "ark-tv";
		r.ct = CuePointType.PreRoll;
		r.res = ResourceType.XML;
		r.vvid = "u-xml";
		r.apiEndpoint = ConfigurationUtil.getInstance().getArkShow();

		AdInfo info = new AdDataXmlService().getAdData(r);

		// res=xml in the ark call shows that the ResourceType chosen above reaches the request.
		assertTrue(AdStubSupport.hits("ark.service.example", "vvid=u-xml", 1).get(0).contains("res=xml"));
		assertEquals(15, info.adList.get(0).duration);
		// the XML parser takes no bit rate: the first media file is kept
		assertTrue(info.adList.get(0).mediaFileUrl.startsWith("http://g3.service.example/ad/1001_sd.mp4?playid=0"));
		// The second item is built from the VAST that the ark answer points to on the DSP host,
		// fetched in a second request.
		CommonAdItem dsp = info.adList.get(1);
		assertTrue(dsp.isThirdPartyDsp);
		assertEquals("http://cdn.dsp.example/media/77.mp4", dsp.mediaFileUrl);
		assertEquals(20, dsp.duration);
		assertEquals("http://shop.example/drink", dsp.clickThrough);
		AdData merged = dsp.extraInfo.vastAdData;
		// The DSP's impression is at index 1 and its click tracking at index 1, so the merge keeps
		// the entry already present at index 0 of each list.
		assertEquals("http://dsp.service.example/imp?c=77", merged.InLine.impressions.get(1).url);
		assertEquals("http://dsp.service.example/clk?c=77", merged.InLine.Creatives.get(0).Linear.VideoClicks.clickTrackings.get(1).url);
		assertEquals("complete", merged.InLine.Creatives.get(0).Linear.TrackingEvents.get(1).event);
		// The merged VAST data is tagged with the ark id of the request that led to it.
		assertEquals("ark-tv", merged.vastInfo.arkId);
		assertTrue(AdStubSupport.hits("dsp.service.example", "/vast?c=77", 1).size() > 0);
	}

	@Test
	public void overlayNeedsPolicyAndClockKeepsClockItems() throws Exception {
		// Clearing the singleton cache removes any overlay policy left by earlier tests, which
		// would otherwise let the overlay request through.
		AdRequestCache.Instance().clear();
		// With no cached policy the overlay request returns null instead of an empty AdInfo.
		assertNull(new CommonAdDataService().getAdData(AdStubSupport.request("ark-tv", LetvVideoAdZoneType.OVERLAY, "u-nopol")));
		assertTrue(AdStubSupport.hits("dc.service.example", "uuid=u-nopol", 1).get(0).contains("err=NO_POLICY&atype=3"));
		// With n = 0 the hits loop stops after its first poll, so this checks immediately that no
		// ark call was made.
		assertEquals(0, AdStubSupport.hits("ark.service.example", "vvid=u-nopol", 0).size());

		// Only the policy that this preroll leaves in the cache matters; its AdInfo is not
		// checked.
		new CommonAdDataService().getAdData(AdStubSupport.request("ark-tv", LetvVideoAdZoneType.PREROLL, "u-pol"));
		SimpleAdReqParams overlay = AdStubSupport.request("ark-tv", LetvVideoAdZoneType.OVERLAY, "u-ovl");
		AdInfo info = new CommonAdDataService().getAdData(overlay);
		// The overlay call carries ct=3 and n=0, where the preroll call carried ct=2 and n=1.
		assertTrue(AdStubSupport.hits("ark.service.example", "vvid=u-ovl", 1).get(0).contains("ct=3&n=0&res=json&v=3.0&nv=4.1.1&cis=11&"));
		assertEquals(2, info.adList.size());
		CommonAdItem poster = info.adList.get(0);
		assertEquals(SimpleAdMediaType.BITMAP, poster.mediaFileType);
		assertEquals(8, poster.duration);
		assertEquals(AdLocationType.RIGHT_TOP, poster.adLocationType);
		// The poster belongs to the exit-VOD ad zone.
		assertEquals(AdZoneId.AdZone_EXIT_VOD, poster.adZoneId);
		assertEquals("Autumn sale", poster.message);

		SimpleAdReqParams clock = AdStubSupport.request("ark-tv", LetvVideoAdZoneType.CLOCK, "u-clk");
		// The clock request also carries a startTime of 600000; the answer's single item is the
		// clock item.
		clock.startTime = 600000;
		info = new CommonAdDataService().getAdData(clock);
		assertEquals(1, info.adList.size());
		CommonAdItem item = info.adList.get(0);
		assertEquals(AdParameterType.ADPARAM_CLOCK, item.adParamType);
		assertEquals(SimpleAdMediaType.DYNAMIC, item.mediaFileType);
		assertEquals(30, item.duration);
		assertEquals(60, item.interval);
		assertEquals(AdClickShowType.EnterVideoPlayer, item.clickShowType);
		assertEquals("v88", item.specialAdInfo.vid);
	}
}

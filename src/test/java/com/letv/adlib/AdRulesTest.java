/*
 * Checks rules that need no ad fetch of their own. They cover the dc log URL ArkModel builds
 * around a tracking URL, AdMasterService host matching, the video-info log file, ArkUtil helpers,
 * MediaTypeUtil's URL-to-MIME mapping, PolicyData lookups and AdInfo's valid-ad totals. Policies
 * and items are built by hand with the cp and item helpers, so each expected value follows from
 * fields set in the test. AdStubSupport.init still runs first because the configuration it
 * installs provides values checked here, such as the MAC address.
 */
package com.letv.adlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.com.pridevel.mobile.tracking.bean.ArkModel;

import com.letv.adlib.apps.types.LetvAppsType;
import com.letv.adlib.managers.status.video.VideoStatusManager;
import com.letv.adlib.model.ad.common.AdExtraInfo;
import com.letv.adlib.model.ad.common.AdInfo;
import com.letv.adlib.model.ad.common.CommonAdItem;
import com.letv.adlib.model.ad.types.CuePointType;
import com.letv.adlib.model.ad.types.LetvVideoAdZoneType;
import com.letv.adlib.model.ad.types.TimeType;
import com.letv.adlib.model.ad.vast.PolicyCuePoint;
import com.letv.adlib.model.ad.vast.PolicyData;
import com.letv.adlib.model.request.SimpleAdReqParams;
import com.letv.adlib.model.services.AdMasterService;
import com.letv.adlib.model.utils.ArkUtil;
import com.letv.adlib.model.utils.ConfigurationUtil;
import com.letv.adlib.model.utils.MediaTypeUtil;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdRulesTest {

	@Before
	public void setUp() throws Exception {
		AdStubSupport.init();
	}

	@Test
	public void arkModelDcUrlAdMasterAndVideoInfoLog() throws Exception {
		SimpleAdReqParams p = AdStubSupport.request("ark-tv", LetvVideoAdZoneType.PREROLL, "u-rules");
		ArkModel model = new ArkModel();
		model.typeString = "1";
		model.clientInfo = p.clientInfo;
		// The expected dc URL holds the tracking URL percent-encoded twice (%253A is an encoded
		// %3A) and vid v100 from the client info.
		model.setDcUrl("http://tracking.service.example/imp?a=1&b=2");
		assertTrue(model.getDcUrl(), model.getDcUrl().startsWith("http://dc.service.example/ark/log?rtype=100&err=1008"
				+ "&combineErrCode=dc_aAvDfj_77dg&id=1&atype=&astatus=0&sys=1&loc=http%253A%252F%252Ftracking.service.example"
				+ "%252Fimp%253Fa%253D1%2526b%253D2&vid=v100&"));

		AdMasterService ams = AdMasterService.Instance();
		// Matching goes by host: the dsp host counts as an AdMaster URL and the tracking host does
		// not.
		assertTrue(ams.isAdMasterUrl(new URI("http://dsp.service.example/imp")));
		assertFalse(ams.isAdMasterUrl(new URI("http://tracking.service.example/imp")));
		try {
			ams.sendCustomTracking("http://x.example/", "GET");
			// AssertionError is an Error, not an Exception, so the catch below does not swallow
			// it; the test passes only if sendCustomTracking itself throws an Exception.
			throw new AssertionError("sendCustomTracking must throw");
		} catch (Exception expected) {
		}

		new VideoStatusManager("v7").onLoadVideoInfo("page=home");
		File log = new File(RuntimeEnvironment.getApplication().getFilesDir(), "arklog.txt");
		// onLoadVideoInfo appends a line of the form onLoadVideoInfo::vid:<vid>#<info> to
		// arklog.txt in the app's files directory.
		assertTrue(Files.readAllLines(log.toPath()).contains("onLoadVideoInfo::vid:v7#page=home"));
	}

	@Test
	public void arkUtilRules() throws Exception {
		SimpleAdReqParams p = AdStubSupport.request("ark-tv", LetvVideoAdZoneType.PREROLL, "u-im");
		p.clientInfo.isVIP = true;
		String im = ArkUtil.getIMCode(p);
		assertEquals(36, im.length());
		// Only four characters of the code, nine positions apart, are compared for the VIP client.
		assertEquals("y h e l", im.charAt(4) + " " + im.charAt(13) + " " + im.charAt(22) + " " + im.charAt(31));

		// Within the cloud app a preroll zone needs the policy cached and an overlay zone does
		// not. With LOOPING the overlay zone needs it too, and a null zone needs it in neither
		// case.
		assertTrue(ArkUtil.isNeedCachePolicy(p));
		p.azType = LetvVideoAdZoneType.OVERLAY.value();
		assertFalse(ArkUtil.isNeedCachePolicy(p));
		ConfigurationUtil.getInstance().getFixedParams().appType = LetvAppsType.LOOPING;
		assertTrue(ArkUtil.isNeedCachePolicy(p));
		// Restores LETV_CLOUD, the app type init sets, after the LOOPING check.
		ConfigurationUtil.getInstance().getFixedParams().appType = LetvAppsType.LETV_CLOUD;
		p.azType = null;
		assertFalse(ArkUtil.isNeedCachePolicy(p));

		// Only digits count: leading zeros pass, while a minus sign or an empty string fails.
		assertTrue(ArkUtil.isNumeric("0123"));
		assertFalse(ArkUtil.isNumeric("-1"));
		assertFalse(ArkUtil.isNumeric(""));
		assertTrue(ArkUtil.isNeedAdBEReport(CuePointType.Standard));
		assertFalse(ArkUtil.isNeedAdBEReport(CuePointType.Overlay));
		assertEquals("00:11:22:33:44:55", ArkUtil.getMac());
	}

	@Test
	public void mediaTypeByUrl() {
		// An empty URL maps to text/plain.
		assertEquals("text/plain", MediaTypeUtil.getResourceType(""));
		// Only the path is examined, so the .flv path wins over the ".mp4" in the query string.
		assertEquals("video/x-flv", MediaTypeUtil.getResourceType("http://a/b.flv?x.mp4"));
		// The extension is matched without regard to case.
		assertEquals("video/mp4", MediaTypeUtil.getResourceType("http://a/B.F4V"));
		assertEquals("application/x-shockwave-flash", MediaTypeUtil.getResourceType("http://a/b.swf"));
		assertEquals("image/jpeg", MediaTypeUtil.getResourceType("http://a/b.jpeg"));
		assertEquals("image/png", MediaTypeUtil.getResourceType("http://a/b.png"));
		assertEquals("image/gif", MediaTypeUtil.getResourceType("http://a/b.gif"));
		// A URL with no extension falls back to video/x-flv.
		assertEquals("video/x-flv", MediaTypeUtil.getResourceType("http://a/b"));
	}

	/**
	 * Builds a VIDEO_TIME cue point, so the lookups below that ask for VIDEO_TIME match on type
	 * and start time alone.
	 */
	private static PolicyCuePoint cp(int id, CuePointType type, int start) {
		PolicyCuePoint c = new PolicyCuePoint();
		c.id = id;
		c.type = type;
		c.timeType = TimeType.VIDEO_TIME;
		c.startTime = start;
		return c;
	}

	@Test
	public void policyLookups() {
		PolicyData policy = new PolicyData();
		// With no cue point list, the single and timed lookups give null, but the untimed list
		// lookup gives an empty list.
		assertNull(policy.getPolicyByCuePoint(CuePointType.Overlay));
		assertNull(policy.getPolicyListByCuePoint(CuePointType.Overlay, TimeType.VIDEO_TIME, 0));
		assertEquals(0, policy.getPolicyListByCuePoint(CuePointType.Overlay).size());

		policy.policyCuePointList = new ArrayList<>(Arrays.asList(cp(1, CuePointType.PreRoll, 0),
				cp(11, CuePointType.Overlay, 0), cp(12, CuePointType.Overlay, 60000)));
		// Without a time, the first overlay in list order wins: id 11 (start 0) comes before id
		// 12.
		assertEquals(11, policy.getPolicyByCuePoint(CuePointType.Overlay).id);
		// Start times must match exactly: 60000 finds id 12, while 60001 finds nothing, so there
		// is no range match.
		assertEquals(12, policy.getPolicyByCuePoint(CuePointType.Overlay, 60000).id);
		assertNull(policy.getPolicyByCuePoint(CuePointType.Overlay, 60001));
		// A null time type matches no cue point.
		assertNull(policy.getPolicyByCuePoint(CuePointType.Overlay, null, 0));
		assertEquals(12, policy.getPolicyByCuePoint(CuePointType.Overlay, TimeType.VIDEO_TIME, 60000).id);
		// USED_TIME does not match cue points stored as VIDEO_TIME.
		assertNull(policy.getPolicyByCuePoint(CuePointType.Overlay, TimeType.USED_TIME, 60000));
		// Once a list exists, a timed lookup with no match gives an empty list instead of null.
		assertEquals(0, policy.getPolicyListByCuePoint(CuePointType.Overlay, TimeType.VIDEO_TIME, 5).size());
		assertEquals(2, policy.getPolicyListByCuePoint(CuePointType.Overlay).size());
		// Removes both overlay entries, leaving only the preroll one.
		policy.removePolicyByCuePoint(CuePointType.Overlay);
		assertEquals(1, policy.policyCuePointList.size());
		assertNull(policy.getPolicyByCuePoint(CuePointType.Standard));
	}

	/**
	 * Builds an item whose validity depends only on combineErrorCode and isLoadError, with a cue
	 * point type string the item maps to a CuePointType.
	 */
	private static CommonAdItem item(int duration, String combineCode, boolean loadError, String ct) {
		CommonAdItem item = new CommonAdItem();
		item.duration = duration;
		item.combineErrorCode = combineCode;
		item.isLoadError = loadError;
		item.extraInfo = new AdExtraInfo();
		item.extraInfo.cuepoint_type = ct;
		return item;
	}

	@Test
	public void validAdCountsAndCuePointFallback() {
		AdInfo info = new AdInfo();
		assertEquals(0, info.getValidAdCount());
		info.adList = new ArrayList<>(Arrays.asList(item(15, "", false, "2"), null, item(20, "-1", false, "3"),
				item(30, null, false, "9"), item(10, "0", true, "x")));
		// Of the five entries, only the 15 s item (code "") and the 30 s item (code null) count as
		// valid. The null entry, the "-1" code and the load error are skipped, so the total is 15
		// + 30 = 45.
		assertEquals(2, info.getValidAdCount());
		assertEquals(45, info.getValidDurTotal());
		info.adList.add(item(-60, "", false, "1"));
		// With a valid -60 s item the sum is 15 + 30 - 60 = -15, and the total is reported as 0
		// rather than a negative number.
		assertEquals(0, info.getValidDurTotal());

		// Type "2" maps to PreRoll, while the unknown "9" and the non-numeric "x" both fall back
		// to Page.
		assertEquals(CuePointType.PreRoll, info.adList.get(0).getCuePointType());
		assertEquals(CuePointType.Page, info.adList.get(3).getCuePointType());
		assertEquals(CuePointType.Page, info.adList.get(4).getCuePointType());
	}
}

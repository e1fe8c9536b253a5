/*
 * Tests AdController against the stub server with a fake IPlayer. Its getPosition returns a test
 * field, and its status reports go into the shared events list, so next() reads them the same way
 * as media-data events. controller() builds a controller for one ark id, initialises it with a
 * version and MAC bundle, and then waits until the ad configuration has an ark show URL, so later
 * calls see that configuration. The tests cover initialisation, a preroll break of two combined
 * ads with the tracking hits it causes, and the paths that report no ad.
 */
package com.lecloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.os.Bundle;

import com.lecloud.sdk.api.ad.ILeTvAdContext;
import com.lecloud.sdk.api.ad.core.AdController;
import com.lecloud.sdk.api.ad.util.DeviceIdUtil;
import com.lecloud.sdk.player.IPlayer;
import com.letv.adlib.model.ad.common.CommonAdItem;
import com.letv.adlib.model.utils.ConfigurationUtil;
import com.letv.adlib.model.video.ArkFixedParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdControllerTest extends CloudTestBase {
    private static final String VIDEO_URL = "http://cdn.cloud.example/vod/30114_720.mp4";
    /**
     * This is what the fake player's getPosition returns; no test here assigns it, so it stays 0.
     */
    private long position;

    private final IPlayer player = new IPlayer() {
        @Override
        public void setPlayerListener(PlayerListener l) {
        }

        @Override
        public long getPosition() {
            return position;
        }

        @Override
        public void reportStatus(int code, Bundle bundle) {
            // Player status reports go into the same list as media-data events, so next(code)
            // reads both in a single order.
            events.add(new Object[] { code, bundle });
        }
    };

    /**
     * arkId is the only part of the ad context that changes between tests: vid, length and video
     * URL are fixed, and sid and ext are null.
     */
    private AdController controller(String arkId) throws Exception {
        AdController ac = new AdController(new ILeTvAdContext() {
            public Context getContext() { return ctx; }
            public String getVid() { return "30114"; }
            public String getVlen() { return "1800"; }
            public String getArkId() { return arkId; }
            public int getAdReqType() { return 0; }
            public String getSid() { return null; }
            public String getExt() { return null; }
            public String getVideoUrl() { return VIDEO_URL; }
        });
        ac.setPlayer(player);
        ac.init(ctx, bundle("version_name", "4.2.0", "mac_addr", "a4:5e:60:11:22:33"));
        // Polls the configuration's ark show URL within until's 10 s limit instead of relying on
        // init having finished.
        until(() -> ConfigurationUtil.getInstance().getArkShow() != null);
        return ac;
    }

    @Test
    public void initChecksTheAssetsAndStartsTheAdConfiguration() throws Exception {
        controller("ark-tv");
        ArkFixedParams params = ConfigurationUtil.getInstance().getFixedParams();
        assertEquals("http://ark.service.example/ark/show", ConfigurationUtil.getInstance().getArkShow());
        assertEquals("a4:5e:60:11:22:33", params.macAddr);
        assertTrue(params.appRunId, params.appRunId.startsWith(DeviceIdUtil.getDeviceId(ctx) + "_"));
        assertEquals(DeviceIdUtil.getMacAddress(ctx), params.wMacAddr);

        // This context returns an AssetManager built by reflection with nothing added to it, so
        // init finds neither config file and must throw an exception whose message names both.
        Context noAssets = new ContextWrapper(ctx) {
            @Override
            public AssetManager getAssets() {
                try {
                    return AssetManager.class.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
        };
        try {
            new AdController(null).init(noAssets, new Bundle());
            fail();
        } catch (Exception e) {
            assertTrue(e.getMessage(), e.getMessage().contains("arkapsconf.json and sdkconfig.xml"));
        }
    }

    @Test
    public void prerollAdsAreCombinedAndPlayedThrough() throws Exception {
        // Mark-host hits are counted before the controller is built, so the combine request sent
        // by getAdData is the first new hit.
        int marks = hits("mark.api.example").size();
        AdController ac = controller("ark-tv");
        ac.getAdData(bundle("mark", "m-30114"));
        Bundle b = next(7003);
        assertEquals(80000, b.getInt("status_code"));
        @SuppressWarnings("unchecked")
        List<CommonAdItem> items = (List<CommonAdItem>) b.getSerializable("adElements");
        assertEquals(2, items.size());
        // 35 s is the whole break. The getContentTime check below puts position 20 s at 5 s into
        // the second ad, so the first ad runs 15 s and the second 20 s.
        assertEquals(35, b.getInt("adDuration"));
        assertTrue(b.getString("adUrl"), b.getString("adUrl").matches("http://mark\\.api\\.example/m3u8/\\d+\\.m3u8"));
        // refer and mark are set after prepare() and still reach the combine request.
        Map<String, String> sent = params(hitsAfter("mark.api.example", marks).get(0));
        assertEquals(VIDEO_URL, sent.get("refer"));
        assertEquals("m-30114", sent.get("mark"));

        int tracked = hits("tracking.service.example").size();
        // adTime is given 0, 10, 16 and 40. Passing the 15 s end of ad 1001 gives its complete
        // event and the impression of ad 1002, after the first impression at 0.
        ac.adTime(0);
        ac.adTime(10);
        ac.adTime(16);
        ac.adTime(40);
        String[] expected = { "/imp?ad=1001", "/evt?ad=1001&e=complete", "/imp?ad=1002" };
        until(() -> hitsAfter("tracking.service.example", tracked).size() >= expected.length);
        String all = hitsAfter("tracking.service.example", tracked).toString();
        for (String hit : expected) {
            assertTrue(all, all.contains(hit));
        }
        // The test waits for at least three hits and then requires exactly three, so an extra
        // tracking hit from these calls fails it.
        assertEquals(3, hitsAfter("tracking.service.example", tracked).size());
        // Position 20 s is 5 s into the second ad.
        assertEquals(5000, ac.getContentTime(20000));
    }

    @Test
    public void noAdCodes() throws Exception {
        // Without an ad context, getAdData(null) reports 7001 with status 80001 and the message NO
        // AD EXISTS. An unknown ark id reports 7000 instead.
        AdController noContext = new AdController(null);
        noContext.setPlayer(player);
        noContext.getAdData(null);
        Bundle b = next(7001);
        assertEquals(80001, b.getInt("status_code"));
        assertEquals("NO AD EXISTS", b.getString("error_msg"));

        controller("ark-unknown").getAdData(null);
        assertEquals(80001, next(7000).getInt("status_code"));

        // The only field set on this item is its duration, and requestAdCombine on it ends in
        // event 7003 with status 80001.
        CommonAdItem noMedia = new CommonAdItem();
        noMedia.duration = 15;
        ArrayList<CommonAdItem> list = new ArrayList<>();
        list.add(noMedia);
        controller("ark-tv").requestAdCombine(list);
        assertEquals(80001, next(7003).getInt("status_code"));
    }
}

/*
 * Plays a VOD and a live source through the CP players, then requests preroll ads, all on one
 * JUnit thread that keeps pumping the main looper. Each listener made by print adds one to the
 * shared waiting counter and takes it off when its last event or a failure arrives. waitForAll
 * loops until that counter is zero or time runs out. The ad request comes only after both players
 * finish and the ad configuration has loaded.
 */
package com.lecloud;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.lecloud.cp.sdk.player.live.CPLivePlayer;
import com.lecloud.cp.sdk.player.vod.CPVodPlayer;
import com.lecloud.sdk.api.ad.ILeTvAdContext;
import com.lecloud.sdk.api.ad.core.AdController;
import com.lecloud.sdk.player.IPlayer;

import com.letv.adlib.model.ad.common.CommonAdItem;
import com.letv.adlib.model.utils.ConfigurationUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Cloud video SDK example, run in Robolectric: plays a VOD and a live source through the CP players
 * and asks AdController for the preroll ads, printing what came back from the stand-in server.
 * Inputs (system properties): vuid (default v2b9c1), liveid (L3001), rate (720p), ark (ark-tv).
 */
@RunWith(RobolectricTestRunner.class)
public class CloudVideoExample {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final AtomicInteger waiting = new AtomicInteger();

    /**
     * An event ends the wait when it is the expected last one or its status is not 600001. A
     * bundle with no status_code reads as 0 through getInt and also ends it. For the live player,
     * 6001 with 600001 keeps waiting and 6002 ends it.
     */
    private IPlayer.PlayerListener print(String who, int lastEvent) {
        waiting.incrementAndGet();
        return (code, b) -> {
            System.out.println(who + " " + code + ": " + b);
            if (b.getSerializable("adElements") != null) {
                for (Object o : (List<?>) b.getSerializable("adElements")) {
                    CommonAdItem item = (CommonAdItem) o;
                    System.out.println("  ad " + item.duration + " s " + item.mediaFileUrl);
                }
            }
            if (code == lastEvent || b.getInt("status_code") != 600001) {
                waiting.decrementAndGet();
            }
        };
    }

    private void waitForAll() throws InterruptedException {
        // At most 1500 rounds of idle plus a 10 ms sleep, about 15 s; after that it returns even
        // if listeners are still waiting.
        for (int i = 0; i < 1500 && waiting.get() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void run() throws Exception {
        stubserver.StubServer.start();
        String rate = System.getProperty("rate", "720p");

        CPVodPlayer vod = new CPVodPlayer(ctx);
        vod.setPlayerListener(print("VOD", 6000));
        Bundle vodSource = new Bundle();
        vodSource.putString("uuid", "u8a3f");
        vodSource.putString("vuid", System.getProperty("vuid", "v2b9c1"));
        vodSource.putString("rate", rate);
        vod.setDataSource(vodSource);

        CPLivePlayer live = new CPLivePlayer(ctx);
        live.setPlayerListener(print("LIVE", 6002));
        Bundle liveSource = new Bundle();
        liveSource.putString("liveid", System.getProperty("liveid", "L3001"));
        liveSource.putString("rate", rate);
        live.setDataSource(liveSource);
        waitForAll();

        String ark = System.getProperty("ark", "ark-tv");
        // Request type 0 marks the ads as on-demand (2 would mean live), so no stream id is given.
        // getVid follows the vuid property through vodSource.
        AdController ads = new AdController(new ILeTvAdContext() {
            public Context getContext() { return ctx; }
            public String getVid() { return vodSource.getString("vuid"); }
            public String getVlen() { return "1800"; }
            public String getArkId() { return ark; }
            public int getAdReqType() { return 0; }
            public String getSid() { return null; }
            public String getExt() { return null; }
            public String getVideoUrl() { return "http://cdn.cloud.example/vod/30114_720.mp4"; }
        });
        ads.setPlayer(vod);
        // The new listener adds one to waiting again, so the second waitForAll lasts until event
        // 7003 or a failure.
        vod.setPlayerListener(print("ADS", 7003));
        Bundle init = new Bundle();
        init.putString("version_name", "4.2.0");
        ads.init(ctx, init);
        // Polls up to 500 times at 10 ms, about 5 s, for the ad configuration (arkShow) to load;
        // the main looper is not idled here.
        for (int i = 0; i < 500 && ConfigurationUtil.getInstance().getArkShow() == null; i++) {
            Thread.sleep(10);
        }
        Bundle mark = new Bundle();
        mark.putString("mark", "example");
        ads.getAdData(mark);
        waitForAll();
    }
}

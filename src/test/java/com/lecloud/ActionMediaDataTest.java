/*
 * Drives ActionMediaData against the stub server. action() sets the listener and an activityId
 * bundle and then calls requestAction, and next() reads the listener's events in the order they
 * arrived. Once an action is loaded, the same object can call requestLive. The live request it
 * sends carries the HLS choice and the live id, and the test finds that request by counting the
 * live host's hits before and after the call.
 */
package com.lecloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.lecloud.sdk.api.md.entity.action.ActionInfo;
import com.lecloud.sdk.api.md.impl.ActionMediaData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActionMediaDataTest extends CloudTestBase {
    private static final String LIVE = "live.api.example";

    /**
     * requestAction is called last, after the listener and params are set, so the first event the
     * test waits for is the one from this request.
     */
    private ActionMediaData action(String activityId) {
        ActionMediaData md = new ActionMediaData(ctx);
        md.setMediaDataListener(listener);
        md.setMediaDataParams(bundle("activityId", activityId));
        md.requestAction();
        return md;
    }

    @Test
    public void actionInfoThenConfigThenCameraWithItsHlsPreference() {
        ActionMediaData md = action("A901");
        Bundle b = next(6003);
        assertEquals(600001, b.getInt("status_code"));
        ActionInfo info = b.getParcelable("data");
        assertEquals("A901", info.getActivityId());
        assertTrue(info.isShowOnlinePeople());
        assertEquals("http://cdn.cloud.example/img/a901.jpg", info.getCoverConfig().getImgUrl());

        int before = hits(LIVE).size();
        md.requestLive("L3001");
        assertEquals(600001, next(6001).getInt("status_code"));
        List<String> hits = hitsAfter(LIVE, before);
        // Only hits made after the count taken before requestLive are checked, so earlier requests
        // to the same host don't affect the result.
        assertTrue(hits.toString(), hits.get(0).contains("usehls=true") && hits.get(0).contains("liveid=L3001"));
        assertTrue(md.findUrlByRate("720p").contains("scheme=hls"));
    }

    @Test
    public void onlinePeopleOnlyForStatusOneAndMissingConfigStillSucceeds() {
        action("A902");
        ActionInfo info = next(6003).getParcelable("data");
        assertFalse(info.isShowOnlinePeople());
        action("A903");
        Bundle b = next(6003);
        assertEquals(600001, b.getInt("status_code"));
        assertNull(((ActionInfo) b.getParcelable("data")).getCoverConfig());
    }

    @Test
    public void unknownActivityIsAServerError() {
        action("A000");
        Bundle b = next(6003);
        assertEquals(600003, b.getInt("status_code"));
        assertEquals(60, b.getInt("stats_code"));
        assertEquals("5004", b.getString("error_code"));
    }
}

/*
 * Checks DeviceIdUtil's MAC-based ids and DomainLoader's host lookup under Robolectric. mac() sets
 * a WifiInfo with the given MAC as the WiFi manager's connection, so the utilities read that MAC.
 */
package com.lecloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.lecloud.sdk.api.ad.util.DeviceIdUtil;
import com.lecloud.sdk.api.domain.DomainLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class IdsAndDomainsTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    private void mac(String mac) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setMacAddress(mac);
        shadowOf((WifiManager) ctx.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    @Test
    public void deviceIdsFollowTheDevice() {
        mac("a4:5e:60:11:22:33");
        assertEquals("a4:5e:60:11:22:33", DeviceIdUtil.getMacAddress(ctx));
        // A null context gives an empty MAC string rather than an exception.
        assertEquals("", DeviceIdUtil.getMacAddress(null));
        String id = DeviceIdUtil.getDeviceId(ctx);
        assertTrue(id, id.matches("[0-9a-f]{32}"));
        // Two calls with the same MAC give the same id, so the digest has no random part that
        // changes per call.
        assertEquals(id, DeviceIdUtil.getDeviceId(ctx));
        String unique = DeviceIdUtil.getUniqueDeviceId(ctx);
        assertTrue(unique, unique.matches("[0-9a-f]{32}_\\d+"));
        // The MAC is part of the digest; the unique id stays as first made.
        mac("a4:5e:60:11:22:34");
        assertNotEquals(id, DeviceIdUtil.getDeviceId(ctx));
        assertEquals(unique, DeviceIdUtil.getUniqueDeviceId(ctx));
    }

    @Test
    public void domainsComeFromTheHostTable() {
        // A new loader answers for STATS without any setup call.
        DomainLoader dl = new DomainLoader();
        assertEquals("stats.api.example", dl.getDomain("STATS"));
        // An unknown key gives null rather than a default host.
        assertNull(dl.getDomain("NOPE"));
    }
}

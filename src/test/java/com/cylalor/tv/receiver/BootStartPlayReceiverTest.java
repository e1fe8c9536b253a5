/*
 * Robolectric tests that send BOOT_COMPLETED to the app and check the result against the
 * "autostart" value stored in LocalManager's preferences and against the log of a P2P proxy start.
 */
package com.cylalor.tv.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.cylalor.tv.common.utils.LocalManager;
import com.cylalor.tv.view.StartupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** BOOT_COMPLETED reaches the receiver through the manifest. */
@RunWith(RobolectricTestRunner.class)
public class BootStartPlayReceiverTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private void store(String key, String value) {
		// commit writes synchronously, so the value is in place before the broadcast is sent.
		app.getSharedPreferences(LocalManager.PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	private Intent boot() {
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Running the main looper delivers the broadcast before the started activity is checked.
		shadowOf(Looper.getMainLooper()).idle();
		// Null when nothing was started.
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void autostartOneOpensStartupInNewTaskOtherwiseNothing() {
		store("autostart", "0");
		// "0" starts nothing; only "1" opens StartupActivity.
		assertNull(boot());
		store("autostart", "1");
		Intent started = boot();
		assertEquals(StartupActivity.class.getName(), started.getComponent().getClassName());
		// Masks out NEW_TASK, so other flags on the intent do not fail the check.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
	}

	@Test
	public void shippedBootStartP2PStartsProxyWithoutAutostart() {
		assertNull(boot());
		// With no autostart stored, exactly one proxy start line is expected, not zero and not one
		// per broadcast.
		assertEquals(1, ShadowLog.getLogs().stream().filter(l -> l.msg.startsWith("ProxyManager/P2P proxy started")).count());
	}
}

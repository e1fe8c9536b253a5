/*
 * Boots the app the way the device does and saves what it draws. The autostart flag goes into the
 * same preferences LocalManager reads, and BOOT_COMPLETED is broadcast. The main looper is then
 * drained, and the activity intent the receiver issued is built and drawn to a PNG. The steps must
 * stay in this order, since each reads what the one before left.
 */
package com.cylalor.tv;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;


import com.cylalor.tv.common.utils.LocalManager;
import com.cylalor.tv.common.utils.LogUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the TV app in Robolectric as the box would at boot: autostart "1" stored, BOOT_COMPLETED
 * sent to the manifest's receivers, the activity the receiver started launched, and a screenshot of
 * its window written to target/tvapp-startup.png.
 * Run: mvn -Pexample test -Dtest=TvAppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class TvAppStart {

	@Test
	public void bootAndShowChannelList() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// commit() writes synchronously, so the flag is stored before the broadcast is delivered.
		app.getSharedPreferences(LocalManager.PREFS_NAME, Context.MODE_PRIVATE).edit().putString("autostart", "1").commit();

		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Broadcasts are delivered on the main looper; idling it runs the receivers now, before
		// the queue of started activities is read.
		shadowOf(Looper.getMainLooper()).idle();

		Intent started = shadowOf(app).getNextStartedActivity();
		System.out.println("TV app: receiver started " + started);
		if (started == null) {
			throw new AssertionError("BootStartPlayReceiver started no activity");
		}
		// asSubclass throws ClassCastException if the component the receiver named is not an
		// Activity.
		Class<? extends Activity> cls = Class.forName(started.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup() takes the activity through create, start, post-create, resume and visible, so
		// its window is attached and laid out before it is drawn.
		Activity activity = Robolectric.buildActivity(cls, started).setup().get();
		System.out.println("TV app: showing " + activity.getClass().getName());
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(LogUtil.TAG)) {
			System.out.println("TV app log: " + item.msg);
		}

		View root = activity.getWindow().getDecorView();
		// The decor view spans the configured 1280x720 dp screen at one pixel per dp (mdpi); a
		// zero width or height would make createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File out = new File("target/tvapp-startup.png");
		try (FileOutputStream fos = new FileOutputStream(out)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
		}
		System.out.println("TV app: screenshot " + out.getAbsolutePath() + " (" + bitmap.getWidth()
				+ "x" + bitmap.getHeight() + ")");
	}
}

/*
 * Runs the ad tasks under Robolectric and checks that each one hands its AdInfo to the Handler it
 * was given. The handler appends msg.obj to delivered on the main looper. delivered(task) waits
 * for the task's result, idles the looper so the posted message runs, then removes exactly one
 * object. The second test starts SendTrackingThread with null arguments and checks that no
 * exception reaches its uncaught-exception handler.
 */
package com.letv.adlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.letv.adlib.model.ad.common.AdInfo;
import com.letv.adlib.model.ad.types.CuePointType;
import com.letv.adlib.model.ad.types.LetvVideoAdZoneType;
import com.letv.adlib.model.ad.types.ResourceType;
import com.letv.adlib.model.request.AdReqParam;
import com.letv.adlib.model.request.SimpleAdReqParams;
import com.letv.adlib.model.utils.ConfigurationUtil;
import com.letv.adlib.tasks.GetAdDataTask;
import com.letv.adlib.tasks.GetAppAdDataTask;
import com.letv.adlib.tasks.SendTrackingThread;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdTasksTest {
	private final List<Object> delivered = new ArrayList<>();
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			delivered.add(msg.obj);
		}
	};

	private AdInfo delivered(AsyncTask<?, Void, AdInfo> task) throws Exception {
		// get blocks until the background work is done, so the message is already posted before
		// the looper is idled.
		task.get();
		// The message posted to the main looper is handled only once the shadow looper is idled,
		// so delivered stays empty until then.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, delivered.size());
		return (AdInfo) delivered.remove(0);
	}

	@Test
	public void tasksDeliverAdsToTheirHandler() throws Exception {
		AdStubSupport.init();
		SimpleAdReqParams p = AdStubSupport.request("ark-tv", LetvVideoAdZoneType.PREROLL, "u-task");

		assertEquals(2, delivered(new GetAppAdDataTask(handler).execute(p)).adList.size());
		// This is the other GetAdDataTask, in the model.tasks package; it is fully qualified
		// because the imported tasks.GetAdDataTask takes an AdReqParam instead.
		assertEquals(2, delivered(new com.letv.adlib.model.tasks.GetAdDataTask(handler).execute(p)).adList.size());

		AdReqParam r = new AdReqParam();
		r.simpreReqParmas = p;
		r.ark = "ark-tv";
		r.ct = CuePointType.PreRoll;
		r.res = ResourceType.JSON;
		r.vvid = "u-task1";
		r.apiEndpoint = ConfigurationUtil.getInstance().getArkShow();
		// the AC reports of this client (GetAppAdDataTask sent one)
		int before = AdStubSupport.hits("dc.service.example", "uuid=u-task&", 1).size();
		assertEquals(2, delivered(new GetAdDataTask(handler).execute(r)).adList.size());
		// this task sends the AC report itself
		List<String> after = AdStubSupport.hits("dc.service.example", "uuid=u-task&", before + 1);
		// Exactly one more report means the task sent its own report, and only one.
		assertEquals(before + 1, after.size());
		assertTrue(after.get(before), after.get(before).contains("rtype=1&err=NO_ERROR&"));
		r.ark = "ark-unknown";
		// An unknown ark still delivers a message, with a null AdInfo as its object.
		assertEquals(null, delivered(new GetAdDataTask(handler).execute(r)));
	}

	@Test
	public void trackingThreadWithoutModelEndsWithoutUncaughtException() throws Exception {
		List<Throwable> uncaught = new ArrayList<>();
		SendTrackingThread t = new SendTrackingThread(null, null);
		t.setUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
		// join waits for the thread to end, so the empty-list check sees any exception the thread
		// threw.
		t.execute(null, null);
		t.join();
		assertEquals(new ArrayList<Throwable>(), uncaught);
	}
}

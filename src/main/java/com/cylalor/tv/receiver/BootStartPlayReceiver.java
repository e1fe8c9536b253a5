/*
 * Starts StartupActivity when the locally stored "autostart" setting is "1", and separately starts
 * the P2P proxy when the config's boot-start P2P value is "1"; either, both or neither may run.
 */
package com.cylalor.tv.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cylalor.tv.Config;
import com.cylalor.tv.common.ap.ProxyManager;
import com.cylalor.tv.common.utils.LocalManager;
import com.cylalor.tv.common.utils.LogUtil;
import com.cylalor.tv.view.StartupActivity;

public class BootStartPlayReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		LogUtil.i("BootStartPlayReceiver/" + context.getPackageName()
				+ "/boot start setting/"
				+ LocalManager.GetInstance().getLocal("autostart", "0"));

		// A missing setting reads as "0", so playback starts only when "1" was stored.
		if ("1".equals(LocalManager.GetInstance().getLocal("autostart", "0"))) {
			gotoPlay(context);
		}
		
		if ("1".equals(Config.GetInstance().getBootStartP2P())) {
			ProxyManager.GetInstance().startP2pProxy();
		}
	}

	private void gotoPlay(Context context) {
		Intent i = new Intent(context, StartupActivity.class);
		LogUtil.i("BootStartPlayReceiver/to play/" + context.getPackageName());

		// The receiver's Context is not an Activity, so launching one needs a new task.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);
	}
}

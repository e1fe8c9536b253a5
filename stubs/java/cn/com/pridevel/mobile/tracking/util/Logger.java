/*
 * Stand-in for the logger of the third-party mobile measurement SDK (cn.com.pridevel.mobile.tracking),
 * whose library cannot be had here: debug lines go to android.util.Log while Countly.setLogState(true).
 */
package cn.com.pridevel.mobile.tracking.util;

import android.util.Log;

public class Logger {
	/** Set by Countly.setLogState. */
	public static boolean enabled = false;

	public static void d(String msg) {
		if (enabled) {
			Log.d("Countly", String.valueOf(msg));
		}
	}
}

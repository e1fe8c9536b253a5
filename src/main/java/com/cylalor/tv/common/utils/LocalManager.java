package com.cylalor.tv.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地设置: the app's stored local settings (for example "autostart", "1" = play at boot),
 * kept in SharedPreferences. The application sets it up with init before anything reads it.
 */
public class LocalManager {

	/**
	 * The boot test writes "autostart" under this same name.
	 */
	public static final String PREFS_NAME = "local_settings";

	private static LocalManager instance = null;

	private SharedPreferences prefs = null;

	private LocalManager() {
	}

	public static synchronized LocalManager GetInstance() {
		if (instance == null) {
			instance = new LocalManager();
		}
		return instance;
	}

	/**
	 * 初始化
	 * @param context 应用的Context
	 */
	public void init(Context context) {
		// Holds the application Context's preferences, so no activity is kept alive.
		prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
	}

	/**
	 * 读取本地设置
	 * @param key 名称
	 * @param def 没有保存时的默认值
	 * @return 保存的值, 或默认值
	 */
	public String getLocal(String key, String def) {
		// prefs stays null until init, so calling this earlier throws NullPointerException.
		return prefs.getString(key, def);
	}
}

package com.cylalor.tv;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import android.content.Context;

import com.cylalor.tv.common.utils.LogUtil;

/**
 * 应用配置: the settings shipped with the app in assets/tv_config.properties.
 * The application loads them with init before anything reads them.
 */
public class Config {

	public static final String CONFIG_FILE = "tv_config.properties";

	private static Config instance = null;

	private final Properties props = new Properties();

	private Config() {
	}

	public static synchronized Config GetInstance() {
		if (instance == null) {
			instance = new Config();
		}
		return instance;
	}

	/**
	 * 读取assets中的配置文件
	 * @param context 应用的Context
	 */
	public void init(Context context) {
		try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
			// Cleared only after the file has opened, so a failed reload keeps the settings
			// already loaded.
			props.clear();
			props.load(in);
		} catch (IOException e) {
			// A missing file leaves every getter on its default.
			LogUtil.i("Config/cannot read " + CONFIG_FILE + "/" + e);
		}
	}

	/**
	 * 开机是否启动P2P代理
	 * @return "1" 启动, 其他不启动
	 */
	public String getBootStartP2P() {
		// "0" when the key is missing, the file is unreadable or init has not run.
		return props.getProperty("bootStartP2P", "0");
	}
}

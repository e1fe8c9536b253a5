package com.cylalor.tv.view.base;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕适配: the views give their sizes for a 1920x1080 design screen; this scales them to the
 * real screen. The application calls init with its Context before any view is built.
 */
public class DisplayManager {

	/** 设计稿的宽度和高度 (px) */
	public static final int DESIGN_WIDTH = 1920;
	public static final int DESIGN_HEIGHT = 1080;

	private static DisplayManager instance = null;

	private DisplayMetrics metrics = null;

	private DisplayManager() {
	}

	public static synchronized DisplayManager GetInstance() {
		if (instance == null) {
			instance = new DisplayManager();
		}
		return instance;
	}

	/**
	 * 读取屏幕参数
	 * @param context 应用的Context
	 */
	public void init(Context context) {
		metrics = context.getResources().getDisplayMetrics();
	}

	/**
	 * @return 屏幕宽度 (px)
	 */
	public int getScreenWidth() {
		return metrics.widthPixels;
	}

	/**
	 * @param len 设计稿上的宽度 (px)
	 * @return 屏幕上的宽度 (px)
	 */
	public int changeWidthSize(int len) {
		// Multiplies before dividing in int, rounding down. For example, 360 on a 1280 px wide
		// screen gives 360*1280/1920 = 240. metrics is null before init.
		return len * metrics.widthPixels / DESIGN_WIDTH;
	}

	/**
	 * @param len 设计稿上的高度 (px)
	 * @return 屏幕上的高度 (px)
	 */
	public int changeHeightSize(int len) {
		// For example, 100 on a 720 px high screen gives 100*720/1080 = 66 (66.7, truncated).
		return len * metrics.heightPixels / DESIGN_HEIGHT;
	}

	/**
	 * @param textSize 设计稿上的字号 (px)
	 * @return 屏幕上的字号, in sp as TextView.setTextSize(float) takes it
	 */
	public int changeTextSize(int textSize) {
		// Float math avoids truncation, then dividing by scaledDensity turns px into sp. For
		// example, 36 on 1280 px with scaledDensity 1.0 gives 24.
		return Math.round(textSize * metrics.widthPixels / (float) DESIGN_WIDTH
				/ metrics.scaledDensity);
	}
}

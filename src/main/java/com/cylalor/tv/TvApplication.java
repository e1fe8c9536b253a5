package com.cylalor.tv;

import android.app.Application;

import com.cylalor.tv.common.utils.LocalManager;
import com.cylalor.tv.view.base.DisplayManager;

/**
 * Sets up the singletons that are called without a Context of their own (the boot receiver,
 * the views) before any of them runs.
 */
public class TvApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// Application.onCreate runs before the app's receivers and activities, so these singletons
		// are ready before they are read.
		Config.GetInstance().init(this);
		LocalManager.GetInstance().init(this);
		DisplayManager.GetInstance().init(this);
	}
}

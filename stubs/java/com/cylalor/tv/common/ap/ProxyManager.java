/*
 * Stand-in for the app's P2P proxy manager, which drives a native P2P proxy that this machine
 * lacks. It starts nothing: it only records and logs that the proxy was asked to start.
 */
package com.cylalor.tv.common.ap;

import com.cylalor.tv.common.utils.LogUtil;

public class ProxyManager {

	private static ProxyManager instance = null;

	private int startCount = 0;

	private ProxyManager() {
	}

	public static synchronized ProxyManager GetInstance() {
		if (instance == null) {
			instance = new ProxyManager();
		}
		return instance;
	}

	/**
	 * 启动P2P代理 (stand-in: records the start)
	 * @return true
	 */
	public synchronized boolean startP2pProxy() {
		startCount++;
		LogUtil.i("ProxyManager/P2P proxy started (stand-in)/" + startCount);
		return true;
	}
}

/*
 * Runs ErrorCodeSer.startSyAll on its own thread, using a new LocalJsonConvert and the set value
 * fixed at construction.
 */
package com.mirono.error.code.main.Thread;

import com.mirono.error.code.json.IJsonConvert;
import com.mirono.error.code.json.LocalJsonConvert;
import com.mirono.error.code.main.ErrorCodeSer;

public class SyThread implements Runnable {
	int set = 0;

	public SyThread(int set) {
		this.set = set;
	}

	@Override
	public void run() {
		IJsonConvert jsonConvert = new LocalJsonConvert();
		ErrorCodeSer.startSyAll(jsonConvert, set);
	}

}

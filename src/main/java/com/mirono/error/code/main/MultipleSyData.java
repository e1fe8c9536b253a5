/*
 * Sync stress test: runs the given number of ERROR_ONLY sync tasks on a fixed pool, waits for them
 * all, then prints the Container tables and stops the service timer.
 */
package com.mirono.error.code.main;

import com.mirono.error.code.container.Container;
import com.mirono.error.code.container.SySel;
import com.mirono.error.code.main.Thread.SyThread;
import com.mirono.error.code.main.start.Init;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class MultipleSyData {
	public static void main(String[] params) {
		// Fields: oems, syses, set, pool size, sync task count; later fields are ignored.
		String[] args = params[0].split("##");
		// 初始化
		String oems = args[0];
		String syses = args[1];
		String set = args[2];
		String pools = args[3];
		String syThread = args[4];

		Init.init(oems, syses, Integer.parseInt(set));
		ExecutorService pool = Executors.newFixedThreadPool(Integer.parseInt(pools));

		for (int i = 0; i < Integer.parseInt(syThread); i++) {
			pool.execute(new SyThread(SySel.ERROR_ONLY.getSel()));
		}
		pool.shutdown();

		// An interrupt while waiting ends the wait and prints early.
		boolean loop = false;
		do {
			try {
				loop = !pool.awaitTermination(30, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				e.printStackTrace();
				break;
			}
		} while (loop);

		// 报告
		Container.printERROR_CODE();
		Container.printERROR_CODE_APK();
		StartService.getInstance().stop();
	}
}

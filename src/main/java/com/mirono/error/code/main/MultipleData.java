/*
 * Load-test driver: parses one '##'-separated argument, initializes Init, reads two key files,
 * floods two query pools and a sync pool, waits for all three, then prints the Container tables,
 * stops the service timer and logs timing and query totals.
 */
package com.mirono.error.code.main;

import com.mirono.error.code.container.Container;
import com.mirono.error.code.container.SySel;
import com.mirono.error.code.log.ILog;
import com.mirono.error.code.log.SystemLog;
import com.mirono.error.code.main.Thread.QuOemThread;
import com.mirono.error.code.main.Thread.QuThread;
import com.mirono.error.code.main.Thread.SyThread;
import com.mirono.error.code.main.start.Init;
import com.mirono.error.code.main.txt.KeyFile;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class MultipleData {
	/**
	 * Counts query tasks submitted; logged at the end as the total query count.
	 */
	public static AtomicLong atomicLong = new AtomicLong(0);

	public static void main(String[] params) {
		// Fields in order: oems, syses, set, pool size, rounds, key file, apk key file; fewer than
		// seven throws ArrayIndexOutOfBoundsException.
		String[] args = params[0].split("##");
		ILog log = new SystemLog();
		// 初始化
		String oems = args[0];
		String syses = args[1];
		String set = args[2];
		String pools = args[3];
		String syThread = args[4];
		String path = args[5];
		String pathApk = args[6];
		Init.init(oems, syses, Integer.parseInt(set));
		Set<String> sets = KeyFile.readTxtFile(path);
		Set<String> setApk = KeyFile.readTxtFile(pathApk);
		ExecutorService apkPool = Executors.newFixedThreadPool(Integer.parseInt(pools));
		ExecutorService codePool = Executors.newFixedThreadPool(Integer.parseInt(pools));
		ExecutorService syncPool = Executors.newFixedThreadPool(5);
		List<String> list = new ArrayList<String>();
		for (String key : sets) {
			list.add(key);
		}
		int listSize = list.size();
		long start = System.currentTimeMillis();

		// Each round adds a full sync on rounds 0, 1000, 2000 and so on, plus one task per apk
		// key: odd rounds query apk plus key on apkPool, even rounds query the key alone on
		// codePool. The key is list[(i+1)%size], so with three keys round 0 uses list[1] and round
		// 2 uses list[0]; an empty key file with apk keys present throws ArithmeticException.
		for (int i = 0; i < Integer.parseInt(syThread); i++) {
			if (i % 1000 == 0) {
				syncPool.execute(new SyThread(SySel.ERROR_ALL.getSel()));
			}
			for (String key : setApk) {
				atomicLong.incrementAndGet();
				if ((i % 2) == 1) {
					apkPool.execute(new QuOemThread(key, list.get((i + 1) % listSize), log));
				} else {
					codePool.execute(new QuThread(list.get((i + 1) % listSize), log));
				}
			}
		}
		apkPool.shutdown();
		codePool.shutdown();
		syncPool.shutdown();

		// All three pools are awaited, so every query and sync has ended when the totals are printed.
		boolean loop = false;
		do {
			try {
				// Waits in 30 s slices until the pools drain; an interrupt ends the wait early.
				loop = !(apkPool.awaitTermination(30, TimeUnit.SECONDS) && codePool.awaitTermination(30, TimeUnit.SECONDS)
						&& syncPool.awaitTermination(30, TimeUnit.SECONDS));
			} catch (InterruptedException e) {
				e.printStackTrace();
				break;
			}
		} while (loop);
		long end = System.currentTimeMillis();
		// 报告
		Container.printERROR_CODE();
		Container.printERROR_CODE_APK();
		StartService.getInstance().stop();
		log.warn("所有线程如果串行执行需要:" + Init.atomicLong.get() + "MS");
		log.warn("系统总运行时间:" + (end - start) + "MS");
		log.warn("系统查询总次数:" + atomicLong.get());
	}
}

/*
 * Load test for apk queries: for each round and apk key it submits a QuOemThread pairing the apk
 * key with one code key, waits for the pool, then prints the Container tables and logs timing and
 * the query count.
 */
package com.mirono.error.code.main;

import com.mirono.error.code.container.Container;
import com.mirono.error.code.log.ILog;
import com.mirono.error.code.log.SystemLog;
import com.mirono.error.code.main.Thread.QuOemThread;
import com.mirono.error.code.main.start.Init;
import com.mirono.error.code.main.txt.KeyFile;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class MultipleQuOemData {
	public static AtomicLong atomicLong = new AtomicLong(0);

	public static void main(String[] params) {
		// Fields: oems, syses, set, pool size, rounds, key file, apk key file.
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
		ExecutorService pool = Executors.newFixedThreadPool(Integer.parseInt(pools));
		// List copy of the key set so rounds can index into it.
		List<String> list = new ArrayList<String>();
		for (String key : sets) {
			list.add(key);
		}
		int listSize = list.size();
		long start = System.currentTimeMillis();

		// The code key is list[(i+1)%size], so every apk key in one round shares it; with 3 keys
		// rounds 0, 1, 2 use list[1], list[2], list[0]. An empty key file throws
		// ArithmeticException if any apk key exists.
		for (int i = 0; i < Integer.parseInt(syThread); i++) {
			for (String key : setApk) {
				atomicLong.incrementAndGet();
				pool.execute(new QuOemThread(key, list.get((i + 1) % listSize), log));
			}
		}
		pool.shutdown();

		boolean loop = false;
		do {
			try {
				loop = !pool.awaitTermination(30, TimeUnit.SECONDS);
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

/*
 * Simplest load test: submits one QuThread per key per round to a fixed pool, waits for it, then
 * prints the Container tables, stops the service timer and logs timing and the query count.
 */
package com.mirono.error.code.main;

import com.mirono.error.code.container.Container;
import com.mirono.error.code.log.ILog;
import com.mirono.error.code.log.SystemLog;
import com.mirono.error.code.main.Thread.QuThread;
import com.mirono.error.code.main.start.Init;
import com.mirono.error.code.main.txt.KeyFile;

import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class MultipleQuData {
	/**
	 * Counts submitted queries.
	 */
	public static AtomicLong atomicLong = new AtomicLong(0);

	public static void main(String[] params) {
		// Fields: oems, syses, set, pool size, rounds, key file.
		String[] args = params[0].split("##");
		ILog log = new SystemLog();
		// 初始化
		String oems = args[0];
		String syses = args[1];
		String set = args[2];
		String pools = args[3];
		String syThread = args[4];
		String path = args[5];
		Init.init(oems, syses, Integer.parseInt(set));
		Set<String> sets = KeyFile.readTxtFile(path);
		ExecutorService pool = Executors.newFixedThreadPool(Integer.parseInt(pools));
		long start = System.currentTimeMillis();

		// Tasks submitted equal rounds times keys, e.g. 3 rounds over 4 keys give 12 queries.
		for (int i = 0; i < Integer.parseInt(syThread); i++) {
			for (String key : sets) {
				atomicLong.incrementAndGet();
				pool.execute(new QuThread(key, log));
			}
		}
		pool.shutdown();

		// Waits in 30-second slices until the pool drains; an interrupt stops waiting and reports
		// straight away.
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

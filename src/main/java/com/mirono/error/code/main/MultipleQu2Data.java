/*
 * Producer-consumer load test: starts a fixed number of Qu2Thread workers, then the main thread
 * puts every key from the key file onto Init.queueOut once per round, clears Init.run and waits
 * for the pool before printing Container tables and timing.
 */
package com.mirono.error.code.main;

import com.mirono.error.code.container.Container;
import com.mirono.error.code.log.ILog;
import com.mirono.error.code.log.SystemLog;
import com.mirono.error.code.main.Thread.Qu2Thread;
import com.mirono.error.code.main.start.Init;
import com.mirono.error.code.main.txt.KeyFile;

import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * @see com.mirono.error.code.main.Thread.Qu2Thread
 */
public class MultipleQu2Data {
	public static AtomicLong atomicLong = new AtomicLong(0);

	public static void main(String[] params) {
		String[] args = params[0].split("##");
		ILog log = new SystemLog();
		// 初始化
		String oems = args[0];
		String syses = args[1];
		String set = args[2];
		String pools = args[3];
		String syThread = args[4];
		String path = args[5];
		// Seventh field: exactly "1" turns output on for the workers; any other value leaves it
		// off.
		String out = args[6];
		Init.init(oems, syses, Integer.parseInt(set));
		ExecutorService pool = Executors.newFixedThreadPool(Integer.parseInt(pools));
		long start = System.currentTimeMillis();
		boolean outFlag = false;
		if (out.equals("1")) {
			outFlag = true;
		}
		int i = 0;
		// The rounds value sets both the worker count and how many times the key file is queued.
		for (i = 0; i < Integer.parseInt(syThread); i++) {
			pool.execute(new Qu2Thread(outFlag));
		}
		pool.shutdown();
		Set<String> sets = KeyFile.readTxtFile(path);
		for (i = 0; i < Integer.parseInt(syThread); i++) {
			for (String key : sets) {
				try {
					// The count rises before put, so an interrupted put is still counted while its
					// key is dropped.
					atomicLong.incrementAndGet();
					Init.queueOut.put(key);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		// Cleared only after every key is queued; the wait below depends on the workers ending.
		Init.run = false;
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

/*
 * Producer-consumer variant pairing keys: starts Qu2OemThread workers, then queues each apk key
 * joined to a code key as "apk##code" once per round onto Init.queueOut, waits for the pool and
 * prints the Container tables and timing.
 */
package com.mirono.error.code.main;

import com.mirono.error.code.container.Container;
import com.mirono.error.code.log.ILog;
import com.mirono.error.code.log.SystemLog;
import com.mirono.error.code.main.Thread.Qu2OemThread;
import com.mirono.error.code.main.start.Init;
import com.mirono.error.code.main.txt.KeyFile;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * @see com.mirono.error.code.main.Thread.Qu2OemThread
 */
public class MultipleQu2OemData {
	public static AtomicLong atomicLong = new AtomicLong(0);

	public static void main(String[] params) {
		String[] args = params[0].split("##");
		ILog log = new SystemLog();
		//初始化
		String oems = args[0];
		String syses = args[1];
		String set = args[2];
		String pools = args[3];
		String syThread = args[4];
		String path = args[5];
		String pathApk = args[6];
		// Eighth field: exactly "1" turns worker output on.
		String out = args[7];
		Init.init(oems, syses, Integer.parseInt(set));
		Set<String> sets = KeyFile.readTxtFile(path);
		Set<String> setApk = KeyFile.readTxtFile(pathApk);
		ExecutorService pool = Executors.newFixedThreadPool(Integer.parseInt(pools));
		boolean outFlag = false;
		if (out.equals("1")) {
			outFlag = true;
		}
		// Copied to a list so a key can be picked by index.
		List<String> list = new ArrayList<String>();
		for (String key : sets) {
			list.add(key);
		}
		int listSize = list.size();
		long start = System.currentTimeMillis();
		int i = 0;
		for (i = 0; i < Integer.parseInt(syThread); i++) {
			pool.execute(new Qu2OemThread(outFlag));
		}
		// shutdown only refuses new tasks; the already submitted workers keep running while the
		// queue fills below.
		pool.shutdown();

		for (i = 0; i < Integer.parseInt(syThread); i++) {
			for (String key : setApk) {
				try {
					atomicLong.incrementAndGet();
					// Pairs with list[(i+1)%size]: with two keys, round 0 sends apk plus list[1]
					// and round 1 apk plus list[0]; an empty key file throws ArithmeticException
					// here. The count rises even when put is interrupted.
					Init.queueOut.put(key + "##" + list.get((i + 1) % listSize));
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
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

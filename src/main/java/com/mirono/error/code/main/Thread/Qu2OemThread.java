/*
 * Polls "apk##code" entries from Init.queueOut, calls ErrorCodeQuerySer.queryByApk for each and
 * times the call in milliseconds. Each elapsed time is added to the shared sum Init.atomicLong,
 * and the static localLong counts the lookups of all instances together. The loop ends on the
 * first 10 ms poll that finds nothing, or after a lookup once Init.run is false and the queue is
 * empty.
 */
package com.mirono.error.code.main.Thread;

import com.mirono.error.code.main.start.Init;
import com.mirono.error.code.pojo.ErrorCodeOemPojo;
import com.mirono.error.code.ser.ErrorCodeQuerySer;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Qu2OemThread implements Runnable {
	private static Logger log = Logger.getLogger(Qu2OemThread.class.getName());
	public static AtomicLong localLong = new AtomicLong(0);
	private boolean out = false;
	
	public Qu2OemThread(boolean out){
		this.out = out;
	}
	
	Exception e = new Exception("你说的似乎有问题");

	@Override
	public void run() {
		Exception e = new Exception("你说的似乎有问题");
		String codes[];
		long start;
		long end;
		while (true) {
			try {
				String code = Init.queueOut.poll(10, TimeUnit.MILLISECONDS);
				if (code == null) {
					// An empty poll ends the thread even while Init.run is set, and the count log
					// below is skipped.
					return;
				}
				// An entry without "##" gives a one-element array, and codes[1] then throws
				// ArrayIndexOutOfBoundsException, which the catch does not handle.
				codes=code.split("##");
				start = System.currentTimeMillis();
				// For "A##B", codes[0] is "A" and "B" goes in as both the second and fourth
				// argument; segments after the second are ignored.
				ErrorCodeOemPojo pojo = ErrorCodeQuerySer.queryByApk(codes[0],
						codes[1], null, codes[1],
						e.getMessage());
				pojo.getErrorCode();
				pojo.getMessage();
				pojo.toString();
				end = System.currentTimeMillis();
				long total = end - start;
				String threadName = Thread.currentThread().getName();
				localLong.incrementAndGet();
				if (out ){
					log.log(Level.WARNING, threadName+" last:"+total);
				}
				Init.atomicLong.addAndGet(total);
				// Stops once Init.run is false and the queue is drained.
				if (!Init.run && Init.queueOut.size() <= 0) {
					break;
				}
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
		}
		log.log(Level.WARNING, ""+ Thread.currentThread().getName()+" count:" + localLong.get());
		return;
	}

}

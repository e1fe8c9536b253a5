/*
 * Polls error codes from Init.queueOut, looks each one up with ErrorCodeQuerySer.queryByErrorCode
 * and times the call in milliseconds. Elapsed times build up in the shared Init.atomicLong, and
 * the static localLong counts the lookups of all instances together. After a lookup, the thread
 * stops once Init.run is false and the queue is empty, then logs that combined count.
 */
package com.mirono.error.code.main.Thread;

import com.mirono.error.code.main.start.Init;
import com.mirono.error.code.pojo.ErrorCodePojo;
import com.mirono.error.code.ser.ErrorCodeQuerySer;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Qu2Thread implements Runnable {
	private static Logger log = Logger.getLogger(Qu2Thread.class.getName());
	public static AtomicLong localLong = new AtomicLong(0);
	private boolean out = false;
	
	public Qu2Thread(boolean out){
		this.out = out;
	}
	

	@Override
	public void run() {
		Exception e = new Exception("你说的似乎有问题");
		long start;
		long end;
		while (true) {
			try {
				// An empty queue for 10 ms is polled again while Init.run is set; after that the
				// thread returns at once, skipping the count log.
				String code = Init.queueOut.poll(10, TimeUnit.MILLISECONDS);
				if (code == null) {
					if (Init.run) {
						continue;
					}
					return;
				}
	
				start = System.currentTimeMillis();
				// The Exception object itself is passed here, while the OEM variant passes only
				// its message.
				ErrorCodePojo pojo = ErrorCodeQuerySer.queryByErrorCode(
						code, null, e);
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

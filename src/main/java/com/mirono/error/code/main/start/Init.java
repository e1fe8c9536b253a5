package com.mirono.error.code.main.start;

import com.mirono.error.code.json.LocalJsonConvert;
import com.mirono.error.code.log.SystemLog;
import com.mirono.error.code.main.StartService;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Shared state of the load-test mains.
 */
public class Init {
	/**
	 * Keys handed to the Qu2 workers; holds at most 10000, so put blocks while it is full.
	 */
	public static BlockingQueue<String> queueOut = new ArrayBlockingQueue<String>(10000);
	/**
	 * Cleared by the main once every key is queued.
	 */
	public static volatile boolean run = true;
	/**
	 * Query time of all workers added up, in ms.
	 */
	public static AtomicLong atomicLong = new AtomicLong(0);

	/**
	 * Starts the SDK as StartService.main does: default service hosts, console log, first sync of
	 * the selection set (a SySel number) done before it returns, daily sync timer on (the mains end
	 * it with StartService.stop) and reporting on. Starts no OutThread, which would take the
	 * workers' keys.
	 */
	public static void init(String oems, String syses, int set) {
		// The two nulls select the default hosts. The two trailing true flags turn on the timer
		// and the reporting described above.
		StartService.getInstance().start(null, null, oems, syses, new SystemLog(), new LocalJsonConvert(), set, true, true);
	}
}

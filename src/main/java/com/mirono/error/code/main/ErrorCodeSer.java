/*
 * Static entry points around error-code syncing and reporting: setLog installs the logger in
 * BaseLog, startSyAll runs one sync now, startSyErrorCode repeats the same sync daily on a Timer,
 * and startReport starts two daemon queue threads. The sel value picks the work: ERROR_ONLY syncs
 * code data, ERROR_APK syncs apk data, ERROR_ALL syncs both, and any other value syncs neither.
 */
package com.mirono.error.code.main;

import com.mirono.error.code.container.BaseConfig;
import com.mirono.error.code.container.BaseLog;
import com.mirono.error.code.container.BaseQueue;
import com.mirono.error.code.container.SySel;
import com.mirono.error.code.json.IJsonConvert;
import com.mirono.error.code.log.ILog;
import com.mirono.error.code.ser.SyData;
import com.mirono.error.code.thread.EnQueue;
import com.mirono.error.code.thread.OutQueue;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class ErrorCodeSer {
	/**
	 * One day in milliseconds, 86,400,000, used as the timer period.
	 */
	private static final long PERIOD_DAY = 24 * 60 * 60 * 1000;

	public static void setLog(ILog log) {
		BaseLog.LOG.setLog(log);
	}

	public static void startSyAll(final IJsonConvert jsonConvert, int sel) {
		SyData syData = new SyData();
		syData.setJsonConvert(jsonConvert);
		BaseQueue.getInstance();
		if (sel == SySel.ERROR_ONLY.getSel() || sel == SySel.ERROR_ALL.getSel()) {
			syData.SyAllErrorCodeData();
		}
		if (sel == SySel.ERROR_APK.getSel() || sel == SySel.ERROR_ALL.getSel()) {
			syData.SyAllErrorCodeApk();
		}
	}

	public static Timer startSyErrorCode(final IJsonConvert jsonConvert, final int sel) {
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// A TimerTask that throws ends its Timer thread and every later run, so failures
				// are caught and logged instead.
				try {
					SyData syData = new SyData();
					syData.setJsonConvert(jsonConvert);
					if (sel == SySel.ERROR_ONLY.getSel() || sel == SySel.ERROR_ALL.getSel()) {
						syData.SyAllErrorCodeData();
					}
					if (sel == SySel.ERROR_APK.getSel() || sel == SySel.ERROR_ALL.getSel()) {
						syData.SyAllErrorCodeApk();
					}
				} catch (Exception e) {
					BaseLog.LOG.getLog().error(null, e);
				}
			}
		}, getStartDate(), PERIOD_DAY);

		return timer;
	}

	public static void startReport(final IJsonConvert jsonConvert) {
		BaseConfig.ERRORCODE.setIsReport(1);
		EnQueue enQueue = new EnQueue();
		Thread enThread = new Thread(enQueue, "EnQueue");
		// Both queue threads are daemons and do not keep the JVM alive.
		enThread.setDaemon(true);

		OutQueue outQueue = new OutQueue();
		outQueue.setJsonConvert(jsonConvert);
		Thread outThread = new Thread(outQueue, "OutQueue");
		outThread.setDaemon(true);

		enThread.start();
		outThread.start();
	}

	private static Date addDay(Date date, int num) {
		Calendar startDT = Calendar.getInstance();
		startDT.setTime(date);
		startDT.add(Calendar.DAY_OF_MONTH, num);
		return startDT.getTime();
	}

	private static Date getStartDate() {
		Random random = new Random();
		Calendar calendar = Calendar.getInstance();
		// Picks a random time today between 00:00 and 04:59 with seconds zeroed; if it has already
		// passed it moves a day on, e.g. at 10:00 a pick of 03:17 becomes 03:17 tomorrow.
		calendar.set(Calendar.HOUR_OF_DAY, random.nextInt(5));
		calendar.set(Calendar.MINUTE, random.nextInt(60));
		calendar.set(Calendar.SECOND, 0);
		Date date = calendar.getTime();
		if (date.before(new Date())) {
			date = addDay(date, 1);
		}
		return date;
	}

	/**
	 * Prints one sample start time in two formats.
	 */
	public static void main(String[] args) {
		Date startDate = getStartDate();
		System.out.println(startDate);
		SimpleDateFormat format = new SimpleDateFormat("yyyy MM dd HH mm ss");
		System.out.println(format.format(startDate));

	}

}

/*
 * Drains report requests from ReportMaker.queueRe and turns each into a StatisticsErrorPojo that
 * is queued for batching. A request is a map whose KEY entry picks the handler: keys 1 and 2 carry
 * an ErrorCodePojo, 3 and 4 an ErrorCodeOemPojo. EXCEPTION holds an Exception for the odd keys and
 * a String for the even ones. When BaseQueue refuses a record, the record is raised to FATAL level
 * and pushed as a one-element batch straight onto queueOut, skipping batching. If that also fails,
 * the record is counted as lost.
 */
package com.mirono.error.code.thread;

import com.mirono.error.code.container.BaseLog;
import com.mirono.error.code.container.BaseQueue;
import com.mirono.error.code.container.ErrorLevel;
import com.mirono.error.code.pojo.ErrorCodeOemPojo;
import com.mirono.error.code.pojo.ErrorCodePojo;
import com.mirono.error.code.pojo.StatisticsErrorPojo;
import com.mirono.error.utils.ErrorStackTrace;
import com.mirono.error.utils.ReportMaker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class ReportQueue implements Runnable {
	/**
	 * Static count, shared by every instance, of records that neither queue accepted.
	 */
	private static  AtomicLong lostReports = new AtomicLong(0);

	@Override
	public void run() {
		Map<String, Object> request;
		while (true) {
			try {
				request = ReportMaker.queueRe.take();
				// A map without KEY throws here and the catch below logs it; keys other than 1 to
				// 4 match no branch and are dropped without a log entry.
				String key = request.get("KEY").toString();
				if (key.equals("1")) {// report(ErrorCodePojo pojo, Exception e)
									// KEY POJO EXCEPTION
					ErrorCodePojo pojo = (ErrorCodePojo) request.get("POJO");
					Exception e = (Exception) request.get("EXCEPTION");
					report(pojo, e);
				} else if (key.equals("2")) {// report(ErrorCodePojo pojo, String
											// e) KEY POJO EXCEPTION
					ErrorCodePojo pojo = (ErrorCodePojo) request.get("POJO");
					String e = (String) request.get("EXCEPTION");
					report(pojo, e);
				} else if (key.equals("3")) {// reportOem(ErrorCodeOemPojo pojo,
											// Exception e) KEY POJO EXCEPTION
					ErrorCodeOemPojo pojo = (ErrorCodeOemPojo) request.get("POJO");
					Exception e = (Exception) request.get("EXCEPTION");
					reportOem(pojo, e);
				} else if (key.equals("4")) {// reportOem(ErrorCodeOemPojo pojo,
											// String e) KEY POJO EXCEPTION
					ErrorCodeOemPojo pojo = (ErrorCodeOemPojo) request.get("POJO");
					String e = (String) request.get("EXCEPTION");
					reportOem(pojo, e);
				}

			} catch (Exception e) {
				// Catches cast errors from a mismatched POJO or EXCEPTION type, as well as
				// interrupts, so one bad request does not stop the loop.
				BaseLog.LOG.getLog().error("UUIDQueue", e);
			}

		}

	}


	/**
	 * The exception is turned into text by ErrorStackTrace and stored as the record's error stack.
	 */
	private  void report(ErrorCodePojo pojo, Exception e) {
		StatisticsErrorPojo statisticsErrorPojo = new StatisticsErrorPojo(pojo);
		statisticsErrorPojo.setErrorStack(ErrorStackTrace.getErrorInfoFromException(e));

		// The fallback uses queueOut.offer without a timeout, which returns at once instead of
		// waiting for space, so this thread does not block here.
		if (!BaseQueue.offer(statisticsErrorPojo)) {
			statisticsErrorPojo.setErrorLevel(ErrorLevel.FATAL.getLevel());
			List<StatisticsErrorPojo> batch = new ArrayList<StatisticsErrorPojo>();
			batch.add(statisticsErrorPojo);
			if (!BaseQueue.queueOut.offer(batch)) {
				lostReports.addAndGet(batch.size());
				// After 2000 losses the total is logged at fatal level and getAndSet resets it to
				// zero.
				if (lostReports.get() >= 2000) {
					BaseLog.LOG.getLog().fatal("statisticsErrorPojo is full Lost report:" + lostReports.getAndSet(0));
				}
			}
		}
	}

	private  void report(ErrorCodePojo pojo, String e) {
		// A null message is replaced with fixed default text, so the stored error stack is never
		// null.
		if (e == null) {
			e = "未接收到错误信息";
		}
		StatisticsErrorPojo statisticsErrorPojo = new StatisticsErrorPojo(pojo);
		statisticsErrorPojo.setErrorStack(e);
		if (!BaseQueue.offer(statisticsErrorPojo)) {
			statisticsErrorPojo.setErrorLevel(ErrorLevel.FATAL.getLevel());
			List<StatisticsErrorPojo> batch = new ArrayList<StatisticsErrorPojo>();
			batch.add(statisticsErrorPojo);
			if (!BaseQueue.queueOut.offer(batch)) {
				lostReports.addAndGet(batch.size());
				if (lostReports.get() >= 2000) {
					BaseLog.LOG.getLog().fatal("statisticsErrorPojo is full Lost report:" + lostReports.getAndSet(0));
					lostReports.set(0);
				}
			}
		}
	}

	/**
	 * Same flow as report with an Exception, but built from the OEM pojo.
	 */
	private  void reportOem(ErrorCodeOemPojo pojo, Exception e) {
		StatisticsErrorPojo statisticsErrorPojo = new StatisticsErrorPojo(pojo);
		statisticsErrorPojo.setErrorStack(ErrorStackTrace.getErrorInfoFromException(e));

		if (!BaseQueue.offer(statisticsErrorPojo)) {
			statisticsErrorPojo.setErrorLevel(ErrorLevel.FATAL.getLevel());
			List<StatisticsErrorPojo> batch = new ArrayList<StatisticsErrorPojo>();
			batch.add(statisticsErrorPojo);
			if (!BaseQueue.queueOut.offer(batch)) {
				lostReports.addAndGet(batch.size());
				if (lostReports.get() >= 2000) {
					BaseLog.LOG.getLog().fatal("statisticsErrorPojo is full Lost report:" + lostReports.getAndSet(0));
					lostReports.set(0);
				}
			}
		}
	}

	/**
	 * Same flow as report with a String, but built from the OEM pojo; a null message gets the same
	 * default text.
	 */
	private  void reportOem(ErrorCodeOemPojo pojo, String e) {
		if (e == null) {
			e = "未接收到错误信息";
		}
		StatisticsErrorPojo statisticsErrorPojo = new StatisticsErrorPojo(pojo);
		statisticsErrorPojo.setErrorStack(e);
		if (!BaseQueue.offer(statisticsErrorPojo)) {
			statisticsErrorPojo.setErrorLevel(ErrorLevel.FATAL.getLevel());
			List<StatisticsErrorPojo> batch = new ArrayList<StatisticsErrorPojo>();
			batch.add(statisticsErrorPojo);
			if (!BaseQueue.queueOut.offer(batch)) {
				lostReports.addAndGet(batch.size());
				if (lostReports.get() >= 2000) {
					BaseLog.LOG.getLog().fatal("statisticsErrorPojo  is full Lost report:" + lostReports.getAndSet(0));
					lostReports.set(0);
				}
			}
		}
	}
}

/*
 * Starts StartService against the stub server before every test, then checks the Container tables
 * it fills, the lookups of ErrorCodeQuerySer, the JSON reports posted to the collector and the
 * daily sync timer. StartService is a singleton, so every start call reconfigures the same
 * instance. setUp starts it without reporting or daily sync, and two tests start it again with one
 * of these switched on. Expected messages come from the code data the stub server serves.
 */
package com.mirono.error.code.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mirono.error.Stub;
import com.mirono.error.code.container.BaseConfig;
import com.mirono.error.code.container.Container;
import com.mirono.error.code.log.SystemLog;
import com.mirono.error.code.pojo.ErrorCodeOemPojo;
import com.mirono.error.code.pojo.ErrorCodePojo;
import com.mirono.error.code.ser.ErrorCodeQuerySer;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;

public class StartServiceTest {
	/**
	 * The message given for a code that neither table holds.
	 */
	private static final String DEFAULT_MSG = "系统繁忙，请稍后再试！！";

	private static boolean start(String oems, boolean report, boolean syinc) {
		// Passes the OEM list JSON and the subsystems "0402,01"; the last two flags turn on
		// reporting and the daily sync.
		return StartService.getInstance().start(null, null, oems, "0402,01", new SystemLog(), null, 0, report, syinc);
	}

	@Before
	public void setUp() throws Exception {
		Stub.start();
		assertTrue(start(Stub.OEMS, false, false));
	}

	@Test
	public void startSyncsCodesOfEachSubsystemAndApkCodesOfEachOem() {
		assertEquals("播放地址获取失败", Container.getErrorCodePojo("0402030159").getMessage());
		assertEquals("设备未授权", Container.getErrorCodePojo("0100010002").getMessage());
		// The last change of a code wins: 0402030160 was updated, 0402030161 deleted.
		assertEquals("请稍后再试", Container.getErrorCodePojo("0402030160").getSolution());
		assertNull(Container.getErrorCodePojo("0402030161"));
		assertEquals("第三方应用未安装", Container.getApk("OEM-907_0_0194100002").getMessage());
		assertEquals("合作方播放失败", Container.getApk("OEM-100_1_0402030159").getMessage());
		assertEquals("OEM-907", BaseConfig.ERRORCODE.getOemInfo());
		// The update id kept for subsystem 0402 is the highest id the sync has seen.
		assertTrue(Container.getUpdateId("0402") >= 15);

		// An OEM list that is not JSON makes start return false.
		assertFalse(start("not a list", false, false));
	}

	@Test
	public void queryByErrorCodeFindsSyncedCodesAndFallsBackForUnknownOnes() {
		ErrorCodePojo found = ErrorCodeQuerySer.queryByErrorCode("0402030159", "s-1", new Exception("x"));
		assertEquals("播放地址获取失败", found.getMessage());
		assertEquals("s-1", found.getSessionId());

		ErrorCodePojo unknown = ErrorCodeQuerySer.queryByErrorCode("0402099999", "", "x");
		assertEquals("0402099999", unknown.getErrorCode());
		assertEquals(DEFAULT_MSG, unknown.getMessage());
		// An empty session id is replaced by a generated one.
		assertTrue(unknown.getSessionId().length() > 0);
	}

	@Test
	public void queryByApkTakesStandardCodesFromTheErrorTableAndOthersFromTheApkTable() {
		// 10 digits with "00" at 4-5, or 9 with "00" at 3-4, is standard; other lengths count as standard.
		assertTrue(ErrorCodeQuerySer.checkCode("0402000001"));
		assertFalse(ErrorCodeQuerySer.checkCode("0402030159"));
		assertTrue(ErrorCodeQuerySer.checkCode("040000001"));
		assertFalse(ErrorCodeQuerySer.checkCode("040300001"));
		assertTrue(ErrorCodeQuerySer.checkCode("12") && ErrorCodeQuerySer.checkCode(null));

		// Because the second code is standard, the first code is looked up in the error table,
		// which gives 0402030159's message and no OEM info.
		ErrorCodeOemPojo standard = ErrorCodeQuerySer.queryByApk("0402030159", "0402000001", null, "m", "x");
		assertEquals("播放地址获取失败", standard.getMessage());
		assertNull(standard.getOemInfo());

		// A non-standard second code sends the lookup to the APK table, and the given session id
		// is kept.
		ErrorCodeOemPojo apk = ErrorCodeQuerySer.queryByApk("0194100002", "0402030159", "s-2", "m", "x");
		assertEquals("第三方播放失败", apk.getMessage());
		assertEquals("s-2", apk.getSessionId());

		ErrorCodeOemPojo unknown = ErrorCodeQuerySer.queryByApk("0194100002", "0402039999", null, "吞掉", null);
		assertEquals("0402039999", unknown.getErrorCode());
		assertEquals("吞掉", unknown.getMessage());
		// When the APK table has no match, the reply carries the second code, the given message,
		// and the first OEM in the list.
		assertEquals("OEM-907", unknown.getOemInfo());
		// An empty message is replaced by a fixed text telling the user to pass the code to staff.
		assertEquals("请把错误码,提供给工作人员。帮您解决。", ErrorCodeQuerySer.queryByApk("a", "0402039998", null, "", null).getMessage());

		@SuppressWarnings("deprecation")
		ErrorCodeOemPojo oem = ErrorCodeQuerySer.queryByErrorCodeOem("0402039997", "OEM-100", "1", null, null);
		// OEM keys join OEM info, OEM type and code with underscores.
		assertEquals("OEM-100_1_0402039997", oem.getKey());
		assertEquals(DEFAULT_MSG, oem.getMessage());
		assertEquals(36, oem.getSessionId().length());
	}

	@Test
	public void reportsReachTheCollectorAsBatchedJson() throws Exception {
		// Starts again with reporting on, so the queries below post reports.
		assertTrue(start(Stub.OEMS, true, false));
		// Session ids made unique with nanoTime stop reports kept from earlier runs from matching.
		String a = "rep-a-" + System.nanoTime(), b = "rep-b-" + System.nanoTime();
		// EnQueue sends a partial batch only while no batch waits to go out, so one query at a time.
		ErrorCodeQuerySer.queryByErrorCode("0100010001", a, new IllegalStateException("boom"));
		// await polls until a report holding the id arrives, so the next query only runs after
		// this batch has gone out.
		assertTrue(Stub.await(Stub.REPORTS, a).contains(a));
		ErrorCodeQuerySer.queryByApk("0", "0194100002", b, null, "said");
		String reports = Stub.await(Stub.REPORTS, b);
		// The APK query's report carries error level 3, and the string passed as the last argument
		// becomes errorStack.
		assertTrue(reports, reports.contains("\"sessionId\":\"" + b + "\",\"errorLevel\":3,\"errorStack\":\"said\""));
		for (String report : reports.split("\n")) {
			if (report.contains(a)) {
				// Each line of the collector is one batch: an error object wrapping a
				// dataReportings array.
				assertTrue(report, report.startsWith("{\"error\":{\"dataReportings\":[{"));
				assertTrue(report, report.contains("\"client\":\"0\"") && report.contains("\"sendtime\":"));
				assertTrue(report, report.contains("java.lang.IllegalStateException: boom"));
			}
		}
	}

	@Test
	public void dailySyncWaitsForTheComputedTimeAndStopCancelsIt() throws Exception {
		// getStartDate is private, so it is reached through reflection and invoked on null because
		// it is static.
		Method startDate = ErrorCodeSer.class.getDeclaredMethod("getStartDate");
		startDate.setAccessible(true);
		Date first = (Date) startDate.invoke(null);
		Calendar c = Calendar.getInstance();
		c.setTime(first);
		long ahead = first.getTime() - System.currentTimeMillis();
		// The first sync lies within the next 24 hours.
		assertTrue(ahead > 0 && ahead <= 24 * 3600 * 1000L);
		assertTrue(c.get(Calendar.HOUR_OF_DAY) < 5 && c.get(Calendar.SECOND) == 0);

		// Threads alive before start are recorded, so a new thread named like java.util.Timer's
		// "Timer-N" must be the one start created.
		Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
		assertTrue(start(Stub.OEMS, false, true));
		Thread timer = null;
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (!before.contains(t) && t.getName().startsWith("Timer-")) {
				timer = t;
			}
		}
		assertNotNull(timer);
		// A timer whose task lies ahead waits with a timeout; one with no task would wait without.
		for (int i = 0; i < 100 && timer.getState() != Thread.State.TIMED_WAITING; i++) {
			Thread.sleep(10);
		}
		assertEquals(Thread.State.TIMED_WAITING, timer.getState());

		// stop cancels the timer, so its thread ends within the 5 s join.
		StartService.getInstance().stop();
		timer.join(5000);
		assertFalse(timer.isAlive());
	}
}

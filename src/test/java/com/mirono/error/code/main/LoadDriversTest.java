/*
 * Drives the error-code package's command-line mains against the stub server, captures what each
 * prints, and checks the query totals it reports. Each main gets a single argument whose
 * '##'-separated fields are the OEM list, the subsystem list "0402,01" and numeric fields,
 * followed by paths of the key and APK files under D. The first test also counts the server's
 * APK-sync requests before and after MultipleData to check that its sync tasks ran.
 */
package com.mirono.error.code.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mirono.error.Stub;
import com.mirono.error.code.http.HttpUtil;
import com.mirono.error.code.pojo.OemsPojo;
import com.mirono.error.utils.ErrorStackTrace;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

import org.junit.Test;

public class LoadDriversTest {
	private static final String D = "stubs/data/errorcode/";
	private static final String INIT = Stub.OEMS + "##0402,01##0##2##3##";

	/** Runs a main with args[0] = arg and returns what it printed on System.out. */
	private static String run(Consumer<String[]> main, String arg) {
		// System.out is swapped for a buffer and restored in finally, so a main that throws does
		// not leave later output captured.
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
		try {
			main.accept(new String[] { arg });
		} finally {
			System.setOut(out);
		}
		return buffer.toString(StandardCharsets.UTF_8);
	}

	@Test
	public void loadDriversQueryTheKeyFilesAndPrintTheirTotals() throws Exception {
		Stub.start();
		// 4 keys and 2 APK codes, 3 loops each; the sync task of loop 0 has ended too (2 OEMs, as the first sync).
		int apkSyncs = Stub.hits().split("errorcodeoemapk/all").length;
		assertTrue(run(MultipleData::main, INIT + D + "keys.txt##" + D + "apks.txt").contains("系统查询总次数:6\n"));
		int after = Stub.hits().split("errorcodeoemapk/all").length;
		assertTrue(apkSyncs + " then " + after, after >= apkSyncs + 4);
		// Only keys are given here, so the total is 4 keys × 3 loops = 12.
		assertTrue(run(MultipleQuData::main, INIT + D + "keys.txt").contains("系统查询总次数:12\n"));
		assertTrue(run(MultipleQuOemData::main, INIT + D + "keys.txt##" + D + "apks.txt").contains("系统查询总次数:6\n"));
		assertTrue(run(MultipleQu2OemData::main, INIT + D + "keys.txt##" + D + "apks.txt##0").contains("系统查询总次数:6\n"));
		String qu2 = run(MultipleQu2Data::main, INIT + D + "keys.txt##0");
		assertTrue(qu2, qu2.contains("系统查询总次数:12\n") && qu2.contains("所有线程如果串行执行需要:"));
		// MultipleSyData takes no file paths; it prints the synced entries, which are checked by
		// key.
		String sy = run(MultipleSyData::main, Stub.OEMS + "##0402,01##0##2##3");
		assertTrue(sy.contains("printERROR_CODE:key:0100010002") && sy.contains("ERROR_CODE_APK:key:OEM-907_0_0194100002"));
	}

	@Test
	public void smallMainsAndHttpUtilRun() throws Exception {
		Stub.start();
		assertEquals("{\"oemPojos\":[{\"oemInfo\":\"121212\",\"oemType\":\"33333\",\"subSys\":\"sdsd\"}]}\n", run(OemsPojo::main, ""));
		// The last printed line must be a time with an hour from 00 to 04 and seconds of 00.
		assertTrue(run(ErrorCodeSer::main, "").matches("(?s).+\\n\\d{4} \\d\\d \\d\\d 0[0-4] \\d\\d 00\\n"));
		assertTrue(run(ErrorStackTrace::main, "").contains("java.lang.ArithmeticException: / by zero"));

		// sendPost posts the form body to the code API and returns the reply text.
		String reply = HttpUtil.sendPost(Stub.API + "/gene_ecode/api/errorcode/all", "system_id=01&page_no=0&page_size=5");
		assertTrue(reply, reply.startsWith("{\"data_content\":[") && reply.contains("\"errorCode\":\"0100010002\""));
	}
}

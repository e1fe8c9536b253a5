/*
 * Tests SyData, which pulls error codes from a stub back end into Container. Before each test,
 * Stub.start starts that back end, the service is started with "0402,01" and the stub OEM list,
 * and the synchronizer gets a local JSON converter. Stub.change gives the back end new rows and
 * returns the update id that the next sync should store. Stub.hits lists each request path with
 * its query, and the tests search it for the update_id and page_no the sync sent. The page size in
 * BaseConfig.ERRORCODE is static, so a test that shrinks it affects every later test until
 * tearDown resets it.
 */
package com.mirono.error.code.ser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mirono.error.Stub;
import com.mirono.error.code.container.BaseConfig;
import com.mirono.error.code.container.Container;
import com.mirono.error.code.json.LocalJsonConvert;
import com.mirono.error.code.log.SystemLog;
import com.mirono.error.code.main.StartService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SyDataTest {
	/**
	 * JUnit makes a new instance for each test, so each test gets a fresh synchronizer.
	 */
	private final SyData sy = new SyData();

	@Before
	public void setUp() throws Exception {
		Stub.start();
		// assertTrue makes setup fail at once if the service does not start, instead of letting
		// later asserts fail for an unrelated reason.
		assertTrue(StartService.getInstance().start(null, null, Stub.OEMS, "0402,01", new SystemLog(), null, 1, false, false));
		sy.setJsonConvert(new LocalJsonConvert());
	}

	@After
	public void tearDown() {
		// 100000 is the page size that the first test expects to see in its request queries.
		BaseConfig.ERRORCODE.setPageSize(100000);
	}

	@Test
	public void incrementalSyncAppliesWhatChangedAfterTheStoredUpdateId() throws Exception {
		// This is the update id stored before any change, so the first incremental request must
		// carry it.
		long synced = Container.getUpdateId("0402");
		// Going by the asserts in this test, a row with 2 adds a code, 1 replaces its message and
		// 0 removes it.
		long added = Stub.change("code|0402|||2|0402035001|3|播放器|v1|", "code|0402|||2|0402035002|3|播放器|v1|");
		sy.SyUpdateErrorCodeData();
		assertEquals("v1", Container.getErrorCodePojo("0402035002").getMessage());
		assertEquals(added, (long) Container.getUpdateId("0402"));

		long changed = Stub.change("code|0402|||1|0402035001|3|播放器|v2|", "code|0402|||0|0402035002|3|||",
				"code|01|||2|0100035003|3|启动|v1|");
		sy.SyUpdateErrorCodeData();
		assertEquals("v2", Container.getErrorCodePojo("0402035001").getMessage());
		assertNull(Container.getErrorCodePojo("0402035002"));
		assertEquals("v1", Container.getErrorCodePojo("0100035003").getMessage());
		// Subsystem 01 stores the id of the last batch, even though rows for 0402 came in the same
		// batch.
		assertEquals(changed, (long) Container.getUpdateId("01"));
		String hits = Stub.hits();
		// There are two incremental requests for 0402, each with the id stored before it: first
		// synced, then added. This shows that the stored id moves forward after each sync.
		assertTrue(hits.contains("/gene_ecode/api/errorcode/inc system_id=0402&page_no=0&page_size=100000&error_version=1&status_select=1&update_id=" + synced + "\n"));
		assertTrue(hits.contains("/gene_ecode/api/errorcode/inc system_id=0402&page_no=0&page_size=100000&error_version=1&status_select=1&update_id=" + added + "\n"));
	}

	@Test
	@SuppressWarnings("deprecation")
	public void oemSyncsPageThroughEachOemFromPageZero() throws Exception {
		// One code a page: OEM-907 has two pages under 0402 and OEM-100 one, so OEM-100's page 0
		// is lost if it starts at the page OEM-907 ended on.
		BaseConfig.ERRORCODE.setPageSize(1);
		// Removing the OEM-100 entries first means only the full syncs can bring them back, which
		// the assertNotNull and the message check below confirm.
		Container.reErrorCodeOemPojo("OEM-100_1_0402030159");
		Container.reApk("OEM-100_1_0402030159");
		sy.SyAllErrorCodeOemData();
		sy.SyAllErrorCodeApk();
		assertEquals("OEM-907 节目源暂时无法播放", Container.getErrorCodeOemPojo("OEM-907_0_0402030160").getMessage());
		assertEquals("OEM-907 启动配置加载失败", Container.getErrorCodeOemPojo("OEM-907_0_0100010001").getMessage());
		assertNotNull(Container.getErrorCodeOemPojo("OEM-100_1_0402030159"));
		assertNotNull(Container.getApk("OEM-907_0_0194100002"));
		assertEquals("合作方播放失败", Container.getApk("OEM-100_1_0402030159").getMessage());
		assertEquals("OEM-907 播放地址获取失败", ErrorCodeQuerySer.queryByErrorCodeOem("0402030159", "OEM-907", "0", null, null).getMessage());

		// OEM update ids are stored under this text key, one key for each OEM, type and subsystem.
		String key = "OemPojo [oemInfo=OEM-100, oemType=1, subSys=0402]";
		long synced = Container.getUpdateId(key);
		// OEM-907's two changes take two pages, so OEM-100's one page is lost if it starts at page 1.
		long added = Stub.change("oem|0402|OEM-907|0|2|0402035011|3|播放器|OEM-907 v1|",
				"oem|0402|OEM-907|0|2|0402035012|3|播放器|OEM-907 v1|", "oem|0402|OEM-100|1|2|0402035010|3|播放器|OEM-100 v1|");
		sy.SyUpdateErrorCodeOemData();
		assertEquals("OEM-100 v1", Container.getErrorCodeOemPojo("OEM-100_1_0402035010").getMessage());
		assertEquals(added, (long) Container.getUpdateId(key));
		// page_no=0 with OEM-100's own update id shows that its paging restarted rather than
		// carrying on from OEM-907's last page.
		assertTrue(Stub.hits().contains("/gene_ecode/api/errorcodeoem/inc system_id=0402&page_no=0&page_size=1&error_version=1&status_select=1&oem_info=OEM-100&oem_type=1&update_id=" + synced + "\n"));
	}

	@Test
	public void failedRequestLeavesTheSyncedCodes() {
		// The stub serves nothing at this path, so the full sync request fails.
		BaseConfig.ERRORCODE.setCodeAllUri(Stub.API + "/gene_ecode/api/none");
		sy.SyAllErrorCodeData();
		// A code loaded at startup keeps its message, so a failed sync does not clear or overwrite
		// stored codes.
		assertEquals("设备未授权", Container.getErrorCodePojo("0100010002").getMessage());
	}
}

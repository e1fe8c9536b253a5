/*
 * Singleton that wires the error-code client: start stores the OEM and subsystem settings and
 * service URIs in BaseConfig, starts a UUID daemon thread, runs an initial sync, copies the first
 * OEM entry into config, and optionally schedules the daily sync and starts the reporting threads.
 * stop cancels only that daily timer.
 */
package com.mirono.error.code.main;

import com.mirono.error.code.container.BaseConfig;
import com.mirono.error.code.container.SySel;
import com.mirono.error.code.json.IJsonConvert;
import com.mirono.error.code.json.LocalJsonConvert;
import com.mirono.error.code.log.ILog;
import com.mirono.error.code.log.SystemLog;
import com.mirono.error.code.pojo.OemPojo;
import com.mirono.error.code.pojo.OemsPojo;
import com.mirono.error.code.ser.ErrorCodeQuerySer;
import com.mirono.error.code.thread.ReportQueue;
import com.mirono.error.code.thread.UUIDQueue;

import java.util.Timer;

public class StartService {
	private static StartService single = null;
	/**
	 * Set only when start runs with syinc true; stays null otherwise, making stop a no-op.
	 */
	private Timer timer = null;

	private StartService() {

	}

	public static synchronized StartService getInstance() {
		if (single == null) {
			single = new StartService();
		}
		return single;
	}

	/**
	 * Returns false when any step throws, after logging through the given log.
	 */
	public boolean start(String baseUrl, String reportUri, String oems, String syses, ILog log, IJsonConvert jsonConvert, int sel, boolean startReport, boolean syinc) {
		try {
			BaseConfig.ERRORCODE.setOems(oems);
			BaseConfig.ERRORCODE.setSubSyses(syses);
			// Paths are appended as-is, so baseUrl needs a trailing slash: a base ending in "/x"
			// would give "/xapi/errorcode/all".
			if (baseUrl == null) {
				baseUrl = "http://ecmc.service.example/gene_ecode/";
			}
			BaseConfig.ERRORCODE.setCodeAllOemUri(baseUrl + "api/errorcodeoem/all");
			BaseConfig.ERRORCODE.setCodeAllOemApkUri(baseUrl + "api/errorcodeoemapk/all");
			BaseConfig.ERRORCODE.setCodeAllUri(baseUrl + "api/errorcode/all");
			BaseConfig.ERRORCODE.setCodeUpdateOemUri(baseUrl + "api/errorcodeoem/inc");
			BaseConfig.ERRORCODE.setCodeUpdateUri(baseUrl + "api/errorcode/inc");
			if (reportUri == null) {
				reportUri = "http://ecdaq.service.example:8105/errro-code-1.do?action=error_code";
			}
			BaseConfig.ERRORCODE.setStatisticsUri(reportUri);
			ErrorCodeSer.setLog(log);
			/* UUID */
			Thread uuidThread = new Thread(new UUIDQueue(), "UUIDQueue");
			uuidThread.setDaemon(true);
			uuidThread.start();
			/** 启动错误码注入 */
			if (jsonConvert == null) {
				jsonConvert = new LocalJsonConvert();
			}
			// ERROR_OEM matches neither sync branch in startSyAll, so it syncs nothing here but
			// still sets the OEM fields below.
			ErrorCodeSer.startSyAll(jsonConvert, sel);
			OemsPojo pojos = jsonConvert.json2Object(BaseConfig.ERRORCODE.getOems(), OemsPojo.class);
			if (sel == SySel.ERROR_APK.getSel() || sel == SySel.ERROR_ALL.getSel() || sel == SySel.ERROR_OEM.getSel()) {
				// An empty OEM list throws here, which the catch turns into a false result.
				OemPojo oemInfo = pojos.getOemPojos().get(0);
				BaseConfig.ERRORCODE.setOemInfo(oemInfo.getOemInfo());
				BaseConfig.ERRORCODE.setOemType(oemInfo.getOemType());
			}
			/** 开始错误码定时更新 */
			if (syinc) {
				// Each call with syinc replaces the stored timer, and stop cancels only the
				// latest.
				timer = ErrorCodeSer.startSyErrorCode(jsonConvert, sel);
			}
			if (startReport) {
				/** 统计队列启动 */
				ReportQueue reportQueue = new ReportQueue();
				// The report queue thread starts before startReport launches its own two threads.
				Thread reportThread = new Thread(reportQueue, "ReportQueue");
				reportThread.setDaemon(true);
				reportThread.start();
				/** 错误码统计启动 */
				ErrorCodeSer.startReport(jsonConvert);
			}
		} catch (Exception e) {
			log.error(null, e);
			return false;
		}
		return true;
	}

	public void stop() {
		if (timer != null) {
			timer.cancel();
		}
	}

	public static void main(String[] args) throws InterruptedException {
		new LocalJsonConvert();
		ILog log = new SystemLog();
		// 启动服务
		StartService.getInstance().start(null, null, "[{\"oemInfo\":\"OEM-907\",\"oemType\":\"0\"}]", "0402,01", log, null, SySel.ERROR_ALL.getSel(),true, true);
		Thread.sleep(3000L);
		Thread.sleep(3000L);
		// Demo: after about six seconds of startup it runs a million paired queries, printing each
		// result.
		for(int i=0;i<1000000;i++){
			System.out.println(ErrorCodeQuerySer.queryByErrorCode("0402030159",null,new Exception("你说的似乎有问题")));
			System.out.println(ErrorCodeQuerySer.queryByApk("0194100002", "0402030159", null,"吞掉",new Exception("你说的似乎有问题").getMessage()));
		}
		

	}
}

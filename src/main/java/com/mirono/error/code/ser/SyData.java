/*
 * Pulls error code data from remote HTTP endpoints and loads it into the shared Container through
 * UpdateErrorCodeSer. Each sync method follows the same paging loop: build a PostParameter, post
 * it, parse the JSON reply with the injected IJsonConvert, apply the first page, then request and
 * apply pages 1 to total_page. Full and update syncs store the first reply's update_id per
 * subsystem or per OEM entry, and the update syncs send that stored id back in later requests. The
 * converter must be set before any sync runs. Each method catches and logs any Exception, so a
 * failure ends that run without reaching the caller.
 */
package com.mirono.error.code.ser;

import com.mirono.error.code.container.BaseConfig;
import com.mirono.error.code.container.BaseLog;
import com.mirono.error.code.container.Container;
import com.mirono.error.code.http.HttpRequest;
import com.mirono.error.code.http.IHttpRequest;
import com.mirono.error.code.json.IJsonConvert;
import com.mirono.error.code.pojo.ErrorCodeOemPojo;
import com.mirono.error.code.pojo.ErrorCodePojo;
import com.mirono.error.code.pojo.OemPojo;
import com.mirono.error.code.pojo.OemsPojo;
import com.mirono.error.code.transfer.ErrorCodeOemReturn;
import com.mirono.error.code.transfer.ErrorCodeReturn;
import com.mirono.error.code.transfer.PostParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SyData {

	/**
	 * This parser handles both the HTTP replies and the OEM list JSON held in BaseConfig.
	 */
	private IJsonConvert jsonConvert;
	

	public IJsonConvert getJsonConvert() {
		return jsonConvert;
	}


	public void setJsonConvert(IJsonConvert jsonConvert) {
		this.jsonConvert = jsonConvert;
	}


	public void SyAllErrorCodeData() {
		try {
			// One try wraps the whole loop, so a failure on one subsystem skips all the remaining
			// ones in this run.
			List<String> list = getSubSyses(BaseConfig.ERRORCODE.getSubSyses());
			IHttpRequest http = new HttpRequest();
			// Each subsystem is synced separately, with its own PostParameter and its own stored
			// update id.
			for (String sys : list) {
				PostParameter param = new PostParameter();
				param.setSystem_id(sys);
				param.setPage_size(BaseConfig.ERRORCODE.getPageSize());
				// Page 0 is fetched first to learn total_page and update_id. The loop below then
				// requests pages 1 through total_page.
				param.setPage_no(0);
				param.setStatus_select(1);
				BaseLog.LOG.getLog().info("errorCode:"+param.toString());
				String content = http.sendPost(
						BaseConfig.ERRORCODE.getCodeAllUri(), param.toString());
				BaseLog.LOG.getLog().info("errorCodeReturn:"+content);
				ErrorCodeReturn firstPage = getJsonConvert().json2Object(content,
						ErrorCodeReturn.class);
				initErrorCodeData(firstPage.getData_content());
				int total = firstPage.getTotal_page();
				long update_id = firstPage.getUpdate_id();
				// For example, if total_page is 3, pages 0, 1, 2 and 3 are requested, which makes
				// four posts for this subsystem.
				for (int i = 1; i <= total; i++) {
					param.setPage_no(i);
					content = http.sendPost(
							BaseConfig.ERRORCODE.getCodeAllUri(),
							param.toString());
					ErrorCodeReturn page = getJsonConvert().json2Object(content,
							ErrorCodeReturn.class);
					initErrorCodeData(page.getData_content());
				}
				// The id is stored only after every page has been applied, so a failure partway
				// through leaves the previous id in place.
				updateSysUpdateId(sys, update_id);
			}
		} catch (Exception e) {
			BaseLog.LOG.getLog().error("SyAllErrorCodeData:", e);
		}
	}

	public void SyAllErrorCodeOemData() {
		try {
			String oems = BaseConfig.ERRORCODE.getOems();
			if (oems != null && oems.length() > 0) {
				List<String> list = getSubSyses(BaseConfig.ERRORCODE
						.getSubSyses());
				IHttpRequest http = new HttpRequest();
				for (String sys : list) {
					PostParameter param = new PostParameter();
					param.setSystem_id(sys);
					param.setPage_size(BaseConfig.ERRORCODE.getPageSize());
					param.setPage_no(0);
					param.setStatus_select(1);
					// The OEM list is parsed from configuration again for each subsystem.
					OemsPojo pojos = getJsonConvert().json2Object(
							BaseConfig.ERRORCODE.getOems(), OemsPojo.class);
					List<OemPojo> oemList = pojos.getOemPojos();
					for (OemPojo o : oemList) {
						// page_no is reset because param is shared by all OEM entries of this
						// subsystem. Without the reset, the next entry would start at the previous
						// entry's last page.
						param.setPage_no(0);
						param.setOem_info(o.getOemInfo());
						// A non-numeric OEM type throws NumberFormatException, which ends the
						// whole sync through the outer catch.
						param.setOem_type(Integer.parseInt(o.getOemType()));
						// subSys is set before o.toString() is used as the update id key, in the
						// same order as SyUpdateErrorCodeOemData, so both methods build the key
						// from the same state.
						o.setSubSys(sys);
						String content = http.sendPost(
								BaseConfig.ERRORCODE.getCodeAllOemUri(),
								param.toString());
						ErrorCodeOemReturn firstPage = getJsonConvert().json2Object(
								content, ErrorCodeOemReturn.class);
						initErrorCodeOemData(firstPage.getData_content());
						int total = firstPage.getTotal_page();
						long update_id = firstPage.getUpdate_id();
						for (int i = 1; i <= total; i++) {
							param.setPage_no(i);
							content = http.sendPost(
									BaseConfig.ERRORCODE.getCodeAllOemUri(),
									param.toString());
							ErrorCodeOemReturn page = getJsonConvert()
									.json2Object(content,
											ErrorCodeOemReturn.class);
							initErrorCodeOemData(page.getData_content());
						}
						updateSysUpdateId(o.toString(), update_id);
					}
				}
			}
		} catch (Exception e) {
			BaseLog.LOG.getLog().error("SyAllErrorCodeOemData:", e);
		}
	}
	
	
	public void SyAllErrorCodeApk() {
		try {
			String oems = BaseConfig.ERRORCODE.getOems();
			if (oems != null && oems.length() > 0) {
				IHttpRequest http = new HttpRequest();
				PostParameter param = new PostParameter();
				// Apk rows are not tied to a subsystem, so one parameter with a null system id is
				// reused for every OEM entry.
				param.setSystem_id(null);
				param.setPage_size(BaseConfig.ERRORCODE.getPageSize());
				param.setPage_no(0);
				param.setStatus_select(1);
				OemsPojo pojos = getJsonConvert().json2Object(
						BaseConfig.ERRORCODE.getOems(), OemsPojo.class);
				List<OemPojo> oemList = pojos.getOemPojos();
				for (OemPojo o : oemList) {
					param.setPage_no(0);
					param.setOem_info(o.getOemInfo());
					param.setOem_type(Integer.parseInt(o.getOemType()));
					o.setSubSys("");
					BaseLog.LOG.getLog().info("apk:"+param.toString());
					String content = http.sendPost(
							BaseConfig.ERRORCODE.getCodeAllOemApkUri(),
							param.toString());
					BaseLog.LOG.getLog().info("apk return:"+content);
					ErrorCodeOemReturn firstPage = getJsonConvert().json2Object(
							content, ErrorCodeOemReturn.class);
					initApk(firstPage.getData_content());
					int total = firstPage.getTotal_page();
					/** apk比较特殊,没有关联到子系统,所以没有update_id. */
					for (int i = 1; i <= total; i++) {
						param.setPage_no(i);
						content = http.sendPost(
								BaseConfig.ERRORCODE.getCodeAllOemApkUri(),
								param.toString());
						ErrorCodeOemReturn page = getJsonConvert()
								.json2Object(content,
										ErrorCodeOemReturn.class);
						initApk(page.getData_content());
					}
				}
			}
		} catch (Exception e) {
			BaseLog.LOG.getLog().error("SyAllErrorCodeOemData:", e);
		}
	}

	public void SyUpdateErrorCodeData() {
		try {
			IHttpRequest http = new HttpRequest();
			List<String> list = getSubSyses(BaseConfig.ERRORCODE.getSubSyses());
			BaseLog.LOG.getLog().info("list:"+list.size());
			for (String sys : list) {
				PostParameter param = new PostParameter();
				param.setSystem_id(sys);
				param.setPage_size(BaseConfig.ERRORCODE.getPageSize());
				param.setPage_no(0);
				param.setStatus_select(1);
				// Sends the update_id stored by the previous full or update sync for this
				// subsystem.
				param.setUpdate_id(Container.getUpdateId(sys));
				BaseLog.LOG.getLog().info("Sys:"+sys);
				BaseLog.LOG.getLog().info("Update_id:"+Container.getUpdateId(sys));
				BaseLog.LOG.getLog().info(param.toString());
				String content = http.sendPost(
						BaseConfig.ERRORCODE.getCodeUpdateUri(),
						param.toString());
				BaseLog.LOG.getLog().info("content:"+content);
				ErrorCodeReturn firstPage = getJsonConvert().json2Object(content,
						ErrorCodeReturn.class);
				initErrorCodeData(firstPage.getData_content());
				int total = firstPage.getTotal_page();
				long update_id = firstPage.getUpdate_id();
				for (int i = 1; i <= total; i++) {
					param.setPage_no(i);
					content = http.sendPost(
							BaseConfig.ERRORCODE.getCodeUpdateUri(),
							param.toString());
					ErrorCodeReturn page = getJsonConvert().json2Object(content,
							ErrorCodeReturn.class);
					initErrorCodeData(page.getData_content());
				}
				updateSysUpdateId(sys, update_id);
			}
		} catch (Exception e) {
			BaseLog.LOG.getLog().error("SyUpdateErrorCodeData:", e);
		}
	}

	public void SyUpdateErrorCodeOemData() {
		try {
			String oems = BaseConfig.ERRORCODE.getOems();
			if (oems != null && oems.length() > 0) {
				List<String> list = getSubSyses(BaseConfig.ERRORCODE
						.getSubSyses());
				IHttpRequest http = new HttpRequest();
				for (String sys : list) {
					PostParameter param = new PostParameter();
					param.setSystem_id(sys);
					param.setPage_size(BaseConfig.ERRORCODE.getPageSize());
					param.setPage_no(0);
					param.setStatus_select(1);
					OemsPojo pojo = getJsonConvert().json2Object(
							BaseConfig.ERRORCODE.getOems(), OemsPojo.class);
					List<OemPojo> oemList = pojo.getOemPojos();
					for (OemPojo o : oemList) {
						param.setPage_no(0);
						param.setOem_info(o.getOemInfo());
						param.setOem_type(Integer.parseInt(o.getOemType()));
						o.setSubSys(sys);
						// This key matches the one written by updateSysUpdateId at the end of this
						// loop and in SyAllErrorCodeOemData.
						param.setUpdate_id(Container.getUpdateId(o.toString()));
						BaseLog.LOG.getLog().info(param.toString());
						String content = http.sendPost(
								BaseConfig.ERRORCODE.getCodeUpdateOemUri(),
								param.toString());
						BaseLog.LOG.getLog().info("content:"+content);
						ErrorCodeOemReturn firstPage = getJsonConvert().json2Object(
								content, ErrorCodeOemReturn.class);
						initErrorCodeOemData(firstPage.getData_content());
						int total = firstPage.getTotal_page();
						long update_id = firstPage.getUpdate_id();
						for (int i = 1; i <= total; i++) {
							param.setPage_no(i);
							content = http.sendPost(
									BaseConfig.ERRORCODE.getCodeUpdateOemUri(),
									param.toString());
							ErrorCodeOemReturn page = getJsonConvert()
									.json2Object(content,
											ErrorCodeOemReturn.class);
							initErrorCodeOemData(page.getData_content());
						}
						updateSysUpdateId(o.toString(), update_id);
					}
				}
			}
		} catch (Exception e) {
			BaseLog.LOG.getLog().error("SyUpdateErrorCodeOemData:", e);
		}
	}

	/**
	 * The three init methods and updateSysUpdateId only forward to UpdateErrorCodeSer, which keeps
	 * Container writes out of this class.
	 */
	private void initErrorCodeData(List<ErrorCodePojo> data_content) {
		UpdateErrorCodeSer.updateErrorCodeSer(data_content);
	}

	private void initErrorCodeOemData(List<ErrorCodeOemPojo> data_content) {
		UpdateErrorCodeSer.updateErrorCodeOemSer(data_content);
	}

	private void initApk(List<ErrorCodeOemPojo> data_content) {
		UpdateErrorCodeSer.updateApkSer(data_content);
	}

	private void updateSysUpdateId(String sysCode, Long updateId) {
		UpdateErrorCodeSer.updateSysUpdateId(sysCode, updateId);
	}

	private List<String> getSubSyses(String subSyses) {
		// Splits the comma list as is, without trimming, so "a, b" yields "a" and " b". A null
		// value yields an empty list, so no sync work is done.
		return subSyses != null ? Arrays.asList(subSyses.split(",")) : new ArrayList<String>();
	}

}

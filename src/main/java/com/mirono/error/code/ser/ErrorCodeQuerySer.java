/*
 * Resolves an error code into a result object and queues a report of each lookup. Each public
 * query looks the code up in the shared Container cache, builds a new object on a miss, stamps a
 * session id (the caller's if non-empty, otherwise a generated one) and passes the object and the
 * error detail to a report method. Reports reach ReportMaker.queueRe only when reporting is
 * enabled in BaseConfig. queryByApk uses checkCode to choose between the error code table and the
 * apk table.
 */
package com.mirono.error.code.ser;

import com.mirono.error.code.container.BaseConfig;
import com.mirono.error.code.container.BaseLog;
import com.mirono.error.code.container.Container;
import com.mirono.error.code.pojo.ErrorCodeOemPojo;
import com.mirono.error.code.pojo.ErrorCodePojo;
import com.mirono.error.utils.MyLocalUUID;
import com.mirono.error.utils.PojoMaker;
import com.mirono.error.utils.ReportMaker;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 错误码查询调用模块
 */
public class ErrorCodeQuerySer {


	/**
	 * Counts reports that ReportMaker.queueRe refused and is shared by all four report methods.
	 * When it reaches 20000, the count is logged as fatal and reset to zero, so the log fires once
	 * per batch of drops rather than once per drop.
	 */
	private static AtomicLong droppedReports=new AtomicLong(0);
	
	/**
	 * 查询error code表
	 * 
	 * @param errCode
	 *            错误码
	 * @param sessionId
	 *            用户会话ID
	 * @param e
	 *            异常信息
	 * @return ErrorCodePojo 错误码解析实例
	 */
	public static ErrorCodePojo queryByErrorCode(String errCode, String sessionId,
			Exception e) {
		// On a miss a new object carrying only the requested code is built, so unknown codes still
		// produce a result instead of null.
		ErrorCodePojo pojo = Container.getErrorCodePojo(errCode);
		if(pojo == null) {
			pojo = PojoMaker.getErrorCodePojo();
			pojo.setErrorCode(errCode);
		}
		if(sessionId != null && sessionId.length() > 0) {
			pojo.setSessionId(sessionId);
		} else {
			pojo.setSessionId(MyLocalUUID.getUUID());
		}
		report(pojo, e);
		return pojo;
	}
	
	
	/**
	 * 查询error code表
	 * 
	 * @param errCode
	 *            错误码
	 * @param sessionId
	 *            用户会话ID
	 * @param e
	 *            异常信息
	 * @return ErrorCodePojo 错误码解析实例
	 */
	public static ErrorCodePojo queryByErrorCode(String errCode, String sessionId,
			String e) {
		ErrorCodePojo pojo = Container.getErrorCodePojo(errCode);
		if(pojo == null) {
			pojo = PojoMaker.getErrorCodePojo();
			pojo.setErrorCode(errCode);
		}
		if(sessionId != null && sessionId.length() > 0) {
			pojo.setSessionId(sessionId);
		} else {
			pojo.setSessionId(MyLocalUUID.getUUID());
		}
		report(pojo, e);
		return pojo;
	}
	
	
	/**
	 * 查询error_code_oem表
	 * 
	 * @param errCode
	 *            错误码
	 * @param oemInfo
	 *            OEM信息
	 * @param oemType
	 *            OEM类型
	 * @param sessionId
	 *            用户会话ID
	 * @param e
	 *            异常信息
	 * @return ErrorCodeOemPojo 错误码解析实例
	 */
	@Deprecated
	public static ErrorCodeOemPojo queryByErrorCodeOem(String errCode, String oemInfo, String oemType,
			String sessionId, Exception e) {
		// The cache key comes from oemKey as oemInfo_oemType_errCode. On a miss, all three parts
		// are copied onto the new object.
		ErrorCodeOemPojo pojo = Container.getErrorCodeOemPojo(oemKey(errCode, oemInfo, oemType));
		if(pojo == null) {
			pojo = new ErrorCodeOemPojo();
			pojo.setErrorCode(errCode);
			pojo.setOemInfo(oemInfo);
			pojo.setOemType(oemType);
		}
		if(sessionId != null && sessionId.length() > 0) {
			pojo.setSessionId(sessionId);
		} else {
			pojo.setSessionId(UUID.randomUUID().toString());
		}
		reportOem(pojo, e);
		return pojo;
	}

	/**
	 * 查询apk
	 * 
	 * @param errorCodeApk
	 *            fc错误码
	 * @param errorCodeOther
	 *            第三方错误码
	 * @param sessionId
	 *            用户会话ID
	 * @param message
	 *            未查到时的默认提示信息
	 * @param e
	 *            异常信息
	 * @return ErrorCodeOemPojo 错误码解析实例
	 */
	public static ErrorCodeOemPojo queryByApk(String errorCodeApk, String errorCodeOther,
			String sessionId,String message,
			String e) {
		// Null and empty messages both fall back to the default hint. The message is used only
		// when the apk lookup misses.
		if(message==null){
			message="请把错误码,提供给工作人员。帮您解决。";
		}
		if(message.length()==0){
			message="请把错误码,提供给工作人员。帮您解决。";
		}
		ErrorCodeOemPojo pojo;
		// A standard third-party code is resolved through the error code table using the apk code,
		// which sets the session id and reports it; any other code is looked up in the apk table
		// under the configured OEM info and type.
		if(checkCode(errorCodeOther)){//按标准错误码查询
			 // Returns early with the result wrapped by the ErrorCodeOemPojo constructor, so the
			 // session and report steps below are not run twice. A null errorCodeOther makes
			 // checkCode return true, so it also lands here.
			 return new ErrorCodeOemPojo(queryByErrorCode(errorCodeApk, sessionId, e));
		}else{//按第三方错误码查询apk表
			// The apk table is keyed with the configured OEM info and type. For example, info "A",
			// type "1" and code "E12" give the key "A_1_E12".
			pojo = Container.getApk(oemKey(errorCodeOther, BaseConfig.ERRORCODE.getOemInfo(), BaseConfig.ERRORCODE.getOemType()));
			if(pojo == null) {
				pojo = PojoMaker.getErrorCodeOemPojo();
				pojo.setErrorCode(errorCodeOther);
				pojo.setMessage(message);
				pojo.setOemInfo(BaseConfig.ERRORCODE.getOemInfo());
				pojo.setOemType(BaseConfig.ERRORCODE.getOemType());
			} 
		}

		if(sessionId != null && sessionId.length() > 0) {
			pojo.setSessionId(sessionId);
		} else {
			pojo.setSessionId(MyLocalUUID.getUUID());
		}
		reportOem(pojo, e);
		return pojo;
	}
	


	/**
	 * StringBuffer appends a null part as the text "null", so a null argument still yields a key
	 * rather than throwing.
	 */
	private static String oemKey(String errCode, String oemInfo, String oemType) {
		StringBuffer buffer = new StringBuffer(200);
		return buffer.append(oemInfo).append("_").append(oemType).append("_").append(errCode).toString();
	}
	
	//检查是否为标准错误码(10位或9位时大类位为"00",其他情况视为标准)
	public static boolean checkCode(String code){
		if(code!=null){
			if(code.length()==10){
				return code.substring(4, 6).equals("00");
			}else if(code.length()==9){
				return code.substring(3, 5).equals("00");
			}
			return true;
		}else{
			return true;
		}
	}
	
	//加入汇报队列
	private static void report(ErrorCodePojo pojo,Exception e){
		if(BaseConfig.ERRORCODE.getIsReport()==1){
			Map<String,Object> map=new HashMap<String,Object>();
			// KEY tags the variant that built the map. "1" and "2" carry an ErrorCodePojo with an
			// Exception or a String, and "3" and "4" carry an ErrorCodeOemPojo with an Exception
			// or a String.
			map.put("KEY", "1");
			map.put("POJO", pojo);
			map.put("EXCEPTION", e);
			if(!ReportMaker.queueRe.offer(map)){
				droppedReports.incrementAndGet();
				// With a single caller, the 20000th refusal logs "ReportMaker is full:20000", and
				// getAndSet(0) restarts the count from zero.
				if(droppedReports.get()>=20000L){
					BaseLog.LOG.getLog().fatal("ReportMaker is full:"+droppedReports.getAndSet(0));
				}
			}
		}
	}
	
	//加入汇报队列
	private static void report(ErrorCodePojo pojo,String e){
		// A null detail is replaced by a fixed default text, so the map queued here never holds
		// null under EXCEPTION.
		if(e==null){
			e="未接收到错误信息";
		}
		if(BaseConfig.ERRORCODE.getIsReport()==1){
			Map<String,Object> map=new HashMap<String,Object>();
			map.put("KEY", "2");
			map.put("POJO", pojo);
			map.put("EXCEPTION", e);
			if(!ReportMaker.queueRe.offer(map)){
				droppedReports.incrementAndGet();
				if(droppedReports.get()>=20000L){
					BaseLog.LOG.getLog().fatal("ReportMaker is full:"+droppedReports.getAndSet(0));
				}
			}
		}
	}
	
	private static void reportOem(ErrorCodeOemPojo pojo,Exception e){
		if(BaseConfig.ERRORCODE.getIsReport()==1){
			Map<String,Object> map=new HashMap<String,Object>();
			map.put("KEY", "3");
			map.put("POJO", pojo);
			map.put("EXCEPTION", e);
			if(!ReportMaker.queueRe.offer(map)){
				droppedReports.incrementAndGet();
				if(droppedReports.get()>=20000L){
					BaseLog.LOG.getLog().fatal("ReportMaker is full:"+droppedReports.getAndSet(0));
				}
			}
		}
	}
	private static void reportOem(ErrorCodeOemPojo pojo,String e){
		if(e==null){
			e="未接收到错误信息";
		}
		if(BaseConfig.ERRORCODE.getIsReport()==1){
			Map<String,Object> map=new HashMap<String,Object>();
			map.put("KEY", "4");
			map.put("POJO", pojo);
			map.put("EXCEPTION", e);
			if(!ReportMaker.queueRe.offer(map)){
				droppedReports.incrementAndGet();
				if(droppedReports.get()>=20000L){
					BaseLog.LOG.getLog().fatal("ReportMaker is full:"+droppedReports.getAndSet(0));
				}
			}
		}
	}

	public static void main(String args[]) {

	}

}

/*
 * Turns a caught ad request exception into an error report. The public overloads reduce the
 * exception to a marker string and a cue point type. The private overload then matches that string
 * to a UserLogErrorType and hands it to a new AdStatusManager through OnAcComplete.
 */
package com.letv.adlib.model.exceptions;

import android.text.TextUtils;

import com.letv.adlib.managers.debugger.ARKDebugManager;
import com.letv.adlib.managers.status.ad.AdStatusManager;
import com.letv.adlib.model.ad.types.UserLogErrorType;
import com.letv.adlib.model.request.SimpleAdReqParams;
import com.letv.adlib.model.video.BaseClientInfo;

public class ExceptionHandler {

	/**
	 * 捕获异常后发送请求日志信息.
	 */
	public static void sendErrorLog(Exception ex, BaseClientInfo info,
			SimpleAdReqParams reqParam) {
		// Only RequestArkException carries its own cue point type; other exceptions are reported
		// with an empty one.
		if (ex instanceof RequestArkException) {
			RequestArkException arkEx = (RequestArkException) ex;
			sendErrorLog(arkEx, info, arkEx.cuePointType, reqParam);
		} else {
			sendErrorLog(ex, info, "", reqParam);
		}
	}

	/**
	 * 捕获异常后发送请求日志信息.
	 */
	public static void sendErrorLog(Exception ex, BaseClientInfo info,
			String cuePointType, SimpleAdReqParams reqParam) {
		if (ex instanceof RequestArkException) {
			// Uses innerExMsg rather than getMessage, because innerExMsg holds the tokens ("timed
			// out", "JSONObject", "httpError") that the classifier below looks for.
			String exMessage = ((RequestArkException) ex).innerExMsg;
			if (!TextUtils.isEmpty(exMessage)) {
				sendErrorLog(exMessage, info, cuePointType, reqParam);
			} else {
				sendErrorLog("", info, cuePointType, reqParam);
			}
		} else if (ex instanceof AdParamsException) {
			// Any AdParamsException becomes the paramsError token, which is classified as
			// PARAMS_ERROR.
			sendErrorLog("paramsError", info, cuePointType, reqParam);
		} else {
			String expMsg=ex.getMessage();
			if(expMsg==null){
				expMsg="";
			}
			sendErrorLog(expMsg, info, cuePointType, reqParam);
		}
		// Shows the full exception in debug output after the report is sent.
		ARKDebugManager.showArkErrorInfo("error info:", ex);

	}

	private static void sendErrorLog(String exceptionMsg, BaseClientInfo info,
			String cuePointType, SimpleAdReqParams reqParam) {
		if (exceptionMsg == null) {
			exceptionMsg = "";
		}
		UserLogErrorType errType = null;
		// Checks run in order and the first substring found wins, so a message containing both
		// "timed out" and "JSONObject" counts as ARK_TIMEOUT. An empty message matches nothing and
		// becomes ARK_OTHER_ERROR.
		if (exceptionMsg.contains("timed out")) {// 请求超时
			errType = UserLogErrorType.ARK_TIMEOUT;
		} else if (exceptionMsg.contains("JSONObject")) {// 解析异常
			errType = UserLogErrorType.RESOLVE_ERROR;
		} else if (exceptionMsg.contains("paramsError")) {// 参数错误
			errType = UserLogErrorType.PARAMS_ERROR;
		} else if (exceptionMsg.contains("httpError")) {
			errType = UserLogErrorType.ARK_HTTP_ERROR;
		} else {// 其他异常 UserLogErrorType.ARK_OTHER_ERROR
			errType = UserLogErrorType.ARK_OTHER_ERROR;
		}
		// Each report builds its own AdStatusManager for this client info and cue point type.
		AdStatusManager adStatusManager = new AdStatusManager(info, cuePointType);
		adStatusManager.OnAcComplete(errType, reqParam);
		ARKDebugManager.showArkErrorInfo(exceptionMsg);
	}
}

/*
 * Applies rows received from a sync to the shared Container according to each row's status. DELETE
 * removes the entry, while UPDATE and ADD both pass the row to the Container update method. Rows
 * without an error code, or with any other status, are skipped. Error code rows are keyed by their
 * error code, and OEM and apk rows by getKey().
 */
package com.mirono.error.code.ser;

import com.mirono.error.code.container.Container;
import com.mirono.error.code.container.Status;
import com.mirono.error.code.pojo.ErrorCodeOemPojo;
import com.mirono.error.code.pojo.ErrorCodePojo;

import java.util.List;

/**
 * 错误码同步到本地模块
 */
public class UpdateErrorCodeSer {

	
	public static void updateErrorCodeSer(List<ErrorCodePojo> data_content){
		for(ErrorCodePojo pojo:data_content){
			if(pojo.getErrorCode() !=null) {
				if(pojo.getStatus() == Status.DELETE.getState()) {
					Container.reErrorCodePojo(pojo.getErrorCode());
				} else if(pojo.getStatus() == Status.UPDATE.getState()) {
					Container.updateErrorCodePojo(pojo.getErrorCode(), pojo);
				} else if(pojo.getStatus() == Status.ADD.getState()) {
					Container.updateErrorCodePojo(pojo.getErrorCode(), pojo);
				}
			}
		}
	}

	
	public static void updateErrorCodeOemSer(List<ErrorCodeOemPojo> data_content){
		for(ErrorCodeOemPojo pojo:data_content){
			if(pojo.getErrorCode() !=null) {
				if(pojo.getStatus() == Status.DELETE.getState()) {
					Container.reErrorCodeOemPojo(pojo.getKey());
				} else if(pojo.getStatus() == Status.UPDATE.getState()) {
					Container.updateErrorCodeOemPojo(pojo.getKey(), pojo);
				} else if(pojo.getStatus() == Status.ADD.getState()) {
					Container.updateErrorCodeOemPojo(pojo.getKey(), pojo);
				}
			}
		}
	}
	
	
	public static void updateApkSer(List<ErrorCodeOemPojo> data_content){
		for(ErrorCodeOemPojo pojo:data_content){
			if(pojo.getErrorCode() !=null) {
				if(pojo.getStatus() == Status.DELETE.getState()) {
					Container.reApk(pojo.getKey());
				} else if(pojo.getStatus() == Status.UPDATE.getState()) {
					Container.updateApk(pojo.getKey(), pojo);
				} else if(pojo.getStatus() == Status.ADD.getState()) {
					Container.updateApk(pojo.getKey(), pojo);
				}
			}
		}
	}
	
	/**
	 * sysCode is either a subsystem id or an OEM entry's string form, as SyData passes them, and
	 * it keys the stored sync cursor.
	 */
	public static void updateSysUpdateId(String sysCode,Long updateId){
		Container.updateUpdateId(sysCode, updateId);	
	}
	
}

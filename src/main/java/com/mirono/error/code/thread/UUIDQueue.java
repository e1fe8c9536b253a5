/*
 * Endlessly fills MyLocalUUID.queueOut with random UUID strings. Any exception is logged and
 * filling resumes.
 */
package com.mirono.error.code.thread;

import com.mirono.error.code.container.BaseLog;
import com.mirono.error.utils.MyLocalUUID;

import java.util.UUID;

public class UUIDQueue implements Runnable {

	@Override
	public void run() {
		while(true){
			try {
				while(true){
					MyLocalUUID.queueOut.put(UUID.randomUUID().toString());
				}
			} catch (Exception e) {
				BaseLog.LOG.getLog().error("UUIDQueue",e);
			}
			
		}
		
	}

}

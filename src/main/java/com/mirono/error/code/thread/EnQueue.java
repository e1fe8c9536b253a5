/*
 * Runs forever, taking single records from BaseQueue and grouping them into lists that it hands to
 * BaseQueue.queueOut for sending.
 */
package com.mirono.error.code.thread;

import com.mirono.error.code.container.BaseConfig;
import com.mirono.error.code.container.BaseLog;
import com.mirono.error.code.container.BaseQueue;
import com.mirono.error.code.pojo.StatisticsErrorPojo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class EnQueue implements Runnable {
	@Override
	public void run() {
		List<StatisticsErrorPojo> batch = new ArrayList<StatisticsErrorPojo>();
		while (true) {
			// Before each blocking take, a partial batch is flushed if the outgoing queue is
			// empty, so records don't wait for a full batch while the sender is idle.
			if(BaseQueue.queueOut.isEmpty()&&batch.size()>0){
				try {
					// If the offer times out after 60 seconds, the batch is kept and keeps growing
					// until a later offer succeeds.
					if(BaseQueue.queueOut.offer(batch, 60, TimeUnit.SECONDS)){
						batch = new ArrayList<StatisticsErrorPojo>();
					}
				} catch (InterruptedException e) {
					BaseLog.LOG.getLog().error("EnQueue queueOut offer error", e);
				}
			}		
			
			StatisticsErrorPojo statisticsErrorPojo;
			try {
				statisticsErrorPojo = BaseQueue.take();
				batch.add(statisticsErrorPojo);
			} catch (InterruptedException e) {
				BaseLog.LOG.getLog().error("EnQueue queueErrorCode take error", e);
			}
			// ListSize from the config sets the full batch size: with 100, the 100th record taken
			// triggers this offer.
			if(batch.size()>=BaseConfig.ERRORCODE.getListSize()){
				try {
					if(BaseQueue.queueOut.offer(batch, 60, TimeUnit.SECONDS)){
						batch = new ArrayList<StatisticsErrorPojo>();
					}
				} catch (InterruptedException e) {
					BaseLog.LOG.getLog().error("EnQueue queueOut offer error", e);
				}
			}
		}
	}
}

/*
 * Keeps two static bounded queues: queueErrorCode buffers single error records through offer and
 * take, and queueOut holds lists of records. Both are null until getInstance creates them with
 * capacities taken from BaseConfig.
 */
package com.mirono.error.code.container;

import com.mirono.error.code.pojo.StatisticsErrorPojo;

import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

public class BaseQueue {
	// 错误错误码队列的信息
	private static ArrayBlockingQueue<StatisticsErrorPojo> queueErrorCode = null;

	public static ArrayBlockingQueue<List<StatisticsErrorPojo>> queueOut = null;

	private static BaseQueue queue = null;

	// 每次调用都会重新创建队列
	public static synchronized BaseQueue getInstance() {
		// Any records still waiting in the old queues are lost, and holders of the old queueOut
		// keep a different queue.
		queue = new BaseQueue();
		queueErrorCode = new ArrayBlockingQueue<StatisticsErrorPojo>(
				BaseConfig.ERRORCODE.getQueueSize());
		queueOut = new ArrayBlockingQueue<List<StatisticsErrorPojo>>(
				BaseConfig.ERRORCODE.getQueueOutSize());

		return queue;
	}

	public static boolean offer(StatisticsErrorPojo pojo) {
		// Never waits: returns false when the queue is full, queueSize by default 2000.
		return queueErrorCode.offer(pojo);
	}

	public static StatisticsErrorPojo take() throws InterruptedException {
		// Blocks until a record is available.
		return queueErrorCode.take();
	}
}

/*
 * Takes each batch from BaseQueue.queueOut and wraps it with the configured client and the current
 * send time inside a MessageHeader. It then posts the header as JSON to the configured statistics
 * URI and checks the reply status. setJsonConvert must be called before the thread starts, because
 * run uses jsonConvert both to encode the request and to decode the reply.
 */
package com.mirono.error.code.thread;

import com.mirono.error.code.container.BaseConfig;
import com.mirono.error.code.container.BaseLog;
import com.mirono.error.code.container.BaseQueue;
import com.mirono.error.code.http.HttpRequest;
import com.mirono.error.code.json.IJsonConvert;
import com.mirono.error.code.pojo.DataReportingPojo;
import com.mirono.error.code.pojo.MessageHeader;
import com.mirono.error.code.pojo.ReportingRepojo;
import com.mirono.error.code.pojo.StatisticsErrorPojo;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class OutQueue implements Runnable {
	/**
	 * Static, so it is shared by every instance; it counts replies whose status is nonzero.
	 */
	private static  AtomicLong failedSends = new AtomicLong(0);
	private IJsonConvert jsonConvert;

	public IJsonConvert getJsonConvert() {
		return jsonConvert;
	}

	public void setJsonConvert(IJsonConvert jsonConvert) {
		this.jsonConvert = jsonConvert;
	}

	@Override
	public void run() {
		List<StatisticsErrorPojo> batch;
		DataReportingPojo dataReportingPojo;
		MessageHeader header;
		HttpRequest http;
		String response;
		ReportingRepojo reply;
		while (true) {
			try {
				batch = BaseQueue.queueOut.take();
				dataReportingPojo = new DataReportingPojo();
				dataReportingPojo.setDataReportings(batch);
				dataReportingPojo.setClient(BaseConfig.ERRORCODE.getClient());
				dataReportingPojo.setSendtime(System.currentTimeMillis());
				header = new MessageHeader();
				header.setError(dataReportingPojo);
				http = new HttpRequest();
				response = http.postJson(BaseConfig.ERRORCODE.getStatisticsUri(), jsonConvert.Object2JsonString(header));
				// A null or empty response leaves this freshly built object in place, so its
				// default status decides whether the send counts as failed.
				reply = new ReportingRepojo();
				if (response != null && response.length() > 0) {
					reply = jsonConvert.json2Object(response, ReportingRepojo.class);
				}
				if (reply.getStatus() != 0) {
					failedSends.incrementAndGet();
					// At 5000 failures the count is logged at fatal level, and getAndSet resets it
					// to zero in the same atomic step.
					if (failedSends.get() >= 5000) {
						BaseLog.LOG.getLog().fatal("report error times:" + failedSends.getAndSet(0));
					}
				}
			} catch (Exception e1) {
				// Any exception, including an interrupt, is logged and the loop goes on to take
				// the next batch; the current batch is not retried.
				BaseLog.LOG.getLog().error("OutQueue queueOut offer take", e1);
			}
		}
	}
}

/*
 * Bean that groups a list of StatisticsErrorPojo records with a client string and a send time held
 * as a long; the setter keeps the list reference it is given.
 */
package com.mirono.error.code.pojo;

import java.util.List;

public class DataReportingPojo {
	private List<StatisticsErrorPojo> dataReportings;
	private String client;
	private long sendtime;

	public List<StatisticsErrorPojo> getDataReportings() {
		return dataReportings;
	}

	public void setDataReportings(List<StatisticsErrorPojo> dataReportings) {
		this.dataReportings = dataReportings;
	}

	public String getClient() {
		return client;
	}

	public void setClient(String client) {
		this.client = client;
	}

	public long getSendtime() {
		return sendtime;
	}

	public void setSendtime(long sendtime) {
		this.sendtime = sendtime;
	}

}

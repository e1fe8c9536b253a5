/*
 * Holds the error-code client's runtime settings in the single ERRORCODE constant: service URIs,
 * queue and list sizes, HTTP timeouts, page size, client label, OEM strings and a report flag.
 * Values start from the field defaults and change only through the setters. Every setter stores
 * its argument as given except setClient, and every getter returns the field as stored except
 * getOems. The constructor resolves the local host once so that setClient can prefix the label
 * with it.
 */
package com.mirono.error.code.container;

import java.net.InetAddress;

/**
 * 
 * @Description:存储配置信息
 */
public enum BaseConfig {
	/**
	 * Only constant, so the constructor and its host lookup run once, when the enum class is
	 * initialized.
	 */
	ERRORCODE;

	/**
	 * These defaults stay in place when the local host lookup fails, and setClient then embeds
	 * them in the label.
	 */
	private String hostName = "unknow";
	private String hostAddress = "unknow";

	// 统计的URI
	private String statisticsUri = "http://203.0.113.10:8085/errro-code-1.do?action=error_code";
	// 队列大小
	private int queueSize = 2000;
	// 列表大小
	private int listSize = 100;
	/**
	 * Capacity of BaseQueue.queueOut. Like queueSize, it is read only when BaseQueue.getInstance
	 * builds the queues, so a later change takes effect only on another getInstance call.
	 */
	private int queueOutSize = 100;
	// 客户端名称，该字段用于，生产多个数据的端口的区分
	private String client = "0";
	// 请求超时时间
	private int connectTimeout = 3000;
	// 读取超时的时间
	private int readTimeout = 3000;
	// 获取所有的Code
	private String codeAllUri = "http://localhost:8080//gene_ecode/api/errorcode/all";
	// 获取所有的额外Code
	private String codeAllOemUri = "http://localhost:8080//gene_ecode/api/errorcodeoem/all";

	// 获取APK的Code
	private String codeAllOemApkUri = "http://localhost:8080//gene_ecode/api/errorcodeoemapk/all";

	// 获取升级的Code
	private String codeUpdateUri = "http://localhost:8080//gene_ecode/api/errorcode/inc";
	// 获取升级的额外Code
	private String codeUpdateOemUri = "http://localhost:8080//gene_ecode/api/errorcodeoem/inc";

	// 节点
	private String subSyses;

	// 分页信息
	private int pageSize = 100000;

	// 客户端OEMINFO
	private String oemInfo;

	// 用户的OEMTYPE
	private String oemType;

	// 客户的OEMS的信息
	private String oems;

	// 是否进行日志的上报
	private int isReport = 0;
	
	private BaseConfig() {
		// getLocalHost can throw, for example when the host name does not resolve; the error is
		// printed and construction still completes.
		try {
			InetAddress ia = InetAddress.getLocalHost();
			hostName = ia.getHostName();
			hostAddress = ia.getHostAddress();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getCodeAllUri() {
		return codeAllUri;
	}

	public void setCodeAllUri(String codeAllUri) {
		this.codeAllUri = codeAllUri;
	}

	public String getCodeAllOemUri() {
		return codeAllOemUri;
	}

	public void setCodeAllOemUri(String codeAllOemUri) {
		this.codeAllOemUri = codeAllOemUri;
	}

	public String getCodeUpdateUri() {
		return codeUpdateUri;
	}

	public void setCodeUpdateUri(String codeUpdateUri) {
		this.codeUpdateUri = codeUpdateUri;
	}

	public String getCodeUpdateOemUri() {
		return codeUpdateOemUri;
	}

	public void setCodeUpdateOemUri(String codeUpdateOemUri) {
		this.codeUpdateOemUri = codeUpdateOemUri;
	}

	public String getSubSyses() {
		return subSyses;
	}

	public void setSubSyses(String subSyses) {
		this.subSyses = subSyses;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public String getStatisticsUri() {
		return statisticsUri;
	}

	public void setStatisticsUri(String statisticsUri) {
		this.statisticsUri = statisticsUri;
	}

	public String getOems() {
		// Wraps the stored text as the oemPojos member of a JSON object, e.g. oems "[{...}]" gives
		// {"oemPojos":[{...}]}; if oems was never set, the value part is the text null.
		return "{\"oemPojos\":" + oems + "}";
	}

	public void setOems(String oems) {
		this.oems = oems;
	}

	public int getQueueSize() {
		return queueSize;
	}

	public void setQueueSize(int queueSize) {
		this.queueSize = queueSize;
	}

	public int getListSize() {
		return listSize;
	}

	public void setListSize(int listSize) {
		this.listSize = listSize;
	}

	public int getConnectTimeout() {
		return connectTimeout;
	}

	public void setConnectTimeout(int connectTimeout) {
		this.connectTimeout = connectTimeout;
	}

	public int getReadTimeout() {
		return readTimeout;
	}

	public void setReadTimeout(int readTimeout) {
		this.readTimeout = readTimeout;
	}

	public String getClient() {
		return client;
	}

	public void setClient(String client) {
		// Builds hostName(hostAddress):client from the argument, e.g. host node1, address a and
		// client 3 give node1(a):3. Because it uses the argument rather than the stored field,
		// repeated calls do not nest the prefix.
		StringBuffer buffer = new StringBuffer();
		buffer.append(hostName).append("(").append(hostAddress).append("):")
				.append(client);
		this.client = buffer.toString();
	}

	public int getQueueOutSize() {
		return queueOutSize;
	}

	public void setQueueOutSize(int queueOutSize) {
		this.queueOutSize = queueOutSize;
	}

	public String getOemInfo() {
		return oemInfo;
	}

	public void setOemInfo(String oemInfo) {
		this.oemInfo = oemInfo;
	}

	public String getOemType() {
		return oemType;
	}

	public void setOemType(String oemType) {
		this.oemType = oemType;
	}

	public String getCodeAllOemApkUri() {
		return codeAllOemApkUri;
	}

	public void setCodeAllOemApkUri(String codeAllOemApkUri) {
		this.codeAllOemApkUri = codeAllOemApkUri;
	}

	public int getIsReport() {
		return isReport;
	}

	public void setIsReport(int isReport) {
		this.isReport = isReport;
	}
}

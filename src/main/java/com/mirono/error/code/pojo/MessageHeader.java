package com.mirono.error.code.pojo;

/**
 * Body of one report post: the batch goes out as {"error":{...}}.
 */
public class MessageHeader {
	/**
	 * The field name is the JSON key, so renaming it changes what is sent.
	 */
	private DataReportingPojo error;

	public void setError(DataReportingPojo error) {
		this.error = error;
	}

}

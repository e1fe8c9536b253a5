package com.mirono.error.code.pojo;

/**
 * Reply of the report collector, {"status":0} on success. The status starts at -1, so an empty
 * reply, or one without a status, counts as a failed send.
 */
public class ReportingRepojo {
	/**
	 * The field name must stay "status" for Gson to bind the reply's member.
	 */
	private int status = -1;

	public int getStatus() {
		return status;
	}

}

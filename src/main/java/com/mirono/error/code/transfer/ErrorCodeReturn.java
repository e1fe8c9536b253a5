package com.mirono.error.code.transfer;

import com.mirono.error.code.pojo.ErrorCodePojo;

import java.util.List;

/**
 * One page of error codes as the server sends it; total_page counts the pages after page 0.
 */
public class ErrorCodeReturn {
	/**
	 * Null when the reply has no data_content.
	 */
	private List<ErrorCodePojo> data_content;
	private int total_page;
	private long update_id;

	public List<ErrorCodePojo> getData_content() {
		return data_content;
	}

	/**
	 * For example, 2 means pages 0 to 2, which is three requests.
	 */
	public int getTotal_page() {
		return total_page;
	}

	public long getUpdate_id() {
		return update_id;
	}

}

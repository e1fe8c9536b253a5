/*
 * Holds the settings for a paged query and renders them as a URL query string in toString.
 * error_version starts at 1 and status_select at 2 until they are set.
 */
package com.mirono.error.code.transfer;

public class PostParameter {
	private String system_id;
	/*
	 * 第几页
	 */
	private int page_no;

	/*
	 * 每页数量
	 */
	private int page_size;
	private int error_version = 1;

	private int status_select = 2;
	/*
	 * 仅在 >0 时拼接到参数中
	 */
	private Long update_id;
	
	private String oem_info;
	
	private int oem_type;
	public String getSystem_id() {
		return system_id;
	}
	public void setSystem_id(String system_id) {
		this.system_id = system_id;
	}

	public int getPage_no() {
		return page_no;
	}

	public void setPage_no(int page_no) {
		this.page_no = page_no;
	}

	public int getPage_size() {
		return page_size;
	}

	public void setPage_size(int page_size) {
		this.page_size = page_size;
	}
	public String getOem_info() {
		return oem_info;
	}
	public void setOem_info(String oem_info) {
		this.oem_info = oem_info;
	}
	public int getOem_type() {
		return oem_type;
	}
	public void setOem_type(int oem_type) {
		this.oem_type = oem_type;
	}
	@Override
	public String toString() {
		StringBuffer s = new StringBuffer();
		// Values are appended without URL encoding, and a null system_id is written as the text
		// null.
		s.append("system_id=").append(system_id).append("&page_no=").append(page_no);
		s.append("&page_size=").append(page_size);
		s.append("&error_version=").append(error_version);
		s.append("&status_select=").append(status_select);
		// oem_info and oem_type are written together and only when oem_info is non-empty, so an
		// oem_type set on its own is left out.
		if(oem_info!=null && oem_info.length()>0){
			s.append("&oem_info=").append(oem_info);
			s.append("&oem_type=").append(oem_type);
		}
		// update_id is left out when null or not positive. Example: system_id s, page 2, size 20,
		// update_id 7 and no oem_info give
		// system_id=s&page_no=2&page_size=20&error_version=1&status_select=2&update_id=7.
		if(update_id !=null && update_id>0){
			s.append("&update_id=").append(update_id);
		}
		return s.toString();
	}
	public int getStatus_select() {
		return status_select;
	}
	public void setStatus_select(int status_select) {
		this.status_select = status_select;
	}
	public int getError_version() {
		return error_version;
	}
	public void setError_version(int error_version) {
		this.error_version = error_version;
	}
	public Long getUpdate_id() {
		return update_id;
	}
	public void setUpdate_id(Long update_id) {
		this.update_id = update_id;
	}
}

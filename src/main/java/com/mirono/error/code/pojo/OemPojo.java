/*
 * Plain bean of three strings (OEM info, OEM type and subsystem), with accessors and a toString
 * that prints all three.
 */
package com.mirono.error.code.pojo;

public class OemPojo {
	private String oemInfo;
	private String oemType;
	private String subSys;

	@Override
	public String toString() {
		return "OemPojo [oemInfo=" + oemInfo + ", oemType=" + oemType
				+ ", subSys=" + subSys + "]";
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

	public String getSubSys() {
		return subSys;
	}

	public void setSubSys(String subSys) {
		this.subSys = subSys;
	}
}

/*
 * Wraps a list of OemPojo. Its main method builds a one-entry list and prints the JSON that
 * LocalJsonConvert.Object2JsonString produces for the wrapper.
 */
package com.mirono.error.code.pojo;

import com.mirono.error.code.json.LocalJsonConvert;

import java.util.ArrayList;
import java.util.List;

public class OemsPojo {
	private List<OemPojo> oemPojos;

	public List<OemPojo> getOemPojos() {
		return oemPojos;
	}

	public void setOemPojos(List<OemPojo> oemPojos) {
		this.oemPojos = oemPojos;
	}
	
	public static void main(String[] args){
		OemPojo p = new OemPojo();
		p.setOemInfo("121212");
		p.setOemType("33333");
		p.setSubSys("sdsd");
		List<OemPojo> list = new ArrayList<OemPojo>();
		list.add(p);
		OemsPojo pojo = new OemsPojo();
		pojo.setOemPojos(list);
		LocalJsonConvert j = new LocalJsonConvert();
		System.out.println(j.Object2JsonString(pojo));
	}
	
	
	
}

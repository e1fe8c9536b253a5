/*
 * Selection modes with integer codes; the declaration order differs from the codes, since
 * ERROR_OEM is 3.
 */
package com.mirono.error.code.container;

public enum SySel {
	ERROR_ALL(0), ERROR_ONLY(1), ERROR_OEM(3), ERROR_APK(2);

	private int selection = 0;

	private SySel(int selection) {

		this.selection = selection;
	}

	public int getSel() {

		return selection;
	}

}

/*
 * Maps each change kind to the integer that getState returns.
 */
package com.mirono.error.code.container;

public enum Status {

	ADD(2), UPDATE(1), DELETE(0);
	private int state;

	private Status(int state) {
		this.state = state;
	}

	public int getState() {
		return state;
	}

}

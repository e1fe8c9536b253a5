/*
 * Prints each string taken from Init.queueOut to standard output, blocking while the queue is
 * empty, with no exit.
 */
package com.mirono.error.code.main.Thread;

import com.mirono.error.code.main.start.Init;

public class OutThread implements Runnable {

	@Override
	public void run() {

		while (true) {
			try {
				String one = Init.queueOut.take();
				System.out.println(one);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

	}

}

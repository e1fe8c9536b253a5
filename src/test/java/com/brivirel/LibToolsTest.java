/*
 * Checks that LibTools.getBoxMac returns a lowercase, colon-separated MAC equal to some
 * interface's address under /sys/class/net.
 */
package com.brivirel;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class LibToolsTest {

	@Test
	public void boxMacIsOneOfThisMachinesInterfaces() throws Exception {
		String mac = LibTools.getBoxMac();
		boolean listed = false;
		for (File dir : new File("/sys/class/net").listFiles()) {
			File address = new File(dir, "address");
			if (address.exists() && new String(Files.readAllBytes(address.toPath())).trim().equals(mac)) {
				listed = true;
			}
		}
		// The MAC is the failure message, so a mismatch shows the value returned.
		assertTrue(mac, mac != null && mac.matches("([0-9a-f]{2}:){5}[0-9a-f]{2}") && listed);
	}
}

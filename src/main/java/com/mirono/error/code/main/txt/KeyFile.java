package com.mirono.error.code.main.txt;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Reads the key files of the load-test mains.
 */
public class KeyFile {

	/**
	 * One key per line (UTF-8), trimmed; blank lines and repeats are skipped, file order kept. A
	 * file that cannot be read is reported on System.err and gives an empty set.
	 */
	public static Set<String> readTxtFile(String path) {
		Set<String> keys = new LinkedHashSet<String>();
		try {
			// The whole file is read at once. Bytes that are not valid UTF-8 throw an IOException,
			// so the set is then empty, not partial.
			for (String line : Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8)) {
				line = line.trim();
				if (line.length() > 0) {
					// A repeated key is ignored and keeps the position of its first line.
					keys.add(line);
				}
			}
		} catch (IOException e) {
			System.err.println("readTxtFile " + path + ": " + e);
		}
		return keys;
	}
}

package com.mirono.error;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

/** Reaches the stand-in server (stubs/java/stubserver) from the error-code tests. */
public final class Stub {
	/**
	 * Two OEM entries. The first one's oemInfo becomes the configured OEM in StartServiceTest.
	 */
	public static final String OEMS = "[{\"oemInfo\":\"OEM-907\",\"oemType\":\"0\"},{\"oemInfo\":\"OEM-100\",\"oemType\":\"1\"}]";
	public static final String API = "http://ecmc.service.example";
	public static final String REPORTS = "http://ecdaq.service.example:8105/_stub/reports";

	private Stub() {
	}

	public static void start() throws IOException {
		StubServer.start();
	}

	/**
	 * Reads the whole body as UTF-8.
	 */
	public static String get(String url) throws IOException {
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** Requests the stand-in's code API received (one "POST host/path body" a line). */
	public static String hits() throws IOException {
		return get(API + "/_stub/hits?host=ecmc.service.example");
	}

	/** Adds changes (stubs/data/errorcode/codes.txt fields, no update id); returns the last new update id. */
	public static long change(String... lines) throws IOException {
		// setDoOutput makes this a POST. The lines are sent joined by "\n", and the reply is the
		// update id as decimal text.
		HttpURLConnection c = (HttpURLConnection) new URL(API + "/_stub/change").openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(String.join("\n", lines).getBytes(StandardCharsets.UTF_8));
		}
		try (InputStream in = c.getInputStream()) {
			return Long.parseLong(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	/** Polls url for up to 10 s until its text holds every part; returns the last text. */
	public static String await(String url, String... parts) throws Exception {
		// Polls every 50 ms. After 10 s it returns the last text even if parts are missing, so
		// callers must check it themselves. With no parts it returns at once.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			String text = get(url);
			boolean all = true;
			for (String part : parts) {
				all &= text.contains(part);
			}
			if (all || System.currentTimeMillis() > end) {
				return text;
			}
			Thread.sleep(50);
		}
	}
}

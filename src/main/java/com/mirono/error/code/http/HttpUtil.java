/*
 * Sends one HTTP POST with the given text as the body and returns the response body, or null on
 * any failure. The body is written before the response is read, redirects are followed and caching
 * is off. The connection keeps the default HttpURLConnection timeouts; the timeouts in BaseConfig
 * are not applied here.
 */
package com.mirono.error.code.http;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtil {
	public static String sendPost(String url, String param) {
		String result = "";
		DataOutputStream out = null;
		BufferedReader in = null;
		try {
			URL postUrl = new URL(url);

			HttpURLConnection connection = (HttpURLConnection) postUrl
					.openConnection();
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.setRequestMethod("POST");
			connection.setUseCaches(false);
			connection.setInstanceFollowRedirects(true);
			connection.setRequestProperty("Content-Type", "text/html");
			connection.connect();

			out = new DataOutputStream(connection.getOutputStream());
			// getBytes uses the platform charset, and decoding as ISO-8859-1 maps each byte to one
			// char. writeBytes writes each char's low byte, so those bytes are sent unchanged.
			String paramecode = new String(param.getBytes(), "ISO-8859-1");
			System.out.println(paramecode);
			out.writeBytes(paramecode);

			in = new BufferedReader(new InputStreamReader(
					connection.getInputStream()));
			String line;
			// Line breaks are dropped, so a body of a, newline, b comes back as ab.
			while ((line = in.readLine()) != null) {
				result += line;
			}
			int code = connection.getResponseCode();
			if (code == HttpURLConnection.HTTP_OK) {
			}
			out.flush();
		} catch (Exception e) {
			e.printStackTrace();
			// A failed request gives null, so the caller can tell it from an empty body.
			result = null;
		} finally {
			try {
				if (out != null) {
					out.close();
				}
				if (in != null) {
					in.close();
				}
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return result;
	}

	public static void main(String[] args) {
		sendPost("http://203.0.113.20:8080/guide/interface_movCallback.action",
				"广告测试");
	}
}

package com.mirono.error.code.http;

import com.mirono.error.code.container.BaseConfig;
import com.mirono.error.code.container.BaseLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * HTTP calls of the SDK, with BaseConfig's connect and read timeouts. Each returns the reply body
 * as UTF-8 text, or "" when the request fails (the failure goes to the log if one is set).
 */
public class HttpRequest implements IHttpRequest {

	/**
	 * GET url?param (url alone when param is empty).
	 */
	@Override
	public String sendGet(String url, String param) {
		// param is appended as it is, so the caller must encode it; a null or empty param sends
		// url alone.
		String full = param == null || param.length() == 0 ? url : url + "?" + param;
		return send("GET", full, null, null);
	}

	/**
	 * POSTs param (PostParameter text) as a form body.
	 */
	@Override
	public String sendPost(String url, String param) {
		return send("POST", url, param, "application/x-www-form-urlencoded; charset=UTF-8");
	}

	/**
	 * POSTs param as a plain text body.
	 */
	@Override
	public String sendPost2(String url, String param) {
		return send("POST", url, param, "text/plain; charset=UTF-8");
	}

	/**
	 * POSTs a JSON body (the error reports).
	 */
	public String postJson(String url, String json) {
		return send("POST", url, json, "application/json; charset=UTF-8");
	}

	/**
	 * Any exception returns "", including a bad URL, a timeout, and a 4xx or 5xx status, because
	 * getInputStream throws on those; error bodies are never returned.
	 */
	private String send(String method, String url, String body, String contentType) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(BaseConfig.ERRORCODE.getConnectTimeout());
			connection.setReadTimeout(BaseConfig.ERRORCODE.getReadTimeout());
			connection.setRequestMethod(method);
			connection.setUseCaches(false);
			// With a null body nothing is written and no Content-Type is set, so a POST goes out
			// empty.
			if (body != null) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", contentType);
				// The method, timeouts and headers must all be set before getOutputStream, which
				// opens the connection.
				try (OutputStream out = connection.getOutputStream()) {
					out.write(body.getBytes(StandardCharsets.UTF_8));
				}
			}
			try (InputStream in = connection.getInputStream()) {
				ByteArrayOutputStream buffer = new ByteArrayOutputStream();
				// InputStream.transferTo needs Java 9 or later.
				in.transferTo(buffer);
				return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			if (BaseLog.LOG.getLog() != null) {
				BaseLog.LOG.getLog().error("HttpRequest " + method + " " + url, e);
			}
			return "";
		}
	}
}

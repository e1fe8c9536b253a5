/*
 * Tests HttpClientHelper's shared client against local servers. A JDK HttpServer on a free
 * loopback port serves a gzip body and a keep-alive endpoint that records each caller's port. Raw
 * ServerSockets drop connections without answering. The tests check transparent gzip decoding,
 * connection reuse or expiry driven by the Keep-Alive header, and the retry limit. The server is
 * created before each test and stopped after it.
 */
package com.calmelia.tv.player.util.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPOutputStream;

import org.apache.http.NoHttpResponseException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class HttpClientHelperTest {

	private HttpServer server;
	private final List<Integer> clientPorts = new ArrayList<>();
	/**
	 * volatile because the server handler thread writes it and the test thread reads it.
	 */
	private volatile String acceptEncoding;

	@Before
	public void startServer() throws IOException {
		// Port 0 lets the system choose a free port; the actual port is read back through
		// getAddress.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/gzip", ex -> {
			acceptEncoding = ex.getRequestHeaders().getFirst("Accept-Encoding");
			ByteArrayOutputStream zipped = new ByteArrayOutputStream();
			try (GZIPOutputStream gz = new GZIPOutputStream(zipped)) {
				gz.write("频道列表 channel list".getBytes(StandardCharsets.UTF_8));
			}
			ex.getResponseHeaders().set("Content-Encoding", "gzip");
			// The length is the compressed size, since the zipped bytes are what is sent.
			ex.sendResponseHeaders(200, zipped.size());
			try (OutputStream out = ex.getResponseBody()) {
				zipped.writeTo(out);
			}
		});
		server.createContext("/alive", ex -> {
			// Handlers may run on different threads, so adds go through the list's lock.
			synchronized (clientPorts) {
				clientPorts.add(ex.getRemoteAddress().getPort());
			}
			// The query carries the timeout in seconds; for example, "/alive?1" answers with
			// "Keep-Alive: timeout=1".
			String timeout = ex.getRequestURI().getQuery();
			if (timeout != null) {
				ex.getResponseHeaders().set("Keep-Alive", "timeout=" + timeout);
			}
			// 2 is the byte length of "ok".
			ex.sendResponseHeaders(200, 2);
			try (OutputStream out = ex.getResponseBody()) {
				out.write("ok".getBytes(StandardCharsets.UTF_8));
			}
		});
		server.start();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	/**
	 * Reading the whole entity lets the connection return to the pool, which the keep-alive test
	 * needs for reuse.
	 */
	private String get(String path) throws IOException {
		return EntityUtils.toString(HttpClientHelper.getHttpClient()
				.execute(new HttpGet("http://127.0.0.1:" + server.getAddress().getPort() + path)).getEntity(), "UTF-8");
	}

	@Test
	public void gzipBodyIsReadInClear() throws IOException {
		assertEquals("频道列表 channel list", get("/gzip"));
		// Shows that the client asked for gzip itself and decoded the body without help from the
		// test.
		assertEquals("gzip", acceptEncoding);
	}

	@Test
	public void keepAliveTimeoutFromServerIsHonoured() throws Exception {
		get("/alive");
		// The first reply has no Keep-Alive header, so after 1.5 s the second request still reuses
		// the connection and reports the same port.
		Thread.sleep(1500);
		get("/alive?1");
		// The second reply set timeout=1, so 1.5 s later the connection has expired and the third
		// request opens a new one from a different local port.
		Thread.sleep(1500);
		get("/alive");
		// Without the header the connection stays for the default 20 s; with timeout=1 it expires.
		assertEquals(clientPorts.get(0), clientPorts.get(1));
		assertNotEquals(clientPorts.get(1), clientPorts.get(2));
	}

	/** A server that drops the first connections it accepts without answering. */
	private static int dropping(ServerSocket socket, int drops, AtomicInteger accepted) {
		// Accepts connections one at a time, reads the request, and closes without replying for
		// the first drops connections.
		Thread t = new Thread(() -> {
			while (true) {
				try (Socket s = socket.accept()) {
					byte[] buf = new byte[4096];
					s.getInputStream().read(buf);
					// Counts every accepted connection; only connection number drops + 1 and later
					// gets the 200 reply.
					if (accepted.incrementAndGet() > drops) {
						s.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 5\r\nConnection: close\r\n\r\nagain"
								.getBytes(StandardCharsets.US_ASCII));
					}
				} catch (IOException e) {
					// accept throws once the test closes the ServerSocket, which ends the thread.
					return;
				}
			}
		});
		// Daemon, so a thread still blocked in accept cannot keep the JVM alive.
		t.setDaemon(true);
		t.start();
		return socket.getLocalPort();
	}

	@Test
	public void droppedConnectionIsRetriedUpToTheLimit() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			AtomicInteger accepted = new AtomicInteger();
			// Example with a limit of 3: connections 1 to 3 are dropped, the fourth gets "again",
			// and accepted ends at 4.
			int port = dropping(socket, HttpClientHelper.MAX_RETRY_COUNT, accepted);
			assertEquals("again", EntityUtils.toString(HttpClientHelper.getHttpClient()
					.execute(new HttpGet("http://127.0.0.1:" + port + "/")).getEntity()));
			assertEquals(HttpClientHelper.MAX_RETRY_COUNT + 1, accepted.get());
		}
		try (ServerSocket socket = new ServerSocket(0)) {
			AtomicInteger accepted = new AtomicInteger();
			// Never answers, so after the first try plus MAX_RETRY_COUNT retries the client gives
			// up with NoHttpResponseException.
			int port = dropping(socket, Integer.MAX_VALUE, accepted);
			try {
				HttpClientHelper.getHttpClient().execute(new HttpGet("http://127.0.0.1:" + port + "/"));
				fail("no answer past the retry limit");
			} catch (NoHttpResponseException expected) {
				assertEquals(HttpClientHelper.MAX_RETRY_COUNT + 1, accepted.get());
			}
		}
	}
}

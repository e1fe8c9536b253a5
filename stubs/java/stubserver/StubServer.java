/*
 * Stand-in server for the outside services the project talks to and that cannot be had here:
 * the error-code API and its report collector, the ad server with its tracking and user-log
 * endpoints, and the cloud video APIs. stubs/hosts points their host names at this machine;
 * this program answers for all of them on port 80 (and 8105 for the error report), choosing
 * the service by the request's Host header. Each area registers its hosts in its own class.
 * Every request is recorded; GET /_stub/hits?host=NAME lists the recorded ones of a host.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class StubServer {

	/** One request as the stand-in received it. */
	public static final class Hit {
		public final String host, method, uri, body;

		Hit(String host, String method, String uri, String body) {
			this.host = host;
			this.method = method;
			this.uri = uri;
			this.body = body;
		}

		@Override
		public String toString() {
			return method + " " + host + uri + (body.isEmpty() ? "" : " " + body);
		}
	}

	private static final Map<String, HttpHandler> HOSTS = new ConcurrentHashMap<>();
	private static final List<Hit> HITS = new ArrayList<>();
	private static boolean started;

	private StubServer() {
	}

	public static void main(String[] args) throws IOException {
		start();
		System.out.println("stand-in server up on ports 80 and 8105: " + HOSTS.keySet());
	}

	/** Starts the server once; where another copy already holds the ports, that one serves. */
	public static synchronized void start() throws IOException {
		if (started) {
			return;
		}
		started = true;
		ErrorCodeStub.register();
		AdStub.register();
		CloudStub.register();
		for (int port : new int[] { 80, 8105 }) {
			try {
				HttpServer server = HttpServer.create(new InetSocketAddress(port), 50);
				server.createContext("/", StubServer::dispatch);
				server.setExecutor(Executors.newCachedThreadPool(r -> {
					Thread t = new Thread(r, "stub-server");
					t.setDaemon(true);
					return t;
				}));
				server.start();
			} catch (BindException e) {
				System.out.println("stand-in server: port " + port + " already served");
			}
		}
	}

	/** Lets an area answer for a host name (as stubs/hosts names it). */
	public static void host(String name, HttpHandler handler) {
		HOSTS.put(name, handler);
	}

	private static void dispatch(HttpExchange ex) throws IOException {
		try {
			String host = ex.getRequestHeaders().getFirst("Host");
			host = host == null ? "" : host.replaceFirst(":\\d+$", "");
			byte[] body = readAll(ex.getRequestBody());
			ex.setAttribute("body", new String(body, StandardCharsets.UTF_8));
			if (ex.getRequestURI().getPath().equals("/_stub/hits")) {
				String query = ex.getRequestURI().getQuery();
				String of = query != null && query.startsWith("host=") ? query.substring(5) : null;
				StringBuilder sb = new StringBuilder();
				synchronized (HITS) {
					for (Hit hit : HITS) {
						if (of == null || of.equals(hit.host)) {
							sb.append(hit).append('\n');
						}
					}
				}
				reply(ex, 200, "text/plain; charset=UTF-8", sb.toString());
				return;
			}
			synchronized (HITS) {
				HITS.add(new Hit(host, ex.getRequestMethod(), ex.getRequestURI().toString(), (String) ex.getAttribute("body")));
			}
			HttpHandler handler = HOSTS.get(host);
			if (handler == null) {
				reply(ex, 404, "text/plain", "unknown host " + host);
			} else {
				handler.handle(ex);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			reply(ex, 500, "text/plain", String.valueOf(e));
		} finally {
			ex.close();
		}
	}

	/** The request body, already read by the dispatcher. */
	public static String body(HttpExchange ex) {
		return (String) ex.getAttribute("body");
	}

	public static void reply(HttpExchange ex, int status, String contentType, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", contentType);
		ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		if (bytes.length > 0) {
			try (OutputStream out = ex.getResponseBody()) {
				out.write(bytes);
			}
		}
	}

	/** Reads a data file under stubs/data. */
	public static String data(String name) throws IOException {
		return new String(Files.readAllBytes(Paths.get("stubs", "data", name)), StandardCharsets.UTF_8);
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		return out.toByteArray();
	}
}

/*
 * Stand-in for the error-code service (ecmc.service.example, port 80: /gene_ecode/api/...) and its
 * report collector (ecdaq.service.example, port 8105: /errro-code-1.do), which cannot be had here.
 *
 * The code tables are a change log, read once from stubs/data/errorcode/codes.txt: each line is one
 * add (2), update (1) or delete (0) of a code with its update id. "all" answers the current state of
 * each code (its last change, deleted ones left out); "inc" answers the last change of each code
 * changed after the sent update_id. Both page by page_no (from 0) and page_size; total_page is the
 * number of pages after page 0, so the SDK's page 0 and then 1..total_page fetch each page once.
 * POST /_stub/change adds changes (same fields without the update id, one a line) and answers the
 * new update id. The collector keeps every posted report (GET /_stub/reports lists them).
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ErrorCodeStub {
	/** Fields of a change line, after the leading update id. */
	private static final String[] FIELDS = { "table", "subSys", "oemInfo", "oemType", "status", "errorCode",
			"errorLevel", "subSysName", "message", "solution" };
	private static final String JSON = "application/json; charset=UTF-8";

	private static final List<Map<String, String>> CHANGES = new ArrayList<>();
	private static final List<String> REPORTS = new ArrayList<>();
	private static long lastId;

	private ErrorCodeStub() {
	}

	static void register() {
		try {
			for (String line : StubServer.data("errorcode/codes.txt").split("\n")) {
				if (!line.isBlank() && !line.startsWith("#")) {
					String[] f = line.split("\\|", 2);
					add(Long.parseLong(f[0].trim()), f[1]);
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		StubServer.host("ecmc.service.example", ErrorCodeStub::api);
		StubServer.host("ecdaq.service.example", ErrorCodeStub::collector);
	}

	private static synchronized long add(long id, String line) {
		String[] f = line.split("\\|", -1);
		Map<String, String> change = new HashMap<>();
		for (int i = 0; i < FIELDS.length; i++) {
			change.put(FIELDS[i], i < f.length ? f[i].trim() : "");
		}
		change.put("update_id", String.valueOf(id));
		CHANGES.add(change);
		lastId = Math.max(lastId, id);
		return id;
	}

	private static void api(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String body = StubServer.body(ex);
		if (path.equals("/_stub/change")) {
			long id = 0;
			for (String line : body.split("\n")) {
				if (!line.isBlank()) {
					synchronized (ErrorCodeStub.class) {
						id = add(lastId + 1, line);
					}
				}
			}
			StubServer.reply(ex, 200, "text/plain", String.valueOf(id));
			return;
		}
		Map<String, String> p = new HashMap<>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				p.put(pair.substring(0, eq), pair.substring(eq + 1));
			}
		}
		String table;
		if (path.equals("/gene_ecode/api/errorcode/all") || path.equals("/gene_ecode/api/errorcode/inc")) {
			table = "code";
		} else if (path.equals("/gene_ecode/api/errorcodeoem/all") || path.equals("/gene_ecode/api/errorcodeoem/inc")) {
			table = "oem";
		} else if (path.equals("/gene_ecode/api/errorcodeoemapk/all")) {
			table = "apk";
		} else {
			StubServer.reply(ex, 404, "text/plain", "no such API: " + path);
			return;
		}
		boolean inc = path.endsWith("/inc");
		long after = inc && p.containsKey("update_id") ? Long.parseLong(p.get("update_id")) : 0;
		// The last change of each code in the asked table, subsystem and OEM.
		Map<String, Map<String, String>> codes = new LinkedHashMap<>();
		long current;
		synchronized (ErrorCodeStub.class) {
			current = lastId;
			for (Map<String, String> c : CHANGES) {
				if (c.get("table").equals(table) && (table.equals("apk") || c.get("subSys").equals(p.get("system_id")))
						&& (table.equals("code") || c.get("oemInfo").equals(p.get("oem_info")) && c.get("oemType").equals(p.get("oem_type")))
						&& Long.parseLong(c.get("update_id")) > after) {
					codes.remove(c.get("errorCode"));
					codes.put(c.get("errorCode"), c);
				}
			}
		}
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> c : codes.values()) {
			if (inc || !c.get("status").equals("0")) {
				rows.add(c);
			}
		}
		int size = p.containsKey("page_size") ? Integer.parseInt(p.get("page_size")) : 0;
		size = size > 0 ? size : Math.max(rows.size(), 1);
		int pageNo = p.containsKey("page_no") ? Integer.parseInt(p.get("page_no")) : 0;
		int pages = Math.max(1, (rows.size() + size - 1) / size);
		StringBuilder sb = new StringBuilder("{\"data_content\":[");
		for (int i = pageNo * size; i >= 0 && i < Math.min(rows.size(), (pageNo + 1) * size); i++) {
			sb.append(i > pageNo * size ? "," : "").append(item(rows.get(i), !table.equals("code")));
		}
		sb.append("],\"total_page\":").append(pages - 1).append(",\"update_id\":").append(current).append('}');
		StubServer.reply(ex, 200, JSON, sb.toString());
	}

	private static String item(Map<String, String> c, boolean oem) {
		StringBuilder sb = new StringBuilder("{");
		for (String f : FIELDS) {
			String v = c.get(f);
			if (f.equals("table") || v.isEmpty() || !oem && f.startsWith("oem")) {
				continue;
			}
			sb.append(sb.length() > 1 ? "," : "").append('"').append(f).append("\":");
			if (f.equals("status") || f.equals("errorLevel")) {
				sb.append(Integer.parseInt(v));
			} else {
				sb.append('"').append(v.replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
			}
		}
		return sb.append('}').toString();
	}

	private static void collector(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		if (path.equals("/_stub/reports")) {
			synchronized (REPORTS) {
				StubServer.reply(ex, 200, "text/plain; charset=UTF-8", REPORTS.isEmpty() ? "" : String.join("\n", REPORTS) + "\n");
			}
		} else if (path.equals("/errro-code-1.do") && ex.getRequestMethod().equals("POST")) {
			String body = StubServer.body(ex).trim();
			// A report is a JSON object holding the batch as "error"; anything else is refused.
			boolean report = body.startsWith("{\"error\":{") && body.endsWith("}");
			if (report) {
				synchronized (REPORTS) {
					REPORTS.add(body);
				}
			}
			StubServer.reply(ex, 200, JSON, report ? "{\"status\":0}" : "{\"status\":1}");
		} else {
			StubServer.reply(ex, 404, "text/plain", "no such path: " + path);
		}
	}
}

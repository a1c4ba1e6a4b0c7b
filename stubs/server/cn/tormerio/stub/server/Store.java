package cn.tormerio.stub.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// The server's state: the JSON tree from data.json ("{server}" replaced by the base URL), plus uploaded files.
@SuppressWarnings("unchecked")
public class Store {

	public static final int PAGE_SIZE = 10;

	public final String base;
	public final Map<String, Object> root;
	public final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

	public Store(String json, String base) {
		this.base = base;
		this.root = (Map<String, Object>) Json.parse(json.replace("{server}", base));
	}

	// Top-level object or array of the tree, created when missing.
	public Map<String, Object> map(String name) {
		return (Map<String, Object>) root.computeIfAbsent(name, k -> new LinkedHashMap<String, Object>());
	}

	public List<Object> list(String name) {
		return (List<Object>) root.computeIfAbsent(name, k -> new ArrayList<Object>());
	}

	public static Map<String, Object> obj(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}

	public static String str(Map<String, Object> m, String key) {
		Object v = m == null ? null : m.get(key);
		return v == null ? "" : v.toString();
	}

	// True when the value is absent or equals the object's value at key (compared as text).
	public static boolean match(Map<String, Object> m, String key, String value) {
		return value == null || value.equals(str(m, key));
	}

	// First object of the list whose key has the given value (compared as text), or null.
	public static Map<String, Object> find(List<Object> list, String key, String value) {
		if (value != null) {
			for (Object o : list) {
				if (value.equals(str((Map<String, Object>) o, key))) {
					return (Map<String, Object>) o;
				}
			}
		}
		return null;
	}

	// New unique id (the counter "nextId" lives in the tree).
	public synchronized String newId() {
		Object n = root.get("nextId");
		long id = n instanceof Number ? ((Number) n).longValue() : 1000;
		root.put("nextId", id + 1);
		return String.valueOf(id);
	}

	public static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	public String uploadUrl(String fileName) {
		return base + "/Apps123/upload/" + fileName;
	}

	// The standard page envelope (server.md section 0); current is 1-based.
	public static Map<String, Object> page(List<?> items, int current, int pageSize) {
		int cur = Math.max(current, 1);
		int start = (cur - 1) * pageSize;
		List<Object> pageList = new ArrayList<>();
		for (int i = start; i < items.size() && i < start + pageSize; i++) {
			pageList.add(items.get(i));
		}
		return obj("count", items.size(), "current", cur, "pageCount", pageSize,
				"pages", (items.size() + pageSize - 1) / pageSize, "startIndex", start, "notQueryCount", false,
				"status", true, "reason", "", "req", "", "params", new LinkedHashMap<String, Object>(), "pageList", pageList);
	}

	public static Map<String, Object> page(List<?> items, Request req) {
		return page(items, req.intParam("current", 1), PAGE_SIZE);
	}
}

package cn.tormerio.stub.server;

import java.util.LinkedHashMap;
import java.util.Map;

// One call: its parameters (names kept exactly as sent) and uploaded files.
public class Request {

	public final String path;
	public final Map<String, String> params = new LinkedHashMap<>();
	public final Map<String, Upload> files = new LinkedHashMap<>();

	public Request(String path) {
		this.path = path;
	}

	public static class Upload {
		public final String fileName;
		public final byte[] data;

		public Upload(String fileName, byte[] data) {
			this.fileName = fileName;
			this.data = data;
		}
	}

	// Value of the parameter, or null when missing, empty or "null".
	public String param(String name) {
		String v = params.get(name);
		return v == null || v.isEmpty() || v.equals("null") ? null : v;
	}

	public String param(String name, String def) {
		String v = param(name);
		return v == null ? def : v;
	}

	// Same, with the name matched case-insensitively (customizetabId / customizeTabId).
	public String paramIgnoreCase(String name) {
		for (String k : params.keySet()) {
			if (k.equalsIgnoreCase(name) && param(k) != null) {
				return param(k);
			}
		}
		return null;
	}

	public int intParam(String name, int def) {
		try {
			return Integer.parseInt(param(name, "" + def).trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}
}

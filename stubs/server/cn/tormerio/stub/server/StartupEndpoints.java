package cn.tormerio.stub.server;

import static cn.tormerio.stub.server.Store.obj;
import static cn.tormerio.stub.server.Store.str;

import java.util.ArrayList;
import java.util.Map;

// Start-up calls: version check, Alipay merchant data, home page data. Data: projects.<projectId>, homePages.<tabId>.
@SuppressWarnings("unchecked")
public class StartupEndpoints {

	public static void register(ContentServer s) {
		Store st = s.store;
		s.on("tabs_checkAppVersion", req -> {
			Map<String, Object> p = (Map<String, Object>) st.map("projects").get(req.param("projectId"));
			if (p == null) {
				return null;
			}
			Map<String, Object> v = (Map<String, Object>) p.get("android");
			return obj("status", newer(str(v, "version"), req.param("version", "")) ? 1 : 0, "downloadPath",
					str(v, "downloadPath"), "version", str(v, "version"), "upgradeMsg", str(v, "upgradeMsg"));
		});
		s.on("mctab_getAlipayBusinessByProject", req -> {
			Map<String, Object> p = (Map<String, Object>) st.map("projects").get(req.param("projectId"));
			Map<String, Object> a = p == null ? null : (Map<String, Object>) p.get("alipay");
			return a == null ? null : obj("partner", str(a, "partner"), "sellerAccount", str(a, "sellerAccount"),
					"private_key", str(a, "private_key"));
		});
		s.on("tabs_getHomePage", req -> {
			Map<String, Object> h = (Map<String, Object>) st.map("homePages").get(req.paramIgnoreCase("customizetabId"));
			return h == null ? null : obj("picArry", h.getOrDefault("picArry", new ArrayList<>()), "phone", str(h, "phone"),
					"platformList", h.getOrDefault("platformList", new ArrayList<>()),
					"latitude", str(h, "latitude"), "longitude", str(h, "longitude"));
		});
	}

	// True when version a is above b, comparing the dotted numbers.
	static boolean newer(String a, String b) {
		String[] x = a.split("\\D+"), y = b.split("\\D+");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
			long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
			if (p != q) {
				return p > q;
			}
		}
		return false;
	}
}

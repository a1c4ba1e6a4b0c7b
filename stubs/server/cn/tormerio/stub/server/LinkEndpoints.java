package cn.tormerio.stub.server;

import static cn.tormerio.stub.server.Store.obj;
import static cn.tormerio.stub.server.Store.str;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

// Web-link tab: "links" {tabId, title, picture, url}; one row a link: [name and picture, address].
@SuppressWarnings("unchecked")
public class LinkEndpoints {

	public static void register(ContentServer s) {
		s.on("tabs_getLinkWeb", req -> {
			List<Object> rows = new ArrayList<>();
			for (Object o : s.store.list("links")) {
				Map<String, Object> l = (Map<String, Object>) o;
				if (str(l, "tabId").equals(req.paramIgnoreCase("customizeTabId"))) {
					rows.add(obj("pageChildList", Arrays.asList(
							obj("category", str(l, "title"), "categoryPicture", str(l, "picture"), "photoGalleryId", "", "URL", ""),
							obj("category", str(l, "url"), "categoryPicture", "", "photoGalleryId", "", "URL", str(l, "url")))));
				}
			}
			return rows;
		});
	}
}

package cn.tormerio.stub.server;

import static cn.tormerio.stub.server.Store.match;
import static cn.tormerio.stub.server.Store.obj;
import static cn.tormerio.stub.server.Store.str;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// Supply/demand posts: infoItems of the post tab with type (2 supply, 1 demand), phone, memberId (poster) and
// branchInfoId (the poster's branch); one post is served by InfoEndpoints' tabs_getPhotoInfoTab.
@SuppressWarnings("unchecked")
public class PostEndpoints {

	public static void register(ContentServer s) {
		Store st = s.store;
		s.on("mctab_searchPhotoInfo", req -> {
			String tab = req.paramIgnoreCase("customizeTabId"), type = req.param("supplyAndDemand"), key = req.param("searchKey");
			String member = req.param("memberId");
			List<Object> out = new ArrayList<>();
			for (Object o : st.list("infoItems")) {
				Map<String, Object> it = (Map<String, Object>) o;
				if (str(it, "customizeTabId").equals(tab) && match(it, "type", type) && match(it, "memberId", member)
						&& (key == null || str(it, "title").contains(key) || str(it, "detailDescription").contains(key))) {
					out.add(0, InfoEndpoints.item(st, it));
				}
			}
			return Store.page(out, req);
		});
		s.on("mctab_addPhotoInfoTab", req -> {
			Map<String, Object> m = Store.find(st.list("members"), "id", req.param("memberId"));
			String title = req.param("title"), phone = req.param("phone"), type = req.param("type");
			if (m == null || title == null || phone == null || !"1".equals(type) && !"2".equals(type)) {
				return obj("isSuccess", 0);
			}
			String pic = req.param("pic", "");
			st.list("infoItems").add(obj("id", st.newId(), "customizeTabId", req.paramIgnoreCase("customizeTabId"),
					"appId", req.param("appId", ""), "merchantId", req.param("merchantId", ""), "title", title, "phone", phone,
					"type", type, "detailDescription", req.param("detailDescription", ""), "picture1", pic, "sharePic", pic,
					"createDate", Store.now(), "memberId", str(m, "id"),
					"branchInfoId", str(Store.find(st.list("branches"), "memberId", str(m, "id")), "id")));
			return obj("isSuccess", 1);
		});
	}
}

package cn.tormerio.stub.server;

import static cn.tormerio.stub.server.Store.obj;
import static cn.tormerio.stub.server.Store.str;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// Info items (news, exhibitions, banners, circles) and their comments; categories are served by ShopEndpoints.
// Data: infoItems [{id, customizeTabId, categoryCode (L1), subCategory (L2), title, ...}], comments [{id, parentId,
// photoInfoTabId, memberId, comment, ...}]; members from "members".
@SuppressWarnings("unchecked")
public class InfoEndpoints {

	static final String[] ITEM_KEYS = { "id", "title", "category", "categoryText", "subCategoryText", "date", "country", "URL",
			"picture1", "picture2", "price", "unit", "director", "actor", "dataLable", "showDate", "briefDescription",
			"detailDescription", "rating1", "rating1Lable", "rating2", "rating2Lable", "duration", "currency", "createDate",
			"modifyTime", "subCategory", "appId", "merchantId", "type", "categoryCode", "phone", "customizetabId", "sharePic",
			"memberId", "branchInfoId" };

	public static void register(ContentServer s) {
		Store st = s.store;
		s.on("tabs_getPhotoInfoTabList", req -> Store.page(items(st, req, false), req));
		s.on("tabs_getPhotoInfoTabFromL2ToL1", req -> Store.page(items(st, req, true), req));
		s.on("tabs_getPhotoInfoTab", req -> {
			Map<String, Object> it = Store.find(st.list("infoItems"), "id", req.param("tabContentId"));
			return it == null ? null : item(st, it);
		});
		s.on("tabs_getCommentList", req -> {
			List<Object> out = new ArrayList<>();
			for (Object o : st.list("comments")) {
				Map<String, Object> c = (Map<String, Object>) o;
				if (str(c, "photoInfoTabId").equals(req.param("photoInfoTabId")) && str(c, "parentId").isEmpty()) {
					out.add(0, comment(st, c));
				}
			}
			return Store.page(out, req);
		});
		s.on("tabs_getCommentDetail", req -> {
			Map<String, Object> c = Store.find(st.list("comments"), "id", req.param("commentId"));
			return c == null ? null : comment(st, c);
		});
		s.on("tabs_addComment", req -> {
			Map<String, Object> m = Store.find(st.list("members"), "id", req.param("memberId"));
			Map<String, Object> parent = Store.find(st.list("comments"), "id", req.param("commentId"));
			if (m == null) {
				return obj("status", 0, "reason", "请先登录");
			} else if (Boolean.TRUE.equals(m.get("isNoComment"))) {
				return obj("status", 0, "reason", "您已被禁止评论");
			} else if (req.param("comment", "").trim().isEmpty()) {
				return obj("status", 0, "reason", "评论内容不能为空");
			} else if (req.param("commentId") != null && parent == null) {
				return obj("status", 0, "reason", "评论不存在");
			}
			Map<String, Object> c = obj("id", st.newId(), "parentId", parent == null ? "" : str(parent, "id"),
					"title", "", "comment", req.param("comment"), "pic", req.param("pic", ""), "commentNum", 0,
					"latitude", req.param("latitude", ""), "longitude", req.param("longitude", ""),
					"address", req.param("address", ""), "createDate", Store.now(),
					"photoInfoTabId", parent == null ? req.param("photoInfoTabId", "") : str(parent, "photoInfoTabId"),
					"customizeTabId", req.paramIgnoreCase("customizeTabId") == null ? "" : req.paramIgnoreCase("customizeTabId"),
					"type", req.param("type", ""), "memberId", str(m, "id"));
			if (parent != null) {
				parent.put("commentNum", Integer.parseInt(str(parent, "commentNum").isEmpty() ? "0" : str(parent, "commentNum")) + 1);
				c.put("title", str(Store.find(st.list("members"), "id", str(parent, "memberId")), "surname"));
			}
			st.list("comments").add(c);
			return obj("status", 1, "reason", "");
		});
	}

	// Items of the tab, filtered by category code (itself or its parent) and keyword, newest first as stored.
	static List<Object> items(Store st, Request req, boolean byCategory) {
		String tab = req.paramIgnoreCase("customizeTabId"), cat = req.param("categoryId"), key = req.param("searchKey");
		List<Object> out = new ArrayList<>();
		for (Object o : st.list("infoItems")) {
			Map<String, Object> it = (Map<String, Object>) o;
			boolean inCat = !byCategory || cat == null || cat.equals(str(it, "categoryCode")) || cat.equals(str(it, "subCategory"));
			boolean hasKey = key == null || str(it, "title").contains(key) || str(it, "briefDescription").contains(key)
					|| str(it, "detailDescription").contains(key);
			if (str(it, "customizeTabId").equals(tab) && inCat && hasKey) {
				out.add(item(st, it));
			}
		}
		return out;
	}

	static Map<String, Object> item(Store st, Map<String, Object> it) {
		Map<String, Object> out = new LinkedHashMap<>();
		for (String k : ITEM_KEYS) {
			out.put(k, str(it, k));
		}
		int n = 0;
		for (Object o : st.list("comments")) {
			Map<String, Object> c = (Map<String, Object>) o;
			n += str(c, "photoInfoTabId").equals(str(it, "id")) && str(c, "parentId").isEmpty() ? 1 : 0;
		}
		out.put("commentNum", n);
		out.put("isNew", Boolean.TRUE.equals(it.get("isNew")));
		return out;
	}

	static Map<String, Object> comment(Store st, Map<String, Object> c) {
		Map<String, Object> out = new LinkedHashMap<>(c);
		out.put("member", MemberEndpoints.view(st, str(c, "memberId")));
		return out;
	}
}

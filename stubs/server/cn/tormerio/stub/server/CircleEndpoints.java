package cn.tormerio.stub.server;

import static cn.tormerio.stub.server.Store.find;
import static cn.tormerio.stub.server.Store.obj;
import static cn.tormerio.stub.server.Store.str;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// Community circle: topics (photoInfoTabs.<tabId>), posts and replies (circleComments); members are MemberEndpoints'.
@SuppressWarnings("unchecked")
public class CircleEndpoints {

	static final String[] INFO_KEYS = { "id", "title", "category", "categoryText", "subCategoryText", "date", "country", "URL",
			"picture2", "price", "unit", "director", "actor", "dataLable", "showDate", "commentNum", "briefDescription",
			"detailDescription", "rating1", "rating1Lable", "rating2", "rating2Lable", "duration", "currency", "createDate",
			"modifyTime", "subCategory", "appId", "merchantId", "type", "picture1", "categoryCode", "phone", "customizetabId",
			"sharePic", "memberId", "branchInfoId" };
	static final String[] COMMENT_KEYS = { "id", "parentId", "title", "comment", "pic", "latitude", "longitude", "address",
			"createDate" };

	public static void register(ContentServer s) {
		Store st = s.store;
		s.on("tabs_getPhotoInfoTabList", req -> {
			String key = req.param("searchKey");
			List<Object> out = new ArrayList<>();
			for (Object o : (List<Object>) st.map("photoInfoTabs").getOrDefault(req.paramIgnoreCase("customizeTabId"), new ArrayList<>())) {
				Map<String, Object> i = (Map<String, Object>) o;
				if (key == null || str(i, "title").contains(key) || str(i, "briefDescription").contains(key)) {
					Map<String, Object> v = new LinkedHashMap<>();
					for (String k : INFO_KEYS) {
						v.put(k, str(i, k));
					}
					v.put("isNew", Boolean.TRUE.equals(i.get("isNew")));
					out.add(v);
				}
			}
			return Store.page(out, req);
		});
		s.on("tabs_getCommentDetail", req -> comment(st, find(st.list("circleComments"), "id", req.param("commentId"))));
		s.on("tabs_getCircleComments", req -> {
			String commentId = req.param("commentId"), memberId = req.param("memberId"), topic = req.param("photoInfoTabId");
			String tab = req.paramIgnoreCase("customizeTabId");
			List<Object> out = new ArrayList<>();
			for (Object o : st.list("circleComments")) {
				Map<String, Object> c = (Map<String, Object>) o;
				boolean in = commentId != null ? commentId.equals(str(c, "parentId"))
						: (memberId == null || memberId.equals(str(c, "memberId"))) && (tab == null || tab.equals(str(c, "customizeTabId")))
								&& (topic == null || topic.equals(str(c, "photoInfoTabId")));
				if (in) {
					out.add(0, comment(st, c));
				}
			}
			return Store.page(out, req);
		});
		s.on("tabs_addComment", req -> {
			Map<String, Object> m = find(st.list("members"), "id", req.param("memberId"));
			String text = req.param("comment");
			if (m == null) {
				return obj("status", 0, "reason", "请先登录");
			}
			if (Boolean.TRUE.equals(m.get("isNoComment"))) {
				return obj("status", 0, "reason", "您已被禁止发言");
			}
			if (text == null || text.trim().isEmpty()) {
				return obj("status", 0, "reason", "内容不能为空");
			}
			Map<String, Object> parent = find(st.list("circleComments"), "id", req.param("commentId"));
			if (req.param("commentId") != null && parent == null) {
				return obj("status", 0, "reason", "评论不存在");
			}
			String topic = parent != null ? str(parent, "photoInfoTabId") : req.param("photoInfoTabId", "");
			Map<String, Object> c = obj("id", st.newId(), "parentId", parent == null ? "" : str(parent, "id"),
					"title", parent == null ? "" : str(member(st, str(parent, "memberId")), "surname"), "comment", text,
					"pic", parent == null ? req.param("pic", "") : "", "commentNum", 0, "latitude", req.param("latitude", "0"),
					"longitude", req.param("longitude", "0"), "address", req.param("address", ""), "createDate", Store.now(),
					"photoInfoTabId", topic, "customizeTabId", req.paramIgnoreCase("customizeTabId"), "type", req.param("type", ""),
					"memberId", req.param("memberId"));
			st.list("circleComments").add(c);
			if (parent != null) {
				bump(parent);
			}
			for (Object items : st.map("photoInfoTabs").values()) {
				Map<String, Object> item = find((List<Object>) items, "id", topic);
				if (item != null) {
					bump(item);
				}
			}
			return obj("status", 1, "reason", "");
		});
	}

	static void bump(Map<String, Object> m) {
		String n = str(m, "commentNum");
		m.put("commentNum", (n.isEmpty() ? 0 : Integer.parseInt(n)) + 1);
	}

	static Map<String, Object> member(Store st, String id) {
		return MemberEndpoints.view(st, find(st.list("members"), "id", id));
	}

	static Map<String, Object> comment(Store st, Map<String, Object> c) {
		if (c == null) {
			return null;
		}
		Map<String, Object> v = new LinkedHashMap<>();
		for (String k : COMMENT_KEYS) {
			v.put(k, str(c, k));
		}
		v.put("commentNum", str(c, "commentNum").isEmpty() ? "0" : str(c, "commentNum"));
		v.put("member", member(st, str(c, "memberId")));
		return v;
	}
}

package cn.tormerio.stub.server;

import static cn.tormerio.stub.server.Store.match;
import static cn.tormerio.stub.server.Store.str;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// Community circle feeds. Circles are info items (InfoEndpoints: tabs_getPhotoInfoTabList, tabs_getCommentDetail,
// tabs_addComment); posts and replies are its "comments" with photoInfoTabId = circle id.
@SuppressWarnings("unchecked")
public class CircleEndpoints {

	public static void register(ContentServer s) {
		Store st = s.store;
		// commentId: that comment's replies; else memberId: the member's posts and replies; else all of the circle. Newest first.
		s.on("tabs_getCircleComments", req -> {
			String commentId = req.param("commentId"), memberId = req.param("memberId"), topic = req.param("photoInfoTabId");
			String tab = req.paramIgnoreCase("customizeTabId");
			List<Object> out = new ArrayList<>();
			for (Object o : st.list("comments")) {
				Map<String, Object> c = (Map<String, Object>) o;
				boolean in = commentId != null ? commentId.equals(str(c, "parentId"))
						: match(c, "memberId", memberId) && match(c, "customizeTabId", tab) && match(c, "photoInfoTabId", topic);
				if (in) {
					out.add(0, InfoEndpoints.comment(st, c));
				}
			}
			return Store.page(out, req);
		});
	}
}

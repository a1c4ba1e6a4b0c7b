package cn.tormerio.stub.server;

import static cn.tormerio.stub.server.Store.obj;

// Forum tab: a member posts a topic into "forumTopics" (newest first); the list is forum_getTopicByPage (MemberEndpoints).
public class ForumEndpoints {

	public static void register(ContentServer s) {
		s.on("forum_submitPost", req -> {
			String title = req.param("title"), content = req.param("content", "");
			if (title == null || content.length() > 1000 || Store.find(s.store.list("members"), "id", req.param("memberId")) == null) {
				return obj("isSuccess", "0");
			}
			s.store.list("forumTopics").add(0, obj("id", s.store.newId(), "memberId", req.param("memberId"), "title", title,
					"content", content, "replyCount", "0", "readingTimes", "0", "createDate", Store.now(), "top", "false",
					"imageUrl", req.param("imageUrl", ""), "customizeTabId", req.paramIgnoreCase("customizeTabId")));
			return obj("isSuccess", "1");
		});
	}
}

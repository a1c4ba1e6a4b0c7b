package cn.tormerio.stub.server;

import static cn.tormerio.stub.server.Store.obj;

// Feedback tabs: each submission is stored in "feedbacks" (the app has no endpoint that reads them back).
public class FeedbackEndpoints {

	public static void register(ContentServer s) {
		s.on("tabs_addFeedback", req -> {
			if (req.param("subject") == null || req.param("question") == null) {
				return obj("isSuccess", 0);
			}
			s.store.list("feedbacks").add(obj("id", s.store.newId(), "customizeTabId", req.paramIgnoreCase("customizeTabId"),
					"appId", req.param("appId", ""), "subject", req.param("subject"), "phone", req.param("emailSubject", ""),
					"question", req.param("question"), "imageURL", req.param("imageURL", ""), "askedBy", req.param("askedBy", ""),
					"createDate", Store.now()));
			return obj("isSuccess", 1);
		});
	}
}

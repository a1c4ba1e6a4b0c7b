package cn.tormerio.stub.server;

import static cn.tormerio.stub.server.Store.obj;
import static cn.tormerio.stub.server.Store.str;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// Message centre: the push messages of an app. Data: pushMessages = [{id, appId, customizetabId, title, body, sender,
// sendDate, attachment (URL or "")}]; attachments are served from /Apps123/upload/.
@SuppressWarnings("unchecked")
public class MessageEndpoints {

	public static void register(ContentServer s) {
		s.on("tabs_getPushMessageList", req -> {
			List<Object> out = new ArrayList<>();
			for (Object o : s.store.list("pushMessages")) {
				Map<String, Object> m = (Map<String, Object>) o;
				if (str(m, "appId").equals(req.param("appId"))) {
					out.add(obj("id", str(m, "id"), "customizetabId", str(m, "customizetabId"), "title", str(m, "title"),
							"body", str(m, "body"), "sender", str(m, "sender"), "sendDate", str(m, "sendDate"),
							"attachment", str(m, "attachment")));
				}
			}
			return out;
		});
	}
}

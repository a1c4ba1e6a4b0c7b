package cn.tormerio.stub.server;

import java.util.ArrayList;

// Home page ads (layout 23 banner). Data: advertisements.<customizetabId> = [{image, type, url, text}].
public class HomeEndpoints {

	public static void register(ContentServer s) {
		s.on("tabs_getAdvertisement", req -> s.store.map("advertisements")
				.getOrDefault(req.paramIgnoreCase("customizetabId"), new ArrayList<>()));
	}
}

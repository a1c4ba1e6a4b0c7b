package cn.tormerio.stub.server;

import static cn.tormerio.stub.server.Store.obj;
import static cn.tormerio.stub.server.Store.str;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// Member centre: login, registration, passwords, profile; the member's forum topics.
// Data: members (MemberVo keys; "password" holds the password and is sent back as ""), memberCentre {joinphone, scoreRule},
// forumTopics ({id, memberId, title, content, replyCount, readingTimes, createDate, top}), mails (retrieval mails "sent").
@SuppressWarnings("unchecked")
public class MemberEndpoints {

	public static void register(ContentServer s) {
		Store st = s.store;
		s.on("mctab_memberLoginForSQ", req -> {
			Map<String, Object> m = byAccount(st, req.param("email"));
			if (m == null || !str(m, "password").equals(req.param("password", ""))) {
				return obj("status", 0, "id", "", "reason", "账号或密码错误");
			}
			return obj("status", 1, "id", str(m, "id"), "reason", "");
		});
		s.on("mctab_memberRegistrationForSQ", req -> {
			String phone = req.param("mobilePhone"), email = req.param("email"), pwd = req.param("password");
			if (phone == null || email == null || pwd == null || req.param("surname") == null) {
				return obj("status", 0, "memberId", "", "reason", "注册信息不完整");
			}
			if (byAccount(st, phone) != null || byAccount(st, email) != null) {
				return obj("status", 0, "memberId", "", "reason", "该手机号或邮箱已注册");
			}
			String id = st.newId();
			st.list("members").add(obj("id", id, "userName", phone, "password", pwd, "surname", req.param("surname"),
					"mobilePhone", phone, "email", email, "type", req.param("type", "1"), "appId", req.param("appId", ""),
					"activated", true, "activationCode", "", "headPortrait", "", "background", "", "createDate", Store.now(),
					"isHandle", false, "token", "", "isNoComment", false, "city", "", "name", "", "ggLatitude", "",
					"ggLongitude", "", "latitude", "", "longitude", "", "age", 0));
			return obj("status", 1, "memberId", id, "reason", "");
		});
		s.on("tabs_memRetrievePwd", req -> {
			Map<String, Object> m = Store.find(st.list("members"), "email", req.param("email"));
			if (m == null) {
				return obj("status", 0, "reason", "该邮箱未注册");
			}
			st.list("mails").add(obj("to", str(m, "email"), "subject", "找回密码", "body", "您的密码：" + str(m, "password"),
					"createDate", Store.now()));
			return obj("status", 1, "reason", "");
		});
		s.on("tabs_changeMemberPwdForZX", req -> {
			Map<String, Object> m = Store.find(st.list("members"), "id", req.param("memberId"));
			String pwd = req.param("newPassword");
			if (m == null || !str(m, "password").equals(req.param("oldPassword", ""))) {
				return obj("status", 0, "reason", "原密码错误");
			}
			if (pwd == null || pwd.length() < 6) {
				return obj("status", 0, "reason", "新密码至少6位");
			}
			m.put("password", pwd);
			return obj("status", 1, "reason", "");
		});
		s.on("tabs_getMember", req -> view(st, req.param("memberId")));
		s.on("tabs_updateMember", req -> {
			Map<String, Object> m = Store.find(st.list("members"), "id", req.param("memberId"));
			if (m == null) {
				return obj("status", 0, "reason", "会员不存在");
			}
			for (String k : new String[] { "surname", "headPortrait", "background" }) {
				if (req.param(k) != null) {
					m.put(k, req.param(k));
				}
			}
			return obj("status", 1, "reason", "");
		});
		s.on("forum_getTopicByPage", req -> {
			List<Object> mine = new ArrayList<>();
			for (Object o : st.list("forumTopics")) {
				Map<String, Object> t = (Map<String, Object>) o;
				if (Store.match(t, "memberId", req.param("memberId"))) {
					Map<String, Object> item = new LinkedHashMap<>(t);
					item.put("member", view(st, str(t, "memberId")));
					mine.add(item);
				}
			}
			return Store.page(mine, req);
		});
		s.on("forum_delTopic", req -> {
			Map<String, Object> t = Store.find(st.list("forumTopics"), "id", req.param("topicId"));
			return obj("status", t != null && st.list("forumTopics").remove(t) ? 1 : 0);
		});
	}

	// The member found by user name, phone or email.
	static Map<String, Object> byAccount(Store st, String account) {
		for (String k : new String[] { "userName", "mobilePhone", "email" }) {
			Map<String, Object> m = Store.find(st.list("members"), k, account);
			if (m != null) {
				return m;
			}
		}
		return null;
	}

	// The member of that id as MemberVo reads it: every key, the password blanked, plus the member tab's join phone and rules.
	public static Map<String, Object> view(Store st, String id) {
		Map<String, Object> m = Store.find(st.list("members"), "id", id);
		if (m == null) {
			return null;
		}
		Map<String, Object> v = new LinkedHashMap<>(m);
		v.put("password", "");
		v.putAll(st.map("memberCentre"));
		return v;
	}
}

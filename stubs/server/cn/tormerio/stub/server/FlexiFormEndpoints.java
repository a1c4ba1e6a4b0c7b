package cn.tormerio.stub.server;

import static cn.tormerio.stub.server.Store.obj;
import static cn.tormerio.stub.server.Store.str;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

// Flexible form: the form of a tab, submitting it, my submissions (by device token) and deleting one.
// Data: flexiForms.<tabId> = {formLabel, formDesc, fields:[{inputLabel, inputType, inputValue, inputRequired, inputLimitLen}]};
// flexiFormRecords = [{id, customizetabId, token, memberId, content, createDate, status (10 = replied), reply}].
@SuppressWarnings("unchecked")
public class FlexiFormEndpoints {

	public static void register(ContentServer s) {
		Store st = s.store;
		s.on("tabs_getFlexiFormList", req -> {
			Map<String, Object> form = (Map<String, Object>) st.map("flexiForms").get(req.paramIgnoreCase("customizetabId"));
			if (form == null) {
				return null;
			}
			List<Object> out = new ArrayList<>();
			int i = 0;
			for (Object o : (List<Object>) form.get("fields")) {
				Map<String, Object> f = (Map<String, Object>) o;
				i++;
				out.add(obj("id", req.paramIgnoreCase("customizetabId") + "_" + i, "appId", req.param("appId", ""),
						"customizetabId", req.paramIgnoreCase("customizetabId"), "formLabel", str(form, "formLabel"),
						"formDesc", str(form, "formDesc"), "formLocation", "", "inputLabel", str(f, "inputLabel"),
						"inputType", str(f, "inputType"), "inputValue", str(f, "inputValue"),
						"inputRequired", str(f, "inputRequired"), "inputLimitLen", str(f, "inputLimitLen"),
						"inputNum", String.valueOf(i), "sequence", String.valueOf(i), "enable", true, "createName", "admin",
						"modifyName", "admin", "version", "1", "activationTime", "", "createDate", "", "modifyTime", "",
						"isChange", false, "isPRO2WIP", false));
			}
			return out;
		});
		s.on("tabs_addFlexiFormRecord", req -> {
			String tabId = req.paramIgnoreCase("customizetabId");
			Map<String, Object> form = (Map<String, Object>) st.map("flexiForms").get(tabId);
			String content = req.param("content"), token = req.param("token");
			if (form == null || content == null || token == null) {
				return obj("status", 0, "reason", "missing form, content or token");
			}
			String missing = missingRequired(form, content);
			if (missing != null) {
				return obj("status", 0, "reason", missing + " is required");
			}
			st.list("flexiFormRecords").add(obj("id", st.newId(), "customizetabId", tabId, "token", token,
					"memberId", req.param("memberId", ""), "content", content, "createDate", Store.now(), "status", 0, "reply", ""));
			return obj("status", 1, "reason", "");
		});
		s.on("tabs_getFlexiFormRecordList", req -> {
			List<Object> out = new ArrayList<>();
			for (Object o : st.list("flexiFormRecords")) {
				Map<String, Object> r = (Map<String, Object>) o;
				if (str(r, "token").equals(req.param("token")) && str(r, "customizetabId").equals(req.paramIgnoreCase("customizetabId"))) {
					out.add(0, r);
				}
			}
			return out;
		});
		s.on("tabs_deleteFlexiFormRecord", req -> {
			for (Iterator<Object> it = st.list("flexiFormRecords").iterator(); it.hasNext();) {
				Map<String, Object> r = (Map<String, Object>) it.next();
				if (str(r, "id").equals(req.param("id")) && str(r, "token").equals(req.param("token"))) {
					it.remove();
					return obj("status", 1, "reason", "");
				}
			}
			return obj("status", 0, "reason", "no such record");
		});
	}

	// The label of the first required field with no value in content ("label:value" parts joined by #^*+#), or null.
	static String missingRequired(Map<String, Object> form, String content) {
		for (Object o : (List<Object>) form.get("fields")) {
			Map<String, Object> f = (Map<String, Object>) o;
			if ("1".equals(str(f, "inputRequired")) && !content.matches("(?s)(.*#\\^\\*\\+#)?\\Q" + str(f, "inputLabel") + ":\\E[^#]+.*")) {
				return str(f, "inputLabel");
			}
		}
		return null;
	}
}

package cn.tormerio.stub.server;

import static cn.tormerio.stub.server.Store.obj;

import java.util.Map;

// Multipart uploads (part "file"), plain JSON replies; the files are served back under /Apps123/upload/.
public class UploadEndpoints {

	public static void register(ContentServer s) {
		s.onPlain("imageUpload_uploadImage", req -> save(s.store, req));
		s.onPlain("upload_uploadFile", req -> save(s.store, req));
	}

	static Map<String, Object> save(Store st, Request req) {
		Request.Upload f = req.files.get("file");
		if (f == null || f.data.length == 0) {
			return obj("status", false, "url", "", "msg", "no file");
		}
		// an app may have an upload quota (uploadLimits: appId -> count)
		String app = req.param("appId", "");
		Object limit = st.map("uploadLimits").get(app);
		int n = ((Number) st.map("uploadCounts").getOrDefault(app, 0)).intValue();
		if (limit != null && n >= ((Number) limit).intValue()) {
			return obj("status", false, "url", "", "msg", "image upload too many");
		}
		st.map("uploadCounts").put(app, n + 1);
		String ext = f.fileName.replaceFirst("^.*?(\\.[A-Za-z0-9]{1,5})?$", "$1").toLowerCase();
		String name = st.newId() + (ext.isEmpty() ? ".jpg" : ext);
		st.uploads.put(name, f.data);
		return obj("status", true, "url", st.uploadUrl(name), "msg", "");
	}
}

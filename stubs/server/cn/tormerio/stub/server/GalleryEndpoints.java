package cn.tormerio.stub.server;

import static cn.tormerio.stub.server.Store.find;
import static cn.tormerio.stub.server.Store.obj;
import static cn.tormerio.stub.server.Store.str;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// Photo galleries (level 1 and level 2) and videos. Data: galleries, galleryCategories (with albums), videos; each has a tab.
@SuppressWarnings("unchecked")
public class GalleryEndpoints {

	public static void register(ContentServer s) {
		Store st = s.store;
		s.on("tabs_getPhotoGalleryList", req -> {
			List<Object> out = new ArrayList<>();
			for (Map<String, Object> g : ofTab(st.list("galleries"), req)) {
				List<Object> pics = (List<Object>) g.get("pictures");
				Object first = pics.isEmpty() ? "" : pics.get(0);
				out.add(obj("tabContentId", str(g, "id"), "title", str(g, "title"), "picture2", first,
						"pictureTotal", String.valueOf(pics.size()), "photoGalleryDetailVO", obj("pictureURL", first)));
			}
			return out;
		});
		s.on("tabs_getPhotoGallery", req -> {
			Map<String, Object> g = find(st.list("galleries"), "id", req.param("tabContentId"));
			if (g == null) {
				return null;
			}
			List<Object> pics = new ArrayList<>();
			for (Object p : (List<Object>) g.get("pictures")) {
				pics.add(obj("pictureURL", p));
			}
			return obj("title", str(g, "title"), "briefDescription", str(g, "briefDescription"), "photoGalleryDetailVOList", pics);
		});
		s.on("tabs_getPhotoGalleryCategoryList", req -> {
			List<Object> out = new ArrayList<>();
			for (Map<String, Object> c : ofTab(st.list("galleryCategories"), req)) {
				out.add(obj("photoGalleryId", str(c, "id"), "category", str(c, "category"), "categoryPicture", str(c, "categoryPicture")));
			}
			return out;
		});
		s.on("tabs_getFirstPictureInTheLevel2", req -> {
			Map<String, Object> c = find(st.list("galleryCategories"), "id", req.param("photoGalleryId"));
			if (c == null) {
				return null;
			}
			List<Object> out = new ArrayList<>();
			for (Object o : (List<Object>) c.get("albums")) {
				Map<String, Object> a = (Map<String, Object>) o;
				List<Object> pics = (List<Object>) a.get("pictures");
				out.add(obj("photoGalleryDetailId", str(a, "id"), "title", str(a, "title"), "pictureURL", pics.isEmpty() ? "" : pics.get(0)));
			}
			return out;
		});
		s.on("tabs_getPhotoGalleryLevel2", req -> {
			for (Object c : st.list("galleryCategories")) {
				Map<String, Object> a = find((List<Object>) ((Map<String, Object>) c).get("albums"), "id", req.param("photoGalleryDetailId"));
				if (a != null) {
					return obj("title", str(a, "title"), "pictureArray", a.get("pictures"));
				}
			}
			return null;
		});
		s.on("tabs_getVideoGalleryList", req -> {
			List<Object> out = new ArrayList<>();
			for (Map<String, Object> v : ofTab(st.list("videos"), req)) {
				out.add(obj("id", str(v, "id"), "title", str(v, "title"), "picture1", str(v, "picture1"), "video", str(v, "video")));
			}
			return out;
		});
	}

	static List<Map<String, Object>> ofTab(List<Object> items, Request req) {
		String tab = req.paramIgnoreCase("customizeTabId");
		List<Map<String, Object>> out = new ArrayList<>();
		for (Object o : items) {
			if (str((Map<String, Object>) o, "tab").equals(tab)) {
				out.add((Map<String, Object>) o);
			}
		}
		return out;
	}
}

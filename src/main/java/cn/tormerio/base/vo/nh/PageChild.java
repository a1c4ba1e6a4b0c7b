/*
 * Category child entry with a category, a picture, a gallery id and a URL, all read with
 * optString.
 */
package cn.tormerio.base.vo.nh;

import cn.tormerio.base.vo.VO;

import org.json.JSONObject;

public class PageChild implements VO {

	private String category;
	private String categoryPicture;
	private String photoGalleryId;
	private String URL;

	/**
	 * Missing keys never throw here; each absent field gets optString's fallback, so even an empty
	 * object yields a PageChild.
	 */
	public static PageChild createFromJSON(JSONObject jo) {
		PageChild c = new PageChild();
		c.category = jo.optString("category");
		c.categoryPicture = jo.optString("categoryPicture");
		c.photoGalleryId = jo.optString("photoGalleryId");
		c.URL = jo.optString("URL");
		return c;
	}

	public String getCategory() {
		return category;
	}

	public String getCategoryPicture() {
		return categoryPicture;
	}

	public String getPhotoGalleryId() {
		return photoGalleryId;
	}

	public String getURL() {
		return URL;
	}
}

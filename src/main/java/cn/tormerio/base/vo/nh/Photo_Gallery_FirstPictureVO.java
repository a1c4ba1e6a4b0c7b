/*
 * Read-only gallery entry carrying a detail id, title and picture URL, filled only by
 * createFromJSON since there are no setters.
 */
package cn.tormerio.base.vo.nh;

import cn.tormerio.base.vo.VO;

import org.json.JSONException;
import org.json.JSONObject;

public class Photo_Gallery_FirstPictureVO implements VO {

	private String photoGalleryDetailId, title, pictureURL;

	/**
	 * All three keys are required; getString throws JSONException when any is absent.
	 */
	public static Photo_Gallery_FirstPictureVO createFromJSON(JSONObject jo) throws JSONException {
		Photo_Gallery_FirstPictureVO vo = new Photo_Gallery_FirstPictureVO();
		vo.photoGalleryDetailId = jo.getString("photoGalleryDetailId");
		vo.title = jo.getString("title");
		vo.pictureURL = jo.getString("pictureURL");
		return vo;
	}

	public String getPhotoGalleryDetailId() {
		return photoGalleryDetailId;
	}

	public String getTitle() {
		return title;
	}

	public String getPictureURL() {
		return pictureURL;
	}
}

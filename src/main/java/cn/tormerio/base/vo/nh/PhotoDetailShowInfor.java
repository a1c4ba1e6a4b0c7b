/*
 * Builds a photo detail page from JSON: its title, brief description and one PhotoGalleryDetailVO
 * per element of "photoGalleryDetailVOList". Each gallery element contributes only its
 * "pictureURL" string.
 */
package cn.tormerio.base.vo.nh;

import cn.tormerio.base.vo.VO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoDetailShowInfor implements VO {

	private String title;
	private String briefDescription;
	/**
	 * Created with the object, so createFromJSON appends to it; the getter hands out this same
	 * list, not a copy.
	 */
	private List<PhotoGalleryDetailVO> photoGalleryDetailVOList = new ArrayList<PhotoGalleryDetailVO>();

	public static PhotoDetailShowInfor createFromJSON(JSONObject jo) throws JSONException {
		PhotoDetailShowInfor info = new PhotoDetailShowInfor();
		info.title = jo.getString("title");
		info.briefDescription = jo.getString("briefDescription");
		JSONArray list = jo.getJSONArray("photoGalleryDetailVOList");
		for (int i = 0; i < list.length(); i++) {
			// Any element without "pictureURL" makes getString throw, which aborts the whole
			// parse.
			info.photoGalleryDetailVOList.add(new PhotoGalleryDetailVO(list.getJSONObject(i).getString("pictureURL")));
		}
		return info;
	}

	public String getTitle() {
		return title;
	}

	public String getBriefDescription() {
		return briefDescription;
	}

	public List<PhotoGalleryDetailVO> getPhotoGalleryDetailVOList() {
		return photoGalleryDetailVOList;
	}
}

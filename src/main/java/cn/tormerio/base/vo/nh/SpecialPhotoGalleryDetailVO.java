/*
 * Parses a special photo gallery from JSON into a title and the plain strings of its
 * "pictureArray" array, kept in order.
 */
package cn.tormerio.base.vo.nh;

import cn.tormerio.base.vo.VO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpecialPhotoGalleryDetailVO implements VO {

	private String title;
	private List<String> pictureArray = new ArrayList<String>();

	public static SpecialPhotoGalleryDetailVO createFromJSON(JSONObject jo) throws JSONException {
		SpecialPhotoGalleryDetailVO vo = new SpecialPhotoGalleryDetailVO();
		vo.title = jo.getString("title");
		JSONArray pics = jo.getJSONArray("pictureArray");
		// getString on each index throws JSONException for a missing index, so one bad entry fails
		// the whole object.
		for (int i = 0; i < pics.length(); i++) {
			vo.pictureArray.add(pics.getString(i));
		}
		return vo;
	}

	public String getTitle() {
		return title;
	}

	public List<String> getPictureArray() {
		return pictureArray;
	}
}

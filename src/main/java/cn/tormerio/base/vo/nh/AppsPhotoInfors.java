/*
 * Photo album entries parsed from a JSON array. Each holds a title, a picture, a picture total and
 * a tab content id as strings, plus a PhotoGalleryDetailVO built from a nested object.
 */
package cn.tormerio.base.vo.nh;

import cn.tormerio.base.vo.VO;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppsPhotoInfors implements VO {

	private String title, picture2, pictureTotal, tabContentId;
	private PhotoGalleryDetailVO mPhotoGalleryDetailVO;

	public static ArrayList<AppsPhotoInfors> createListFromJSONArray(JSONArray array) throws JSONException {
		ArrayList<AppsPhotoInfors> list = new ArrayList<AppsPhotoInfors>();
		for (int i = 0; i < array.length(); i++) {
			// All four string keys are required, as is the nested photoGalleryDetailVO object with
			// its pictureURL key. Any absence throws JSONException, and no list is returned.
			JSONObject jo = array.getJSONObject(i);
			AppsPhotoInfors info = new AppsPhotoInfors();
			info.title = jo.getString("title");
			info.picture2 = jo.getString("picture2");
			info.pictureTotal = jo.getString("pictureTotal");
			info.tabContentId = jo.getString("tabContentId");
			// Only pictureURL is taken from the nested object and passed to the
			// PhotoGalleryDetailVO constructor.
			info.mPhotoGalleryDetailVO = new PhotoGalleryDetailVO(jo.getJSONObject("photoGalleryDetailVO").getString("pictureURL"));
			list.add(info);
		}
		return list;
	}

	public String getTitle() {
		return title;
	}

	public String getPicture2() {
		return picture2;
	}

	public String getPictureTotal() {
		return pictureTotal;
	}

	public String getTabContentId() {
		return tabContentId;
	}

	public PhotoGalleryDetailVO getmPhotoGalleryDetailVO() {
		return mPhotoGalleryDetailVO;
	}
}

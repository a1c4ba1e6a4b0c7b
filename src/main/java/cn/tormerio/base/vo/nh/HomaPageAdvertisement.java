/*
 * Home-page advertisement entries parsed from a JSON array, each with image, url and text strings
 * and an integer type.
 */
package cn.tormerio.base.vo.nh;

import cn.tormerio.base.vo.VO;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomaPageAdvertisement implements VO {

	private String image, url, text;
	private int type;

	public static ArrayList<HomaPageAdvertisement> createFromJSON(JSONArray array) throws JSONException {
		ArrayList<HomaPageAdvertisement> list = new ArrayList<HomaPageAdvertisement>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject jo = array.getJSONObject(i);
			HomaPageAdvertisement ad = new HomaPageAdvertisement();
			ad.image = jo.getString("image");
			// type must be present and numeric, and the three string keys must be present too;
			// otherwise JSONException ends the parse.
			ad.type = jo.getInt("type");
			ad.url = jo.getString("url");
			ad.text = jo.getString("text");
			list.add(ad);
		}
		return list;
	}

	public String getImage() {
		return image;
	}

	public int getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	public String getText() {
		return text;
	}
}

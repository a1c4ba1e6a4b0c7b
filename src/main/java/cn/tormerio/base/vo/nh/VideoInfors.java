/*
 * Video entry with a title, a "picture1" string and a "video" string. The static factory turns a
 * whole JSONArray into a list of entries instead of parsing a single object.
 */
package cn.tormerio.base.vo.nh;

import cn.tormerio.base.vo.VO;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoInfors implements VO {

	private String title, picture1, video;

	/**
	 * Every element must be an object with all three keys; one bad element throws JSONException
	 * and discards the entries already built. An empty array gives an empty list.
	 */
	public static ArrayList<VideoInfors> createFromJSON(JSONArray array) throws JSONException {
		ArrayList<VideoInfors> list = new ArrayList<VideoInfors>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject jo = array.getJSONObject(i);
			VideoInfors vi = new VideoInfors();
			vi.title = jo.getString("title");
			vi.picture1 = jo.getString("picture1");
			vi.video = jo.getString("video");
			list.add(vi);
		}
		return list;
	}

	public String getTitle() {
		return title;
	}

	public String getPicture1() {
		return picture1;
	}

	public String getVideo() {
		return video;
	}
}

/*
 * Topic list entry parsed from JSON, holding an id, a title and a creation date.
 */
package cn.tormerio.base.vo;

import org.json.JSONException;
import org.json.JSONObject;

public class MyToppicByPagePageList implements VO {

	private String id;
	private String title;
	private String createDate;

	public static MyToppicByPagePageList createForumPageList(JSONObject jo) throws JSONException {
		MyToppicByPagePageList item = new MyToppicByPagePageList();
		// Only id is required and throws JSONException when absent; title and createDate fall back
		// through optString.
		item.id = jo.getString("id");
		item.title = jo.optString("title");
		item.createDate = jo.optString("createDate");
		return item;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getCreateDate() {
		return createDate;
	}
}

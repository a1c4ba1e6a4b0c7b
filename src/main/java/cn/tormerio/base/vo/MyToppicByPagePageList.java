package cn.tormerio.base.vo;

import org.json.JSONException;
import org.json.JSONObject;

public class MyToppicByPagePageList implements VO {

	private String id;

	public static MyToppicByPagePageList createForumPageList(JSONObject jo) throws JSONException {
		MyToppicByPagePageList item = new MyToppicByPagePageList();
		item.id = jo.getString("id");
		return item;
	}

	public String getId() {
		return id;
	}
}

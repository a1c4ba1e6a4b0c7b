/*
 * Holds a list of PageChild objects built from one JSON object: createFromJSON reads the
 * "pageChildList" array and converts each element with PageChild.createFromJSON.
 */
package cn.tormerio.base.vo.nh;

import cn.tormerio.base.vo.VO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PageChildList implements VO {

	private List<PageChild> pageChildList;

	/**
	 * A missing "pageChildList" key or a non-object element throws JSONException, and no partial
	 * list is returned. An empty array gives an empty list, not null.
	 */
	public static PageChildList createFromJSON(JSONObject jo) throws JSONException {
		PageChildList l = new PageChildList();
		l.pageChildList = new ArrayList<PageChild>();
		JSONArray a = jo.getJSONArray("pageChildList");
		for (int i = 0; i < a.length(); i++) {
			l.pageChildList.add(PageChild.createFromJSON(a.getJSONObject(i)));
		}
		return l;
	}

	public List<PageChild> getPageChildList() {
		return pageChildList;
	}

	public void setPageChildList(List<PageChild> pageChildList) {
		this.pageChildList = pageChildList;
	}
}

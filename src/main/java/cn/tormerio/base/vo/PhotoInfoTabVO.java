/*
 * One page of photo-tab results: the total count, the current page and the items of pageList, each
 * built by PageInfo.createFromJSON.
 */
package cn.tormerio.base.vo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoInfoTabVO implements VO {

	private int count;
	private int current;
	private List<PageInfo> pageInfolist = new ArrayList<PageInfo>();

	public static PhotoInfoTabVO createFromJSON(JSONObject jo) throws JSONException {
		PhotoInfoTabVO vo = new PhotoInfoTabVO();
		vo.count = jo.getInt("count");
		vo.current = jo.getInt("current");
		// count, current and pageList are all required. A missing key or a non-object element
		// throws, and no partial page is returned.
		JSONArray list = jo.getJSONArray("pageList");
		for (int i = 0; i < list.length(); i++) {
			vo.pageInfolist.add(PageInfo.createFromJSON(list.getJSONObject(i)));
		}
		return vo;
	}

	public int getCount() {
		return count;
	}

	public int getCurrent() {
		return current;
	}

	public List<PageInfo> getPageInfolist() {
		return pageInfolist;
	}
}

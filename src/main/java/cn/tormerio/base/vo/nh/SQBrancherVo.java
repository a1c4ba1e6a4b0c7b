/*
 * Paged result of branch entries: the total "count", the "current" page number and one SQPageInfo
 * per element of "pageList", converted by SQPageInfo.createFromSQBranchesInforsJSON.
 */
package cn.tormerio.base.vo.nh;

import cn.tormerio.base.vo.SQPageInfo;
import cn.tormerio.base.vo.VO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SQBrancherVo implements VO {

	private int count;
	private int current;
	/**
	 * Initialized here so the factory only appends; an empty "pageList" leaves it empty rather
	 * than null.
	 */
	private List<SQPageInfo> pageInfolist = new ArrayList<SQPageInfo>();

	public static SQBrancherVo createFromJSON(JSONObject jo) throws JSONException {
		SQBrancherVo page = new SQBrancherVo();
		page.count = jo.getInt("count");
		page.current = jo.getInt("current");
		JSONArray list = jo.getJSONArray("pageList");
		for (int i = 0; i < list.length(); i++) {
			// A failing element conversion aborts the parse, so the caller gets no page at all.
			page.pageInfolist.add(SQPageInfo.createFromSQBranchesInforsJSON(list.getJSONObject(i)));
		}
		return page;
	}

	public int getCount() {
		return count;
	}

	public int getCurrent() {
		return current;
	}

	public List<SQPageInfo> getPageInfolist() {
		return pageInfolist;
	}
}

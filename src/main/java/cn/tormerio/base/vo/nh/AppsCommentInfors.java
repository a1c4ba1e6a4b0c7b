/*
 * One page of comments: the count, the current page and the pageList entries, each parsed by
 * CommentVO.read.
 */
package cn.tormerio.base.vo.nh;

import cn.tormerio.base.vo.VO;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppsCommentInfors implements VO {

	private int count;
	private int current;
	private ArrayList<CommentVO> pageList = new ArrayList<CommentVO>();

	public static AppsCommentInfors createFromJSON(JSONObject jo) throws JSONException {
		AppsCommentInfors page = new AppsCommentInfors();
		page.count = jo.getInt("count");
		page.current = jo.getInt("current");
		// Unlike CirclePages.createFromJSON, any missing key or malformed comment here propagates
		// as JSONException instead of producing null.
		JSONArray list = jo.getJSONArray("pageList");
		for (int i = 0; i < list.length(); i++) {
			page.pageList.add(CommentVO.read(list.getJSONObject(i)));
		}
		return page;
	}

	public int getCount() {
		return count;
	}

	public int getCurrent() {
		return current;
	}

	public ArrayList<CommentVO> getPageList() {
		return pageList;
	}
}

/*
 * One page of comments with a count, the current page and entries parsed by CommentVO.read; the
 * factory turns any failure into null.
 */
package cn.tormerio.base.vo.nh;

import cn.tormerio.base.vo.VO;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CirclePages implements VO {

	private int count;
	private int current;
	private ArrayList<CommentVO> pageList = new ArrayList<CommentVO>();

	// null when jo is null or lacks a key (callers test for null)
	public static CirclePages createFromJSON(JSONObject jo) {
		try {
			CirclePages page = new CirclePages();
			page.count = jo.getInt("count");
			page.current = jo.getInt("current");
			JSONArray list = jo.getJSONArray("pageList");
			// One malformed comment makes the whole page null rather than a shorter list, because
			// the catch covers the loop.
			for (int i = 0; i < list.length(); i++) {
				page.pageList.add(CommentVO.read(list.getJSONObject(i)));
			}
			return page;
		} catch (Exception e) {
			return null;
		}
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

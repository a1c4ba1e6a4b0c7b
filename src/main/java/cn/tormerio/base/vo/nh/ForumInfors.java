/*
 * Parses one page of a forum section listing from JSON. The result holds the paging counters count
 * and current, and a list of PageList entries, each carrying an id, section name, picture, topic
 * count and reply count.
 */
package cn.tormerio.base.vo.nh;

import android.annotation.SuppressLint;

import cn.tormerio.base.vo.VO;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  论坛 版块信息列表
 * 
 */
public class ForumInfors implements VO {

	int current;
	int count;
	public ForumListInfos forumListInfors;
	/**
	 * Starts empty, so createFromJSON appends into it; setPageListInfos swaps in the given list
	 * object.
	 */
	public ArrayList<PageList> pageList = new ArrayList<PageList>();
	// 所有话题数量
	String title_num;
	// 所有回复数量
	String post_num;

	/**
	 * JSONException is not caught, so any missing key or bad element aborts the parse and no
	 * partial object is returned. title_num, post_num and forumListInfors are not read and stay
	 * null.
	 */
	@SuppressLint("NewApi")
	public static ForumInfors createFromJSON(JSONObject jo)
			throws JSONException {
		ForumInfors forumInfors = new ForumInfors();
		ArrayList<PageList> listPageList = new ArrayList<PageList>();
		forumInfors.setCount(jo.getInt("count"));
		forumInfors.setCurrent(jo.getInt("current"));

		// pageList is taken with getString and parsed again, so its value must be JSON array text.
		JSONArray jsonPageList = new JSONArray(jo.getString("pageList"));
		for (int i = 0; i < jsonPageList.length(); i++) {
			PageList pageListInfors = new PageList();
			pageListInfors.setId(jsonPageList.getJSONObject(i).getString("id"));
			pageListInfors.setTopicCount(jsonPageList.getJSONObject(i)
					.getInt("topicCount"));
			pageListInfors.setSectionName(jsonPageList.getJSONObject(i)
					.getString("sectionName"));
			pageListInfors.setPic(jsonPageList.getJSONObject(i)
					.getString("pic"));
			pageListInfors.setReplyCount(jsonPageList.getJSONObject(i)
					.getInt("replyCount"));
			listPageList.add(pageListInfors);
		}
		forumInfors.getPageListInfos().addAll(listPageList);
		return forumInfors;
	}

	public int getCount() {
		return count;
	}

	public int getCurrent() {
		return current;
	}

	public ArrayList<PageList> getPageListInfos() {
		return pageList;
	}

	public String getPost_num() {
		return post_num;
	}

	public String getTitle_num() {
		return title_num;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setCurrent(int current) {
		this.current = current;
	}

	public void setPageListInfos(ArrayList<PageList> pageListInfos) {
		this.pageList = pageListInfos;
	}

	public void setPost_num(String post_num) {
		this.post_num = post_num;
	}

	public void setTitle_num(String title_num) {
		this.title_num = title_num;
	}

}

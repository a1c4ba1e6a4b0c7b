/*
 * Forum list entry read leniently from JSON. Its text, counts and top flag are all kept as
 * strings, and it may carry an optional nested member.
 */
package cn.tormerio.base.vo;

import cn.tormerio.base.vo.nh.MemberVo;

import org.json.JSONObject;

public class ForumListItem implements VO {

	private String title;
	private String content;
	private String replyCount;
	private String readingTimes;
	private String createDate;
	private String top;
	private MemberVo member;

	/**
	 * optString never throws on a missing key, so a sparse object still yields an item, with
	 * fallback values in the absent fields.
	 */
	public static ForumListItem createFromJSON(JSONObject jo) {
		ForumListItem f = new ForumListItem();
		f.title = jo.optString("title");
		f.content = jo.optString("content");
		f.replyCount = jo.optString("replyCount");
		f.readingTimes = jo.optString("readingTimes");
		f.createDate = jo.optString("createDate");
		f.top = jo.optString("top");
		// The member object is parsed only when it is present as a JSON object; otherwise member
		// stays null and getMember returns null.
		f.member = jo.optJSONObject("member") == null ? null : MemberVo.createFromJSON(jo.optJSONObject("member"));
		return f;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getReplyCount() {
		return replyCount;
	}

	public String getReadingTimes() {
		return readingTimes;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getTop() {
		return top;
	}

	public MemberVo getMember() {
		return member;
	}
}

/*
 * Comment record parsed from JSON: ids, text, picture, comment count, location and date strings,
 * plus the posting member parsed by MemberVo.createFromJSON. read does the strict parsing and is
 * shared with the page classes in this package, while createFromJSON wraps it for callers that
 * want null instead of an exception.
 */
package cn.tormerio.base.vo.nh;

import cn.tormerio.base.vo.VO;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentVO implements VO {

	private String id, parentId, title, comment, pic, commentNum, latitude, longitude, address, createDate;
	private MemberVo mMemberVo;

	// null when jo is null or lacks a key (callers test for null)
	public static CommentVO createFromJSON(JSONObject jo) {
		try {
			return read(jo);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Package-private and throwing: all ten string keys and the member object are required.
	 * AppsCommentInfors and CirclePages can therefore each decide how a failure is reported.
	 */
	static CommentVO read(JSONObject jo) throws JSONException {
		CommentVO vo = new CommentVO();
		vo.id = jo.getString("id");
		vo.parentId = jo.getString("parentId");
		vo.title = jo.getString("title");
		vo.comment = jo.getString("comment");
		vo.pic = jo.getString("pic");
		vo.commentNum = jo.getString("commentNum");
		vo.latitude = jo.getString("latitude");
		vo.longitude = jo.getString("longitude");
		vo.address = jo.getString("address");
		vo.createDate = jo.getString("createDate");
		vo.mMemberVo = MemberVo.createFromJSON(jo.getJSONObject("member"));
		return vo;
	}

	public String getId() {
		return id;
	}

	public String getParentId() {
		return parentId;
	}

	public String getTitle() {
		return title;
	}

	public String getComment() {
		return comment;
	}

	public String getPic() {
		return pic;
	}

	public String getCommentNum() {
		return commentNum;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getAddress() {
		return address;
	}

	public String getCreateDate() {
		return createDate;
	}

	public MemberVo getmMemberVo() {
		return mMemberVo;
	}

	/**
	 * Lets callers replace the parsed member after construction.
	 */
	public void setmMemberVo(MemberVo mMemberVo) {
		this.mMemberVo = mMemberVo;
	}
}

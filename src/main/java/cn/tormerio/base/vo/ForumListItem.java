package cn.tormerio.base.vo;

import cn.tormerio.base.vo.nh.MemberVo;

public class ForumListItem implements VO {

	private String title;
	private String content;
	private String replyCount;
	private String readingTimes;
	private String createDate;
	private String top;
	private MemberVo member;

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

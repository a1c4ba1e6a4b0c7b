/*
 * Plain holder for a section's id, name, picture, topic count and reply count, filled only through
 * its setters; nothing here reads the values back or parses JSON.
 */
package cn.tormerio.base.vo.nh;

import cn.tormerio.base.vo.VO;

public class PageList implements VO {

	private String id;
	private int topicCount;
	private String sectionName;
	private String pic;
	private int replyCount;

	public void setId(String id) {
		this.id = id;
	}

	public void setTopicCount(int topicCount) {
		this.topicCount = topicCount;
	}

	public void setSectionName(String sectionName) {
		this.sectionName = sectionName;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public void setReplyCount(int replyCount) {
		this.replyCount = replyCount;
	}
}

/*
 * Holds the subviews of one comment row, found once by CircleCommentAdapter and stored as the row
 * view's tag, so recycled rows are rebound without calling findViewById again.
 */
package cn.tormerio.shell.tabs.sqcircle.layout1;

import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.base.views.AppsFitnessImageView;

final class CommentViewHolder2{
	AppsFitnessImageView avatarView; //头像
	TextView localUserName; //出事本身的ＩＤ
	TextView otherUserName;//回复用户的ＩＤ
	TextView body; //内容
	AppsFitnessImageView commentImage;//图片
	TextView date;//日期
	TextView distance; //距离
	TextView publishOperation; //上部显示发布Or回复
	TextView city;
	TextView commentNum; //评论数量
	LinearLayout imageLayout;
	final CircleCommentAdapter adapter;
	CommentViewHolder2(CircleCommentAdapter adapter){
		this.adapter = adapter;
	}
}

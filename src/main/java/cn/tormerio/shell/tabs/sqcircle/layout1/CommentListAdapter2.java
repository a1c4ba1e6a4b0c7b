/*
 * Fills each reply row under a comment detail from a CommentVO: the member's surname, a fixed
 * operation label, title, body, reply count and creation date. Every row is inflated from a shared
 * cell layout with its picture hidden. A recycled view is filled again field by field.
 */
package cn.tormerio.shell.tabs.sqcircle.layout1;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.base.tabs.adapters.BaseListAdapter;
import cn.tormerio.base.utilities.DateUtils;
import cn.tormerio.base.vo.nh.CommentVO;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.List;

/**
 * 评论详情下的回复列表
 */
public final class CommentListAdapter2 extends BaseListAdapter<CommentVO> {
	String tabId;

	public CommentListAdapter2(List<CommentVO> listObject, Context context) {
		super(listObject, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_tabs_sqcircle_layout1_other_user_home_cell, null);
			// This runs only when a view is inflated. Every recycled view was also made here, so
			// its picture is already hidden.
			convertView.findViewById(R.id.comment_cell_image).setVisibility(View.GONE);
		}
		CommentVO item = listObject.get(position);
		((TextView) convertView.findViewById(R.id.circle_other_user_main_page_textview)).setText(item.getmMemberVo().getSurname());
		((TextView) convertView.findViewById(R.id.circle_comment_publish_operation)).setText(R.string.comment_issue);
		((TextView) convertView.findViewById(R.id.circle_otheruser_textview)).setText(item.getTitle());
		((TextView) convertView.findViewById(R.id.comment_cell_body)).setText(item.getComment());
		((TextView) convertView.findViewById(R.id.comment_cell_comment_num)).setText(item.getCommentNum());
		TextView date = (TextView) convertView.findViewById(R.id.comment_cell_data);
		if (!TextUtils.isEmpty(item.getCreateDate())) {
			// The stored date string is parsed and then formatted again with DateUtils' month
			// helpers.
			date.setText(DateUtils.getMothStringFromDate(DateUtils.getMothDateFromString(item.getCreateDate())));
		} else {
			// Clears a date that a recycled row may still show from an earlier item.
			date.setText("");
		}
		return convertView;
	}
}

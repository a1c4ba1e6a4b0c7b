/*
 * Adapter for the user's circle home page. Row 0 is a header with the cover, head portrait and
 * name, and it writes the image views into the fragment so the fragment can change them later.
 * Every other row is one post or comment by the user. Two view types keep the header out of row
 * recycling. Image URLs are rewritten to a sized variant.
 */
package cn.tormerio.shell.tabs.sqcircle.layout1;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.tabs.adapters.BaseListAdapter;
import cn.tormerio.base.utilities.DateUtils;
import cn.tormerio.base.utilities.DensityUtils;
import cn.tormerio.base.views.AppsFitnessImageView;
import cn.tormerio.base.vo.nh.CommentVO;
import cn.tormerio.base.vo.nh.MemberVo;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.List;

/**
 * 我的圈子主页: 首项为我的信息(点击更换封面), 其后为我的评论
 */
public final class UserHomeCommentAdapter extends BaseListAdapter<CommentVO> {
	final SQCircleLayout1UserHomeFragment fragment;

	public UserHomeCommentAdapter(SQCircleLayout1UserHomeFragment fragment, List<CommentVO> listObject, Context context) {
		super(listObject, context);
		this.fragment = fragment;
	}

	/**
	 * Inserts a size suffix before the last dot: "pic/a.jpg" with 110 and 110 gives
	 * "pic/a_r110x110.jpg". The URL must contain a dot.
	 */
	static String sized(String url, int w, int h) {
		int i = url.lastIndexOf(".");
		return url.substring(0, i) + String.format("_r%dx%d", w, h) + url.substring(i);
	}

	/**
	 * Row 0 gets its own view type, so a header view is never offered for a comment row.
	 */
	@Override
	public int getItemViewType(int position) {
		return position == 0 ? 0 : 1;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentVO item = listObject.get(position);
		// The header is inflated fresh each time, so the fragment's image fields always point at
		// the view on screen.
		if (position == 0) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_tabs_sqcircle_layout1_home_user_cell, null);
			View operation = convertView.findViewById(R.id.cicle_main_operation);
			fragment.backgroundImage = (AppsFitnessImageView) convertView.findViewById(R.id.cicle_main_photo_bg);
			fragment.headImage = (AppsFitnessImageView) convertView.findViewById(R.id.cicle_main_people);
			// The cover is 0.4375 of the screen width. A 720 px screen gives 315 px.
			int w = AppsFragmentContainerActivity.screenWidth, h = (int) (w * 0.4375f);
			MemberVo member = item.getmMemberVo();
			if (member != null && !TextUtils.isEmpty(member.getBackground())) {
				// Without a member or a background URL, the bundled cover is shown instead of a
				// load.
				fragment.backgroundImage.startLoadImage(sized(member.getBackground(), w, h), 0, true, new int[] { w, h });
			} else {
				fragment.backgroundImage.setBackgroundResource(R.drawable.quan_top_bg);
			}
			if (member != null && !TextUtils.isEmpty(member.getHeadPortrait())) {
				int s = DensityUtils.dip2px(mContext, 57);
				// The image is asked for at 114 by 114 and shown at 57 dp.
				fragment.headImage.startLoadImage(sized(member.getHeadPortrait(), 114, 114), 0, true, new int[] { s, s });
			} else {
				fragment.headImage.setBackgroundResource(R.drawable.quan_head_portrait);
			}
			if (member != null) {
				((TextView) convertView.findViewById(R.id.circle_mianOperation_localuser_textview)).setText(member.getSurname());
			}
			operation.setOnClickListener(fragment);
			return convertView;
		}
		// Comment rows reuse convertView; only a null one is inflated.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_tabs_sqcircle_layout1_other_user_home_cell, null);
		}
		// An empty parent id marks the user's own post. A reply shows the comment label and the
		// other title line.
		boolean post = TextUtils.isEmpty(item.getParentId());
		((TextView) convertView.findViewById(R.id.circle_other_user_main_page_textview)).setText(item.getmMemberVo().getSurname());
		((TextView) convertView.findViewById(R.id.circle_comment_publish_operation)).setText(post ? R.string.publish_issue : R.string.comment_issue);
		TextView other = (TextView) convertView.findViewById(R.id.circle_otheruser_textview);
		other.setVisibility(post ? View.GONE : View.VISIBLE);
		other.setText(item.getTitle());
		((TextView) convertView.findViewById(R.id.comment_cell_body)).setText(item.getComment());
		((TextView) convertView.findViewById(R.id.comment_cell_comment_num)).setText(item.getCommentNum());
		((TextView) convertView.findViewById(R.id.comment_cell_data)).setText(DateUtils.getMothStringFromDate(DateUtils.getMothDateFromString(item.getCreateDate())));
		AppsFitnessImageView image = (AppsFitnessImageView) convertView.findViewById(R.id.comment_cell_image);
		image.setVisibility(TextUtils.isEmpty(item.getPic()) ? View.GONE : View.VISIBLE);
		if (!TextUtils.isEmpty(item.getPic())) {
			int s = DensityUtils.dip2px(mContext, 55);
			// The position is passed with the load; the image is asked for at 110 by 110 and shown
			// at 55 dp.
			image.startLoadImage(sized(item.getPic(), 110, 110), position, true, new int[] { s, s });
		}
		return convertView;
	}
}

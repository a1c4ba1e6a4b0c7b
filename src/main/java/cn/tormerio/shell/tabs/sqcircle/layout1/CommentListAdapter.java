/*
 * Builds the rows of a user's home page list. Position 0 is always a header built from item 0's
 * member: background, portrait and surname. Every later position is a comment row. Comment rows
 * are recycled through a CommentViewHolder kept in the view tag. They load size-suffixed thumbnail
 * addresses and show the distance from the user location cached in the constructor. A
 * CommentImageClickListener on the thumbnail opens the full picture.
 */
package cn.tormerio.shell.tabs.sqcircle.layout1;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.tabs.adapters.BaseListAdapter;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.DateUtils;
import cn.tormerio.base.utilities.DensityUtils;
import cn.tormerio.base.utilities.ImageLoader;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.views.AppsFitnessImageView;
import cn.tormerio.base.vo.nh.CommentVO;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.HashMap;
import java.util.List;

/**
 * 用户个人首页的评论列表
 */
public final class CommentListAdapter extends BaseListAdapter<CommentVO> {
    final SQCircleLayout1ShowOtherUserFragment fragment;
    private ImageLoader imageLoader = new ImageLoader();
    /**
     * Header views are reassigned each time row 0 is built, so they always point at the most
     * recently inflated header.
     */
    private RelativeLayout operationLayout;
    private TextView localUserText;
    private AppsFitnessImageView bgImage;
    private AppsFitnessImageView portraitImage;
	HashMap<String, Object> extras = new HashMap<String, Object>();
    String latitude;
    String longitude;

    public CommentListAdapter(SQCircleLayout1ShowOtherUserFragment fragment, List<CommentVO> listObject, Context context) {
        super(listObject, context);
        this.fragment = fragment;
        // Both coordinates are read once, with "0" when no value is stored. Location changes after
        // construction do not reach this adapter.
        latitude = (String) ConfigUtils.readConfig(context, "cache.data", "UserLocationLatitude", "0",
                5);
        longitude = (String) ConfigUtils.readConfig(context, "cache.data", "UserLocationLongitude", "0",
                5);
    }

    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
        // The header is inflated fresh on every call and never reused from convertView.
        if (position == 0) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_tabs_sqcircle_layout1_home_user_cell, null);
            operationLayout = (RelativeLayout) convertView.findViewById(R.id.cicle_main_operation);
            localUserText = (TextView) convertView.findViewById(R.id.circle_mianOperation_localuser_textview);
            bgImage = (AppsFitnessImageView) convertView.findViewById(R.id.cicle_main_photo_bg);
            portraitImage = (AppsFitnessImageView) convertView.findViewById(R.id.cicle_main_people);
            CommentVO item = listObject.get(position);
			// The header height is 0.4375 of the screen width; for example, a 720 px wide screen
			// gives 315 px for both the layout and the background.
			int operationLayoutHeight = (int) (AppsFragmentContainerActivity.screenWidth * 0.4375f);
			operationLayout.getLayoutParams().height = operationLayoutHeight;
			bgImage.getLayoutParams().height = operationLayoutHeight;
			// The tag equals the position 0 that is passed to startLoadImage below.
			bgImage.setTag(new Integer(0));
			if(item != null && item.getmMemberVo() != null && !TextUtils.isEmpty(item.getmMemberVo().getBackground())){
			    // The requested size goes into the address before the last dot, e.g. "bg.jpg" at
			    // 720 by 315 becomes "bg_r720x315.jpg".
			    String portrait_w = String.format("_r%dx%d", AppsFragmentContainerActivity.screenWidth, operationLayoutHeight);
                String imageUrl = item.getmMemberVo().getBackground();
                String imageUrl_l = imageUrl.substring(0, imageUrl.lastIndexOf("."))
                        + portrait_w
                        + imageUrl.substring(imageUrl.lastIndexOf("."), imageUrl.length());
                bgImage.startLoadImage(imageUrl_l, position, true, new int[]{AppsFragmentContainerActivity.screenWidth, operationLayoutHeight});
			}else{
			    bgImage.setBackgroundResource(R.drawable.quan_top_bg);
			}
			if(item != null && item.getmMemberVo() != null && !TextUtils.isEmpty(item.getmMemberVo().getHeadPortrait())){
                // The portrait is requested at 114x114 and loaded into a 57 dp square.
                String portrait_w = String.format("_r%dx%d", 114, 114);
                String imageUrl = item.getmMemberVo().getHeadPortrait();
                String imageUrl_l = imageUrl.substring(0, imageUrl.lastIndexOf("."))
                        + portrait_w
                        + imageUrl.substring(imageUrl.lastIndexOf("."), imageUrl.length());
                portraitImage.startLoadImage(imageUrl_l, position, true, new int[]{DensityUtils.dip2px(mContext, 57),DensityUtils.dip2px(mContext, 57)});
            }else{
                portraitImage.setBackgroundResource(R.drawable.quan_head_portrait);
            }
            // The surname is set only when item 0 has a member; otherwise the inflated text stays.
            if(item != null && item.getmMemberVo() != null){
                localUserText.setText(item.getmMemberVo().getSurname());
            }

        } else {
            CommentViewHolder holder;
            // A header view carries no tag, so when it comes back as convertView a new comment row
            // is inflated instead of reused.
            if (convertView != null && convertView.getTag() != null) {
                holder = (CommentViewHolder) convertView.getTag();
            } else {
                holder = new CommentViewHolder(this);
                convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_tabs_sqcircle_layout1_other_user_home_cell, null);
                holder.nameText = (TextView) convertView.findViewById(R.id.circle_other_user_main_page_textview);
                holder.otherUserText = (TextView) convertView.findViewById(R.id.circle_otheruser_textview);
                holder.bodyText = (TextView) convertView.findViewById(R.id.comment_cell_body);
                holder.image = (AppsFitnessImageView) convertView.findViewById(R.id.comment_cell_image);
                holder.dateText = (TextView) convertView.findViewById(R.id.comment_cell_data);
                holder.distanceText = (TextView) convertView.findViewById(R.id.comment_cell_distans);
                holder.publishText = (TextView) convertView.findViewById(R.id.circle_comment_publish_operation);
                holder.cityText = (TextView) convertView.findViewById(R.id.comment_cell_city);
                holder.publishText = (TextView) convertView.findViewById(R.id.circle_comment_publish_operation);
                holder.commentNumText = (TextView) convertView.findViewById(R.id.comment_cell_comment_num);
                convertView.setTag(holder);
            }
            CommentVO item = listObject.get(position);
            // An empty parentId marks a new post, labelled publish_issue with the other-user text
            // hidden. Otherwise the row is a reply, labelled comment_issue, and it shows the
            // item's title.
            if (TextUtils.isEmpty(item.getParentId())) {
                holder.publishText.setText(mContext.getResources().getString(R.string.publish_issue));
                holder.otherUserText.setVisibility(View.GONE);
            } else {
                holder.otherUserText.setVisibility(View.VISIBLE);
                holder.publishText.setText(mContext.getResources().getString(R.string.comment_issue));
                holder.otherUserText.setText(item.getTitle());
            }
            holder.nameText.setText(item.getmMemberVo().getSurname());
            holder.bodyText.setText(item.getComment());
            if(!TextUtils.isEmpty(item.getPic())){
                holder.image.setVisibility(View.VISIBLE);
                // The comment picture is requested at 110x110 for a 55 dp square view, e.g.
                // "c.png" becomes "c_r110x110.png".
                String portrait_w = String.format("_r%dx%d", 110, 110);
                String imageUrl = item.getPic();
                String imageUrl_l = imageUrl.substring(0, imageUrl.lastIndexOf("."))
                        + portrait_w
                        + imageUrl.substring(imageUrl.lastIndexOf("."), imageUrl.length());
                holder.image.startLoadImage(imageUrl_l, position, true, new int[]{DensityUtils.dip2px(mContext, 55),DensityUtils.dip2px(mContext, 55)});
            }else{
                holder.image.setVisibility(View.GONE);
            }

            // Appending "" makes setText take a String; a bare int would be read as a string
            // resource id.
            holder.commentNumText.setText(item.getCommentNum() + "");
			/*
             * 设置距离
			 */
            int distance = 1;
            try {
                distance = (int) MainTools.getDistance(Double.valueOf(latitude),
                        Double.valueOf(longitude),
                        Double.valueOf(item.getLatitude()),
                        Double.valueOf(item.getLongitude()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Values above 1000 use integer division, so 2500 shows "2" with the kilometer label
            // and exactly 1000 shows "1000" with the meter label.
            if (distance > 1000) {
                distance = distance / 1000;
                holder.distanceText.setText(String.valueOf(distance)
                        + mContext.getResources().getString(
                        R.string.kilometer));
            } else {
                holder.distanceText
                        .setText(String.valueOf(distance)
                                + mContext
                                .getResources()
                                .getString(
                                        R.string.meter));
            }
            // mContext must be an AppsFragmentActivity, or this cast throws ClassCastException.
            AppsFragment fragment = ((AppsFragmentActivity) mContext).appsFragmentGetCurrentFragment(null);
            try {
                // If the date cannot be parsed, a recycled row keeps the date text of the item it
                // showed before.
                holder.dateText.setText(DateUtils
                        .getMothStringFromDate(DateUtils
                                .getMothDateFromString(item.getCreateDate())));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The city comes from the shared MainTools.city, so every row shows the same value
            // whatever the item.
            holder.cityText.setText(MainTools.city);
            // The listener is attached only when a picture is shown. A recycled row that loses its
            // picture keeps its old listener, but the image is GONE and cannot be tapped.
            if (holder.image.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(item.getPic())) {
                holder.image.setOnClickListener(new CommentImageClickListener(this, fragment, item));
            }
        }
        return convertView;
	}
}

/*
 * Adapter that renders a list of CommentVO rows, using a header layout for position 0 and a
 * comment-cell layout for every other position. The header takes the member of the item at index
 * 0, shows that member's background, avatar and surname, and hands its text and background views
 * to plazaFragment. It also makes plazaFragment their click handler. Comment cells reuse a
 * CommentViewHolder2 stored as the row tag. They fill avatar, reply info, picture, count,
 * distance, date and city, and attach click listeners that open a user page or a zoomed picture.
 * Every server image URL gets a "_rWxH" size suffix inserted before its last dot.
 */
package cn.tormerio.shell.tabs.sqcircle.layout1;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public final class CircleCommentAdapter extends BaseListAdapter<CommentVO>{
	/**
	 * Owning plaza fragment; getView writes the header's TextView and image view into its fields
	 * and registers it as the header's click listener.
	 */
	final SQCircleLayout1FragmentPlaza plazaFragment;
	/**
	 * Header views, reassigned each time position 0 is bound.
	 */
	private RelativeLayout operationLayout;
	private AppsFitnessImageView headImage;
	private ImageLoader utils = new ImageLoader();
	
	HashMap<String,Object> extras = new HashMap<String, Object>();
	
	/**
	 * Cached user coordinates as strings, read once in the constructor and used for every row's
	 * distance; they do not follow later location updates.
	 */
	String userLatitude;
	String userLongitude;
	
	public CircleCommentAdapter(SQCircleLayout1FragmentPlaza plazaFragment, List listdata,Context context) {
		super(listdata, context);
		this.plazaFragment = plazaFragment;
		
		// Falls back to "0" when nothing is cached, which parses to 0.0 in the distance step.
		userLatitude = (String) ConfigUtils.readConfig(context, "cache.data", "UserLocationLatitude", "0", 5);
		userLongitude = (String) ConfigUtils.readConfig(context, "cache.data", "UserLocationLongitude", "0", 5);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// The header is always inflated fresh and never given a tag. If this view is later
		// recycled for another position, the getTag() check below sees null and inflates a new
		// comment cell instead of reusing it.
		if(0==position){
			convertView = LayoutInflater.from(this.mContext).inflate(R.layout.adapter_tabs_sqcircle_layout1_home_user_cell,null);
			operationLayout = (RelativeLayout) convertView.findViewById(R.id.cicle_main_operation);
			// Stored on the fragment so it can update the header's name and background itself.
			plazaFragment.textView = (TextView) convertView.findViewById(R.id.circle_mianOperation_localuser_textview);
			plazaFragment.imageView = (AppsFitnessImageView) convertView.findViewById(R.id.cicle_main_photo_bg);
			headImage = (AppsFitnessImageView)convertView.findViewById(R.id.cicle_main_people);
			// The header is driven by the first list item, so the list's element 0 doubles as the
			// header's data.
			CommentVO commentVO = this.listObject.get(position);
			
			// 设置图片墙高度
			int rx = AppsFragmentContainerActivity.screenWidth;
			// The picture wall is 0.4375 of the screen width, e.g. 720 px wide gives (int)(720 *
			// 0.4375) = 315 px high; the same ry goes into the URL suffix below.
			int ry = (int) (AppsFragmentContainerActivity.screenWidth*0.4375f);
			operationLayout.getLayoutParams().height = ry;
			plazaFragment.imageView.getLayoutParams().height = ry;
			plazaFragment.imageView.setTag(new Integer(0));
			
			// 加载背景图片
			if (commentVO != null && commentVO.getmMemberVo() != null && !TextUtils.isEmpty(commentVO.getmMemberVo().getBackground())) {
				// Example: with rx 720 and ry 315, "pic/bg.jpg" becomes "pic/bg_r720x315.jpg". The
				// URL is expected to contain a "."; lastIndexOf finds the last one, which is taken
				// as the extension.
				String sizeType = String.format("_r%dx%d", rx, ry);
				String extra = commentVO.getmMemberVo().getBackground();
				int tIndex = extra.lastIndexOf(".");
				String newImgUrl = extra.substring(0, tIndex) + sizeType + extra.substring(tIndex, extra.length());
				plazaFragment.imageView.startLoadImage(newImgUrl, position, true,new int[] { rx, ry });
			}else {
				plazaFragment.imageView.setBackgroundResource(R.drawable.quan_top_bg);
			}
			
			// 加载头像
			if (commentVO != null && commentVO.getmMemberVo() != null && !TextUtils.isEmpty(commentVO.getmMemberVo().getHeadPortrait())) {
				// The server size asked for is 114x114, while the decoded target is 57 dp square
				// as converted by DensityUtils.
				String sizeType = String.format("_r%dx%d", 114,114);
				String extra = commentVO.getmMemberVo().getHeadPortrait();
				int tIndex = extra.lastIndexOf(".");
				String newImgUrl = extra.substring(0, tIndex) + sizeType + extra.substring(tIndex, extra.length());
				headImage.startLoadImage(newImgUrl, position, true,new int[] { DensityUtils.dip2px(mContext, 57), DensityUtils.dip2px(mContext, 57) });
			}else {
				headImage.setBackgroundResource(R.drawable.quan_head_portrait);
			}
			// Without a member the name keeps the freshly inflated layout's default text.
			if(commentVO != null && commentVO.getmMemberVo() != null)
				plazaFragment.textView.setText(commentVO.getmMemberVo().getSurname());
			
			// One listener object, the fragment, receives clicks from both the header area and the
			// avatar.
			operationLayout.setOnClickListener(plazaFragment);
			headImage.setOnClickListener(plazaFragment);
		}else{
			final CommentViewHolder2 mViewHolder;
			// A view is reused only when it carries a holder tag, which header views never do.
			if (convertView == null || convertView.getTag() == null) {
				mViewHolder  = new CommentViewHolder2(this);
				convertView = LayoutInflater.from(this.mContext).inflate(R.layout.adapter_tabs_sqcircle_layout1_cell,null);
				
				mViewHolder.avatarView = (AppsFitnessImageView) convertView.findViewById(R.id.imageView1);
				mViewHolder.localUserName = (TextView) convertView.findViewById(R.id.circle_localuser_textview);
				mViewHolder.otherUserName = (TextView) convertView.findViewById(R.id.circle_otheruser_textview);
				mViewHolder.body = (TextView)convertView.findViewById(R.id.comment_cell_body);
				mViewHolder.commentImage = (AppsFitnessImageView)convertView.findViewById(R.id.comment_cell_image);
				mViewHolder.date = (TextView) convertView.findViewById(R.id.comment_cell_data);
				mViewHolder.distance = (TextView) convertView.findViewById(R.id.comment_cell_distans);
				mViewHolder.publishOperation = (TextView) convertView.findViewById(R.id.circle_comment_publish_operation);
				mViewHolder.city = (TextView) convertView.findViewById(R.id.comment_cell_city);
				mViewHolder.commentNum = (TextView) convertView.findViewById(R.id.comment_cell_comment_num);
				mViewHolder.imageLayout = (LinearLayout) convertView.findViewById(R.id.imageView1_linear);
				
				convertView.setTag(mViewHolder);
			}else{
				mViewHolder = (CommentViewHolder2)convertView.getTag();
			}
			
			CommentVO commentVO = this.listObject.get(position);
			
			// 加载头像
			if (commentVO != null && commentVO.getmMemberVo() != null && !TextUtils.isEmpty(commentVO.getmMemberVo().getHeadPortrait())) {
				// Only this branch changes imageLayout's visibility; the else branch leaves it as
				// the layout or an earlier bind set it. The click-listener check further down
				// depends on that.
				mViewHolder.imageLayout.setVisibility(View.VISIBLE);
				
				// Cleared on both branches before a new avatar load or the default portrait, so a
				// recycled row starts from an empty image.
				mViewHolder.avatarView.setImageViewBackgroundDrawable(null);
				
				String sizeType = String.format("_r%dx%d", 90,90);
				String extra = commentVO.getmMemberVo().getHeadPortrait();
				int tIndex = extra.lastIndexOf(".");
				String newImgUrl = extra.substring(0, tIndex) + sizeType + extra.substring(tIndex, extra.length());
				mViewHolder.avatarView.startLoadImage(newImgUrl, position, true, new int[] { DensityUtils.dip2px(mContext, 45),DensityUtils.dip2px(mContext, 45) });
			}else {
				mViewHolder.avatarView.setImageViewBackgroundDrawable(null);
				mViewHolder.avatarView.setBackgroundResource(R.drawable.quan_head_portrait);
			}
			
			//	回复在顶部显示
			if(TextUtils.isEmpty(commentVO.getParentId())){
				mViewHolder.publishOperation.setText(mContext.getResources().getString(R.string.publish_issue));
				mViewHolder.otherUserName.setVisibility(View.GONE);
			}else{
				mViewHolder.otherUserName.setVisibility(View.VISIBLE);
				mViewHolder.publishOperation.setText(mContext.getResources().getString(R.string.comment_issue));
				mViewHolder.otherUserName.setText(commentVO.getTitle());
			}
			
			mViewHolder.localUserName.setText(commentVO.getmMemberVo() != null ? commentVO.getmMemberVo().getSurname() : "");
			mViewHolder.body.setText(commentVO.getComment());
			
			// The picture is shown only when getPic() is non-empty. The 110x110 suffix version
			// loads here, decoded to 55 dp.
			if (!TextUtils.isEmpty(commentVO.getPic())) {
				mViewHolder.commentImage.setVisibility(View.VISIBLE);
				String sizeType = String.format("_r%dx%d", 110,110);
				String extra = commentVO.getPic();
				int tIndex = extra.lastIndexOf(".");
				String newImgUrl = extra.substring(0, tIndex) + sizeType + extra.substring(tIndex, extra.length());
				mViewHolder.commentImage.startLoadImage(newImgUrl, position, true, new int[] { DensityUtils.dip2px(mContext,55), DensityUtils.dip2px(mContext, 55) });
			}else{
				mViewHolder.commentImage.setVisibility(View.GONE);
			}
			
			mViewHolder.commentNum.setText(commentVO.getCommentNum() + "");
			//设置cell的距离信息
			int distance = 1;
			try {
				distance = (int)MainTools.getDistance(Double.valueOf(userLatitude),Double.valueOf(userLongitude),Double.valueOf(commentVO.getLatitude()),Double.valueOf(commentVO.getLongitude()));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			// The value is compared as meters, and kilometers are truncated by integer division.
			// For example, 2500 shows "2" with the kilometer string, while exactly 1000 stays
			// "1000" with the meter string.
			if(distance > 1000){
				int dd = distance/1000;
				mViewHolder.distance.setText(String.valueOf(dd) + mContext.getResources().getString(R.string.kilometer));
			}else{
				
				mViewHolder.distance.setText(String.valueOf(distance)+ mContext.getResources().getString(R.string.meter));
			}
			
			//获取当前的fragment
			AppsFragmentActivity mFragmentActivity = (AppsFragmentActivity) this.mContext;  
			AppsFragment appsFragment = mFragmentActivity.appsFragmentGetCurrentFragment(null); 
			// If the date fails to parse, the exception is only printed and the date TextView
			// keeps whatever a recycled row last showed.
			try {
				mViewHolder.date.setText(DateUtils.getMothStringFromDate(DateUtils.getMothDateFromString(commentVO.getCreateDate())));
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The city is the static MainTools.city, so every row shows the same value.
			mViewHolder.city.setText(MainTools.city);
			
			// Listeners are replaced on each bind only while their view is visible. A hidden view
			// keeps its old listener but cannot be tapped while GONE.
			if(mViewHolder.imageLayout.getVisibility() == View.VISIBLE){
				mViewHolder.imageLayout.setOnClickListener(new CommentUserClickListener(this,commentVO,appsFragment));
			}
			if(mViewHolder.commentImage.getVisibility() == View.VISIBLE){
				if(!TextUtils.isEmpty(commentVO.getPic())){
					mViewHolder.commentImage.setOnClickListener(new CommentImageClickListener2(this,appsFragment,commentVO));
				}
			}
		}
		
		return convertView;
	}
}

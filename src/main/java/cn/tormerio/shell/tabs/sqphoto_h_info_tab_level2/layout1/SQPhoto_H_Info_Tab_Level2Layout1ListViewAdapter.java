/*
 * Feeds the photo info list: the row flagged first becomes an auto-scrolling banner of
 * recommendation images with a page indicator and title, and every other row shows a thumbnail,
 * title and description. Each time the banner row is drawn, its images are rebuilt into
 * imageViews, the same list the pager adapter was given. A delayed message to autoScrollHandler is
 * scheduled after two seconds, cancelled while the user drags and rescheduled when a page settles.
 * onPageSelected keeps currentPage, the indicator and the title in step. Tapping a banner image
 * opens its URL in a viewing activity.
 */
package cn.tormerio.shell.tabs.sqphoto_h_info_tab_level2.layout1;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.AppsShowPageAdapter;
import cn.tormerio.base.ImageClickListener;
import cn.tormerio.base.tabs.adapters.BaseListAdapter;
import cn.tormerio.base.utilities.AppLog;
import cn.tormerio.base.utilities.DensityUtils;
import cn.tormerio.base.utilities.ImageLoader;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.views.AppsImageView;
import cn.tormerio.base.views.AppsPageControl;
import cn.tormerio.base.views.AppsSQViewPage;
import cn.tormerio.base.vo.SQPageInfo;
import cn.tormerio.base.vo.nh.Advertisement;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SQPhoto_H_Info_Tab_Level2Layout1ListViewAdapter extends BaseListAdapter<SQPageInfo> implements ViewPager.OnPageChangeListener,ImageClickListener {
	AppsSQViewPage viewPager;
	private AppsPageControl pageControl;
	private TextView titleView;
	private ImageLoader imageLoader = new ImageLoader();
	/**
	 * Index of the banner page shown; it is kept across redraws of the banner row and reset to 0
	 * when it falls outside the new item list.
	 */
	public int currentPage = 0;
	private HashMap<String, Object> extras = new HashMap<String, Object>();
	ArrayList<AppsImageView> imageViews;
	private AppsShowPageAdapter pagerAdapter;
	/**
	 * Rows other than the banner, keyed by adapter position; a cached row is reused only when the
	 * list also supplies a recycled view.
	 */
	HashMap<Integer, View> viewCache = new HashMap<Integer, View>();
	private boolean isCollectFolder = false; // 收藏夹中不显示顶部的图片
	
	/**
	 * Leaves imageViews and pagerAdapter null, so only the two-argument constructor prepares the
	 * banner path.
	 */
	public SQPhoto_H_Info_Tab_Level2Layout1ListViewAdapter() {

	}

	public SQPhoto_H_Info_Tab_Level2Layout1ListViewAdapter(List<SQPageInfo> pageInfos,
			Context context) {
		super(pageInfos, context);
		imageViews = new ArrayList<AppsImageView>();
		pagerAdapter = new AppsShowPageAdapter(context, imageViews);
		pagerAdapter.setAppsShowImageViewListener(this);
	}

	private final int pageScrollMessage = 1;

	final Handler autoScrollHandler = new AutoScrollHandler(
			SQPhoto_H_Info_Tab_Level2Layout1ListViewAdapter.this);

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {

		SQPageInfo pageInfo = listObject.get(position);
		LayoutInflater inflater = LayoutInflater.from(mContext);

		View view = null;
		// In the collection folder, the banner-flagged row falls through to the plain cell below.
		if (pageInfo.isFirst()&&!isCollectFolder) {
			// The banner row is inflated fresh on every call and rebinds the shared viewPager,
			// titleView and pageControl fields to it.
			view = inflater
					.inflate(
							R.layout.adapter_tabs_sqphoto_h_info_tab_level2_layout1_first_cell,
							null);
			view.setTag(pageInfo);
			viewPager = (AppsSQViewPage) view.findViewById(R.id.sqphoto_infor_viewPager);
			titleView = (TextView) view.findViewById(R.id.mbase_frist_textiew);
			viewPager.setOnPageChangeListener(this);
			viewPager.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// 让父控件不要拦截触摸事件
					ViewGroup rootView = parent;
					// Returning false lets the pager still handle the touch itself.
					rootView.requestDisallowInterceptTouchEvent(true);
					return false;
				}
			});
			int height = StringUtils.fitScreenWidth(mContext, 4 / 3f);
			pageControl = (AppsPageControl) view
					.findViewById(R.id.sqphoto_infor_indicate);
			viewPager.getLayoutParams().height = height;
			AddViewInCustomViewAbove();
			if (pageInfo.getAdvertisementList() != null
					&& pageInfo.getAdvertisementList().size() > 0) {
				// Clearing and refilling the list given to pagerAdapter changes what the pager
				// shows before setAdapter is called.
				imageViews.clear();
				for(int i=0; i<pageInfo.getAdvertisementList().size();i++){
					AppsImageView imageView = new AppsImageView(mContext);
					imageView.startLoadImage(
							pageInfo.getAdvertisementList().get(i)
									.getPhotoimage(), 0, true, extras);
					imageViews.add(imageView);
				}
				viewPager.setAdapter(pagerAdapter);
				 if(imageViews!=null&&imageViews.size()>0){
					 pageControl.setPageSize(imageViews.size());
					 pageControl.setCurrentPage(currentPage);
					 // Example: with currentPage 4 and three items, the page resets to 0 and that
					 // branch schedules no scroll message.
					 if (currentPage < pageInfo.getAdvertisementList().size()) {
						 titleView.setText(pageInfo.getAdvertisementList().get(currentPage).getTitle());
						 viewPager.setCurrentItem(currentPage);
						 autoScrollHandler.sendEmptyMessageDelayed(pageScrollMessage, 2000);
					 } else {
						 currentPage = 0;
						 titleView.setText(pageInfo.getAdvertisementList().get(currentPage).getTitle());
						 viewPager.setCurrentItem(currentPage);
					 }
				 }
				
			} 
		} else {
		  if(convertView!=null&&viewCache.get(position)!=null){
			view = viewCache.get(position);
		  }else{
			view = inflater
					.inflate(
							R.layout.adapter_tabs_sqphoto_h_info_tab_level2_layout1_cell,
							null);
			viewCache.put(position, view);
		  }
			view.setTag(pageInfo);
			ImageView pageImage = (ImageView) view.findViewById(R.id.imageView1);
			TextView titleView = (TextView) view.findViewById(R.id.textview_title);
			TextView descrTextView = (TextView) view.findViewById(R.id.textview_desc);
			if (pageInfo.getPicture1() != null
					&& !pageInfo.getPicture1().equals("")) {
				// The image view is tagged with its position, the same value passed to the loader,
				// which limits the image to 160 by 120 dp converted to pixels.
				pageImage.setTag(new Integer(position));
				imageLoader.synLimitedSizeImage(mContext, pageInfo.getPicture1(), DensityUtils.dip2px(mContext, 160), DensityUtils.dip2px(mContext, 120), position, pageImage, true,new AdapterImageLoadCallback(SQPhoto_H_Info_Tab_Level2Layout1ListViewAdapter.this));
			}else{
				pageImage.setBackgroundDrawable(null);
			}
			titleView.setText(pageInfo.getTitle());
			descrTextView.setText(pageInfo.getBriefDescription());
		}

		return view;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// Settling restarts the two-second countdown and dragging cancels it, so an auto scroll is
		// not left pending while the user drags; idle leaves the timer alone.
		if (state == ViewPager.SCROLL_STATE_SETTLING) {
			autoScrollHandler.removeMessages(pageScrollMessage);
			autoScrollHandler.sendEmptyMessageDelayed(pageScrollMessage, 2000);
		} else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
			autoScrollHandler.removeMessages(pageScrollMessage);
		}

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		if (pageControl != null) {
			pageControl.setCurrentPage(position);
		}
		currentPage = position;
		// Treats item 0 as the banner page; the title is changed only for an index inside its item
		// list.
		if (titleView != null
				&& listObject.get(0).getAdvertisementList()
						.size() > 0
				&& currentPage < listObject.get(0).getAdvertisementList()
						.size()) {
			titleView.setText(listObject.get(0).getAdvertisementList()
					.get(currentPage).getTitle());
		}
		
	}

	
	/**
	 * Only the pending scroll message is cancelled; the pager and its views stay as they are.
	 */
	public void removeViewPager(){
		autoScrollHandler.removeMessages(pageScrollMessage);
	}
	public void AddViewInCustomViewAbove(){
		if(viewPager!=null){
			MainTools.AddViewInCustomViewAbove(mContext, viewPager);
		}
	}

	@Override
	public void didClick(View view, int tag) {
		try {
			if (listObject.size() > 0) {
				// The tag is used as the index into the first row's items; an out-of-range index,
				// or a row without items, ends in the catch below.
				String url = listObject.get(0).getAdvertisementList().get(tag).getURL();
				
				// make sure the URL starts with http:// or https://
				if(!StringUtils.stringIsEmpty(url) && !url.startsWith("https://")){
					url = "http://" + url.replaceAll("http://", "");
				}
				AppLog.e(" == SQPhoto_Info_Tab_Level2Layout1ListViewAdapter == ", url + " |");
				
				if (!StringUtils.stringIsEmpty(url)) {
					Intent intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					Uri content_url = Uri.parse(url);
					intent.setData(content_url);
					mContext.startActivity(intent);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void setIsCollectFolder(boolean isCollectFolder) {
		this.isCollectFolder = isCollectFolder;
	}

}

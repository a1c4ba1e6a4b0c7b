/*
 * Adapter for the level-2 photo list. Unless the collect-folder flag is set, an item marked first
 * is drawn as a banner: a pager of its advertisement images with a page indicator and a title,
 * advanced by a BannerHandler message sent 2000 ms later. Every other item becomes a row with a
 * picture, title and description, cached per position. Banner clicks reach didClick, which opens
 * the advertisement's URL.
 */
package cn.tormerio.shell.tabs.sqphoto_z_info_tab_level2.layout1;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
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
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 二级Listview的adapter
 */
public class SQPhoto_Z_Info_Tab_Level2Layout1ListViewAdapter extends BaseListAdapter<SQPageInfo> implements OnPageChangeListener, ImageClickListener {
	AppsSQViewPage viewPager;
	private TextView titleView;
	private AppsPageControl pageControl;
	private ImageLoader imageLoader = new ImageLoader();
	private AppsShowPageAdapter pagerAdapter;
	
	/**
	 * Shared with pagerAdapter, so clearing and refilling it in getView changes the pages the
	 * banner shows.
	 */
	ArrayList<AppsImageView> imageViews;
	/**
	 * Kept across rebinds so a redrawn banner returns to the same page.
	 */
	public int currentPosition = 0;
	private HashMap<String, Object> imageOptions = new HashMap<String, Object>();
	/**
	 * Row views by list position; once a view is created, its position keeps getting that same
	 * view back.
	 */
	HashMap<Integer, View> viewCache = new HashMap<Integer, View>();
	private final int pageMessageWhat = 1;
	private boolean isCollectFolder = false;
	
	/**
	 * This form creates neither imageViews nor pagerAdapter, and the banner path in getView uses
	 * both.
	 */
	public SQPhoto_Z_Info_Tab_Level2Layout1ListViewAdapter(){
		super();
	}
	
	
	public SQPhoto_Z_Info_Tab_Level2Layout1ListViewAdapter(List<SQPageInfo> items, Context context) {
		super(items, context);
		imageViews = new ArrayList<AppsImageView>();
		pagerAdapter = new AppsShowPageAdapter(context, imageViews);
		pagerAdapter.setAppsShowImageViewListener(this);
	}

	public void AddViewInCustomViewAbove() {
		if (viewPager != null) {
			MainTools.AddViewInCustomViewAbove(mContext, viewPager);
		}
	}

	// 自动翻页
	final Handler autoScrollHandler = new BannerHandler(this);

	@Override
	public void onPageScrollStateChanged(int arg0) {
		// Settling restarts the 2000 ms countdown and drops any pending one, so one advance is
		// queued; dragging cancels it so the banner does not move under the finger.
		if (arg0 == ViewPager.SCROLL_STATE_SETTLING) {
			// 注册一个delay事件
			autoScrollHandler.removeMessages(pageMessageWhat);
			autoScrollHandler.sendEmptyMessageDelayed(pageMessageWhat, 2000);
		} else if (arg0 == ViewPager.SCROLL_STATE_DRAGGING) {
			// 手动滑动页面的时候删除此事件
			autoScrollHandler.removeMessages(pageMessageWhat);
		}
	}

	/**
	 * Only cancels a pending auto-advance message; the pager and its pages are left as they are.
	 */
	public void removeViewPager() {
		autoScrollHandler.removeMessages(pageMessageWhat);
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		if (pageControl != null) {
			pageControl.setCurrentPage(arg0);
		}
		currentPosition = arg0;
		// The title comes from the first list item's advertisements, and the bounds check skips
		// the update when the page has no matching advertisement.
		if (titleView != null && listObject.get(0).getAdvertisementList().size() > 0 && currentPosition < listObject.get(0).getAdvertisementList().size())
			titleView.setText(listObject.get(0).getAdvertisementList().get(currentPosition).getTitle());
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		SQPageInfo appNews = listObject.get(position);
		View v = null;
		LayoutInflater inflater = LayoutInflater.from(mContext);
		// The banner cell ignores convertView and is inflated fresh on every bind, and viewPager,
		// titleView and pageControl are pointed at the new views.
		if (appNews.isFirst() && !isCollectFolder) {

			v = inflater.inflate(R.layout.adapter_tabs_sqphoto_z_info_tab_level2_layout1_first_cell, null);
			v.setTag(appNews);

			viewPager = (AppsSQViewPage) v.findViewById(R.id.sqphoto_infor_viewPager);
			titleView = (TextView) v.findViewById(R.id.mbase_frist_textiew);
			
			// 第一个位置的viewpager
			viewPager.setOnPageChangeListener(this);
			viewPager.setOnTouchListener(new TouchInterceptListener(this, parent));
			
			int scale = StringUtils.fitScreenWidth(mContext, 4/3.0f);
			pageControl = (AppsPageControl) v.findViewById(R.id.sqphoto_infor_indicate);
			
			viewPager.getLayoutParams().height = scale;
			AddViewInCustomViewAbove();

			if (appNews.getAdvertisementList() != null && appNews.getAdvertisementList().size() > 0) {
				// The page list is rebuilt on every bind, with one new image view per
				// advertisement loading that advertisement's photo image.
				imageViews.clear();

				for (int i = 0; i < appNews.getAdvertisementList().size(); i++) {
					AppsImageView imageview = new AppsImageView(mContext);
					imageview.startLoadImage(appNews.getAdvertisementList().get(i).getPhotoimage(), 0, true, imageOptions);
					imageViews.add(imageview);
				}

				viewPager.setAdapter(pagerAdapter);

				if (imageViews != null && imageViews.size() > 0) {

					int size = imageViews.size();
					pageControl.setPageSize(size);
					pageControl.setCurrentPage(currentPosition);

					// If the saved page is beyond the new advertisement count, for example page 3
					// with only 2 ads, the banner restarts at page 0 and no auto-advance is queued
					// here.
					if (currentPosition < appNews.getAdvertisementList().size()) {
						titleView.setText(appNews.getAdvertisementList().get(currentPosition).getTitle());
						viewPager.setCurrentItem(currentPosition);

						autoScrollHandler.sendEmptyMessageDelayed(pageMessageWhat, 2000);
					} else {
						currentPosition = 0;
						titleView.setText(appNews.getAdvertisementList().get(currentPosition).getTitle());
						viewPager.setCurrentItem(currentPosition);
					}
				}
			}

		} else {
			// A cached view is reused only when a recycled view is offered and this position
			// already has one; otherwise a new row is inflated and cached.
			if (convertView != null && viewCache.get(position) != null) {
				v = viewCache.get(position);
			} else {
				v = inflater.inflate(R.layout.adapter_tabs_sqphoto_h_info_tab_level2_layout1_cell, null);
				viewCache.put(position, v);
			}
			v.setTag(appNews);

			ImageView image = (ImageView) v.findViewById(R.id.imageView1);
			TextView title = (TextView) v.findViewById(R.id.textview_title);
			TextView descripe = (TextView) v.findViewById(R.id.textview_desc);
			if (appNews.getPicture1() != null && !appNews.getPicture1().equals("")) {
				// The row's position is stored as the image's tag and passed to the loader,
				// together with a 160x120 dp size limit.
				image.setTag(new Integer(position));
				imageLoader.synLimitedSizeImage(mContext, appNews.getPicture1(), DensityUtils.dip2px(mContext, 160f), DensityUtils.dip2px(mContext, 120f), position,
						image, true, new EmptyImageLoadedListener(this));
			} else {
				image.setBackgroundDrawable(null);
			}
			title.setText(appNews.getTitle());
			descripe.setText(appNews.getBriefDescription());
		}
		return v;
	}

	@Override
	public void didClick(View view, int position) {
		try {
			if (listObject.size() > 0) {
				// The position indexes the advertisements of the first list item, which is the
				// item drawn as the banner.
				String url = listObject.get(0).getAdvertisementList().get(position).getURL();
				if (!StringUtils.stringIsEmpty(url) && !url.startsWith("https://"))
					url = "http://" + url.replaceAll("http://", "");

				AppLog.e(" == SQPhoto_Info_Tab_Level2Layout1ListViewAdapter == ", url + " |");

				// An empty URL opens nothing; an out-of-range position or a missing viewer
				// activity ends in the catch, which prints the stack trace.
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
	
	/**
	 * When true, an item marked first is drawn as an ordinary row instead of the banner.
	 */
	public void setIsCollectFolder(boolean isCollectFolder) {
		this.isCollectFolder = isCollectFolder;
	}
}

/*
 * Shows every photo of one gallery entry in a swipeable pager with prev, next, play and back
 * buttons, under a title of the form page/total(title). onCreateView reads tabContentId and
 * customizeTabId from the arguments. If showInfor is already loaded, it rebuilds the pages from
 * it; otherwise initData posts a request. The HttpRequestListener callbacks then parse the reply,
 * save it when caching is on, and call showView or show the empty view. Tapping a page pushes a
 * zoom fragment for that photo, and currentPage and bitmapCache outlive view recreation until
 * onDestroy recycles the cached bitmaps.
 */
package cn.tormerio.shell.tabs.photo_gallery.layout5;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.AppsShowPageAdapter;
import cn.tormerio.base.ImageClickListener;
import cn.tormerio.base.database.AppsCacheManager;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsImageView;
import cn.tormerio.base.views.AppsLoadingDialog;
import cn.tormerio.base.views.LoadingDialogCancelListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.nh.PhotoDetailShowInfor;
import cn.tormerio.base.vo.nh.PhotoGalleryDetailVO;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONObject;

public final class Photo_GalleryLayout5_Detail_Show_Fragment extends AppsRootFragment implements ViewPager.OnPageChangeListener,
		View.OnClickListener, ImageClickListener, HttpRequestListener,
		LoadingDialogCancelListener {

	private TextView backButton;
	ViewPager viewPager;
	private ArrayList<AppsImageView> imageViews;
	private AppsShowPageAdapter pageAdapter;

	private TextView prevButton;
	private TextView nextButton;
	private TextView playButton;
	private Context context;
	private Photo_GalleryLayout5_Detail_Zoom_Fragment mFragment;
	private AppsEmptyView emptyView;
	private RelativeLayout contentLayout;
	private LinearLayout maskLayout;
	private Resources resources;
	private AppsLoadingDialog loadingDialog;// 显示正在加载中的进度条
	private String server;
	private String url;
	private String tabContentId;
	private String customizeTabId;
	private HttpRequest request;
	/**
	 * Passed along with the raw reply when the cache entry is saved.
	 */
	final private int type = 1;
	PhotoDetailShowInfor showInfor;
	/**
	 * Toggled by the play button; it decides whether the next tap sends or removes message 1 on
	 * slideHandler.
	 */
	private boolean isPlaying = false;
	HashMap<String, Object> bitmapCache = new HashMap<String, Object>();

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	private int pendingPage = 0;
	/**
	 * Index of the shown page, kept across view recreation so that showView, onPageSelected and
	 * onResume all agree on it.
	 */
	private int currentPage = 0;// 当前页

	/**
	 * Read from the stored config in onCreateView with a default of false; while it is false, no
	 * reply is saved to or read from the cache.
	 */
	protected Boolean openCache=false;
	/** 初始化View */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(
				R.layout.fragment_tabs_photo_gallery_layout5_detail_show,
				container, false);
		context = getActivity();
		openCache = (Boolean) ConfigUtils.readConfig(context,
				"cache.data", "OpenCache",
				false, 2);
		tabContentId = getArguments().getString("tabContentId");
		customizeTabId = getArguments().getString("customizeTabId");
		// A fresh list is made each time the view is built, so showView fills it starting from
		// empty.
		imageViews = new ArrayList<AppsImageView>();
		pageAdapter = new AppsShowPageAdapter(context, imageViews);
		pageAdapter.setAppsShowImageViewListener(this);

		emptyView = (AppsEmptyView) contentView
				.findViewById(R.id.show_photo_gallery_layout5_detail_emtyView);
		contentLayout = (RelativeLayout) contentView
				.findViewById(R.id.show_photo_gallery_layout5_detail_content);

		maskLayout = (LinearLayout) contentView
				.findViewById(R.id.bottomMaskLayout);
		// Alpha 128 out of 255 makes the bottom bar's background about half transparent.
		maskLayout.getBackground().setAlpha(128);
		resources = context.getResources();
		
		loadingDialog = new AppsLoadingDialog(context,
				R.style.LoadingDialog, this);
		AppsDataInfo appsDataInfo = AppsDataInfo.getInstance(context);
		server = appsDataInfo.getServer();

		viewPager = (ViewPager) contentView
				.findViewById(R.id.show_photo_gallery_layout5_detail_image_viewPager);
		viewPager.setAdapter(pageAdapter);
		viewPager.setOnPageChangeListener(this);

		prevButton = (TextView) contentView
				.findViewById(R.id.show_photo_gallery_layout5_detail_prev);
		nextButton = (TextView) contentView
				.findViewById(R.id.show_photo_gallery_layout5_detail_next);
		playButton = (TextView) contentView
				.findViewById(R.id.show_photo_gallery_layout5_detail_play);

		backButton = (TextView) contentView
				.findViewById(R.id.show_photo_gallery_layout5_detail_back);
		prevButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		playButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		
		resources = getResources();
		// A showInfor loaded earlier is kept when the view is rebuilt, so no new request is sent
		// in that case.
		if (showInfor != null && showInfor.getPhotoGalleryDetailVOList().size() > 0) {
			showView();
		} else {
			initData();
		}
		return contentView;
	}

	/** 加载网络数据源头 **/
	public void initData() {
		// The request object is created once and reused by later calls.
		if (request == null) {
			request = new HttpRequest(getActivity());
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId", customizeTabId);
		params.put("tabContentId", tabContentId);
		params.put("jsoncallback", "apps123callback");
		StringBuffer sb = new StringBuffer();
		// url is passed to both the cache read and the cache save, so it holds a value only once
		// initData has run.
		url = sb.append(server).append("/Apps123/tabs_getPhotoGallery.action")
				.toString();
		if (loadingDialog != null) {
			loadingDialog.show(StringUtils.getString(context,
					R.string.str_loading));
		}
		request.post(this, url, params);
	}

	/** 缓存读取 **/
	public PhotoDetailShowInfor ReadCacheDate() {
		// Returns null when caching is off, and DealCacheView treats that like an empty result.
		if (openCache) {
			return AppsCacheManager.defaultManager().ReadPhotoDetailShowInforCacheHasCategorycode(context, url,
					customizeTabId,tabContentId);
		}
		return null;
	}

	/** 缓存处理 **/
	public void DealCacheView(boolean emptyContent) {
		if (openCache) {
			// With caching on, the cached copy replaces showInfor, even when the read returns
			// null.
			showInfor = ReadCacheDate();
		}
		if (showInfor != null && showInfor.getPhotoGalleryDetailVOList().size() > 0) {
			showView();
		} else {
			contentLayout.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			if (emptyContent) {
				emptyView.setEmptyContentShow();
			} else {
				emptyView.setNotNetShow();
			}
		}
	}

	/** 网络请求失败 **/
	@Override
	public void httpRequestDidFail(HttpRequest httpRequest,
			String errorMessage) { 
		onCancelLoadingDialog();
		// With caching off, the no-network view is shown directly.
		if (openCache) {
			DealCacheView(false);
		} else {
			emptyView.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.GONE);
			emptyView.setNotNetShow();
		}
	}

	/** 解析网络数据 **/
	@Override
	public void httpRequestDidFinish(HttpRequest httpRequest, String reqUrl,
			String resultStr) {
		onCancelLoadingDialog();
		// An empty reply falls back to the cache, and shows the empty-content view if the cache
		// has nothing either.
		if (TextUtils.isEmpty(resultStr)) {
			DealCacheView(true);
		} else {
			if (resultStr != null) {
				try {
					// Parse errors are only logged; showInfor then keeps its earlier value, and
					// the check below decides what is shown.
					JSONObject json = MainTools.subStringToJSONObject(resultStr);
					if (json != null) {
						if (openCache) {
							// The raw reply text is saved rather than the parsed object, and only
							// after it has parsed to a JSON object.
							AppsCacheManager.defaultManager().saveAndClearBycategoryId(
									context, url, fragmentInfo
											.getCustomizeTabId(), resultStr,
											type, tabContentId);
						}
						showInfor = PhotoDetailShowInfor
								.createFromJSON(json);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				if ( showInfor!= null && showInfor.getPhotoGalleryDetailVOList().size() > 0) {
					showView();
				} else {
					contentLayout.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);
					emptyView.setEmptyContentShow();
				}
			}
		}
	}

	/** 页面视图展示处理 **/
	public void showView() {
		if (showInfor != null && showInfor.getPhotoGalleryDetailVOList().size() > 0) {
			try {
				// Example: with currentPage 2 and 10 photos, the title is 3/10 followed by the
				// gallery title in parentheses.
				setTitle(String.format("%d/%d", currentPage + 1, showInfor.getPhotoGalleryDetailVOList().size())
						+ "(" + showInfor.getTitle() + ")");
				for (int i = 0; i < showInfor.getPhotoGalleryDetailVOList().size(); i++) {
					AppsImageView imageView = new AppsImageView(context);
					// An entry that is null or has no URL still gets an empty image view, so page
					// index equals list index for didClick and showNext.
					if (showInfor.getPhotoGalleryDetailVOList().get(i) != null
							&& !TextUtils.isEmpty(showInfor
									.getPhotoGalleryDetailVOList().get(i)
									.getPictureURL())) {
						imageView.startReSizeLoadImage(showInfor
								.getPhotoGalleryDetailVOList().get(i)
								.getPictureURL(), 0, true, bitmapCache);
					}
					imageViews.add(imageView);
				}
				if (imageViews.size() > 0) {
					pageAdapter.setCount(imageViews);
					setTitle(String.format("%d/%d", currentPage + 1,
							showInfor.getPhotoGalleryDetailVOList().size())
							+ "(" + showInfor.getTitle() + ")");
					// Restores the last shown page, then colours the buttons for it.
					viewPager.setCurrentItem(currentPage);
					refreshView(currentPage);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void didClick(View imageView1, int position) {
		// position is the page index, which matches the list index because showView adds one view
		// per entry.
		PhotoGalleryDetailVO showData = showInfor
				.getPhotoGalleryDetailVOList().get(position);
		if (showData != null) {
			// The zoom fragment gets this fragment as its navigation owner and type 0, and reads
			// url and showTitle from these arguments.
			mFragment = new Photo_GalleryLayout5_Detail_Zoom_Fragment(this, 0);
			Bundle args = new Bundle();
			args.putString("url", showData.getPictureURL());
			args.putString("showTitle", showInfor.getTitle());
			mFragment.setArguments(args);
			pushNext(mFragment, true);
		}
	}

	public void refreshView(int page) {
		// Dims each button that cannot move any further. Example with 5 photos: page 0 dims prev,
		// page 4 dims next, and pages 1 to 3 leave both white. A single photo dims both.
		if (showInfor != null && showInfor.getPhotoGalleryDetailVOList().size() > 0) {
			if (showInfor.getPhotoGalleryDetailVOList().size() == 1) {
				nextButton.setTextColor(resources
						.getColor(R.color.breif_content));
				prevButton.setTextColor(resources
						.getColor(R.color.breif_content));
			} else if (showInfor.getPhotoGalleryDetailVOList().size() > 1
					&& page == 0) {
				prevButton.setTextColor(resources
						.getColor(R.color.breif_content));
				nextButton.setTextColor(resources.getColor(R.color.white));
			} else if (showInfor.getPhotoGalleryDetailVOList().size() > 1
					&& page == showInfor.getPhotoGalleryDetailVOList()
							.size() - 1) {
				prevButton.setTextColor(resources.getColor(R.color.white));
				nextButton
						.setTextColor(resources.getColor(R.color.breif_content));
			} else if (showInfor.getPhotoGalleryDetailVOList().size() > 1) {
				nextButton.setTextColor(resources.getColor(R.color.white));
				prevButton.setTextColor(resources.getColor(R.color.white));
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.show_photo_gallery_layout5_detail_prev:
			showPre();
			break;
		case R.id.show_photo_gallery_layout5_detail_next:
			showNext();
			break;
		case R.id.show_photo_gallery_layout5_detail_play:
			if (!isPlaying) {
				isPlaying = true;
				playButton
						.setText(resources.getString(R.string.stop));
				slideHandler.sendEmptyMessage(1);
			} else {
				isPlaying = false;
				playButton
						.setText(resources.getString(R.string.play));
				// Removing pending message 1 drops any queued slide step.
				slideHandler.removeMessages(1);
			}
			break;

		case R.id.show_photo_gallery_layout5_detail_back:
			navigationFragment.pop();
			break;

		default:
			break;
		}
	}

	public void showPre() {
		int pager = viewPager.getCurrentItem();
		// There is no page before the first one, so the tap is ignored there.
		if (pager > 0) {
			pager--;
			viewPager.setCurrentItem(pager);
		}
	}

	public void showNext() {
		int pager = viewPager.getCurrentItem();
		// Stops at the last index, size minus one; the pager's page-change callback then updates
		// the buttons and title.
		if (pager < showInfor.getPhotoGalleryDetailVOList().size() - 1) {
			pager++;
			viewPager.setCurrentItem(pager);
		}
	}

	final Handler slideHandler = new SlideHandler(this);

	@Override
	public void onPageSelected(int position) {
		// refreshView gets the new position directly, before currentPage is updated for later
		// title refreshes.
		refreshView(position);
		currentPage = position;
		setTitle(String.format("%d/%d", position + 1,
				showInfor.getPhotoGalleryDetailVOList().size())
				+ "("
				+ showInfor.getTitle() + ")");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Every cached value is cast to Bitmap and recycled; any value already recycled is
		// skipped.
		Iterator<Entry<String, Object>> it = bitmapCache.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, Object> entry = it.next();
			Bitmap bitmap = (Bitmap) entry.getValue();
			if (bitmap != null && !bitmap.isRecycled()) {
				Log.i("gg", "recycle3");
				bitmap.recycle();
			}
		}

	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	@Override
	public void onStop() {
		super.onStop();
	}
	@Override
	public void onResume() {
		super.onResume();
		// Sets the title again whenever this fragment resumes.
		if (showInfor != null && showInfor.getPhotoGalleryDetailVOList().size() > 0) {
			setTitle(String.format("%d/%d", currentPage + 1, showInfor.getPhotoGalleryDetailVOList().size())
					+ "(" + showInfor.getTitle() + ")");
		}
	}
	@Override
	public void onPause() {
		super.onPause();
	}
}

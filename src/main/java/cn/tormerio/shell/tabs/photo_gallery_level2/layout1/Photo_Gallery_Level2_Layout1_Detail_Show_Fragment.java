/*
 * Full-screen slideshow for one gallery detail, picked by the "photoGalleryDetailId" argument.
 * onCreateView either reuses a detail it already holds or calls initData, which posts the id to
 * the server. The reply is optionally cached, parsed into detail and passed to showView; a failure
 * or empty reply falls back to DealCacheView or the empty view. showView builds one AppsImageView
 * per picture URL into the list the pager adapter shares. Buttons, paging callbacks and
 * playHandler move the pager, and tapping an image stops auto-play and pushes a zoom fragment.
 */
package cn.tormerio.shell.tabs.photo_gallery_level2.layout1;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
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
import cn.tormerio.base.vo.nh.SpecialPhotoGalleryDetailVO;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class Photo_Gallery_Level2_Layout1_Detail_Show_Fragment extends AppsRootFragment implements
		OnPageChangeListener, View.OnClickListener, ImageClickListener, HttpRequestListener,
		LoadingDialogCancelListener {
	/**
	 * The message playHandler queues for auto-advance; removing it cancels the pending step.
	 */
	private static final int MSG_SHOW_NEXT = 1;
	/**
	 * Passed as the mode argument when the response is saved to cache.
	 */
	private final int mode = 1;
	/**
	 * Toggled by the play button, whose text then shows the opposite action.
	 */
	private boolean playing = false;
	private Context context;
	private HttpRequest httpRequest;
	private RelativeLayout contentLayout;
	private AppsEmptyView emptyView;
	private AppsLoadingDialog loadingDialog;// 加载dialog
	private String serverUrl;// 服务器地址
	/**
	 * Built by initData and used with detailId as the cache key.
	 */
	private String requestUrl;
	private String detailId;
	/**
	 * Kept across view recreation; when it holds pictures, onCreateView shows it without a new
	 * request.
	 */
	SpecialPhotoGalleryDetailVO detail;
	private Resources resources;
	// 图片ViewPager
	ViewPager viewPager;
	/**
	 * The same list instance the page adapter was given in onCreate, so showView refills it in
	 * place.
	 */
	private ArrayList<AppsImageView> imageViews;
	private AppsShowPageAdapter pageAdapter;
	/**
	 * Bitmaps loaded for the pages; onDestroy recycles each one.
	 */
	HashMap<String, Object> imageCache = new HashMap<String, Object>();
	// 底部按钮
	private LinearLayout operationLayout;
	private TextView prevButton;
	private TextView nextButton;
	private TextView playButton;
	private TextView backButton;
	// 当前图片索引
	private int pendingPage = 0;
	/**
	 * The page last reported by onPageSelected; used for the title in onResume and showView.
	 */
	private int currentPage = 0;
	/**
	 * The page showView opens; didClick sets it, and onCreateView resets it to 0 before a fresh
	 * fetch.
	 */
	private int selectedIndex = 0;
	// 是否开启数据缓存
	protected Boolean cacheEnabled = false;
	// 全屏Fragment
	private Photo_Gallery_Level2_Layout1_Detail_Zoom_Fragment zoomFragment;

	/**
	 * With caching on, a cached detail replaces the current one. Then either showView runs or the
	 * empty view appears; the flag picks the empty-content message (true) or the no-network one
	 * (false).
	 */
	public final void DealCacheView(boolean emptyContent) {
		if (cacheEnabled) {
			SpecialPhotoGalleryDetailVO temp = ReadCacheDate();
			if (temp != null) {
				detail = temp;
			}
		}
		if (detail == null || detail.getPictureArray() == null || detail.getPictureArray().size() <= 0) {
			contentLayout.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			emptyView.textView.setTextColor(Color.WHITE);
			if (emptyContent) {
				emptyView.setEmptyContentShow();
			} else {
				emptyView.setNotNetShow();
			}
		} else {
			showView();
		}
	}

	/**
	 * Returns null when caching is off, so DealCacheView keeps whatever detail it already had.
	 */
	public final SpecialPhotoGalleryDetailVO ReadCacheDate() {
		SpecialPhotoGalleryDetailVO temp = null;
		if (cacheEnabled) {
			temp = AppsCacheManager.defaultManager()
					.ReadSpecialPhotoGalleryDetailVOLayout2Cache(context, requestUrl, detailId);
		}
		return temp;
	}

	/**
	 * position indexes the picture list directly; the picture's URL and the gallery title go to
	 * the zoom fragment as arguments.
	 */
	@Override
	public final void didClick(View view, int position) {
		if (detail != null) {
			// 停止自动播放
			playHandler.removeMessages(MSG_SHOW_NEXT);
			selectedIndex = position;
			zoomFragment = new Photo_Gallery_Level2_Layout1_Detail_Zoom_Fragment(this, 0);
			Bundle arg = new Bundle();
			arg.putString("url", detail.getPictureArray().get(position));
			arg.putString("showTitle", detail.getTitle());
			zoomFragment.setArguments(arg);
			pushNext(zoomFragment, true);
		}
	}

	@Override
	public final void httpRequestDidFail(HttpRequest request, String error) {
		onCancelLoadingDialog();
		// Without cache, the no-network view is shown directly; with cache, DealCacheView may
		// still show a cached detail.
		if (cacheEnabled) {
			DealCacheView(false);
		} else {
			emptyView.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.GONE);
			emptyView.setNotNetShow();
			emptyView.textView.setTextColor(Color.WHITE);
		}
	}

	@Override
	public final void httpRequestDidFinish(HttpRequest request, String url, String result) {
		onCancelLoadingDialog();
		// An empty body counts as empty content, which still lets a cached copy show when caching
		// is on.
		if (TextUtils.isEmpty(result)) {
			DealCacheView(true);
		} else {
			if (!TextUtils.isEmpty(result)) {
				try {
					// The raw body is saved before parsing, keyed by request URL and detailId.
					if (cacheEnabled) {
						AppsCacheManager.defaultManager().saveAndClear(context, requestUrl, detailId, result,
								mode);
					}
					JSONObject jsonObject = MainTools.subStringToJSONObject(result);
					// A null parse result leaves detail as it was.
					if (jsonObject != null) {
						detail = SpecialPhotoGalleryDetailVO.createFromJSON(jsonObject);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (detail == null || detail.getPictureArray() == null || detail.getPictureArray().size() <= 0) {
					contentLayout.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);
					emptyView.setEmptyContentShow();
					emptyView.textView.setTextColor(Color.WHITE);
				} else {
					showView();
				}
			}
		}
	}

	/**
	 * Creates the HttpRequest on first use and posts the detail id plus a fixed jsoncallback name
	 * to the server's level-2 gallery action. The reply comes back through httpRequestDidFinish or
	 * httpRequestDidFail, and both dismiss the dialog.
	 */
	public final void initData() {
		if (httpRequest == null) {
			httpRequest = new HttpRequest(getActivity());
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("photoGalleryDetailId", detailId);
		params.put("jsoncallback", "apps123callback");
		StringBuffer sb = new StringBuffer();
		sb.append(serverUrl).append("/Apps123/tabs_getPhotoGalleryLevel2.action");
		// Kept in a field because ReadCacheDate and saveAndClear use it as part of the cache key.
		requestUrl = sb.toString();
		if (loadingDialog != null) {
			loadingDialog.show(StringUtils.getString(context, cn.tormerio.shell.liuanqicheweixiu.R.string.str_loading));
		}
		httpRequest.post(this, requestUrl, params);
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public final void onCancelLoadingDialog() {
		if (loadingDialog != null)
			loadingDialog.dismiss();
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.show_photo_gallery_level2_layout1_detail_back:
			playHandler.removeMessages(MSG_SHOW_NEXT);
			navigationFragment.pop();
			break;
		case R.id.show_photo_gallery_level2_layout1_detail_prev:
			showPre();
			break;
		case R.id.show_photo_gallery_level2_layout1_detail_next:
			showNext();
			break;
		case R.id.show_photo_gallery_level2_layout1_detail_play:
			// Starting queues the first advance at once; stopping removes any pending one.
			if (!playing) {
				playing = true;
				playButton.setText(resources.getString(R.string.stop));
				playHandler.sendEmptyMessage(MSG_SHOW_NEXT);
			} else {
				playing = false;
				playButton.setText(resources.getString(R.string.play));
				playHandler.removeMessages(MSG_SHOW_NEXT);
			}
			break;
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		// The cast result decides every cache read and write in this class.
		cacheEnabled = (Boolean) ConfigUtils.readConfig(context, "cache.data", "OpenCache", false, 2);
		resources = context.getResources();
		serverUrl = AppsDataInfo.getInstance(context).getServer();
		imageViews = new ArrayList<AppsImageView>();
		pageAdapter = new AppsShowPageAdapter(context, imageViews);
		// The adapter reports image taps back to didClick through this listener.
		pageAdapter.setAppsShowImageViewListener(this);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.fragment_tabs_photo_gallery_level2_layout1_secrond_detail, container, false);
		context = getActivity();
		Bundle arg = getArguments();
		detailId = arg.getString("photoGalleryDetailId");
		emptyView = (AppsEmptyView) rootView.findViewById(R.id.photo_gallery_level2_layout1_second_detail_emtyView);
		contentLayout = (RelativeLayout) rootView.findViewById(R.id.show_photo_gallery_level2_layout1_detail_content);
		operationLayout = (LinearLayout) rootView
				.findViewById(R.id.show_photo_gallery_level2_layout1_detail_operation);
		// Makes the button bar half transparent: alpha 128 out of 255.
		operationLayout.getBackground().setAlpha(128);
		resources = context.getResources();
		loadingDialog = new AppsLoadingDialog(context, R.style.LoadingDialog, this);
		serverUrl = AppsDataInfo.getInstance(context).getServer();
		viewPager = (ViewPager) rootView.findViewById(R.id.show_photo_gallery_level2_layout1_detail_viewPager);
		viewPager.setAdapter(pageAdapter);
		viewPager.setOnPageChangeListener(this);
		prevButton = (TextView) rootView.findViewById(R.id.show_photo_gallery_level2_layout1_detail_prev);
		nextButton = (TextView) rootView.findViewById(R.id.show_photo_gallery_level2_layout1_detail_next);
		playButton = (TextView) rootView.findViewById(R.id.show_photo_gallery_level2_layout1_detail_play);
		backButton = (TextView) rootView.findViewById(R.id.show_photo_gallery_level2_layout1_detail_back);
		prevButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		playButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		resources = getResources();
		// A detail kept from earlier use is shown again without a request; otherwise selectedIndex
		// resets to the first page and data is fetched.
		if (detail == null || detail.getPictureArray() == null || detail.getPictureArray().size() <= 0) {
			selectedIndex = 0;
			initData();
		} else {
			showView();
		}
		return rootView;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Recycles each cached bitmap not already recycled; the cast expects every cache value to
		// be a Bitmap.
		for (Map.Entry<String, Object> entry2 : imageCache.entrySet()) {
			Bitmap currentBitmap = (Bitmap) entry2.getValue();
			if (currentBitmap != null && !currentBitmap.isRecycled()) {
				Log.i("gg", "recycle3");
				currentBitmap.recycle();
			}
		}
	}

	// 自动播放Handler
	final Handler playHandler = new Photo_Gallery_Level2_Layout1_PlayHandler(this);

	@Override
	public final void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	/**
	 * The title uses a 1-based index: position 2 of 5 pictures gives "3/5(title)".
	 */
	@Override
	public final void onPageSelected(int position) {
		refreshView(position);
		currentPage = position;
		this.setTitle(String.format("%d/%d", position + 1, detail.getPictureArray().size()) + "("
				+ detail.getTitle() + ")");
	}

	@Override
	public final void onPause() {
		super.onPause();
	}

	@Override
	public final void onResume() {
		super.onResume();
		// The guard allows for a detail that has not loaded yet, for example while the request is
		// still pending.
		if (detail != null && detail.getPictureArray() != null && detail.getPictureArray().size() > 0) {
			setTitle(
					String.format("%d/%d", currentPage + 1, detail.getPictureArray().size()) + "(" + detail.getTitle()
							+ ")");
		}
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public final void onStop() {
		// Cancels pending auto-advance when the fragment stops.
		playHandler.removeMessages(MSG_SHOW_NEXT);
		super.onStop();
	}

	/**
	 * Sets prev/next colours from the index: breif_content at the ends, white otherwise. With one
	 * picture both are greyed; with 4 pictures, index 0 greys prev, index 3 greys next, and index
	 * 1 or 2 whites both. Only colours change here; showNext and showPre do their own bounds
	 * checks.
	 */
	public final void refreshView(int currtentIndex) {
		if (detail != null && detail.getPictureArray().size() > 0) {
			if (detail.getPictureArray().size() == 1) {
				nextButton.setTextColor(resources.getColor(R.color.breif_content));
				prevButton.setTextColor(resources.getColor(R.color.breif_content));
			} else if (detail.getPictureArray().size() > 1 && currtentIndex == 0) {
				prevButton.setTextColor(resources.getColor(R.color.breif_content));
				nextButton.setTextColor(resources.getColor(R.color.white));
			} else if (detail.getPictureArray().size() > 1 && currtentIndex == detail.getPictureArray().size() - 1) {
				prevButton.setTextColor(resources.getColor(R.color.white));
				nextButton.setTextColor(resources.getColor(R.color.breif_content));
			} else if (detail.getPictureArray().size() > 1) {
				nextButton.setTextColor(resources.getColor(R.color.white));
				prevButton.setTextColor(resources.getColor(R.color.white));
			}
		}
	}

	// 显示下一个
	public final void showNext() {
		int index = viewPager.getCurrentItem();
		// With 5 pictures, index 4 is the last page and is not advanced.
		if (index < detail.getPictureArray().size() - 1) {
			index++;
			viewPager.setCurrentItem(index);
		}
	}

	// 显示上一个
	public final void showPre() {
		int index = viewPager.getCurrentItem();
		// At index 0 nothing moves.
		if (index > 0) {
			index--;
			viewPager.setCurrentItem(index);
		}
	}

	/**
	 * Rebuilds the pages from the picture list. The list is cleared and the adapter notified
	 * first, then one image is added per URL. An empty URL still gets a blank view, so page
	 * indexes stay aligned with the picture list.
	 */
	public final void showView() {
		if (detail != null && detail.getPictureArray() != null && detail.getPictureArray().size() > 0) {
			try {
				imageViews.clear();
				pageAdapter.notifyDataSetChanged();
				setTitle(String.format("%d/%d", currentPage + 1, detail.getPictureArray().size()) + "("
						+ detail.getTitle() + ")");
				for (int i = 0; i < detail.getPictureArray().size(); i++) {
					AppsImageView imageView = new AppsImageView(context);
					if (!TextUtils.isEmpty(detail.getPictureArray().get(i))) {
						imageView.startReSizeLoadImage(detail.getPictureArray().get(i), 0, true, imageCache);
					}
					imageViews.add(imageView);
				}
				if (imageViews.size() > 0) {
					// setCount hands the refilled list to the adapter before the pager moves to
					// selectedIndex and the buttons are recoloured.
					pageAdapter.setCount(imageViews);
					setTitle(String.format("%d/%d", currentPage + 1, detail.getPictureArray().size()) + "("
							+ detail.getTitle() + ")");
					viewPager.setCurrentItem(selectedIndex);
					refreshView(selectedIndex);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}

/*
 * A home-page fragment that asks the server for the picture list of its customized tab and shows
 * up to eight of those pictures as pages in a ViewPager, with an AppsPageControl as the page
 * indicator. onResume calls initData, which shows a loading dialog and posts the request. The
 * response arrives in httpRequestDidFinish or httpRequestDidFail, and each path ends in one of two
 * ways: RefreshViewShow builds real pages, or a single fallback theme image tagged DEFAULT_IMAGE
 * is shown. When the OpenCache config flag is set, a successful raw response is saved, and
 * DealCacheView reads it back after an empty or failed response.
 */
package cn.tormerio.shell.home_page.layout15;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.AppsShowPageAdapter;
import cn.tormerio.base.ImageClickListener;
import cn.tormerio.base.database.AppsCacheManager;
import cn.tormerio.base.utilities.AssetBitmapLoader;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsFitnessImageView;
import cn.tormerio.base.views.AppsLoadingDialog;
import cn.tormerio.base.views.AppsPageControl;
import cn.tormerio.base.views.AppsPageView;
import cn.tormerio.base.views.LoadingDialogCancelListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.HomePageinfor;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class Home_PageLayout15Fragment extends AppsRootFragment implements
		ImageClickListener, HttpRequestListener, LoadingDialogCancelListener {

	/**
	 * Backing list of pager pages. mAppsShowPageAdapter is built over this same list, so clearing
	 * or adding here changes what the pager shows once notifyDataSetChanged or setCount is called.
	 */
	private ArrayList<AppsFitnessImageView> AppsImageViewList;
	private AppsShowPageAdapter mAppsShowPageAdapter;
	private LinearLayout topNavLayout;// 导航条的父容器控件
	private ImageView logoImageView;
	/**
	 * Copy of the picture strings last received, refilled on each RefreshViewShow.
	 */
	private ArrayList<String> dataSource = new ArrayList<String>();
	ArrayList<AppsPageView> list;
	ViewPager viewPager;
	private AppsShowPageAdapter mMyPageAdapter;
	AppsPageControl mIndicateLinearlayou;
	protected AppsLoadingDialog loginDialog;
	HttpRequest request;
	/**
	 * Written into imageTag on the fallback page. onResume uses it to tell a fallback page from
	 * real content, and it refetches when it sees it.
	 */
	private static final int DEFAULT_IMAGE = 999;
	private String customizedTabId;// 自定义频道Id
	private Resources resources;
	/**
	 * Page restored in onResume; reset to 0 whenever RefreshViewShow rebuilds the pages.
	 */
	private int selectPostion = 0;
	private HomePageinfor mHomePageinfor;
	private AppsEmptyView aAppsEmptyView;
	private Context mContext;
	/**
	 * Set in initData. Together with the tab id it is also the cache key for ReadCacheDate and
	 * saveAndClear.
	 */
	String url;
	private String ServerUrL;
	/**
	 * Passed to every image view created in RefreshViewShow; onDestroy recycles its values as
	 * Bitmaps.
	 */
	private HashMap<String, Object> imageMap = new HashMap<String, Object>();
	/**
	 * Read from config in onCreate, false by default.
	 */
	protected Boolean mOpenCache = false;

	public Home_PageLayout15Fragment() {
	};

	public Home_PageLayout15Fragment(AppsFragmentActivity mac, int fragmentId) {
		super(mac, fragmentId);

	}
	
	/**
	 * Takes content from the cache when caching is on, otherwise reuses what mHomePageinfor
	 * already holds. With no pictures it swaps all pages for one fallback theme image; if that
	 * image cannot be loaded, the pager is left empty.
	 */
	public void DealCacheView() {
		if (mOpenCache) {
			mHomePageinfor = ReadCacheDate();
		}
		if (mHomePageinfor == null || mHomePageinfor.getPicArry() == null
				|| mHomePageinfor.getPicArry().size() <= 0) {
			AppsImageViewList.clear();
			mAppsShowPageAdapter.notifyDataSetChanged();
			String imagePath = AppsDataInfo.getInstance(mContext)
					.getSkinPath() + "/images/themeIcon.png";
			Bitmap backBitmap = AssetBitmapLoader.getInstance().getBitmap(
					mContext, imagePath);

			if (backBitmap != null) {

				AppsFitnessImageView image = new AppsFitnessImageView(
						mContext);
				image.imageTag = DEFAULT_IMAGE;

				// Scales the fallback image to 320 units wide while keeping its aspect ratio: a
				// 640x400 bitmap gives scaleValue 2.0 and Height 200, and these are then passed to
				// StringUtils.fitSize.
				float scaleValue = backBitmap.getWidth() / 320f;

				int a = backBitmap.getHeight();
				int Height = (int) (a / scaleValue);

				int[] arrsis = StringUtils.fitSize(getActivity(), 320,
						Height);
				int mWidth = arrsis[0];
				// The height comes from a second fitSize call that is fed the width already fitted
				// by the first call.
				int nHeight = StringUtils.fitSize(getActivity(), mWidth,
						Height)[1];

				image.setImageViewBackgroundDrawable(new BitmapDrawable(
						backBitmap));
				image.fitSize(backBitmap, new int[] { mWidth, nHeight });

				AppsImageViewList.add(image);
				// Hands the one-page list to the adapter so the pager shows the fallback page.
				mAppsShowPageAdapter
						.setCount(AppsImageViewList);
			}

		} else {
			if (mHomePageinfor != null && mHomePageinfor.getPicArry() != null&& mHomePageinfor.getPicArry().size() > 0) {
				// Real pictures exist, so the pager and indicator are made visible before the
				// pages are rebuilt.
				mIndicateLinearlayou.setVisibility(View.VISIBLE);
				viewPager.setVisibility(View.VISIBLE);
				RefreshViewShow();
			}
		}
	}

	/**
	 * Returns null when caching is off, which DealCacheView then treats as having no pictures.
	 */
	public HomePageinfor ReadCacheDate() {
		return mOpenCache ? AppsCacheManager
				.defaultManager().ReadHomePageinforCache(
						mContext, url, this.fragmentInfo.getCustomizeTabId())
				: null;
	}

	/**
	 * Rebuilds all pages from mHomePageinfor. When the picture list is null or empty it does
	 * nothing, so the current pages stay.
	 */
	public void RefreshViewShow() {
		if (mHomePageinfor != null && mHomePageinfor.getPicArry() != null) {
			if (mHomePageinfor != null && mHomePageinfor.getPicArry() != null) {

				if (mHomePageinfor.getPicArry().size() > 0) {
					dataSource.clear();
					dataSource.addAll(mHomePageinfor.getPicArry());

					AppsImageViewList.clear();
					// Notifies the adapter right after the clear, so the pager drops the old pages
					// before the new ones are added.
					mAppsShowPageAdapter.notifyDataSetChanged();

					// 只遍历8张
					int length = dataSource.size() < 8 ? dataSource.size() : 8;

					// Caps the page count at eight: 12 pictures give 8 pages, 3 give 3.
					for (int i = 0; i < length; i++) {
						AppsFitnessImageView image = new AppsFitnessImageView(
								mContext);
						// Each view starts its own image load and shares imageMap; the 0 and true
						// arguments are passed as they stand.
						image.startReSizeLoadImageForHp1415(mHomePageinfor
								.getPicArry().get(i), 0, true, imageMap);
						AppsImageViewList.add(image);
					}
					// Setting the adapter again makes the pager recreate its pages from the
					// rebuilt list.
					viewPager.setAdapter(mAppsShowPageAdapter);
					mAppsShowPageAdapter
							.setCount(AppsImageViewList);
					if (AppsImageViewList != null
							&& AppsImageViewList.size() > 0) {
						// Resizes the indicator to the new page count and selects the first page,
						// matching selectPostion.
						mIndicateLinearlayou
								.setPageSize(AppsImageViewList.size());
						mIndicateLinearlayou.setCurrentPage(0);
						selectPostion = 0;
					}
				}
			}

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mContext is set here, before onCreateView and the callbacks that use it run.
		mContext = getActivity();
		mOpenCache = (Boolean) ConfigUtils.readConfig(mContext, "cache.data", "OpenCache", false, 2);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		// The adapter is created before initView, because initView attaches it to the pager.
		list = new ArrayList<AppsPageView>();
		resources = getActivity().getResources();
		AppsImageViewList   = new ArrayList<AppsFitnessImageView>();
		mAppsShowPageAdapter = new AppsShowPageAdapter(mContext,
				AppsImageViewList);

		mAppsShowPageAdapter.setAppsShowImageViewListener(this);
		View mMyView = inflater.inflate(R.layout.fragment_home_page_layout15,
				container, false);

		// Tab id captured here and sent as customizetabId by initData.
		customizedTabId = this.fragmentInfo.getCustomizeTabId();
		ServerUrL = AppsDataInfo.getInstance(getActivity()).getServer();
		initView(mMyView); // 初始化控件
		initListener(); // 初始化监听器
		return mMyView;
	}

	public void initView(View view) {
		aAppsEmptyView = (AppsEmptyView) view
				.findViewById(R.id.homepage15_emtyView);
		viewPager = (ViewPager) view.findViewById(R.id.viewPager);
		// Page changes are reported to PageIndicatorListener, which is given this fragment.
		viewPager.setOnPageChangeListener(new PageIndicatorListener(this));
		viewPager.setAdapter(mAppsShowPageAdapter);

		mIndicateLinearlayou = (AppsPageControl) view.findViewById(R.id.indicate_linearlayou);

		// This fragment is passed as the cancel listener, so cancelling the dialog calls
		// onCancelLoadingDialog.
		loginDialog = new AppsLoadingDialog(mContext, R.style.LoadingDialog,
				this);
		topNavLayout = (LinearLayout) view.findViewById(R.id.layout15_topNavLayout);
		logoImageView = (ImageView) view.findViewById(R.id.layout15_logoImageView);

		// Nav bar background is loaded from an asset path built from the configured home page
		// background name.
		Bitmap nav_bg = AssetBitmapLoader.getInstance().getBitmap(
				getActivity(),
				"assets/projectinfo/www/homepage/bg/"
						+ AppsDataInfo.getInstance(getActivity())
								.getHomePageBackground());

		Bitmap logoBitmap = AppsDataInfo.getInstance(mContext)
				.getHomepageLayoutLogo();
		if (logoBitmap != null) {
			logoImageView.setBackgroundDrawable(new BitmapDrawable(logoBitmap));
		}
		logoImageView.setBackgroundDrawable(new BitmapDrawable(logoBitmap));
		topNavLayout.setBackgroundDrawable(new BitmapDrawable(nav_bg));
	}

	/**
	 * Builds the URL and parameters, shows the loading dialog, then posts. The result comes back
	 * through httpRequestDidFinish or httpRequestDidFail. One HttpRequest is created on first use
	 * and reused after that.
	 */
	public void initData() {
		if (request == null) {
			request = new HttpRequest(getActivity());
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizetabId", customizedTabId);
		params.put("jsoncallback", "apps123callback");

		StringBuffer mStringBuffer = new StringBuffer();
		mStringBuffer.append(ServerUrL).append(
				"/Apps123/tabs_getHomePage.action");
		url = mStringBuffer.toString();
		if (loginDialog != null) {
			loginDialog.show(StringUtils.getString(mContext, R.string.str_loading));
		}
		request.post(this, url, params);
	}

	public void initListener() {
	}

	@Override
	public void onCancelLoadingDialog() {
		// Also called at the start of both HTTP callbacks to close the dialog.
		if (loginDialog != null) {
			loginDialog.dismiss();
		}
	}

	@Override
	public void didClick(View v, int index) {
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refetches when there are no pages, or only the fallback page. Real content is kept, and
		// the last selected page is restored.
		if (AppsImageViewList.size() > 0) {
			if (AppsImageViewList.get(0).imageTag != DEFAULT_IMAGE) {
				viewPager.setCurrentItem(selectPostion);
				mIndicateLinearlayou.setCurrentPage(selectPostion);
			} else {
				initData();
			}
		} else {
			initData();
		}
		super.showNavigationBar(false);
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url,
			String result) {
		onCancelLoadingDialog();
		if (TextUtils.isEmpty(result) && mOpenCache) {
			DealCacheView();
		} else {
			JSONObject json = MainTools.subStringToJSONObject(result);
			if (json != null) {
				// 如果是json对象 可以继续执行解析

				if (mOpenCache) {
					// The raw result is saved before parsing, so it is cached even if it holds no
					// pictures; the final 1 is passed as it stands.
					AppsCacheManager.defaultManager()
							.saveAndClear(mContext, this.url,
									this.fragmentInfo.getCustomizeTabId(),
									result, 1);
				}
				mHomePageinfor = MainTools.jsonPasonHomePage1415(json);
				// data为 空
				if (mHomePageinfor == null
						|| mHomePageinfor.getPicArry() == null
						|| mHomePageinfor.getPicArry().size() <= 0) {

					// No pictures in the response: every page is replaced by the resized fallback
					// image, built the same way as in DealCacheView.
					AppsImageViewList.clear();
					mAppsShowPageAdapter.notifyDataSetChanged();
					String imagePath = AppsDataInfo.getInstance(mContext)
							.getSkinPath() + "/images/themeIcon.png";
					Bitmap backBitmap = AssetBitmapLoader.getInstance()
							.getBitmap(mContext, imagePath);
					if (backBitmap != null) {

						AppsFitnessImageView image = new AppsFitnessImageView(
								mContext);
						image.imageTag = DEFAULT_IMAGE;

						float scaleValue = backBitmap.getWidth() / 320f;

						int a = backBitmap.getHeight();
						int Height = (int) (a / scaleValue);

						int[] arrsis = StringUtils.fitSize(getActivity(),
								320, Height);
						int mWidth = arrsis[0];
						int nHeight = StringUtils.fitSize(getActivity(),
								mWidth, Height)[1];

						image.setImageViewBackgroundDrawable(new BitmapDrawable(
								backBitmap));
						image.fitSize(backBitmap, new int[] { mWidth, nHeight });

						AppsImageViewList.add(image);
						mAppsShowPageAdapter.setCount(AppsImageViewList);
					}
				} else {
					if (mHomePageinfor != null
							&& mHomePageinfor.getPicArry() != null) {
						if (mHomePageinfor.getPicArry().size() > 0) {

							// Pictures exist, so the pager and indicator are made visible and
							// RefreshViewShow rebuilds the pages.
							mIndicateLinearlayou.setVisibility(View.VISIBLE);
							viewPager.setVisibility(View.VISIBLE);
							RefreshViewShow();

						} else {
							// 显示数据空的页面
							aAppsEmptyView.setVisibility(View.INVISIBLE);
							aAppsEmptyView.setEmptyContentShow();
						}
					}

				}
			}
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String error) {
		onCancelLoadingDialog();
		// With caching on, DealCacheView decides what to show. Without caching, the fallback is
		// used only when no pictures were shown before, so earlier pages survive a failed refresh.
		if (mOpenCache) {
			DealCacheView();
		} else {
			if (mHomePageinfor == null || mHomePageinfor.getPicArry() == null
					|| mHomePageinfor.getPicArry().size() <= 0) {
				AppsImageViewList.clear();
				mAppsShowPageAdapter.notifyDataSetChanged();
				String imagePath = AppsDataInfo.getInstance(mContext)
						.getSkinPath() + "/images/themeIcon.png";
				Bitmap backBitmap = AssetBitmapLoader.getInstance().getBitmap(
						mContext, imagePath);
				if (backBitmap != null) {

					AppsFitnessImageView image = new AppsFitnessImageView(
							mContext);
					image.imageTag = DEFAULT_IMAGE;
					// Unlike the other fallback paths, the bitmap is set as a plain background
					// with no size fitting.
					image.setBackgroundDrawable(new BitmapDrawable(backBitmap));
					AppsImageViewList.add(image);
					mAppsShowPageAdapter
							.setCount(AppsImageViewList);
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		// Every value in imageMap is cast to Bitmap, so a value of any other type would throw
		// ClassCastException here. Bitmaps that are not yet recycled are recycled before
		// super.onDestroy.
		Set<Entry<String, Object>> allTree = imageMap.entrySet();
		Iterator<Entry<String, Object>> it = allTree.iterator();
		while (it.hasNext()) {
			Entry<String, Object> entry = it.next();
			Bitmap mBitmap = (Bitmap) entry.getValue();
			if (mBitmap != null && !mBitmap.isRecycled()) {
				mBitmap.recycle();
			}
		}
		super.onDestroy();
	}
}

/*
 * Shows a home page made of an image carousel and six text menu entries that open the app's
 * modules. onCreateView builds the views and then takes one of three paths. If no home page data
 * is held yet, initData posts a request, and the HTTP callbacks fill the carousel. If data was
 * kept from an earlier view, the carousel is rebuilt from it without a request. Otherwise one
 * theme image is shown. Carousel images are capped at five and rotate every 2000 ms through
 * PageRotateHandler messages: dragging or a menu click stops the rotation, and a settling scroll
 * starts it again. Menu clicks and sendDirect lead to select, which pushes the module at the same
 * position in fragmentList.
 */
package cn.tormerio.shell.home_page.layout19;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.ImageClickListener;
import cn.tormerio.base.AppsMoreFragment;
import cn.tormerio.base.AppsShowPageAdapter;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.database.AppsCacheManager;
import cn.tormerio.base.utilities.AssetBitmapLoader;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.views.AppsImageView;
import cn.tormerio.base.views.AppsLoadingDialog;
import cn.tormerio.base.views.AppsPageControl;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.HomePageinfor;
import cn.tormerio.shell.liuanqicheweixiu.AppsSplashActivity;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 首页布局19 Fragment
 */
@SuppressLint("ValidFragment")
public class Home_PageLayout19Fragment extends AppsRootFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, ImageClickListener, HttpRequestListener {
	/**
	 * Logo bar added to the navigation view in initViews. onDestroyView only hides it, because the
	 * navigation view is not part of this fragment's own layout.
	 */
	View homepage19_logo;
	private AppsPageControl appsPageControl;
	private Context mContext;
	private LinearLayout mRelativeLayout;
	/** 背景 */
	private RelativeLayout mRelativeLayoutBg;
	/**
	 * Left package-visible because PageRotateHandler moves this pager directly.
	 */
	ViewPager viewPager;
	private AppsShowPageAdapter mAppsPageShowAdapter;
	/**
	 * Carousel image views, handed to the adapter through setCount. PageRotateHandler reads the
	 * size of this list to know which page is last.
	 */
	ArrayList<AppsImageView> AppsImageViewList;
	ArrayList<String> picArry;
	HttpRequest request;
	/**
	 * Read from config in onCreateView. It decides whether responses are saved to the cache and
	 * whether the cache is read after a failure or an empty response.
	 */
	protected Boolean mOpenCache;
	/**
	 * 请求URL
	 * */
	String url;
	/**
	 * 服务器请求根路径
	 * */
	private String ServerUrL;
	/**
	 * 首页Parser
	 * */
	private HomePageinfor mHomePageinfor;
	protected AppsLoadingDialog loginDialog;
	/**
	 * Set by select when the chosen tab is the More tab, so that sendDirect can forward a tab id
	 * into it.
	 */
	AppsRootFragment moreFragment;
	private String logoImageUrl = "";
	/**
	 * The same map is passed to every image load in this fragment.
	 */
	private HashMap<String, Object> imageMap;
	/**
	 * Full picture URL list from the home page data; only the first five entries become carousel
	 * pages.
	 */
	private ArrayList<String> dataSource;
	/**
	 * Message code for one rotation step. It must match case 1 in PageRotateHandler.
	 */
	private final int PAGE_SHOW = 1;// 轮播

	public Home_PageLayout19Fragment() {
		imageMap = new HashMap<String, Object>();
		picArry = new ArrayList<String>();
		dataSource = new ArrayList<String>();
		mOpenCache = false;
	}

	@SuppressLint("ValidFragment")
	public Home_PageLayout19Fragment(AppsFragmentActivity activity, int containerViewId) {
		super(activity, containerViewId);
		imageMap = new HashMap<String, Object>();
		picArry = new ArrayList<String>();
		dataSource = new ArrayList<String>();
		mOpenCache = false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home_page_layout19, container, false);
		mContext = getActivity();
		// Default is false, so caching stays off unless the config says otherwise.
		mOpenCache = (Boolean) ConfigUtils.readConfig(mContext, "cache.data", "OpenCache", false, 2);
		AppsImageViewList = new ArrayList<AppsImageView>();
		mAppsPageShowAdapter = new AppsShowPageAdapter(mContext, AppsImageViewList);
		mAppsPageShowAdapter.setAppsImageViewListener(this);
		ServerUrL = AppsDataInfo.getInstance(getActivity()).getServer();
		initViews(view);
		// mHomePageinfor is a field and survives when the view is recreated. Once data has loaded,
		// the carousel is rebuilt from it and no new request is sent.
		if (mHomePageinfor == null) {
			initData();
		} else if (mHomePageinfor != null && mHomePageinfor.getPicArry() != null && mHomePageinfor.getPicArry().size() > 0) {
			// Caps the page count. For example, 8 URLs give 5 pages and 3 URLs give 3 pages.
			int size = 5;// 过滤服务器传回的个数
			dataSource.clear();
			dataSource.addAll(mHomePageinfor.getPicArry());
			AppsImageViewList.clear();
			mAppsPageShowAdapter.notifyDataSetChanged();
			if (dataSource != null && dataSource.size() > 0) {
				if (dataSource.size() < 5) {
					size = dataSource.size();
				}
				for (int i = 0; i < size; i++) {
					AppsImageView mAppsImageView = new AppsImageView(mContext);
					// This path uses the resizing loader, while the HTTP and cache paths use
					// startLoadImage.
					mAppsImageView.startReSizeLoadImage(dataSource.get(i), 0, true, imageMap);
					AppsImageViewList.add(mAppsImageView);
				}
				mAppsPageShowAdapter.setCount(AppsImageViewList);
				if (AppsImageViewList != null && AppsImageViewList.size() > 0) {
					appsPageControl.setPageSize(AppsImageViewList.size());
					appsPageControl.setCurrentPage(0);
					// Starts the auto-rotation: after 2000 ms PageRotateHandler advances one page
					// and schedules the next step.
					mHandler.sendEmptyMessageDelayed(PAGE_SHOW, 2000); // 循环切换时长按照需求修改
				}
			}
		} else {
			// Data is held but has no pictures, so the theme image is shown instead.
			setDefaultImageLogo();
		}

		return view;
	}

	public void initViews(View view) {
		mRelativeLayout = (LinearLayout) view.findViewById(R.id.homepage19_pagecontrol_relative);
		viewPager = (ViewPager) view.findViewById(R.id.homepage19_viewpage);
		viewPager.setAdapter(mAppsPageShowAdapter);
		viewPager.setOnPageChangeListener(this);
		// 0.5625 is 9/16, which gives a 16:9 area. For example, a screen width of 1080 gives
		// 607.5, truncated to 607 px.
		int height = (int) (AppsSplashActivity.screenWidth * 0.5625f);
		viewPager.setLayoutParams(new LinearLayout.LayoutParams(AppsSplashActivity.screenWidth, height));
		// The page control container gets the same size as the pager, so the two overlap exactly.
		mRelativeLayout.setLayoutParams(new LinearLayout.LayoutParams(AppsSplashActivity.screenWidth, height));

		LinearLayout relative = (LinearLayout) view.findViewById(R.id.homepage9_icon_relative);

		// 菜单背景
		Bitmap homepageMenuBackground = AppsDataInfo.getInstance(mContext).getHomepageMenuBackground();
		if (homepageMenuBackground != null) {
			relative.setBackgroundDrawable(new BitmapDrawable(homepageMenuBackground));
		}

		// 导航栏LOGO
		LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so its layout params are supplied only when addView runs
		// below.
		homepage19_logo = layoutInflater.inflate(R.layout.base_homepage_logo_bar, null);

		LinearLayout.LayoutParams logoParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		View navigationView = getNavigationView();
		ImageView logoImageView = (ImageView) homepage19_logo.findViewById(R.id.base_homepage_logo_bar_image);
		Bitmap logo = AppsDataInfo.getInstance(mContext).getHomepageLayoutLogo();
		if (logo != null) {
			logoImageView.setBackgroundDrawable(new BitmapDrawable(logo));
		}
		((ViewGroup) navigationView).addView(homepage19_logo, logoParams);

		appsPageControl = (AppsPageControl) view.findViewById(R.id.homepage19_pagecontrol);
		mRelativeLayoutBg = (RelativeLayout) view.findViewById(R.id.homepage19_bg);
		mRelativeLayoutBg.setBackgroundDrawable(new BitmapDrawable(AppsDataInfo.getInstance(getActivity()).getHomepageBackground()));
		// 菜单项
		AppsDataInfo.getInstance(getActivity()).getAllTabList();
		String textColor = AppsDataInfo.getInstance(getActivity()).getHomePageTextColor();
		// The configured color is normalized first. If Color.parseColor still rejects it, each
		// catch below keeps the color from the layout.
		textColor = StringUtils.getTextColor(textColor);
		// text1
		TextView textView1 = (TextView) view.findViewById(R.id.homepage19_textview1);
		textView1.setOnClickListener(this);
		// 文字颜色
		try {
			textView1.setTextColor(Color.parseColor(textColor));
		} catch (Exception e) {
		}
		// text2
		TextView textView2 = (TextView) view.findViewById(R.id.homepage19_textview2);
		textView2.setOnClickListener(this);
		// 文字颜色
		try {
			textView2.setTextColor(Color.parseColor(textColor));
		} catch (Exception e) {
		}
		// text3
		TextView textView3 = (TextView) view.findViewById(R.id.homepage19_textview3);
		textView3.setOnClickListener(this);
		// 文字颜色
		try {
			textView3.setTextColor(Color.parseColor(textColor));
		} catch (Exception e) {
		}
		// text4
		TextView textView4 = (TextView) view.findViewById(R.id.homepage19_textview4);
		textView4.setOnClickListener(this);
		// 文字颜色
		try {
			textView4.setTextColor(Color.parseColor(textColor));
		} catch (Exception e) {
		}
		// text5
		TextView textView5 = (TextView) view.findViewById(R.id.homepage19_textview5);
		textView5.setOnClickListener(this);
		try {
			textView5.setTextColor(Color.parseColor(textColor));
		} catch (Exception e) {
		}
		// text6
		TextView textView6 = (TextView) view.findViewById(R.id.homepage19_textview6);
		textView6.setOnClickListener(this);
		try {
			textView6.setTextColor(Color.parseColor(textColor));
		} catch (Exception e) {
		}
		// 文字标题
		// 判断首页菜单文字是否隐藏
		boolean b = AppsDataInfo.getInstance(getActivity()).isHomePageTextHidden();
		// When text is hidden, the six views keep whatever text the layout gives them.
		if (!b) {
			List<AppsFragmentInfo> tabs = AppsDataInfo.getInstance(getActivity()).getHomePageTabList();
			// Each title is set only if the tab list is long enough. For example, with 4 tabs,
			// textView5 and textView6 keep their layout text.
			if (tabs.size() > 0) {
				textView1.setText(tabs.get(0).getTitle());
			}
			if (tabs.size() > 1) {
				textView2.setText(tabs.get(1).getTitle());
			}
			if (tabs.size() > 2) {
				textView3.setText(tabs.get(2).getTitle());
			}
			if (tabs.size() > 3) {
				textView4.setText(tabs.get(3).getTitle());
			}
			if (tabs.size() > 4) {
				textView5.setText(tabs.get(4).getTitle());
			}
			if (tabs.size() > 5) {
				textView6.setText(tabs.get(5).getTitle());
			}
		}
	}

	/**
	 * Sends the home page request. The result comes back through httpRequestDidFinish or
	 * httpRequestDidFail, and one HttpRequest object is reused across calls.
	 */
	public void initData() {
		if (request == null) {
			request = new HttpRequest(getActivity());
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("customizetabId", getCustomizetabId());
		map.put("jsoncallback", "apps123callback");
		// Kept in a field because the cache write and ReadCacheDate both use it as part of the
		// cache key.
		url = new StringBuffer().append(ServerUrL).append("/Apps123/tabs_getHomePage.action").toString();
		if (loginDialog != null) {
			loginDialog.show(StringUtils.getString(mContext, R.string.str_loading));
		}
		request.post(this, url, map);
	}

	/**
	 * 获取定制模块标识
	 */
	public String getCustomizetabId() {
		return AppsDataInfo.getInstance(mContext).getHomePageCustomizeTabId();
	}

	@Override
	public void onDestroyView() {
		if (homepage19_logo != null) {
			homepage19_logo.setVisibility(View.GONE);
		}
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		// Drops any pending rotation step so the handler no longer moves this fragment's pager.
		mHandler.removeMessages(PAGE_SHOW);
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		// A menu click stops the rotation. Only onPageScrollStateChanged or a fresh data load
		// schedules it again.
		mHandler.removeMessages(PAGE_SHOW);
		switch (view.getId()) {
			// textview1 to textview6 map to positions 0 to 5 in fragmentList.
			case R.id.homepage19_textview1:
				select(0);
				break;
			case R.id.homepage19_textview2:
				select(1);
				break;
			case R.id.homepage19_textview3:
				select(2);
				break;
			case R.id.homepage19_textview4:
				select(3);
				break;
			case R.id.homepage19_textview5:
				select(4);
				break;
			case R.id.homepage19_textview6:
				select(5);
				break;
		}
	}

	// ViewPager开始
	/**
	 * AppsShowPageAdapter 图片点击回调
	 * */
	@Override
	public void didClick(View v, int position) {
	}

	/**
	 * ViewPager.OnPageChangeListener
	 * */
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	/**
	 * ViewPager.OnPageChangeListener
	 * */
	@Override
	public void onPageScrollStateChanged(int arg0) {
		// When a swipe settles, the 2000 ms timer restarts, so rotation resumes after the user
		// lets go. While the user drags, it stays stopped so the page does not jump under the
		// finger.
		if (arg0 == ViewPager.SCROLL_STATE_SETTLING) {
			mHandler.removeMessages(PAGE_SHOW);
			mHandler.sendEmptyMessageDelayed(PAGE_SHOW, 2000);
		} else if (arg0 == ViewPager.SCROLL_STATE_DRAGGING) {
			mHandler.removeMessages(PAGE_SHOW);
		}
	}

	/**
	 * ViewPager.OnPageChangeListener
	 * */
	@Override
	public void onPageSelected(int arg0) {
		// Keeps the dot indicator on the page the pager shows.
		appsPageControl.setCurrentPage(arg0);
	}

	/**
	 * Handler 轮播 不断的切面
	 */
	final Handler mHandler = new PageRotateHandler(this);

	// ViewPager结束

	@Override
	public void onResume() {
		super.onResume();
		// Clears the title and shows the navigation bar on every resume.
		setTitle("");
		showNavigationBar(true);
	}

	@Override
	public void select(int i) {
		// An index past the end is ignored. For example, with 4 entries, select(5) does nothing.
		if (i <= fragmentList.size() - 1) {
			AppsFragmentInfo info = fragmentList.get(i);
			if (info != null) {
				// A true result means MainTools has already sent the user to log in, so the module
				// is not opened.
				if (MainTools.LogOutJumpToMember(getActivity(), info)) {// 需要先登录
					return;
				}
				if (MainTools.LogOutJumpToMemberOrder(getActivity(), info)) {// 需要先登录
					return;
				}
			}

			// These keys describe the target module for pushNext.
			Bundle data = new Bundle();
			data.putString("fragment", info.getClassName());
			data.putString("customizedTabId", info.getCustomizeTabId());
			data.putString("sysTabName", info.getSysTabName());
			data.putString("homePage", info.getHomePage());
			data.putString("title", info.getTitle());
			data.putInt("index", info.getIndex());
			// The More fragment is kept because sendDirect later forwards tab ids into it.
			if (info.getSysTabName().equals("More")) {
				moreFragment = (AppsRootFragment) super.pushNext(info.getClassName(), true, data);
			} else {
				super.pushNext(info.getClassName(), true, data);
			}

		}
	}

	@Override
	public void sendDirect(final String tabId, int index, final boolean direct) {
		// A false direct means the tab is already on screen. The id is forwarded only when the tab
		// lives inside the More page.
		if (!direct) {
			// The More page is assumed when there are more than six entries. For example, with 8
			// entries, index 6 is forwarded to moreFragment.
			if (index >= 5 && fragmentList.size() > 6) {
				((AppsMoreFragment) moreFragment).sendDirect(tabId, direct);
			}
		} else if (fragmentList.size() > index) {
			// Slot 5 is then More. select(5) sets moreFragment, and 50 ms later the tab id is
			// passed on to it.
			if (index >= 5 && fragmentList.size() > 6) {
				// 先打开"更多"页，再转到其中的模块
				select(5);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						((AppsMoreFragment) moreFragment).sendDirect(tabId, direct);
					}
				}, 50L);
			} else {
				select(index);
			}
		}
	}

	public void setDefaultImageLogo() {
		// True when no data is held, or when the held data has no pictures.
		if (mHomePageinfor == null || mHomePageinfor != null && (mHomePageinfor.getPicArry() == null || mHomePageinfor.getPicArry().size() <= 0)) {
			AppsImageViewList.clear();
			mAppsPageShowAdapter.notifyDataSetChanged();
			String skinPath = AppsDataInfo.getInstance(mContext).getSkinPath();
			// The fallback image comes from the current skin's images folder.
			String path = skinPath + "/images/themeIcon.png";
			Bitmap bitmap = AssetBitmapLoader.getInstance().getBitmap(mContext, path);
			// If the theme image cannot be loaded, the carousel stays empty.
			if (bitmap != null) {
				AppsImageView mAppsImageView = new AppsImageView(mContext);
				mAppsImageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
				AppsImageViewList.add(mAppsImageView);
				mAppsPageShowAdapter.setCount(AppsImageViewList);
			}
		}

	}

	/**
	 * 服务器超时、解析失败、联网成功无数据时 处理缓存
	 */
	@SuppressWarnings("unchecked")
	public void DealCacheView() {
		if (mOpenCache) {
			// A cache read replaces the held data. With caching off, whatever is already held is
			// used.
			mHomePageinfor = ReadCacheDate();
		}
		if (mHomePageinfor != null && mHomePageinfor.getPicArry() != null && mHomePageinfor.getPicArry().size() > 0) {
			if (mHomePageinfor != null && mHomePageinfor.getPicArry() != null && mHomePageinfor.getPicArry().size() > 0) {
				int size = 5;// 过滤服务器传回的个数
				dataSource.clear();
				dataSource.addAll(mHomePageinfor.getPicArry());
				if (dataSource != null && dataSource.size() > 0) {
					AppsImageViewList.clear();
					mAppsPageShowAdapter.notifyDataSetChanged();
					if (dataSource.size() < 5) {
						size = dataSource.size();
					}
					for (int i = 0; i < size; i++) {
						AppsImageView mAppsImageView = new AppsImageView(mContext);
						// 不需要重新调整图片大小
						mAppsImageView.startLoadImage(dataSource.get(i), 0, true, imageMap);
						AppsImageViewList.add(mAppsImageView);
					}
					mAppsPageShowAdapter.setCount(AppsImageViewList);
					if (AppsImageViewList != null && AppsImageViewList.size() > 0) {
						appsPageControl.setPageSize(AppsImageViewList.size());
						appsPageControl.setCurrentPage(0);
						mHandler.sendEmptyMessageDelayed(PAGE_SHOW, 2000); // 循环切换时长按照需求修改
					}
				}
			}
		} else {
			setDefaultImageLogo();
		}
	}
	/**
	 * 读取服务器响应缓存
	 */

	public HomePageinfor ReadCacheDate() {
		// Returns null whenever caching is off.
		HomePageinfor hc = null;
		if (mOpenCache) {
			// Uses the same url and customize tab id key that httpRequestDidFinish writes with.
			hc = AppsCacheManager.defaultManager().ReadHomePageinforCache(mContext, url, getCustomizetabId());
		}
		return hc;
	}

	/**
	 * 取消等待对话框
	 */
	public void onCancelLoadingDialog() {
		if (loginDialog != null) {
			loginDialog.dismiss();
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequest httpRequest, String domain) {
		onCancelLoadingDialog();
		// On failure, the cache is used when it is enabled; otherwise the theme image is shown.
		if (mOpenCache) {
			DealCacheView();
		} else {
			setDefaultImageLogo();
		}
	}

	@Override
	public void httpRequestDidFinish(HttpRequest httpRequest, String domain, String response) {
		onCancelLoadingDialog();
		// An empty body is treated like a failure, and the cache or theme image is used.
		if (!TextUtils.isEmpty(response)) {
			JSONObject object = MainTools.subStringToJSONObject(response);
			// If the body cannot be turned into a JSONObject, neither the cache nor the carousel
			// is changed.
			if (object != null) {
				if (mOpenCache) {
					// The raw response is saved before parsing, so even a response with no
					// pictures replaces the cached one.
					AppsCacheManager.defaultManager().saveAndClear(mContext, url, getCustomizetabId(), response, 1);
				}
				mHomePageinfor = MainTools.jsonPasonHomePage(object);
				if (mHomePageinfor != null && mHomePageinfor.getPicArry() != null && mHomePageinfor.getPicArry().size() > 0) {
					dataSource.clear();
					dataSource.addAll(mHomePageinfor.getPicArry());
					if (dataSource != null && dataSource.size() > 0) {
						AppsImageViewList.clear();
						mAppsPageShowAdapter.notifyDataSetChanged();
						// Caps the carousel at five pages; for example, 2 URLs give 2 pages.
						int size = dataSource.size() < 5 ? dataSource.size() : 5;// 过滤服务器传回的个数
						for (int i = 0; i < size; i++) {
							AppsImageView mAppsImageView = new AppsImageView(mContext);
							mAppsImageView.startLoadImage(dataSource.get(i), 0, true, imageMap);
							AppsImageViewList.add(mAppsImageView);
						}
						mAppsPageShowAdapter.setCount(AppsImageViewList);
						if (AppsImageViewList != null && AppsImageViewList.size() > 0) {
							appsPageControl.setPageSize(AppsImageViewList.size());
							appsPageControl.setCurrentPage(0);
							mHandler.sendEmptyMessageDelayed(PAGE_SHOW, 2000); // 循环切换时长按照需求修改
						}
					}
				} else {
					setDefaultImageLogo();
				}
			}
		} else {
			DealCacheView();
		}
	}

}

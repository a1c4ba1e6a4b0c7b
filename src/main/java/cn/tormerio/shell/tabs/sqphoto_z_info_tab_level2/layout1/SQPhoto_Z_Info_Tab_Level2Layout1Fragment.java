/*
 * Shows a paged list of photo-info entries under a tab bar with "all" and up to three categories,
 * plus a search button placed in the host activity's navigation bar. Three lazily created
 * HttpRequest objects post to three server actions for ads, categories and list pages, and each
 * hands a callback built around this fragment. When the "OpenCache" config flag is on, the
 * Deal*Cache methods fill the same state from AppsCacheManager. m_aPageInfos is the shared row
 * list: index 0 may hold a synthetic ad row marked isFirst, and every other entry is a data row. A
 * broadcast receiver is registered in onCreate and unregistered in onDestroy.
 */
package cn.tormerio.shell.tabs.sqphoto_z_info_tab_level2.layout1;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.database.AppsCacheManager;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsLoadingDialog;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.LoadingDialogCancelListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.CategoryVO;
import cn.tormerio.base.vo.SQPageInfo;
import cn.tormerio.base.vo.nh.Advertisement;
import cn.tormerio.shell.base.sqphoto_info_tab_level2_search.layout1.SQPhoto_H_Info_Tab_Level2Layoyt1Search;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/****
 * SQPhoto_Z_Info_Tab_Level2Layout1
 */
@SuppressLint("ValidFragment")
public class SQPhoto_Z_Info_Tab_Level2Layout1Fragment extends AppsRootFragment
		implements View.OnClickListener, AdapterView.OnItemClickListener, LoadingDialogCancelListener {
	/**
	 * Built in onCreateView over m_aPageInfos; every method here that changes that list calls
	 * notifyDataSetChanged afterwards.
	 */
	SQPhoto_Z_Info_Tab_Level2Layout1ListViewAdapter mSQPhotoListAdapter;
	/**
	 * Last list-cache result from DealListCacheData; refreshListViewUI compares the row count with
	 * its getCount() to detect the last page.
	 */
	SQPageInfo vo;
	protected AppsEmptyView mAppsEmptyView;
	/**
	 * -1 means the "all" tab is selected; 0 to 2 are the indexes of the category tabs.
	 */
	protected int mSelectposition = -1;
	/*** 当前传入中所选择的项ID */
	protected String mCategorycode = "";
	/**
	 * Set to mCategorycode each time a list request is sent; onResume reloads the list when the
	 * two differ.
	 */
	protected String mPreviousCategorycode = "";// 存放上一次分类的编号
	/**
	 * Number of pages already loaded; initListData requests page current + 1, and a reset sets it
	 * back to 0 first.
	 */
	protected int current = 0;
	protected AppsRefreshListView m_vCategoryListView;
	private RelativeLayout mCategoryRelativeLayout;
	private RelativeLayout mCategoryRelativeLayoutToList;
	/**
	 * Created once in RegisterReeiverBoast and reused on later registrations.
	 */
	private BroadcastReceiver mSQBroadcastReceiver;
	boolean IsFreash = false;
	private boolean isReFreashAll = false;
	/**
	 * Set to true by every tab click just before the list is reloaded.
	 */
	private boolean isClickFreash = false;/** 判断是否是点击分类刷新 **/
	/**
	 * Caps the carousel built in DealAdvCacheView; cached pages after the fifth are ignored.
	 */
	private static final int MAX_ADV_COUNT = 5;// 最多显示的广告条数
	private static final boolean TEST_CACHE = true;
	/**
	 * Mirrors what refreshListViewUI passes to setIsLastPage.
	 */
	private boolean isLastPage;// 是否已是最后一页
	/**
	 * Filled in onCreate from the server base address, because getActivity is needed to read it.
	 */
	String advUrl = null, categoryUrl = null, listUrl = null;
	/**
	 * Created on first use and reused afterwards; onCancelLoadingDialog cancels whichever of them
	 * exist.
	 */
	private HttpRequest advRequest, categoryRequest, listRequest;
	/** 全部 **/
	private TextView mAllCategory;
	/** 第一个分类 **/
	private TextView mFirstCategory;
	/** 第二个分类 **/
	private TextView mSecondCategory;
	/** 第三个分类 **/
	private TextView mThreeCategory;
	/** 保存广告轮播的当前位置 **/
	private int AdvertisementSelect = 0;
	
	/**
	 * Inflated into the activity's navigation bar by each onCreateView and removed in
	 * onDestroyView, so only one copy is shown at a time.
	 */
	private View mSearchView;// 导航栏上的搜索视图
	RelativeLayout.LayoutParams lp;
	/**
	 * Loading dialog built with this fragment as its cancel listener, so cancelling it runs
	 * onCancelLoadingDialog.
	 */
	AppsLoadingDialog loginDialog;
	private RelativeLayout navigationBarLayout;
	private Button mSearchBt;
	private String title;
	String searchKey = "";
	/**
	 * Empty constructor that the Android framework needs to re-create the fragment.
	 */
	public SQPhoto_Z_Info_Tab_Level2Layout1Fragment() {

	}

	@SuppressLint("ValidFragment")
	public SQPhoto_Z_Info_Tab_Level2Layout1Fragment(AppsFragmentActivity act,
			int type) {
		// Passes the host activity and the type to AppsRootFragment.
		super(act, type);
	}

	/**
	 * Carousel entries; onResume treats an empty list as a first visit and loads everything.
	 */
	ArrayList<Advertisement> mAdvertisementList = new ArrayList<Advertisement>();
	/**
	 * Rows shown in the list; a row at index 0 with isFirst set carries the whole ad list instead
	 * of an entry.
	 */
	LinkedList<SQPageInfo> m_aPageInfos = new LinkedList<SQPageInfo>();
	/**
	 * Categories; the first three label the tab buttons and the whole list is handed to the
	 * category list page.
	 */
	ArrayList<CategoryVO> mCategoryVOList = new ArrayList<CategoryVO>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		advUrl = new StringBuffer().append(AppsDataInfo.getInstance(getActivity()).getServer())
				.append("/Apps123/tabs_getPhotoInfoTabList.action")
				.toString();
		categoryUrl = new StringBuffer().append(AppsDataInfo.getInstance(getActivity()).getServer())
				.append("/Apps123/tabs_getPhotoInfoTabCategory.action")
				.toString();
		listUrl = new StringBuffer().append(AppsDataInfo.getInstance(getActivity()).getServer())
				.append("/Apps123/tabs_getPhotoInfoTabFromL2ToL1.action")
				.toString();
		// Registration uses fragmentInfo, so it must already be set when onCreate runs.
		RegisterReeiverBoast();
	}
	
	public void unRegisterReeiverBoast() {
		try {
			// Unregistering a receiver that is not registered throws; that exception is caught and
			// only printed.
			getActivity().unregisterReceiver(mSQBroadcastReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/***
	 * 注册广播
	 */
	public void RegisterReeiverBoast() {
		// Adding the tab id to the action name means each tab instance receives only its own
		// category broadcasts.
		String mActionName = "SQPhoto_Info_Tab_Level2Layout1Fragment"
				+ fragmentInfo.getCustomizeTabId();
		// The search action is keyed by app id, so every screen in the same app that listens for
		// it gets the same broadcast.
		String mSearchActionName = "zhanhui_Search" + AppsProjectInfo.getInstance(getActivity()).appID;
		if (mSQBroadcastReceiver == null) {
			// The receiver is given this fragment and the search action name.
			mSQBroadcastReceiver = new CategoryBroadcastReceiver(this, mSearchActionName);
		}
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(mActionName);
		intentFilter.addAction(mSearchActionName);
		getActivity().registerReceiver(mSQBroadcastReceiver, intentFilter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.fragment_tabs_sqphoto_z_info_tab_level2_layout1,
				container, false);
		// The adapter must exist before iniView, which attaches it to the list view.
		mSQPhotoListAdapter = new SQPhoto_Z_Info_Tab_Level2Layout1ListViewAdapter(m_aPageInfos,
				getActivity());
		iniView(view);
		initListeners();

		// 添加搜索Title添加Search按钮
		lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		// The cast requires the host activity to be an AppsFragmentActivity.
		navigationBarLayout = (RelativeLayout) ((AppsFragmentActivity) getActivity())
				.appsFragmentGetNavigationView();
		mSearchView = inflater.inflate(
				R.layout.fragment_tabs_sqphoto_z_info_tab_level2_layout1_search,
				null);
		// Match-parent params make the search view fill the navigation bar.
		navigationBarLayout.addView(mSearchView, lp);
		mSearchBt = (Button) mSearchView.findViewById(R.id.search_Button);
		mSearchBt.setBackgroundResource(R.drawable.search_);
		mSearchBt.setOnClickListener(this);
		return view;
	}

	protected void iniView(View v) {
		mAppsEmptyView = (AppsEmptyView) v
				.findViewById(R.id.emptyView);
		// 配置下拉动态相关
		m_vCategoryListView = (AppsRefreshListView) v.findViewById(R.id.layout2_listView);
		// Both pull gestures start enabled; refreshListViewUI later turns pull-load off when only
		// the ad row is present.
		m_vCategoryListView.setPullLoadEnable(true);
		m_vCategoryListView.setPullRefreshEnable(true);
		m_vCategoryListView.setDividerHeight(0);
		m_vCategoryListView.isOpenGestureDetector(true);
		// 点击对应行监听
		m_vCategoryListView.setOnItemClickListener(this);
		m_vCategoryListView.setAdapter(mSQPhotoListAdapter);

		/** 全部 **/
		mAllCategory = (TextView) v.findViewById(R.id.zixu_to_all);
		/** 第一个分类 **/
		mFirstCategory = (TextView) v.findViewById(R.id.zixu_to_first);
		/** 第二个分类 **/
		mSecondCategory = (TextView) v.findViewById(R.id.zixu_to_second);
		/** 第三个分类 **/
		mThreeCategory = (TextView) v.findViewById(R.id.zixu_to_three);
		mCategoryRelativeLayout = (RelativeLayout) v
				.findViewById(R.id.zixu_categery_list_relative);
		mCategoryRelativeLayoutToList = (RelativeLayout) v
				.findViewById(R.id.zixu_to_list);
		// Created here so it exists before any init*Data method calls show on it.
		loginDialog = new AppsLoadingDialog(getActivity(), R.style.LoadingDialog, this);
	}

	/***
	 * 广告
	 * @param isSilent
	 */
	@SuppressLint("NewApi")
	public void initAdvData(boolean isSilent) {
		// Caching is off unless the "OpenCache" entry says otherwise, since the default passed is
		// false.
		final boolean cacheOn = (Boolean) ConfigUtils.readConfig(getActivity(),
				"cache.data", "OpenCache", false,
				2);
		if (advRequest == null) {
			advRequest = new HttpRequest(getActivity());
		}
		// Ads use the tab id of the separate level-1 advertising config rather than this
		// fragment's own tab id.
		String customizeTabId = AppsDataInfo.getInstance(getActivity())
				.getSQAdvertisingZ_Photo_Info_Tab_Level1()
				.getCustomizeTabId();
		Map<String, String> m_mData = new HashMap<String, String>();
		m_mData.put("customizeTabId", customizeTabId);
		// Ads always come from page 1, whatever page the list is on.
		m_mData.put("current", "1");// 固定请求第一页
		m_mData.put("jsoncallback", "apps123callback");
		// A silent call skips the loading dialog.
		if(!isSilent){
			loginDialog.show(StringUtils.getString(getActivity(),R.string.str_loading));}
		// The callback receives the silent flag, the cache flag and the ad tab id used for this
		// request.
		advRequest
				.post(new AdvRequestCallback(this,
						isSilent, cacheOn, customizeTabId), advUrl,
						m_mData);
	}

	/***
	 * 读取广告缓存数据,使用SQPageInfo
	 * @return
	 */
	public SQPageInfo ReadAdvCacheData() {
		// 缓存读数据
		final boolean cacheOn = (Boolean) ConfigUtils.readConfig(getActivity(),
				"cache.data", "OpenCache", false,
				2);
		// The cache lookup uses the same URL and tab-id pair that initAdvData posts with.
		String customizeTabId = AppsDataInfo.getInstance(getActivity())
				.getSQAdvertisingZ_Photo_Info_Tab_Level1()
				.getCustomizeTabId();
		// Stays null when caching is off or nothing is cached; DealAdvCacheView then leaves the
		// list untouched.
		SQPageInfo cacheVO = null;
		if (cacheOn) {// 打开缓存
			cacheVO = AppsCacheManager.defaultManager()
					.ReadSQPageInfofromDetailCache(getActivity(),
							advUrl,
							customizeTabId);
		} 
		return cacheVO;
	}
	
	@SuppressLint("NewApi")
	public void DealAdvCacheView(){
		boolean cacheOn = (Boolean) ConfigUtils.readConfig(getActivity(),"cache.data", "OpenCache", false,2);
		if(cacheOn){
			SQPageInfo tempVO = ReadAdvCacheData();
			if (tempVO != null) {// 判断缓存是否存在
				List<SQPageInfo> pagelist = tempVO.getPageInfolist();
				// Cleared before the refill so cached ads do not pile up across calls.
				mAdvertisementList.clear();
				// 最多取MAX_ADV_COUNT条广告
				for (int i = 0; i < pagelist.size(); i++) {
					if (i < MAX_ADV_COUNT) {
						SQPageInfo pageVO = pagelist.get(i);
						Advertisement mAdvertisement = new Advertisement();
						mAdvertisement.setPhotoimage(pageVO.getPicture1());
						mAdvertisement.setTitle(pageVO.getTitle());
						mAdvertisement.setURL(pageVO.getURL());
						mAdvertisementList.add(mAdvertisement);
					} else {
						break;
					}
				}
				// 判断是否有广告，有广告放在第一个，防止重复添加的问题
				if (mAdvertisementList.size() > 0) {
					// Synthetic row that holds the carousel entries instead of a list entry.
					SQPageInfo firstVO = new SQPageInfo();
					firstVO.setFirst(true);
					firstVO.setAdvertisementList(mAdvertisementList);
					// An existing ad row is replaced, not joined by a second one; [ad, a, b]
					// becomes [newAd, a, b].
					if (m_aPageInfos.size() > 0 && m_aPageInfos.get(0).isFirst()) {
						m_aPageInfos.set(0, firstVO);
					} else {
						m_aPageInfos.addFirst(firstVO);
					}
				} else {
					if (m_aPageInfos.size() > 0 && m_aPageInfos.get(0).isFirst()) {
						// With no ads left, an existing ad row is dropped so no empty carousel is
						// shown.
						m_aPageInfos.pollFirst();
					}
				}
				mSQPhotoListAdapter.notifyDataSetChanged();
			}
		}
	}
	
	/**
	 * 分类获取数据
	 */

	public void initCategoryData() {
		// 缓存读数据
		final boolean cacheOn = (Boolean) ConfigUtils.readConfig(getActivity(),
				"cache.data", "OpenCache", false,
				2);
		if (categoryRequest == null) {
			categoryRequest = new HttpRequest(getActivity());
		}
		// Categories are keyed by this fragment's own tab id, unlike ads.
		String customizeTabId = fragmentInfo
				.getCustomizeTabId();
		Map<String, String> m_mData = new HashMap<String, String>();
		m_mData.put("customizeTabId", customizeTabId);
		m_mData.put("jsoncallback", "apps123callback");
		// Unlike initAdvData, this always shows the loading dialog.
		loginDialog.show(StringUtils.getString(getActivity(),R.string.str_loading));
		categoryRequest.post(
				new CategoryRequestCallback(this, cacheOn,
						customizeTabId), categoryUrl,
				m_mData);
	}

	/***
	 * 读取分类缓存数据
	 * 
	 * @return
	 */
	public ArrayList<CategoryVO> ReadCategoryCacheData() {
		// 缓存读数据
		final boolean cacheOn = (Boolean) ConfigUtils.readConfig(getActivity(),
				"cache.data", "OpenCache", false,
				2);
		String customizeTabId = fragmentInfo
				.getCustomizeTabId();
		ArrayList<CategoryVO> cacheList = new ArrayList<CategoryVO>();
		if (cacheOn) {// 打开缓存
			cacheList = AppsCacheManager.defaultManager()
					.ReadCategoryVOfromDetailCache(getActivity(),
							categoryUrl,
							customizeTabId);
		} else {
			// When caching is off, an empty list is returned.
			cacheList = new ArrayList<CategoryVO>();
		}
		return cacheList;
	}
	
	public void DealCategoryCacheData(){
		ArrayList<CategoryVO> cacheList = new ArrayList<CategoryVO>();
		cacheList = ReadCategoryCacheData();
		// Appends the cached entries to whatever mCategoryVOList already holds, then redraws the
		// tab labels.
		mCategoryVOList.addAll(cacheList);
		reFreshView();
	}

	/***
	 * 获取列表数据
	 * 
	 * @param isAllcategory
	 * @param isReset
	 */
	public void initListData(boolean isAllcategory, boolean isReset) {
		// 缓存读数据
		final boolean cacheOn = (Boolean) ConfigUtils.readConfig(getActivity(),
				"cache.data", "OpenCache", false,
				2);
		// Created once and reused for every page request.
		if (listRequest == null) {
			listRequest = new HttpRequest(getActivity());
		}
		String customizeTabId = fragmentInfo
				.getCustomizeTabId();
		Map<String, String> m_mData = new HashMap<String, String>();
		m_mData.put("customizeTabId", customizeTabId);
		if (isReset) {
			// Example: with isReset false and current 3, page "4" is requested; with isReset true,
			// page "1".
			current = 0;
		}
		m_mData.put("current", current + 1 + "");
		if (!isAllcategory) {
			// The "all" request leaves categoryId out; any other request sends mCategorycode, even
			// when it is empty.
			m_mData.put("categoryId", mCategorycode);
		}
		if(!(searchKey.equals(""))&&!(searchKey.equals(null))){
			// The search key is sent only when it is not empty.
			m_mData.put("searchKey", searchKey);
		}
		m_mData.put("jsoncallback", "apps123callback");
		// Recording the category here lets onResume tell whether the shown list still matches the
		// selection.
		mPreviousCategorycode = mCategorycode;
		loginDialog.show(StringUtils.getString(getActivity(),R.string.str_loading));
		// The callback gets isReset along with the cache flag and the tab id.
		listRequest
				.post(new ListRequestCallback(this, isReset, cacheOn,
						customizeTabId), listUrl,
						m_mData);
	}

	/****
	 * 清除数据(保留广告）
	 */
	public void clearData() {
		SQPageInfo adv = null;
		// The ad row is saved so a category switch keeps the carousel.
		if (m_aPageInfos.size() > 0 && m_aPageInfos.get(0).isFirst()) {
			adv = m_aPageInfos.get(0);
		}
		m_aPageInfos.clear();
		if (adv != null) {
			m_aPageInfos.add(adv);
		}
		// Calling with show false hides both the list and the empty view until new data arrives.
		refreshListViewUI(true, false);
		mSQPhotoListAdapter.notifyDataSetChanged();
	}

	/***
	 * 读取当前列表缓存数据
	 * @return
	 */
	public SQPageInfo ReadListCacheData() {
		// 缓存读数据
		final boolean cacheOn = (Boolean) ConfigUtils.readConfig(getActivity(),
				"cache.data", "OpenCache", false,
				2);
		String customizeTabId = fragmentInfo
				.getCustomizeTabId();
		SQPageInfo cacheVO = null;
		if (cacheOn) {// 打开缓存
			// List cache entries are keyed by category code as well as URL and tab id, so each
			// category has its own cached pages.
			cacheVO = AppsCacheManager.defaultManager()
					.ReadSQPageInfofromDetailCacheHasCategorycode(
							getActivity(), listUrl,
							customizeTabId, mCategorycode);
		} 
		return cacheVO;
	}
	
	public void DealListCacheData(){
		// Stored in vo so refreshListViewUI can test the total count against it.
		vo = ReadListCacheData();
		if (vo != null) {
			// The page counter is restored from the cache, so the next load-more continues after
			// the cached pages.
			current = vo.getCurrent();
			List<SQPageInfo> pageInfolist = new ArrayList<SQPageInfo>();//原数组中的除广告之外的
			for(int i = 0;i<m_aPageInfos.size();i++){
				if(!m_aPageInfos.get(i).isFirst()){
					pageInfolist.add(m_aPageInfos.get(i));
				}
			}
			List<SQPageInfo> cachelist = vo.getPageInfolist();
			// 如果第一项是广告，则保存
			SQPageInfo  adv = null;
			if (m_aPageInfos.size() > 0 && m_aPageInfos.get(0).isFirst()) {
				adv = m_aPageInfos.get(0);
			}
			// pageInfolist is cleared before use, so the earlier data rows are dropped; [ad, a, b]
			// with cache [c, d] becomes [ad, c, d].
			pageInfolist.clear();//清空原数组的数据
			//清空列表再添加保存的广告
			m_aPageInfos.clear();
			if (adv != null) {
				m_aPageInfos.add(adv);
			}
			m_aPageInfos.addAll(pageInfolist);
			m_aPageInfos.addAll(cachelist);
			refreshListViewUI(true, true);
			mSQPhotoListAdapter.notifyDataSetChanged();
		}
	}
	
	protected void initListeners() {
		/** 全部 **/
		mAllCategory.setOnClickListener(this);
		/** 第一个分类 **/
		mFirstCategory.setOnClickListener(this);
		/** 第二个分类 **/
		mSecondCategory.setOnClickListener(this);
		/** 第三个分类 **/
		mThreeCategory.setOnClickListener(this);
		mCategoryRelativeLayoutToList.setOnClickListener(this);
		// Pull-to-refresh and load-more events go to a LoadRefreshListener that holds this
		// fragment.
		m_vCategoryListView
				.setRefreshListViewListener(new LoadRefreshListener(this));
	}

	/**
	 * Returns the index of the category whose code equals mCategorycode, or -1 when the code is
	 * empty or matches nothing; with codes [x, y] and code y it returns 1.
	 */
	public int findPositionByCategoryID() {
		int ret = -1;
		if (!TextUtils.isEmpty(mCategorycode)) {
			if (mCategoryVOList.size() > 0) {
				for (int i = 0; i < mCategoryVOList.size(); i++) {
					if (mCategoryVOList.get(i).getCode()
							.equals(mCategorycode)) {
						ret = i;
						break;
					}
				}
			}
		}
		return ret;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Kept for the search page, which is built with this title.
		title = fragmentInfo.getTitle();
		//控制广告放进去之前就addview
		mSQPhotoListAdapter.AddViewInCustomViewAbove();
		// Restores the carousel position saved in onPause or onDestroyView.
		mSQPhotoListAdapter.currentPosition = AdvertisementSelect;
			if(mAdvertisementList.size() == 0){
				// With no ads loaded yet, ads and page 1 of the current category are both
				// requested, each showing the dialog.
				initAdvData(false);
				initListData(false, true);
			}else{
				/** 如果上次读取的id集合不同，重新读数据。 */
				if (!StringUtils.isEqual(mPreviousCategorycode, mCategorycode)) {
					// The selection changed since the last request, so page 1 of the new category
					// is fetched.
					initListData(false, true);
				} else {
					if(!(searchKey.equals(""))&&!(searchKey.equals(null))){
						// A pending search key forces a fresh page 1 that includes the search.
						initListData(false, true);
					}
					// Otherwise the loaded rows are kept and only the paging state and visibility
					// are re-evaluated.
					refreshListViewUI(true, true);
				}
			}

		if (mCategoryVOList != null && mCategoryVOList.size() > 0) {
			// Tab labels and highlight are restored when categories are already loaded.
			reFreshView();
			SetCategoryTextViewbg(mCategorycode);
		}
	}
	
	@Override
	public void onPause() {
		// Saves the carousel position so onResume can restore it.
		AdvertisementSelect = mSQPhotoListAdapter.currentPosition;
		super.onPause();
	}
	
	@Override
	public void onDestroyView() {
		//离开本页面去掉广告
		AdvertisementSelect = mSQPhotoListAdapter.currentPosition;
		// The ad view pager is taken out when the view is destroyed.
		mSQPhotoListAdapter.removeViewPager();
		if (mSearchView != null) {
			// Without this, each onCreateView would add another search view to the shared
			// navigation bar.
			navigationBarLayout.removeView(mSearchView);
		}
		super.onDestroyView();
	}

	/*** 刷新分类栏 **/
	public void reFreshView() {
		// Each tab is enabled and labelled only if a category exists for its index; one category
		// leaves tabs two and three blank and disabled.
		if(mCategoryVOList.size() > 0){
			mFirstCategory.setEnabled(true);
			mFirstCategory.setText(mCategoryVOList.get(0).getItemName());
		}else{
			mFirstCategory.setText("");
			mFirstCategory.setEnabled(false);
			mFirstCategory.setBackgroundResource(R.drawable.zixu_unselected_bar);
		}
		if (mCategoryVOList.size() >= 2) {
			mSecondCategory.setEnabled(true);
			mSecondCategory.setText(mCategoryVOList.get(1).getItemName());
		}else {
			mSecondCategory.setText("");
			mSecondCategory.setEnabled(false);
			mSecondCategory.setBackgroundResource(R.drawable.zixu_unselected_bar);
		}
		if (mCategoryVOList.size() >= 3) {
			mThreeCategory.setEnabled(true);
			mThreeCategory.setText(mCategoryVOList.get(2).getItemName());
		}else {
			mThreeCategory.setText("");
			mThreeCategory.setEnabled(false);
			mThreeCategory.setBackgroundResource(R.drawable.zixu_unselected_bar);
		}
		if(mCategoryVOList.size() == 0){//如果数量为0,恢复默认设置
			mFirstCategory.setText("");
			mFirstCategory.setEnabled(false);
			mFirstCategory.setBackgroundResource(R.drawable.zixu_unselected_bar);
			mSecondCategory.setText("");
			mSecondCategory.setEnabled(false);
			mSecondCategory.setBackgroundResource(R.drawable.zixu_unselected_bar);
			mThreeCategory.setText("");
			mThreeCategory.setEnabled(false);
			mThreeCategory.setBackgroundResource(R.drawable.zixu_unselected_bar);
			// With no categories, both codes are cleared so onResume sees no change and requests
			// go out without a category.
			mCategorycode= "";
			mPreviousCategorycode = "";//上一个id
			//数量为0,全部设置为选中状态
			mAllCategory.setBackgroundResource(R.drawable.zixu_selected_bar);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.zixu_to_list:// 显示类表
			// The category list page opens only when categories exist; it gets the tab id and the
			// full category list.
			if (mCategoryVOList.size() != 0) {
				SQPhoto_Z_Info_Tab_Level2Layout1ListFragment listFragment = new SQPhoto_Z_Info_Tab_Level2Layout1ListFragment();
				Bundle bundleList = new Bundle();
				bundleList.putSerializable("customizeTabId",
						fragmentInfo.getCustomizeTabId());
				bundleList.putSerializable("mCategoryVOList", mCategoryVOList);
				listFragment.setArguments(bundleList);
				pushNext(listFragment, true);
			}
			break;
		case R.id.zixu_to_all:// 全部按钮
			/*** 选择全部项 **/
			mSelectposition = -1;
			current = 0;
			mCategorycode = "";
			isClickFreash = true;
			searchKey = "";
			SetCategoryTextViewbg(mCategorycode);
			clearData();
			initListData(true, true);
			break;

		case R.id.zixu_to_first:
			// Each category tab does something only if a category exists for its index, so a
			// disabled blank tab never indexes past the list.
			if (mCategoryVOList.size() > 0) {
				mCategorycode = mCategoryVOList.get(0).getCode();
				mSelectposition = 0;
				/** 选择第一项 **/
				current = 0;
				isClickFreash = true;
				SetCategoryTextViewbg(mCategorycode);
				searchKey = "";
				clearData();
				initListData(false, true);
			}
			break;

		case R.id.zixu_to_second:
			if (mCategoryVOList.size() >= 2) {
				mCategorycode = mCategoryVOList.get(1).getCode();
				mSelectposition = 1;
				/** 选择第二项 **/
				current = 0;
				isClickFreash = true;
				SetCategoryTextViewbg(mCategorycode);
				searchKey = "";
				clearData();
				initListData(false, true);
			}
			break;

		case R.id.zixu_to_three:
			if (mCategoryVOList.size() >= 3) {
				mCategorycode = mCategoryVOList.get(2).getCode();
				mSelectposition = 2;
				/** 选择第三项 **/
				isClickFreash = true;
				current = 0;
				SetCategoryTextViewbg(mCategorycode);
				searchKey = "";
				clearData();
				initListData(false, true);
			}
			break;

		case R.id.search_Button:
			// 跳转搜索页面
			Bundle bundle2 = new Bundle();
			// The search page receives "info" set to "2" and the title read in onResume.
			bundle2.putSerializable("info", "2");
			SQPhoto_H_Info_Tab_Level2Layoyt1Search fragment = new SQPhoto_H_Info_Tab_Level2Layoyt1Search(
					title);
			fragment.setArguments(bundle2);
			navigationFragment.push(fragment, true);
			break;

		}
	}

	public void SetCategoryTextViewbg(String categorycode) {
		// Sentinel: if it survives, the default branch leaves every tab unhighlighted.
		int position = -2;// 指定一个不会出现的负值
		if (StringUtils.stringIsEmpty(categorycode)) {
			// An empty code selects "all", but the loop below can still override it if some
			// category's code is empty too.
			position = -1;
			mAllCategory
					.setBackgroundResource(R.drawable.zixu_selected_bar);
			mFirstCategory
					.setBackgroundResource(R.drawable.zixu_unselected_bar);
			mSecondCategory
					.setBackgroundResource(R.drawable.zixu_unselected_bar);
			mThreeCategory
					.setBackgroundResource(R.drawable.zixu_unselected_bar);
		}
		//定位在哪项，找不到时保持上面的值
		for (int i = 0; i < mCategoryVOList.size(); i++) {
			if (mCategoryVOList.get(i).getCode().equals(categorycode)) {
				position = i;
				break;
			}
		}
		switch (position) {
		case -1:
			mAllCategory
					.setBackgroundResource(R.drawable.zixu_selected_bar);
			mFirstCategory
					.setBackgroundResource(R.drawable.zixu_unselected_bar);
			mSecondCategory
					.setBackgroundResource(R.drawable.zixu_unselected_bar);
			mThreeCategory
					.setBackgroundResource(R.drawable.zixu_unselected_bar);
			break;
		case 0:
			mAllCategory
					.setBackgroundResource(R.drawable.zixu_unselected_bar);
			mFirstCategory
					.setBackgroundResource(R.drawable.zixu_selected_bar);
			mSecondCategory
					.setBackgroundResource(R.drawable.zixu_unselected_bar);
			mThreeCategory
					.setBackgroundResource(R.drawable.zixu_unselected_bar);
			break;
		case 1:
			mAllCategory
					.setBackgroundResource(R.drawable.zixu_unselected_bar);
			mFirstCategory
					.setBackgroundResource(R.drawable.zixu_unselected_bar);
			mSecondCategory
					.setBackgroundResource(R.drawable.zixu_selected_bar);
			mThreeCategory
					.setBackgroundResource(R.drawable.zixu_unselected_bar);
			break;
		case 2:
			mAllCategory
					.setBackgroundResource(R.drawable.zixu_unselected_bar);
			mFirstCategory
					.setBackgroundResource(R.drawable.zixu_unselected_bar);
			mSecondCategory
					.setBackgroundResource(R.drawable.zixu_unselected_bar);
			mThreeCategory
					.setBackgroundResource(R.drawable.zixu_selected_bar);
			break;
		// Only three category tabs exist, so a fourth or later category leaves all of them, "all"
		// included, unhighlighted.
		case 3:// 为了满足多余三个的情况
			mAllCategory
					.setBackgroundResource(R.drawable.zixu_unselected_bar);
			mFirstCategory
					.setBackgroundResource(R.drawable.zixu_unselected_bar);
			mSecondCategory
					.setBackgroundResource(R.drawable.zixu_unselected_bar);
			mThreeCategory
					.setBackgroundResource(R.drawable.zixu_unselected_bar);
			break;
		default:
			mAllCategory
					.setBackgroundResource(R.drawable.zixu_unselected_bar);
			mFirstCategory
					.setBackgroundResource(R.drawable.zixu_unselected_bar);
			mSecondCategory
					.setBackgroundResource(R.drawable.zixu_unselected_bar);
			mThreeCategory
					.setBackgroundResource(R.drawable.zixu_unselected_bar);
			break;

		}

	}

	/**
	 * 刷新列表
	 * 
	 * @param netaway
	 * @param show
	 */
	public void refreshListViewUI(boolean netaway, boolean show) {
		// The ad row is counted as one extra row when comparing against the data total.
		boolean istrue = (m_aPageInfos.size() > 0 && m_aPageInfos.get(0).isFirst());
		int adNum = 0;
		if (istrue) {
			adNum = 1;
		}
		// Because && binds tighter than ||, this is true when the rows reach vo.getCount() plus
		// the ad row, or when the ad row is the only row; with a count of 20 and an ad, 21 rows
		// means the last page.
		if (vo != null && null != m_aPageInfos && m_aPageInfos.size() >= (vo.getCount() + adNum)
				|| (m_aPageInfos.size() > 0 && m_aPageInfos.get(0).isFirst()&& m_aPageInfos.size() <= 1)) {
			isLastPage = true;
			m_vCategoryListView.setIsLastPage(true);
			if (m_aPageInfos.size() > 0 && m_aPageInfos.get(0).isFirst()
					&& m_aPageInfos.size() <= 1) {// 当只有第一个是广告时，不允许出现底部
				// With only the ad row there is nothing to page, so the load-more footer is turned
				// off.
				m_vCategoryListView.setPullLoadEnable(false);
			} else {
				m_vCategoryListView.setPullLoadEnable(true);
			}
		} else {
			isLastPage = false;
			m_vCategoryListView.setIsLastPage(false);
			m_vCategoryListView.setPullLoadEnable(true);
		}
		if (show) {
			// Empty here means not even an ad row.
			if (m_aPageInfos.size() == 0) {
				mAppsEmptyView.setVisibility(View.VISIBLE);
				m_vCategoryListView.setVisibility(View.GONE);
				// netaway true shows the empty-content message; false shows the no-network
				// message.
				if (netaway) {
					mAppsEmptyView.setEmptyContentShow();
				} else {
					mAppsEmptyView.setNotNetShow();
				}
			} else {
				mAppsEmptyView.setVisibility(View.GONE);
				m_vCategoryListView.setVisibility(View.VISIBLE);
			}
		} else {
			m_vCategoryListView.setVisibility(View.GONE);
			mAppsEmptyView.setVisibility(View.GONE);
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
			// The position is used directly as an index into m_aPageInfos; positions outside it
			// and the ad row are ignored.
			int newPosition = position;
				// 跳过下拉头和加载更多等不对应数据的行
				if (newPosition >= 0 && newPosition < m_aPageInfos.size()
						&& !m_aPageInfos.get(newPosition).isFirst()) {
					// The detail fragment is built by reflection through its (AppsRootFragment,
					// int, String) constructor, passing navigationFragment, 0 and the tapped row's
					// id.
					pushNext((AppsFragment) StringUtils
							.createInstanceByConstructor(
									"cn.tormerio.shell.base.sqphoto_info.SQPhoto_Info_Tab_Level1LayoutBaseDetailFragment",
									new Class[] { AppsRootFragment.class,
											int.class, String.class },
									new Object[] { navigationFragment, 0,
											m_aPageInfos.get(newPosition).getId() }),
											true);
				}
	}

	@Override
	public void onDestroy() {
		// Pairs with the registration made in onCreate.
		unRegisterReeiverBoast();
		super.onDestroy();
	}

	/****
	 * 加载取消
	 */
	@Override
	public void onCancelLoadingDialog() {
		// Closes the dialog and cancels each request that exists; any exception during
		// cancellation is caught and printed.
		try {
			if (loginDialog != null) {
				loginDialog.dismiss();
			}
			if (advRequest != null) {
				advRequest.cancelRequest();
			}
			if (categoryRequest != null) {
				categoryRequest.cancelRequest();
			}
			if (listRequest != null) {
				listRequest.cancelRequest();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

/*
 * Shows a paged, pull-to-refresh list of photo info items under an "all" tab and up to three
 * category tabs, with an advert header entry at the top of the list. onCreate builds three
 * endpoint URLs from the configured server and registers a broadcast receiver. onCreateView
 * inflates the list and tabs and adds a search button to the host navigation bar. onResume then
 * posts advert and list requests whose callback objects receive this fragment. All list content
 * lives in m_aPageInfos, which the adapter shares; its optional first element, flagged isFirst,
 * carries the adverts, and every reset keeps that element at the head.
 */
package cn.tormerio.shell.tabs.sqphoto_h_info_tab_level2.layout1;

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

/**
 * 咨询列表Fragment
 *
 */
@SuppressLint("ValidFragment")
@SuppressWarnings("unused")
public class SQPhoto_H_Info_Tab_Level2Layout1Fragment extends AppsRootFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, LoadingDialogCancelListener {

    /**
     * The "all" tab plus three tabs bound, in order, to the first three entries of
     * mCategoryVOList.
     */
    private TextView mAllCategory, mFirstCategory, mSecondCategory, mThreeCategory;
    /**
     * Clicking the second layout opens the full category list fragment; the first is only looked
     * up in iniView.
     */
    private RelativeLayout mCategoryRelativeLayout, mCategoryRelativeLayoutToList;
    protected AppsEmptyView mAppsEmptyView;
    /** 分类 listview **/
    protected AppsRefreshListView m_vCategoryListView;
    /** 当前点击的分类在list中的位置 **/
    protected int mSelectposition = -1;
    /** 当前分类的code **/
    protected String mCategorycode = "";
    /** 记录上一次点击的分类code **/
    protected String mPreviousCategorycode = "";

    /** 当前页码 **/
    protected int current = 0;
    boolean IsFreash = false;

    private boolean isReFreashAll = false ;
    /**
     * Set to true by each category tab click in onClick, just before the list reloads.
     */
    private boolean isClickFreash = false ;

    private static final boolean TEST_CACHE = true;
    /**
     * Caps how many cached pages become adverts: with seven cached entries, indices 0 to 4 are
     * copied and i == 5 ends the loop.
     */
    private static final int MAX_ADV_COUNT = 5;

    /**
     * Categories in server order; positions 0 to 2 drive the three category tabs and their labels.
     */
    ArrayList<CategoryVO> mCategoryVOList = new ArrayList<CategoryVO>();
    /**
     * A LinkedList so the advert header can be pushed or dropped at the head with addFirst and
     * pollFirst. The adapter is built over this same list, so every change must be followed by
     * notifyDataSetChanged.
     */
    LinkedList<SQPageInfo> m_aPageInfos = new LinkedList<SQPageInfo>();

    @SuppressLint("ValidFragment")
    public SQPhoto_H_Info_Tab_Level2Layout1Fragment(AppsFragmentActivity appsFragmentActivity, int line) {
        // Passes the host activity and the line value straight to the superclass.
        super(appsFragmentActivity, line);
    }

    /**
     * Public no-argument constructor, which the platform needs to re-create a fragment from saved
     * state.
     */
    public SQPhoto_H_Info_Tab_Level2Layout1Fragment() {
    }

    SQPhoto_H_Info_Tab_Level2Layout1ListViewAdapter mSQPhotoListAdapter;
    /**
     * Shown before requests; cancelling it calls back onCancelLoadingDialog because this fragment
     * is its cancel listener.
     */
    AppsLoadingDialog loginDialog;
    /**
     * Each request object is created lazily on first use and then reused, so onCancelLoadingDialog
     * can cancel whichever ones exist.
     */
    private HttpRequest advRequest, categoryRequest, listRequest;

    /**
     * Stay null until onCreate builds them, so no request or cache read may run before onCreate.
     */
    String advUrl = null,
            categoryUrl = null,
            listUrl = null ;
    /**
     * Keeps the adapter's advert pager page across onPause and onResume, so the banner comes back
     * on the page the user left.
     */
    private int AdvertisementSelect = 0;
    /**
     * Created once in RegisterReeiverBoast and reused for every registration.
     */
    private BroadcastReceiver mSQBroadcastReceiver;
    /**
     * Added to the activity's navigation bar each time onCreateView runs; onDestroyView removes
     * it, otherwise a new copy would stack on each view rebuild.
     */
    private View mSearchView;
    private Button mSearchBt;
    RelativeLayout.LayoutParams lp;
    private RelativeLayout navigationBarLayout;
    /**
     * When non-empty, initListData sends it as the searchKey parameter; every category tab click
     * resets it to "".
     */
    String searchKey = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each URL is the server address from AppsDataInfo with a fixed action path appended.
        advUrl = new StringBuffer().append(AppsDataInfo.getInstance(getActivity()).getServer())
                .append("/Apps123/tabs_getPhotoInfoTabList.action").toString();
        categoryUrl = new StringBuffer().append(AppsDataInfo.getInstance(getActivity()).getServer())
                .append("/Apps123/tabs_getPhotoInfoTabCategory.action").toString();
        listUrl = new StringBuffer().append(AppsDataInfo.getInstance(getActivity()).getServer())
                .append("/Apps123/tabs_getPhotoInfoTabFromL2ToL1.action").toString();
        // Registered here and unregistered in onDestroy, so the receiver lives as long as the
        // fragment instance, not just its view.
        RegisterReeiverBoast();
    }

    /**
     * Rebuilds the advert header from the cache, and does nothing when the OpenCache setting is
     * off or no cached page exists. Each cached page supplies picture1, title and URL for one
     * Advertisement. A new isFirst page wrapping the list replaces an existing header or is
     * inserted at the head. If the cache yields no adverts, an existing header is removed instead.
     */
    @SuppressLint("NewApi")
    public void DealAdvCacheView() {
        boolean bUseCache = ((Boolean) ConfigUtils.readConfig(getActivity(), "cache.data", "OpenCache", false,
                2)).booleanValue();

        if (bUseCache) {
            SQPageInfo mAdvertisementVOs = ReadAdvCacheData();
            if (mAdvertisementVOs != null) {
                List<SQPageInfo> mTempAdvertisementVOs = mAdvertisementVOs.getPageInfolist();
                // Cleared first so the list holds only adverts from this cache read.
                mAdvertisementList.clear();
                for (int i = 0; i < mTempAdvertisementVOs.size(); i++) {
                    if (i < MAX_ADV_COUNT) {
                        SQPageInfo mSQPageInfo = mTempAdvertisementVOs.get(i);
                        Advertisement mAdvertisement = new Advertisement();
                        mAdvertisement.setPhotoimage(mSQPageInfo.getPicture1());
                        mAdvertisement.setTitle(mSQPageInfo.getTitle());
                        mAdvertisement.setURL(mSQPageInfo.getURL());
                        mAdvertisementList.add(mAdvertisement);
                    }else{
                        break;
                    }
                }

                if (mAdvertisementList.size() > 0) {
                    SQPageInfo vo = new SQPageInfo();
                    vo.setFirst(true);
                    vo.setAdvertisementList(mAdvertisementList);
                    if (m_aPageInfos.size() > 0 && m_aPageInfos.get(0).isFirst()) {
                        m_aPageInfos.set(0, vo);
                    } else {
                        m_aPageInfos.addFirst(vo);
                    }
                } else {
                    if (m_aPageInfos.size() > 0 && m_aPageInfos.get(0).isFirst()) {
                        m_aPageInfos.pollFirst();
                    }
                }
                // The adapter shares m_aPageInfos, so it must be told the header changed.
                mSQPhotoListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Appends the cached categories to mCategoryVOList rather than replacing them, then relabels
     * the tabs from the combined list.
     */
    public void DealCategoryCacheData() {
        ArrayList<CategoryVO> mCategoryVOs = ReadCategoryCacheData();
        mCategoryVOList.addAll(mCategoryVOs);
        reFreshView();
    }

    /**
     * Loads a cached list page for the current category and rebuilds m_aPageInfos as the advert
     * header, when present, followed by the cached items. The cached page info goes into the field
     * vo, because refreshListViewUI compares the list size against its count.
     */
    public void DealListCacheData() {
        vo = ReadListCacheData();
        if (vo != null) {
            // Resumes paging from the cached page number, so the next load-more asks for current +
            // 1.
            current = vo.getCurrent();
            List<SQPageInfo> tempList = new ArrayList<SQPageInfo>();
            for (int i = 0; i < m_aPageInfos.size(); i++) {
                if (!m_aPageInfos.get(i).isFirst()) {
                    tempList.add(m_aPageInfos.get(i));
                }
            }
            List<SQPageInfo> tempList2 = vo.getPageInfolist();
            // From here on, vo names a local holding the advert header and shadows the field
            // assigned above, which keeps the cached page info.
            SQPageInfo vo = null;
            if (m_aPageInfos.size() > 0 && m_aPageInfos.get(0).isFirst()) {
                vo = m_aPageInfos.get(0);
            }
            tempList.clear();
            m_aPageInfos.clear();
            if (vo != null) {
                m_aPageInfos.add(vo);
            }
            m_aPageInfos.addAll(tempList);
            m_aPageInfos.addAll(tempList2);
            // Success with refresh set shows either the list or the empty view, depending on
            // whether anything was loaded.
            refreshListViewUI(true, true);
            mSQPhotoListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the cached advert page for the level-1 advertising tab id from AppsDataInfo, keyed
     * by advUrl, or null when caching is off. That tab id comes from a different source than the
     * list's fragmentInfo id.
     */
    public SQPageInfo ReadAdvCacheData() {
        boolean bUseCache = ((Boolean) ConfigUtils.readConfig(getActivity(), "cache.data", "OpenCache", false,
                2)).booleanValue();
        // 获取标签ID
        String customizeTabId = AppsDataInfo.getInstance(getActivity()).getSQAdvertisingH_Photo_Info_Tab_Level1()
                .getCustomizeTabId();
        SQPageInfo lastPageInfo = null;
        if (bUseCache) {
            lastPageInfo = AppsCacheManager.defaultManager().ReadSQPageInfofromDetailCache(getActivity(), advUrl,
                    customizeTabId);
        }
        return lastPageInfo;
    }

    /**
     * Returns an empty list when caching is off; otherwise returns whatever the cache manager
     * holds for categoryUrl and this tab's id.
     */
    public ArrayList<CategoryVO> ReadCategoryCacheData() {
        boolean bUseCache = ((Boolean) ConfigUtils.readConfig(getActivity(), "cache.data", "OpenCache", false,
                2)).booleanValue();
        // 获取标签ID
        String customizeTabId = fragmentInfo.getCustomizeTabId();
        ArrayList<CategoryVO> mCategoryVOs = new ArrayList<CategoryVO>();
        if (bUseCache && bUseCache) {
            mCategoryVOs = AppsCacheManager.defaultManager().ReadCategoryVOfromDetailCache(getActivity(), categoryUrl,
                    customizeTabId);
        }
        return mCategoryVOs;
    }

    /**
     * Cached list pages are keyed by mCategorycode as well as the tab id, so each category,
     * including "" for the all tab, has its own entry. Returns null when caching is off.
     */
    public SQPageInfo ReadListCacheData() {
        boolean bUseCache = ((Boolean) ConfigUtils.readConfig(getActivity(), "cache.data", "OpenCache", false,
                2)).booleanValue();
        // 获取标签ID
        String customizeTabId = fragmentInfo.getCustomizeTabId();

        SQPageInfo vo = null;
        if (bUseCache) {
            vo = AppsCacheManager.defaultManager().ReadSQPageInfofromDetailCacheHasCategorycode(getActivity(), listUrl, customizeTabId,
                    mCategorycode);
        }
        return vo;
    }

    /**
     * Listens for two actions: one from a fixed prefix plus this tab's id, and one from a search
     * prefix plus the app ID. The local searchKey shadows the field and is handed to the receiver.
     */
    public void RegisterReeiverBoast() {
        String key = "SQPhoto_Info_Tab_Level2Layout1Fragment" + fragmentInfo.getCustomizeTabId();
        String searchKey = "zixu_Search" + AppsProjectInfo.getInstance(getActivity()).appID;
        if (mSQBroadcastReceiver == null) {
            mSQBroadcastReceiver = new CategoryBroadcastReceiver(this, searchKey);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(key);
        filter.addAction(searchKey);
        // Registered on the activity, not the fragment, so it must be unregistered through the
        // activity as well.
        getActivity().registerReceiver(mSQBroadcastReceiver, filter);
    }

    /**
     * Highlights the tab whose category code matches. select becomes -1 for an empty code, or else
     * the index of the first category with an equal code. For example, codes [a, b, c] and code
     * "b" give 1, so only the second category tab is highlighted. An index of 3 or more highlights
     * nothing, because only three category tabs exist.
     */
    public void SetCategoryTextViewbg(String mCategorycode) {
        // -2 when a non-empty code matches no category: nothing gets selected
        int select = -2;
        // If some category's code is itself empty, the loop below replaces this -1 with that
        // category's index.
        if (StringUtils.stringIsEmpty(mCategorycode)) {
            mAllCategory.setBackgroundResource(R.drawable.zixu_selected_bar);
            mFirstCategory.setBackgroundResource(R.drawable.zixu_unselected_bar);
            mSecondCategory.setBackgroundResource(R.drawable.zixu_unselected_bar);
            mThreeCategory.setBackgroundResource(R.drawable.zixu_unselected_bar);
            select = -1;
        }
        for (int i = 0; i < mCategoryVOList.size(); i++) {
            if (mCategoryVOList.get(i).getCode().equals(mCategorycode)) {
                select = i;
                break;
            }
        }
        switch (select) {
            case -1:
                mAllCategory.setBackgroundResource(R.drawable.zixu_selected_bar);
                mFirstCategory.setBackgroundResource(R.drawable.zixu_unselected_bar);
                mSecondCategory.setBackgroundResource(R.drawable.zixu_unselected_bar);
                mThreeCategory.setBackgroundResource(R.drawable.zixu_unselected_bar);
                break;
            case 0:
                mAllCategory.setBackgroundResource(R.drawable.zixu_unselected_bar);
                mFirstCategory.setBackgroundResource(R.drawable.zixu_selected_bar);
                mSecondCategory.setBackgroundResource(R.drawable.zixu_unselected_bar);
                mThreeCategory.setBackgroundResource(R.drawable.zixu_unselected_bar);
                break;
            case 1:
                mAllCategory.setBackgroundResource(R.drawable.zixu_unselected_bar);
                mFirstCategory.setBackgroundResource(R.drawable.zixu_unselected_bar);
                mSecondCategory.setBackgroundResource(R.drawable.zixu_selected_bar);
                mThreeCategory.setBackgroundResource(R.drawable.zixu_unselected_bar);
                break;
            case 2:
                mAllCategory.setBackgroundResource(R.drawable.zixu_unselected_bar);
                mFirstCategory.setBackgroundResource(R.drawable.zixu_unselected_bar);
                mSecondCategory.setBackgroundResource(R.drawable.zixu_unselected_bar);
                mThreeCategory.setBackgroundResource(R.drawable.zixu_selected_bar);
                break;
            case 3:
                mAllCategory.setBackgroundResource(R.drawable.zixu_unselected_bar);
                mFirstCategory.setBackgroundResource(R.drawable.zixu_unselected_bar);
                mSecondCategory.setBackgroundResource(R.drawable.zixu_unselected_bar);
                mThreeCategory.setBackgroundResource(R.drawable.zixu_unselected_bar);
                break;
            default:
                mAllCategory.setBackgroundResource(R.drawable.zixu_unselected_bar);
                mFirstCategory.setBackgroundResource(R.drawable.zixu_unselected_bar);
                mSecondCategory.setBackgroundResource(R.drawable.zixu_unselected_bar);
                mThreeCategory.setBackgroundResource(R.drawable.zixu_unselected_bar);
                break;
        }
    }

    /**
     * onResume treats an empty list as a first visit and fetches both adverts and list data.
     */
    ArrayList<Advertisement> mAdvertisementList = new ArrayList<Advertisement>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tabs_sqphoto_h_info_tab_level2_layout1, container, false);
        // Must exist before iniView, which attaches it to the list view.
        mSQPhotoListAdapter = new SQPhoto_H_Info_Tab_Level2Layout1ListViewAdapter(m_aPageInfos, getActivity());
        iniView(v);// 界面初始化
        initListeners();// 为View设置响应的监听器
        // 导航条按钮初始化
        lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Requires the host to be an AppsFragmentActivity; the search view goes into that
        // activity's navigation bar, which is shared.
        navigationBarLayout = (RelativeLayout) ((AppsFragmentActivity) getActivity()).appsFragmentGetNavigationView();
        mSearchView = inflater.inflate(R.layout.fragment_tabs_sqphoto_h_info_tab_level2_layout1_search, null);
        navigationBarLayout.addView(mSearchView, lp);
        mSearchBt = (Button) mSearchView.findViewById(R.id.search_Button);
        mSearchBt.setBackgroundResource(R.drawable.search_);
        mSearchBt.setOnClickListener(this);
        return v;
    }

    protected void iniView(View v) {

        mAppsEmptyView = (AppsEmptyView) v.findViewById(R.id.emptyView);
        m_vCategoryListView = (AppsRefreshListView) v.findViewById(R.id.layout2_listView);
        // Both pull directions start enabled; refreshListViewUI later switches load-more on or
        // off.
        m_vCategoryListView.setPullLoadEnable(true);
        m_vCategoryListView.setPullRefreshEnable(true);
        m_vCategoryListView.setDividerHeight(0);
        m_vCategoryListView.isOpenGestureDetector(true);
        m_vCategoryListView.setOnItemClickListener(this);
        m_vCategoryListView.setAdapter(mSQPhotoListAdapter);
        mAllCategory = (TextView) v.findViewById(R.id.zixu_to_all);
        mFirstCategory = (TextView) v.findViewById(R.id.zixu_to_first);
        mSecondCategory = (TextView) v.findViewById(R.id.zixu_to_second);
        mThreeCategory = (TextView) v.findViewById(R.id.zixu_to_three);
        mCategoryRelativeLayout = (RelativeLayout) v.findViewById(R.id.zixu_categery_list_relative);
        mCategoryRelativeLayoutToList = (RelativeLayout) v.findViewById(R.id.zixu_to_list);
        loginDialog = new AppsLoadingDialog(getActivity(), R.style.LoadingDialog, this);
    }

    /**
     * 为View设置响应的监听器
     */
    protected void initListeners() {
        mAllCategory.setOnClickListener(this);
        mFirstCategory.setOnClickListener(this);
        mSecondCategory.setOnClickListener(this);
        mThreeCategory.setOnClickListener(this);
        mCategoryRelativeLayoutToList.setOnClickListener(this);
        // The refresh listener gets this fragment so it can trigger reloads from pull gestures.
        m_vCategoryListView.setRefreshListViewListener(new RefreshListenerImpl(this));
    }

    /**
     * Decides what to reload when the fragment becomes visible. On a first visit, with no adverts,
     * it fetches adverts and page 1 of the list. If the category changed since the last list
     * request, it reloads the list. Otherwise it only re-evaluates the list UI, and reloads first
     * when a search key is present.
     */
    @Override
    public void onResume() {
        super.onResume();
        title = fragmentInfo.getTitle();// 得到标题
        // Re-adds the adapter's header view, because onDestroyView removed its pager.
        mSQPhotoListAdapter.AddViewInCustomViewAbove();
        mSQPhotoListAdapter.currentPage = AdvertisementSelect;
        if (mAdvertisementList.size() == 0) {
            initAdvData(false);
            initListData(false, true);
        } else {
            // mPreviousCategorycode is recorded when a request is sent, so this compares against
            // the last requested category.
            if (!StringUtils.isEqual(mPreviousCategorycode, mCategorycode)) {
                initListData(false, true);
            } else {
                // 判断是否是从搜索结果返回的，返回的话刷新数据
                if (!searchKey.equals("") && !searchKey.equals(null)) {
                    initListData(false, true);
                }
                refreshListViewUI(true, true);
            }
        }
        // Relabels and re-highlights the tabs only when categories are already known.
        if (mCategoryVOList != null && mCategoryVOList.size() > 0) {
            reFreshView();
            SetCategoryTextViewbg(mCategorycode);
        }
    }

    /**
     * Read from fragmentInfo in onResume and passed to the search fragment as its title.
     */
    String title;

    /**
     * 获取广告 数据
     *
     * @param isRefresh
     */
    @SuppressLint("NewApi")
    public void initAdvData(boolean isRefresh) {
        boolean bUseCache = ((Boolean) ConfigUtils.readConfig(getActivity(), "cache.data", "OpenCache", false,
                2)).booleanValue();
        if (advRequest == null) {
            advRequest = new HttpRequest(getActivity());
        }
        String advCustomizeTabId = AppsDataInfo
                .getInstance(getActivity())
                .getSQAdvertisingH_Photo_Info_Tab_Level1()
                .getCustomizeTabId();
        Map<String, String> params = new HashMap<String, String>();
        params.put("customizeTabId", advCustomizeTabId);

        params.put("current","1");
        params.put("jsoncallback", "apps123callback");
        if (!isRefresh) {
            loginDialog.show(StringUtils.getString(getActivity(), R.string.str_loading));
        }
        advRequest.post(new AdvertisementRequestCallback(this, isRefresh, bUseCache, advCustomizeTabId), advUrl, params);
    }

    /**
     * 分类获取
     */
    public void initCategoryData() {
        boolean bUseCache = ((Boolean) ConfigUtils.readConfig(getActivity(), "cache.data", "OpenCache", false,
                2)).booleanValue();
        if (categoryRequest == null) {
            categoryRequest = new HttpRequest(getActivity());
        }
        // 获取标签ID
        String customizeTabId = fragmentInfo.getCustomizeTabId();
        Map<String, String> params = new HashMap<String, String>();
        params.put("customizeTabId", customizeTabId);
        params.put("jsoncallback", "apps123callback");
        loginDialog.show(StringUtils.getString(getActivity(), R.string.str_loading));
        categoryRequest.post(new CategoryRequestCallback(this, bUseCache, customizeTabId), categoryUrl, params);
    }

    /**
     * 该mIsAll为true时，控件默认选中全部 , 获取最新数据,需先移除中间的数据
     *
     * @param mIsAll
     */
    public void initListData(boolean mIsAll, boolean isRefresh) {
        boolean bUseCache = ((Boolean) ConfigUtils.readConfig(getActivity(), "cache.data", "OpenCache", false,
                2)).booleanValue();
        if (listRequest == null) {
            listRequest = new HttpRequest(getActivity());
        }
        // 获取标签ID
        String customizeTabId = fragmentInfo.getCustomizeTabId();
        Map<String, String> params = new HashMap<String, String>();
        params.put("customizeTabId", customizeTabId);
        if(isRefresh){
            current = 0;
        }
        params.put("current", (current + 1) + "");
        if (!mIsAll) {
            params.put("categoryId", mCategorycode);
        }
        if (!searchKey.equals("") && !searchKey.equals(null)) {
            params.put("searchKey", searchKey);
        }
        params.put("jsoncallback", "apps123callback");
        // Recorded before the response arrives, which lets onResume detect a category change since
        // the last request.
        mPreviousCategorycode = mCategorycode;
        loginDialog.show(StringUtils.getString(getActivity(), R.string.str_loading));
        listRequest.post(new CategoryListResponseHandler(this, isRefresh, bUseCache, customizeTabId), listUrl,
                params);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.zixu_to_all:
                mSelectposition = -1;
                current = 0;
                mCategorycode = "";
                isClickFreash = true ;
                SetCategoryTextViewbg(mCategorycode);
                searchKey = "" ;
                clearData();
                initListData(true, true);
                break;
            case R.id.zixu_to_first:
                if (mCategoryVOList.size() > 0) {
                    mCategorycode = mCategoryVOList.get(0).getCode();
                    mSelectposition = 0;
                    current = 0;
                    isClickFreash = true ;
                    SetCategoryTextViewbg(mCategorycode);
                    searchKey = "" ;
                    clearData();
                    initListData(false, true);
                }
                break;
            case R.id.zixu_to_second:
                if (mCategoryVOList.size() >= 2) {
                    mCategorycode = mCategoryVOList.get(1).getCode();
                    mSelectposition = 1;
                    current = 0;
                    isClickFreash = true ;
                    SetCategoryTextViewbg(mCategorycode);
                    searchKey = "" ;
                    clearData();
                    initListData(false, true);
                }
                break;
            case R.id.zixu_to_three:
                if (mCategoryVOList.size() >= 3) {
                    mCategorycode = mCategoryVOList.get(2).getCode();
                    mSelectposition = 2;
                    isClickFreash = true ;
                    current = 0;
                    SetCategoryTextViewbg(mCategorycode);
                    searchKey = "" ;
                    clearData();
                    initListData(false, true);
                }
                break;
            // Opens the full category list only when categories exist, passing this tab's id and
            // the category list.
            case R.id.zixu_to_list:
                AppsFragment mList = null;
                if (mCategoryVOList.size() != 0) {
                    mList = new SQPhoto_H_Info_Tab_Level2Layout1ListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("customizeTabId", fragmentInfo.getCustomizeTabId());
                    bundle.putSerializable("mCategoryVOList", mCategoryVOList);
                    mList.setArguments(bundle);
                    pushNext(mList, true);
                }
                break;
            // Pushes the search fragment through navigationFragment, with the current title and an
            // "info" argument of "1".
            case R.id.search_Button:
                AppsFragment mInfoSearch = null;
                Bundle bundle = new Bundle();
                bundle.putSerializable("info", "1");
                mInfoSearch = new SQPhoto_H_Info_Tab_Level2Layoyt1Search(title);
                mInfoSearch.setArguments(bundle);
                navigationFragment.push(mInfoSearch, true);
                break;
        }
    }

    /**
     * Returns the index of the category matching mCategorycode, or -1 for an empty code or no
     * match. Unlike SetCategoryTextViewbg, it does not tell those two cases apart.
     */
    public int findPositionByCategoryID() {
        int result = -1;
        if (!TextUtils.isEmpty(mCategorycode)) {
            if (mCategoryVOList.size() > 0) {
                for (int i = 0; i < mCategoryVOList.size(); i++) {
                    if (mCategoryVOList.get(i).getCode().equals(mCategorycode)) {
                        result = i;
                        break;
                    }
                }
            }
        }
        return result;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (!m_aPageInfos.get(position).isFirst()) {
            pushNext((AppsFragment) StringUtils.createInstanceByConstructor(
                    "cn.tormerio.shell.base.sqphoto_info.SQPhoto_Info_Tab_Level1LayoutBaseDetailFragment",
                    new Class[]{AppsRootFragment.class, int.class, String.class},
                    new Object[]{navigationFragment, Integer.valueOf(0), m_aPageInfos.get(position).getId()}), true);
        }
    }

    @Override
    public void onCancelLoadingDialog() {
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

    @Override
    public void onDestroyView() {
        // Releases the adapter's pager and removes the search button from the shared navigation
        // bar before the view goes away.
        mSQPhotoListAdapter.removeViewPager();
        if (mSearchView != null) {
            navigationBarLayout.removeView(mSearchView);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        unRegisterReeiverBoast();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Saves the banner's page so onResume can restore it.
        AdvertisementSelect = mSQPhotoListAdapter.currentPage;
        super.onPause();
    }

    public void unRegisterReeiverBoast() {
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; that case is caught and printed.
            getActivity().unregisterReceiver(mSQBroadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Page info for the latest list data; its count is the total used to detect the last page.
     */
    SQPageInfo vo;
    private boolean isLastPage = false;

    /**
     * A list is on its last page when it holds at least vo.getCount() items besides the header, or
     * holds only the header. For example, a header plus 20 items with a count of 20 gives 21 >=
     * 21, so it is the last page. Header-only disables load-more, while other last pages keep it
     * enabled but flagged. With isRefresh, an empty list shows the empty view, as empty content on
     * success or no network on failure. Without it, both views are hidden.
     */
    public void refreshListViewUI(boolean mIsSuccess, boolean isRefresh) {
        // 去掉第一个广告项
        int addminus = (m_aPageInfos.size() > 0 && m_aPageInfos.get(0).isFirst()) ? 1 : 0;

        if ((vo != null && m_aPageInfos != null && m_aPageInfos.size() >= (vo.getCount() + addminus))
                || (m_aPageInfos.size() > 0 && m_aPageInfos.get(0).isFirst() && m_aPageInfos.size() <= 1)) {
            isLastPage = true;
            m_vCategoryListView.setIsLastPage(true);
            // 如果之前有广告项，则广告没有了，也认为是最后一页
            if (m_aPageInfos.size() > 0 && m_aPageInfos.get(0).isFirst() && m_aPageInfos.size() <= 1) {
                m_vCategoryListView.setPullLoadEnable(false);
            } else {
                m_vCategoryListView.setPullLoadEnable(true);
            }
        } else {
            isLastPage = false;
            m_vCategoryListView.setIsLastPage(false);
            m_vCategoryListView.setPullLoadEnable(true);
        }
        if (isRefresh) {
            if (m_aPageInfos.size() == 0) {
                mAppsEmptyView.setVisibility(View.VISIBLE);
                m_vCategoryListView.setVisibility(View.GONE);
                if (mIsSuccess) {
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

    /**
     * Labels each category tab from its category's item name, and blanks, disables and
     * unhighlights tabs that have no category. For example, two categories label the first two
     * tabs and disable the third.
     */
    public void reFreshView() {
        if (mCategoryVOList.size() > 0) {
            mFirstCategory.setEnabled(true);
            mFirstCategory.setText(mCategoryVOList.get(0).getItemName());
        } else {
            mFirstCategory.setText("");
            mFirstCategory.setEnabled(false);
            mFirstCategory.setBackgroundResource(R.drawable.zixu_unselected_bar);
        }
        if (mCategoryVOList.size() >= 2) {
            mSecondCategory.setEnabled(true);
            mSecondCategory.setText(mCategoryVOList.get(1).getItemName());
        } else {
            mSecondCategory.setText("");
            mSecondCategory.setEnabled(false);
            mSecondCategory.setBackgroundResource(R.drawable.zixu_unselected_bar);
        }
        if (mCategoryVOList.size() >= 3) {
            mThreeCategory.setEnabled(true);
            mThreeCategory.setText(mCategoryVOList.get(2).getItemName());
        } else {
            mThreeCategory.setText("");
            mThreeCategory.setEnabled(false);
            mThreeCategory.setBackgroundResource(R.drawable.zixu_unselected_bar);
        }
        // With no categories, the codes are reset to "" so the next loads fetch everything, and
        // the all tab is highlighted.
        if (mCategoryVOList.size() == 0) {
            mFirstCategory.setText("");
            mFirstCategory.setEnabled(false);
            mFirstCategory.setBackgroundResource(R.drawable.zixu_unselected_bar);

            mSecondCategory.setText("");
            mSecondCategory.setEnabled(false);
            mSecondCategory.setBackgroundResource(R.drawable.zixu_unselected_bar);

            mThreeCategory.setText("");
            mThreeCategory.setEnabled(false);
            mThreeCategory.setBackgroundResource(R.drawable.zixu_unselected_bar);
            mCategorycode = "";
            mPreviousCategorycode = "";
            mAllCategory.setBackgroundResource(R.drawable.zixu_selected_bar);
        }
    }

    /**
     * Empties the list but keeps the advert header. It then hides both the list and the empty view
     * through refreshListViewUI(true, false) until the reload finishes.
     */
    public void clearData() {
        SQPageInfo vo = null;
        if (m_aPageInfos.size() > 0 && m_aPageInfos.get(0).isFirst()) {
            vo = m_aPageInfos.get(0);
        }
        m_aPageInfos.clear();
        if (vo != null) {
            m_aPageInfos.add(vo);
        }
        refreshListViewUI(true, false);
        mSQPhotoListAdapter.notifyDataSetChanged();
    }
}

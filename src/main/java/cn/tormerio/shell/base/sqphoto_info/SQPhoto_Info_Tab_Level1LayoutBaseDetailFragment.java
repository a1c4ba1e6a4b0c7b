/*
 * Shows the detail page of one photo-text entry identified by id. It posts to the photo-info
 * action, draws the title, date, HTML body and comment count, then posts for the first page of
 * comments and lists them under the body. The two HttpRequest objects share one loading dialog,
 * and cancelling that dialog aborts both. With the cache setting on, the raw detail response is
 * stored per URL and id and read back when a request fails or returns nothing. Bottom buttons open
 * sharing, open the comment list or toggle a favourite, and a broadcast receiver is held from
 * onCreate to onDestroy.
 */
package cn.tormerio.shell.base.sqphoto_info;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.database.AppDatabaseHelper;
import cn.tormerio.base.database.AppsCacheManager;
import cn.tormerio.base.database.CollectionManager;
import cn.tormerio.base.utilities.AppLog;
import cn.tormerio.base.utilities.AssetBitmapLoader;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.DensityUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ImageLoader;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsLoadingDialog;
import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.LoadingDialogCancelListener;
import cn.tormerio.base.views.ShareItemsDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.SQPageInfo;
import cn.tormerio.base.vo.nh.AppsCommentInfors;
import cn.tormerio.base.vo.nh.CommentVO;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图文信息的详情页面
 */
@SuppressLint("ValidFragment")
public class SQPhoto_Info_Tab_Level1LayoutBaseDetailFragment extends AppsNormalFragment implements View.OnClickListener, HttpRequestListener, LoadingDialogCancelListener {

    /**
     * Made visible together with hiding mScrollView whenever no detail can be shown.
     */
    private AppsEmptyView mAppsEmptyView;
    private ScrollView mScrollView;

    private RelativeLayout RelativeLayoutShare, mRelativeLayoutComment, mRelativeLayoutCollect;
    // 绑定控件
    private TextView showMainTitle, mShowData, tvGraded;
    // 正文详情的WebView
    private WebView mWebView;

    // 上下文对象
    Context mContext;
    // 对话框工具类
    protected AppsLoadingDialog loginDialog;
    // 请求路径
    private String ServerUrL;
    /**
     * Detail action URL, built in onCreate; together with id it also forms the cache key for the
     * detail response.
     */
    private String mUrL;

    /**
     * Entry id. It is sent as tabContentId for the detail, as photoInfoTabId for comments, and
     * passed on to the comment list page.
     */
    public String id;
    public String title;

    HttpRequest request;

    // 判断是否使用缓存
    protected Boolean mOpenCache = false;
    // 缓存数据存储对象
    SQPageInfo mInfors;

    // 缓存数据存储对象
    AppsCommentInfors mAppsCommentInfors;

    // app的数据库
    AppDatabaseHelper mDatabaseHelper;
    /**
     * Set to true when the entry is found in, or added to, favourites.
     */
    boolean isExist = false;
    /**
     * Read and cleared in onResume. When true, the in-memory detail is not redrawn before the new
     * request returns.
     */
    boolean shouldReload = false;
    // 收藏
    private TextView mCollectImage;

    private LinearLayout latestCommentGapLineLayout, latestCommentLayout;

    @Override
    public void onDestroy() {
        // Unregisters the receiver registered in onCreate before the fragment goes away.
        registerBoradcastReceiver(false);
        super.onDestroy();
    }

    /**
     * One instance is created with the fragment, so the same object is used to register and to
     * unregister, which Android needs to match them.
     */
    private BroadcastReceiver mBroadcastReceiver = new ReloadDetailReceiver(this);

    /**
     * Shows a one-button confirm dialog with the given text and hands the dialog instance to its
     * click listener.
     */
    private void createDialog(String message) {
        ConfirmDialog dialog = new ConfirmDialog(mContext, 1);
        dialog.show();
        dialog.setDialogSumitButText(R.string.sure);
        dialog.setDialogMessage(message);
        dialog.setDialogBtClickinterfaceListen(new ConfirmDialogListener(this, dialog));
    }

    /**
     * The no-argument constructor lets the system recreate the fragment. The other constructors
     * take the navigation parent, which is why the ValidFragment lint check is suppressed.
     */
    public SQPhoto_Info_Tab_Level1LayoutBaseDetailFragment() {
        super();
    }

    public SQPhoto_Info_Tab_Level1LayoutBaseDetailFragment(AppsRootFragment navigationFragment, int layoutID) {
        super(navigationFragment, layoutID);
    }

    public SQPhoto_Info_Tab_Level1LayoutBaseDetailFragment(AppsRootFragment navigationFragment, int layoutID, String id) {
        super(navigationFragment, layoutID);
        this.id = id;
    }

    //刷新缓存
    public void DealCacheView(boolean isEmpty) {
        // isEmpty chooses the message when nothing can be shown: true (server answered with
        // nothing) shows the empty-content state, and false (request failed) shows the no-network
        // state. With the cache on and a stored page, the cached detail is drawn instead and its
        // share picture is fetched.
        if (mOpenCache) {// 缓存功能是否被打开
            SQPageInfo AppsInfors = ReadCacheDate();
            if (null != AppsInfors) {
                mInfors = AppsInfors;
                if (mInfors != null) {
                    if (!TextUtils.isEmpty(mInfors.getSharePic())) {
                        imageLoader.loadBitmap(mContext, mInfors.getSharePic(), null, new DetailImageLoadedListener(this), true);
                    }
                    refreshView();
                }
            } else {
                mAppsEmptyView.setVisibility(View.VISIBLE);
                mScrollView.setVisibility(View.GONE);
                if (isEmpty) {
                    mAppsEmptyView.setEmptyContentShow();
                } else {
                    mAppsEmptyView.setNotNetShow();
                }
            }
        } else {
            // Cache off means there is no fallback data, so the empty view is shown directly.
            mAppsEmptyView.setVisibility(View.VISIBLE);
            mScrollView.setVisibility(View.GONE);
            if (isEmpty) {
                mAppsEmptyView.setEmptyContentShow();
            } else {
                mAppsEmptyView.setNotNetShow();
            }
        }
    }

    /**
     * 用来刷新评论的缓存
     */
    public void DealCommentCacheView() {
        // Reads the same cache.data/OpenCache setting as onCreate, but at call time rather than
        // from mOpenCache.
        boolean isCacheOpen = (Boolean) ConfigUtils.readConfig(mContext, "cache.data", "OpenCache", false, 2);
        if (isCacheOpen) {
            mAppsCommentInfors = ReadCommentCacheDate();
            // Runs even when the cache read returned null, so the comment area is emptied and its
            // gap line hidden.
            refreshCommentView();
        }
    }

    // 读取缓存
    public SQPageInfo ReadCacheDate() {
        // Returns null when caching is off, so the caller falls back to the empty view.
        if (mOpenCache) {
            // 缓存管理
            return AppsCacheManager.defaultManager().ReadSQPhotoInfoDetailfromDetailCache(mContext, mUrL, id);
        } else {
            return null;
        }
    }

    String commentUrl;

    public AppsCommentInfors ReadCommentCacheDate() {
        boolean isCacheOpen = (Boolean) ConfigUtils.readConfig(mContext, "cache.data", "OpenCache", false, 2);
        // Comment cache entries are keyed by the comment URL plus tabId:id; for example, tab 12
        // and id 34 give the key 12:34, which keeps the same entry apart under different tabs.
        String tabId = fragmentInfo.getCustomizeTabId();
        if (isCacheOpen) {
            // 缓存管理
            return AppsCacheManager.defaultManager().ReadAppsCommentInforsfromDetailCache(getActivity(), commentUrl, tabId + ":" + id);
        } else {
            return null;
        }
    }

    /**
     * 请求失败的时候调用
     */
    @Override
    public void httpRequestDidFail(HttpRequest request, String msg) {
        // Closes the dialog and cancels both requests before any fallback.
        onCancelLoadingDialog();
        // Cache fallbacks run only while nothing is loaded yet, so a page already on screen stays
        // as it is after a failed refresh.
        if (mInfors == null) {
            DealCacheView(false);
        }
        if (mAppsCommentInfors == null) {
            DealCommentCacheView();
        }
    }

    /**
     * 所请求的服务端有响应的时候调用
     */
    @Override
    public void httpRequestDidFinish(HttpRequest request, String url, String result) {
        onCancelLoadingDialog();
        // An empty body counts as no content rather than as a network error, hence
        // DealCacheView(true).
        if (TextUtils.isEmpty(result)) {
            if (mInfors == null) {
                DealCacheView(true);
            }
        } else {
            try {
                // 获取服务端的对象
                JSONObject jsonObject = MainTools.subStringToJSONObject(result);
                // The raw response is stored only once subStringToJSONObject has returned without
                // throwing. saveAndClear keys it by mUrL and id, which matches the lookup in
                // ReadCacheDate.
                if (mOpenCache) {
                    // 缓存的时候是全部的链接，用于读取缓存区分使用
                    AppsCacheManager.defaultManager().saveAndClear(mContext, mUrL, id, result, 1);
                }
                // 接收到服务端的响应，并且成功解析的时候，设置界面展示
                if (null != jsonObject) {
                    mInfors = SQPageInfo.createSQPageInfoFromJSON(jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The comment request is started from here, after the detail has been drawn.
            if (mInfors != null) {
                if (!TextUtils.isEmpty(mInfors.getSharePic())) {
                    imageLoader.loadBitmap(mContext, mInfors.getSharePic(), null, new SharePicLoadedListener(this), true);
                }
                refreshView();
                initCommentList();
            } else {
                mScrollView.setVisibility(View.GONE);
                mAppsEmptyView.setVisibility(View.VISIBLE);
                mAppsEmptyView.setEmptyContentShow();
            }
        }
    }

    public void initCommentList() {
        // The comment request object is created once and reused on later refreshes.
        if (commentRequest == null) {
            commentRequest = new HttpRequest(getActivity());
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("photoInfoTabId", id);
        // Only page 1 is fetched; it fills the latest-comments block, and the full list has its
        // own page.
        params.put("current", "1");
        params.put("jsoncallback", "apps123callback");
        if (loginDialog != null) {
            loginDialog.show(StringUtils.getString(mContext, R.string.str_loading));
        }
        // The response goes to CommentListListener, not to this fragment, so it never reaches
        // httpRequestDidFinish.
        commentRequest.post(new CommentListListener(this), commentUrl, params);
    }

    /**
     * Creates a new request object on each call and posts tabContentId to mUrL. The answer comes
     * back to httpRequestDidFinish or httpRequestDidFail on this fragment.
     */
    public void initData() {
        // 获得链接
        request = new HttpRequest(getActivity());
        // 设置进行服务器请求所使用的参数
        Map<String, String> params = new HashMap<String, String>();
        params.put("tabContentId", id);
        params.put("jsoncallback", "apps123callback");
        if (loginDialog != null) {
            loginDialog.show(StringUtils.getString(mContext, R.string.str_loading));
        }
        request.post(this, mUrL, params);
    }

    /**
     * 获取分享的内容，本地有分享图时字数上限为110，否则为140
     *
     * @return
     */
    public String getShareDesContent() {
        String shareTitle = "";
        int shareNum = 140;
        if (mInfors != null) {
            shareTitle = mInfors.getDetailDescription();
            if (!TextUtils.isEmpty(shareTitle)) {
                // HTML tags and entity text are stripped so the shared text is plain.
                shareTitle = StringUtils.filterHtmlTag(shareTitle);

                //去除网页中多余的网页编码字符
                shareTitle = StringUtils.filterHtmlEncoding(shareTitle);

                String detailTitle = mInfors.getTitle();
                String shareContent = mContext.getResources().getString(R.string.share_content);
                if (!TextUtils.isEmpty(mInfors.getSharePic())) {
                    // The cached file is named after the part of the share picture URL after its
                    // last slash, inside <storage>/<package>/cachedImages. For example,
                    // .../p/x.jpg maps to .../cachedImages/x.jpg. The same lookup is repeated in
                    // getSharePic and getSharePicLocalPath.
                    String cacheFile = AssetBitmapLoader.getInstance().getStoragePath(mContext, mContext.getPackageName() + "/" + "cachedImages");
                    File file = new File(cacheFile + "/" + mInfors.getSharePic().substring(mInfors.getSharePic().lastIndexOf("/") + 1));
                    if (file != null && file.exists()) {
                        shareNum = 110;
                    }
                }
                // replaceAll takes a regex; the group just matches the literal XXX, which is
                // replaced by the quoted app name.
                shareContent = shareContent.replaceAll("(XXX)", "\"" + AppsProjectInfo.getInstance(getActivity()).getAppName() + "\"");
                //加一个空格
                shareNum = shareNum - StringUtils.getWordCount(detailTitle + " " + shareContent);
                // The limit starts at 140, or 110 if the share picture is already cached locally,
                // and the word count of title, space and suffix is subtracted from it. For
                // example, 110 minus a count of 30 leaves 80, so a 200-character description
                // becomes its first 74 characters plus six dots. Math.max keeps the cut at zero or
                // above when the limit is under 6.
                if (shareTitle.length() > shareNum) {
                    shareTitle = shareTitle.substring(0, Math.max(0, shareNum - 6));
                    shareTitle = shareTitle + "......";
                }
                // The result is the title, a space, the trimmed description, then the share
                // suffix.
                shareTitle = detailTitle + " " + shareTitle + shareContent;
            }
        }
        // A null description comes back as an empty string.
        return shareTitle == null ? "" : shareTitle;
    }

    /*
     * 获取分享图片
     */
    public Bitmap getSharePic() {
        //获取要分享的图片
        if (mInfors != null) {
            // Only a copy already in the local image cache is decoded. A picture not yet
            // downloaded gives null; it is not fetched from the network.
            String shareImageUrl = mInfors.getSharePic();
            if (!TextUtils.isEmpty(shareImageUrl)) {
                String cacheFile = AssetBitmapLoader.getInstance().getStoragePath(mContext, mContext.getPackageName() + "/" + "cachedImages");
                File file = new File(cacheFile + "/" + shareImageUrl.substring(shareImageUrl.lastIndexOf("/") + 1));
                if (file != null && file.exists()) {
                    return ImageLoader.loadBitmapFromUrl(file.getPath());
                }
            }
        }
        return null;
    }

    /*
     * 获取分享图片的本地路径
     */
    public String getSharePicLocalPath() {
        //获取要分享的图片
        if (mInfors != null) {
            // Same file lookup as getSharePic, but it returns the path instead of a bitmap, or
            // null.
            String shareImageUrl = mInfors.getSharePic();
            if (!TextUtils.isEmpty(shareImageUrl)) {
                String cacheFile = AssetBitmapLoader.getInstance().getStoragePath(mContext, mContext.getPackageName() + "/" + "cachedImages");
                File file = new File(cacheFile + "/" + shareImageUrl.substring(shareImageUrl.lastIndexOf("/") + 1));
                if (file != null && file.exists()) {
                    return file.getPath();
                }
            }
        }
        return null;
    }

    /**
     * 初始化界面
     */
    public void initView(View v) {
        mAppsEmptyView = (AppsEmptyView) v.findViewById(R.id.sq_level1_layout1_detail_empty);
        mScrollView = (ScrollView) v.findViewById(R.id.sq_level1_layout1_detail_scrollview);

        // 主标题绑定
        showMainTitle = (TextView) v.findViewById(R.id.sq_level1_layout1_textview_title);
        // 发表的日期
        mShowData = (TextView) v.findViewById(R.id.sq_level1_layout1_textview_data);
        // 正文详情
        mWebView = (WebView) v.findViewById(R.id.sq_level1_layout1_myshow_description);
        // The body WebView stays hidden until refreshView loads HTML into it.
        mWebView.setVisibility(View.GONE);
        // 评论数量
        tvGraded = (TextView) v.findViewById(R.id.sq_level1_layout1_textview_comment);
        // The comment count text and the comment button both lead to toCommentList.
        tvGraded.setOnClickListener(this);
        //底部添加按钮（分享、评论、收藏）
        RelativeLayoutShare = (RelativeLayout) v.findViewById(R.id.zixu_share);
        mRelativeLayoutComment = (RelativeLayout) v.findViewById(R.id.zixu_comment);
        mRelativeLayoutCollect = (RelativeLayout) v.findViewById(R.id.zixu_collect);
        RelativeLayoutShare.setOnClickListener(this);
        mRelativeLayoutComment.setOnClickListener(this);
        mRelativeLayoutCollect.setOnClickListener(this);

        mCollectImage = (TextView) v.findViewById(R.id.collect_image);

        latestCommentLayout = (LinearLayout) v.findViewById(R.id.latestCommentLayout);
        latestCommentGapLineLayout = (LinearLayout) v.findViewById(R.id.latestCommentGapLineLayout);
    }


    @Override
    public void onClick(View arg0) {
        // Share and favourite do nothing until a detail has been loaded into mInfors.
        switch (arg0.getId()) {
            case R.id.sq_level1_layout1_textview_comment:
            case R.id.zixu_comment:
                toCommentList();
                break;
            case R.id.zixu_share:
                if (mInfors != null) {
                    ShareItemsDialog shareLayout = new ShareItemsDialog(mContext);
                    shareLayout.setCancellable(true);
                    shareLayout.show();
                    shareLayout.setDialogShareItemsBtClickinterfaceListen(new ShareItemsClickListener(this, shareLayout));
                }
                break;
            case R.id.zixu_collect:
                if (mInfors != null) {
                    //收藏代码
                    Map<String, String> param = new HashMap<String, String>();
                    //必须参数tabId
                    param.put("tabId", fragmentInfo.getCustomizeTabId());
                    //其他参数，产品ID，具体内容可自己规划
                    param.put("productId", mInfors.getId());
                    param.put("picture", mInfors.getPicture1());
                    param.put("title", mInfors.getTitle());
                    param.put("briefDescription", mInfors.getBriefDescription());
                    param.put("detailDescription", mInfors.getDetailDescription());
                    // The return code drives the UI: 1 means the entry is now collected, 3 means
                    // the favourite was removed and 0 means failure. Any other value shows
                    // nothing.
                    int reslt = CollectionManager.defaultDao().collect(getActivity(), param);
                    AppLog.e("SQPhoto_Info_Tab_Level1LayoutBaseDetailFragment: == entityInfo : ", param + " |");
                    if (reslt == 1) {

                        isExist = true;
                        mCollectImage.setBackgroundResource(R.drawable.sq_collected);

                        createDialog(mContext.getResources().getString(R.string.collect_success));
                        // Both outcomes that change favourites send the same package-scoped reload
                        // action.
                        Intent intent = new Intent();
                        intent.setAction(getActivity().getPackageName() + " : reloadCollectListData");
                        getActivity().sendBroadcast(intent);
                    } else if (reslt == 3) {
                        mCollectImage.setBackgroundResource(R.drawable.sq_collect);
                        createDialog(mContext.getResources().getString(R.string.collect_cancel_success));
                        Intent intent = new Intent();
                        intent.setAction(getActivity().getPackageName() + " : reloadCollectListData");
                        getActivity().sendBroadcast(intent);
                    } else if (reslt == 0) {
                        createDialog(mContext.getResources().getString(R.string.collect_faile));
                    }
                }
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getActivity() is kept in mContext here; the dialog, config read and URLs below all use
        // it.
        mContext = getActivity();

        // 初始化对话框
        loginDialog = new AppsLoadingDialog(mContext, R.style.LoadingDialog, this);
        // 赋值服务器地址
        ServerUrL = AppsDataInfo.getInstance(mContext).getServer();
        // 缓存是否打开
        mOpenCache = (Boolean) ConfigUtils.readConfig(mContext, "cache.data", "OpenCache", false, 2);
        // Both action URLs are built on the configured server base; a base S gives
        // S/Apps123/tabs_getPhotoInfoTab.action and S/Apps123/tabs_getCommentList.action.
        mUrL = new StringBuffer().append(ServerUrL).append("/Apps123/tabs_getPhotoInfoTab.action").toString();
        commentUrl = new StringBuffer().append(ServerUrL).append("/Apps123/tabs_getCommentList.action").toString();

        registerBoradcastReceiver(true);
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化父布局
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_base_sqphoto_info_tab_detail_view, container, false);
        initView(v);
        return v;
    }

    @Override
    public void onCancelLoadingDialog() {

        // 对话框取消
        if (loginDialog != null) {
            // Runs on user cancel and also at the start of each detail response or failure.
            loginDialog.dismiss();
        }

        // 请求
        if (request != null) {
            request.cancelRequest();
        }
        if (commentRequest != null) {
            commentRequest.cancelRequest();
        }
    }

    /**
     * 每次回到界面时重新请求数据
     */
    @Override
    public void onResume() {
        // A new detail request is sent on every resume. With data in memory and no pending reload,
        // the current detail and comments are also redrawn at once, so the page is not blank while
        // it waits.
        if (mInfors != null && !shouldReload) {
            // 进行服务器请求
            initData();
            refreshView();
            refreshCommentView();
        } else {
            // 进行服务器请求
            initData();
        }
        // Cleared on each resume, so a reload flag affects only the next return to the page.
        shouldReload = false;
        super.onResume();
    }

    /**
     * 刷新最新评论的展示
     */
    public void refreshCommentView() {
        // Cleared first so repeated calls do not stack duplicate rows.
        latestCommentLayout.removeAllViews();
        if (mAppsCommentInfors != null && mAppsCommentInfors.getPageList() != null) {
            List<CommentVO> lists = mAppsCommentInfors.getPageList();
            for (int i = 0; i < lists.size(); i++) {
                // This local CommentVO hides the field of the same name only inside the loop; the
                // size check after the loop reads the field again.
                CommentVO mAppsCommentInfors = lists.get(i);
                CommentCellView mapview = new CommentCellView();
                View view = mapview.getView(getActivity(), mAppsCommentInfors);
                LinearLayout.LayoutParams layoutParamsView = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                latestCommentLayout.addView(view, layoutParamsView);
            }
            // The all-comments button is added only when there is at least one comment. It is
            // 227x40dp, centred, with 5dp above and below.
            if (mAppsCommentInfors.getPageList().size() > 0) {
                Button btn = new Button(getActivity());
                btn.setPadding(0, 0, 0, 0);
                btn.setText(getActivity().getResources().getString(R.string.sqphoto_info_base_comment_all_title));
                btn.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtils.dip2px(getActivity(), 227), DensityUtils.dip2px(getActivity(), 40));
                lp.gravity = Gravity.CENTER;
                lp.bottomMargin = DensityUtils.dip2px(getActivity(), 5);
                lp.topMargin = DensityUtils.dip2px(getActivity(), 5);
                latestCommentLayout.addView(btn, lp);
                btn.setOnClickListener(new AllCommentsClickListener(this));
            }
        }
        // The separator above the comments follows the same non-empty rule.
        if (mAppsCommentInfors != null && mAppsCommentInfors.getPageList() != null && mAppsCommentInfors.getPageList().size() > 0) {
            latestCommentGapLineLayout.setVisibility(View.VISIBLE);
        } else {
            latestCommentGapLineLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新界面的布局展示
     */
    public void refreshView() {
        // Callers in this class invoke this only once mInfors is set.
        showMainTitle.setText(mInfors.getTitle());
        // The description is loaded as HTML with an empty base URL.
        mWebView.loadDataWithBaseURL("", mInfors.getDetailDescription(), "text/html", "UTF-8", "");
        mShowData.setText(mInfors.getDate());
        tvGraded.setText(mContext.getResources().getString(R.string.my_comment) + mInfors.getCommentNum());
        mWebView.setVisibility(View.VISIBLE);
        if (mInfors != null) {
            // The favourite icon is read from the database on every redraw, so it reflects changes
            // made elsewhere.
            if (CollectionManager.defaultDao().isCollected(getActivity(), mInfors.getId())) {
                isExist = true;
                mCollectImage.setBackgroundResource(R.drawable.sq_collected);
            } else {
                mCollectImage.setBackgroundResource(R.drawable.sq_collect);
            }
        }
    }

    public void registerBoradcastReceiver(boolean isRegister) {
        try {
            if (isRegister) {
                IntentFilter myIntentFilter = new IntentFilter();
                // The action is the package name, " :reloadDetailListData:" and the tab id, so
                // only broadcasts for this tab reach the receiver.
                myIntentFilter.addAction(getActivity().getPackageName() + " :" + "reloadDetailListData" + ":" + fragmentInfo.getCustomizeTabId());
                // 注册广播
                getActivity().registerReceiver(mBroadcastReceiver, myIntentFilter);
            } else {
                getActivity().unregisterReceiver(mBroadcastReceiver);
            }
        } catch (Exception e) {
            // Errors, such as unregistering a receiver that was never registered, are printed and
            // swallowed.
            e.printStackTrace();
        }
    }

    /**
     * Kept apart from request so detail and comment loads run on their own objects.
     */
    HttpRequest commentRequest;

    /**
     * Pushes the full comment page with the tab title and the entry id in its arguments.
     */
    public void toCommentList() {
        Bundle bundle = new Bundle();
        bundle.putString("title", fragmentInfo.getTitle());
        bundle.putString("id", id);
        SQPhoto_Info_Tab_Level1LayoutBaseCommentFragment fragment = new SQPhoto_Info_Tab_Level1LayoutBaseCommentFragment(navigationFragment, 0);
        fragment.setArguments(bundle);
        navigationFragment.pushNext(fragment, true);
    }
}

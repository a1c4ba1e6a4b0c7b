/*
 * Shows one member's profile and that member's circle comments in a paged pull-to-refresh list. On
 * resume, if no member is loaded yet, it posts a member request. A successful member response
 * stores the member and loads comment page 1. Both requests report to the same listener callbacks,
 * which tell them apart by comparing the tracker name with memberUrl or commentUrl. Comment pages
 * fill commentList behind a placeholder first entry that carries the member. When caching is
 * enabled, responses are stored and read back if a request fails; a comment-entry button is added
 * to the host navigation bar while the view exists.
 */
package cn.tormerio.shell.tabs.sqcircle.layout1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.database.AppsCacheManager;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ImageLoader;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsLoadingDialog;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.ItemClickListener;
import cn.tormerio.base.views.LoadingDialogCancelListener;
import cn.tormerio.base.views.RefreshListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.nh.CirclePages;
import cn.tormerio.base.vo.nh.CommentVO;
import cn.tormerio.base.vo.nh.MemberVo;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 查看其他用户详情页面
 */
@SuppressLint("ValidFragment")
public class SQCircleLayout1ShowOtherUserFragment extends AppsNormalFragment implements View.OnClickListener, HttpRequestListener, RefreshListener, ItemClickListener, LoadingDialogCancelListener {
    
    /** 加载圈 */
    protected AppsLoadingDialog loadingDialog;
    /** 最后一页 */
    protected boolean lastPage;
    
    private Context context;
    private Resources resources;
    private AppsRefreshListView listView;
    private AppsEmptyView emptyView;
    private CommentListAdapter adapter;
    /**
     * Shared with the adapter created in onCreate, so changes here show up in the list after
     * adapter.setCount. Once page 1 has been filled, index 0 is a placeholder entry holding the
     * member and the comments start at index 1.
     */
    private ArrayList<CommentVO> commentList;
    private String title;

    private RelativeLayout navigationView;
    /**
     * Lives in the activity's navigation view, not in this fragment's layout, so onDestroyView has
     * to remove it.
     */
    private View enterCommentView;
    private Button commentButton;// 发表圈内评论按钮

    RelativeLayout.LayoutParams layoutParams;
    
    /**
     * Created lazily on first use and then reused for later posts.
     */
    private HttpRequest memberRequest,commentRequest;
    /**
     * memberUrl and commentUrl are assigned just before each post. They act as tracker names to
     * route the callbacks and as cache keys, so they stay null until the matching request has been
     * sent.
     */
    private String customizeTabId,memberId,memberUrl,commentUrl,serverUrl;//传递参数
    
    String photoInfoTabId;// 获取评论列表时使用，由圈内条目传递过来
    private MemberVo member;
    private ImageLoader imageLoader = new ImageLoader();
    
    /**
     * Overwritten with the page number reported by the server. onLoadMore requests currentPage +
     * 1, and only page 1 is cached.
     */
    private int currentPage = 1;// 当前页=1
    
    // 缓存数据开关按钮
    protected Boolean cacheEnabled = false;

    private boolean announce = false;// 为false时获取评论列表会带上photoInfoTabId
    
    /**
     * photoInfoTabId is fixed at construction. It is sent with comment queries, used in comment
     * cache keys and handed to the fragments pushed from here.
     */
    public SQCircleLayout1ShowOtherUserFragment(AppsRootFragment navigationfragment,int fragmentType,String photoInfoTabId) {
        super(navigationfragment, fragmentType);
        this.photoInfoTabId = photoInfoTabId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        announce = false;
        // context has to be set first because the config read, resources, adapter and dialog below
        // all use it.
        context = getActivity();
        // 读取是否开启缓存功能
        cacheEnabled = (Boolean) ConfigUtils.readConfig(context,
                "cache.data", "OpenCache", false,
                2);
        
        resources = context.getResources();
        commentList = new ArrayList<CommentVO>();
        adapter = new CommentListAdapter(SQCircleLayout1ShowOtherUserFragment.this,commentList, context);
        serverUrl = AppsDataInfo.getInstance(context).getServer();
        // This fragment is passed as the dialog's cancel listener, so cancelling the dialog calls
        // onCancelLoadingDialog.
        loadingDialog = new AppsLoadingDialog(context, R.style.LoadingDialog, this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // getArguments() must be non-null and supply showTitle, memberId and customizeTabId, which
        // later requests and cache lookups depend on.
        View view = inflater.inflate(R.layout.fragment_tabs_sqcircle_layout1_comment_show_other_user, container, false);
        // 获取标题
        title = getArguments().getString("showTitle");
        fragmentInfo.setTitle(title);
        
        memberId = getArguments().getString("memberId");
        customizeTabId = getArguments().getString("customizeTabId");
        fragmentInfo.setCustomizeTabId(customizeTabId);
        
        // The hosting activity must be an AppsFragmentActivity, otherwise this cast throws.
        navigationView = (RelativeLayout) ((AppsFragmentActivity) getActivity()).appsFragmentGetNavigationView();// 初始化界面组件
        enterCommentView = inflater.inflate(R.layout.fragment_tabs_sqcircle_layout1_enter_comment_view, null);
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        navigationView.addView(enterCommentView, layoutParams);

        commentButton = (Button) enterCommentView.findViewById(R.id.comment_setting_Button);
        
        commentButton.setBackgroundResource(R.drawable.quan_topic);
        commentButton.setOnClickListener(this);
        // listView and emptyView are assigned here. Every later callback uses them, so this has to
        // run before any request completes.
        initCommentView(view);// 初始化评论视图
        return view;
    }

    /** 加载评论列表 */
    private void loadComments(final int page) {
        if (commentRequest == null)
            commentRequest = new HttpRequest(getActivity());
        
        Map<String, String> params = new HashMap<String, String>();
        params.put("customizeTabId", fragmentInfo.getCustomizeTabId());
        params.put("current", String.valueOf(page));
        params.put("jsoncallback", "apps123callback");
        
        StringBuffer sb = new StringBuffer();
        
        if(!announce){
            // 限定所属条目
            params.put("photoInfoTabId", photoInfoTabId);
        }
        // 获取某用户的评论
        params.put("memberId", memberId);
        // Assigned before posting because the callbacks compare the tracker name against this
        // value.
        commentUrl = (sb.append(serverUrl).append("/Apps123/tabs_getCircleComments.action")).toString();
        // The dialog is shown only if it is not already visible, so back-to-back requests do not
        // show it twice.
        if(loadingDialog!=null && !loadingDialog.isShowing()){
            loadingDialog.show(StringUtils.getString(context, R.string.str_loading));
        }
        commentRequest.post(SQCircleLayout1ShowOtherUserFragment.this, commentUrl, params);
    }
    
    /** 填冲评论列表数据 */
    private void fillComments(ArrayList<CommentVO> comments) {
        if (currentPage == 1) {
            commentList.clear();
            adapter.notifyDataSetChanged();
            // 首项用于显示用户信息
            CommentVO vo = new CommentVO();
            if(member!=null){
                vo.setmMemberVo(member);
            }
            commentList.add(vo);
            if (comments.size() > 0)
                commentList.addAll(comments);
        } else {
            if (comments.size() > 0)
                commentList.addAll(comments);
        }
        adapter.setCount(commentList);
        // A size of 1 means only the placeholder is present and there are no comments, so paging
        // is switched off.
        if (commentList.size() == 1) {
            lastPage = true;
            if (lastPage)
                listView.setIsLastPage(lastPage);
        }
    }

    /** 处理从数据库获取到的分页评论数据 */
    public void DealCirclePagesCacheView(){
        if (this.cacheEnabled) {
            CirclePages pages = ReadCirclePagesCacheDate();
            if(pages!=null){
                this.currentPage = pages.getCurrent();
            }
            // With no cached comments but a known member, the placeholder alone is still shown.
            // Without a member the list is hidden.
            if (pages != null&&pages.getPageList()!=null && pages.getPageList().size() > 0) {
                fillComments(pages.getPageList());
                // 最后一页的处理
                if (commentList.size() - 1 >= pages.getCount()) {
                    lastPage = true;
                    listView.setIsLastPage(lastPage);
                } else {
                    lastPage = false;
                    listView.setIsLastPage(lastPage);
                    listView.setPullLoadEnable(true);
                }
            } else {
                if(this.member!=null){
                    fillComments(new ArrayList<CommentVO>());
                }else{
                    // 无数据，设置容器为空
                    listView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
    
    /** 处理从数据库获取到的memberVo */
    public void DealMemberVoCacheView(boolean hasNetwork){
        if(this.cacheEnabled){
            MemberVo vo = ReadMemberVoCacheDate();
            if (vo != null) {
                this.member = vo;
            }
        }
        
        if(this.member!=null){
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            // This static flag is what onClick later checks to decide whether the comment button
            // opens the composer or shows a notice.
            MainTools.isNoComment = member.isNoComment();
            loadComments(1);
        } else {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            if(hasNetwork){
                emptyView.setEmptyContentShow();
            } else {
                emptyView.setNotNetShow();
            }
        }
    }
    
    /** 读取CirclePages缓存数据 */
    public CirclePages ReadCirclePagesCacheDate(){
        CirclePages pages = null;
        if (this.cacheEnabled) {
            pages = AppsCacheManager.defaultManager().ReadCirclePagesCacheByMemberId(context, commentUrl, customizeTabId, photoInfoTabId,memberId);
        }
        return pages;
    }
    
    /** 读取MemberVo缓存数据 */
    public MemberVo ReadMemberVoCacheDate(){
        MemberVo vo = null;
        if(this.cacheEnabled){
            vo = AppsCacheManager.defaultManager().ReadMemberVoCache(context, memberUrl, memberId);
        }
        return vo;
    }
    
    /**
     * Always dismisses the dialog and stops both list animations before routing the failure by
     * tracker name.
     */
    @Override
    public void httpRequestDidFail(HttpRequest request, String trackerName) {
        onCancelLoadingDialog();
        listView.stopLoadMore();
        listView.stopRefresh();
        if (trackerName.equals(memberUrl)) {
            if(this.cacheEnabled){
                DealMemberVoCacheView(false);
            }else{
                listView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setNotNetShow();
            }
        } else if (trackerName.equals(commentUrl)) {
            // Only a page-1 failure reads the cache, since only page 1 is stored. A failed later
            // page runs fillComments with nothing to add, which keeps the loaded comments in
            // place.
            if (this.cacheEnabled && currentPage==1) {
                DealCirclePagesCacheView();
            } else {
                if(this.member!=null){
                    fillComments(new ArrayList<CommentVO>());
                }else{
                    // 无数据，设置容器为空
                    listView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * An empty response is ignored apart from stopping the dialog and list animations.
     */
    @Override
    public void httpRequestDidFinish(HttpRequest request, String trackerName,
            String response) {
        onCancelLoadingDialog();
        listView.stopLoadMore();
        listView.stopRefresh();
        if(!TextUtils.isEmpty(response)){
            if (trackerName.equals(memberUrl)) {
                // The raw response is cached before parsing, so it is stored even if parsing
                // fails.
                if (this.cacheEnabled) {
                    // 保存用户信息，以memberId作为存储条件
                    AppsCacheManager.defaultManager().saveAndClear(context, memberUrl, memberId, response, 1);
                }
                JSONObject json = MainTools.subStringToJSONObject(response);
                try {
                    // 更新Member
                    this.member = MemberVo.createFromJSON(json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (this.member != null) {
                    listView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    MainTools.isNoComment = member.isNoComment();
                    loadComments(1);
                } else {
                    listView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    emptyView.setEmptyContentShow();
                }
            }else if (trackerName.equals(commentUrl)) {
                JSONObject json = MainTools.subStringToJSONObject(response);
                CirclePages pages = null;
                try {
                    // currentPage follows the server's reported page rather than the page that was
                    // requested.
                    pages = CirclePages.createFromJSON(json);
                    
                    if(pages!=null)
                        this.currentPage = pages.getCurrent();
                    
                    // Only page-1 responses are saved, which matches the page-1-only cache read in
                    // the failure path.
                    if (this.cacheEnabled && (this.currentPage == 1)) {
                        AppsCacheManager.defaultManager().saveAndClearByMoreCondition(context, commentUrl, customizeTabId, response, 1, photoInfoTabId,memberId);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                if (pages != null && pages.getPageList() != null && pages.getPageList().size() > 0) {
                    fillComments(pages.getPageList());
                    // 最后一页的处理
                    if (commentList.size() - 1 >= pages.getCount()) {
                        lastPage = true;
                        listView.setIsLastPage(lastPage);
                    } else {
                        lastPage = false;
                        listView.setIsLastPage(lastPage);
                        listView.setPullLoadEnable(true);
                    }
                } else {
                    // An empty page with a known member still goes through fillComments. On page 1
                    // that leaves only the placeholder and marks the list as on its last page.
                    if(this.member!=null){
                        fillComments(new ArrayList<CommentVO>());
                    }else{
                        // 无数据，设置容器为空
                        listView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }
    
    /** 初始化评论视图 */
    public void initCommentView(View view) {
        // If view is null, listView and emptyView stay unassigned.
        if (view != null) {
            listView = (AppsRefreshListView) view.findViewById(R.id.cicle_listView);
            listView.setPullLoadEnable(true);
            listView.setPullRefreshEnable(true);
            // This fragment receives the refresh, load-more and item-click events from the list.
            listView.setRefreshListViewListener(this);
            listView.setDividerHeight(0);
            listView.setOnItemClickListener(this);
            listView.setAdapter(adapter);
            emptyView = (AppsEmptyView) view.findViewById(R.id.cicle_emptyview);
        }
    }

    @Override
    public void onCancelLoadingDialog() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.comment_setting_Button:// 发表圈内评论按钮
            // When commenting is allowed, pushes the comment composer with announce set to true
            // and no commentId. Otherwise it shows a confirm dialog carrying the cannot-comment
            // message.
            if (!MainTools.isNoComment) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("announce", true);
                bundle.putString("title", fragmentInfo.getTitle());
                bundle.putString("commentId", null);

                SQCircleLayout1Fragment_tabs_Comment_layout1 commentlayout1 = new SQCircleLayout1Fragment_tabs_Comment_layout1(navigationFragment,0, photoInfoTabId);
                commentlayout1.fragmentInfo.setCustomizeTabId(fragmentInfo.getCustomizeTabId());
                commentlayout1.setArguments(bundle);
                navigationFragment.pushNext(commentlayout1, true);
            } else {
                String tiString = context.getResources().getString(R.string.issue_can_not_comment);
                ConfirmDialog dialog = new ConfirmDialog(context, 1);
                dialog.show();
                dialog.setDialogMessage(tiString);
                dialog.setDialogBtClickinterfaceListen(new OtherUserDialogListener(SQCircleLayout1ShowOtherUserFragment.this, dialog));
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    
    /**
     * Removing the entry view stops the button from staying in the shared navigation bar after
     * this screen's view is gone.
     */
    @Override
    public void onDestroyView() {
        // 隐藏评论视图
        enterCommentView.setVisibility(View.GONE);
        if(navigationView!=null&&enterCommentView!=null){
            // 移除评论入口视图
            navigationView.removeView(enterCommentView);
        }
        
        super.onDestroyView();
    }
    
    /**
     * position is used directly as an index into commentList. Position 0 is the member
     * placeholder, which has no comment id to open.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 首项为用户信息，不进入评论详情
        if (position == 0)
            return;
        SQCircleLayout1Fragment_tabs_Comment_Detail_layout1 tabs_Comment_Detail_layout1 = new SQCircleLayout1Fragment_tabs_Comment_Detail_layout1(navigationFragment,0,photoInfoTabId);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromLocalUserMain",true);
        bundle.putString("title", fragmentInfo.getTitle());
        bundle.putString("commentId", commentList.get(position).getId());
        tabs_Comment_Detail_layout1.setArguments(bundle);
        navigationFragment.pushNext(tabs_Comment_Detail_layout1,true);
        tabs_Comment_Detail_layout1.fragmentInfo.setCustomizeTabId(fragmentInfo.getCustomizeTabId());
    }

    /**
     * Does nothing once lastPage is set. Otherwise it asks for the page after the last one the
     * server reported.
     */
    @Override
    public void onLoadMore() {
        if (!lastPage)
            loadComments(currentPage + 1);
    }

    /**
     * Reloads page 1, and fillComments then rebuilds the list from a fresh placeholder. The member
     * itself is not fetched again.
     */
    @Override
    public void onRefresh() {
        loadComments(1);
    }
    
    /**
     * With no member yet, only the member request is sent here, and comments follow from its
     * success. With a member, an empty list triggers a page-1 load; otherwise the adapter is
     * rebound to the existing list and the last-page state is restored.
     */
    @Override
    public void onResume() {
        if (member == null) {
            if (memberRequest == null)
                memberRequest = new HttpRequest(getActivity());

            Map<String, String> params = new HashMap<String, String>();
            params.put("customizetabId", fragmentInfo.getCustomizeTabId());
            params.put("jsoncallback", "apps123callback");
            StringBuffer sb = new StringBuffer();
            // 获取某用户的信息
            params.put("memberId", memberId);
            // memberUrl is set before the post so the callbacks can recognise this request and the
            // cache can use it as a key.
            memberUrl = (sb.append(serverUrl).append("/Apps123/tabs_getMember.action")).toString();
            
            if(loadingDialog!=null){
                loadingDialog.show(StringUtils.getString(context, R.string.str_loading));
            }
            memberRequest.post(SQCircleLayout1ShowOtherUserFragment.this, memberUrl, params);
        } else {
            if (commentList.size() <= 0) {
                loadComments(1);
            } else {
                adapter.setCount(commentList);
                if (lastPage)
                    listView.setIsLastPage(lastPage);
            }
        }
        super.onResume();
        // Runs after super.onResume() and uses the title read from the arguments in onCreateView.
        setTitle(title);
    }
}

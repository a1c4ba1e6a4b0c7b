/*
 * Shows one member's profile header followed by a paged list of that member's short comments, and
 * lets the member replace the profile background image. On resume it posts a member request; when
 * that reply parses into a MemberVo it requests comment page 1, and pull-up loading asks for later
 * pages. Every reply, success or failure, comes back through httpRequestDidFinish or
 * httpRequestDidFail, which tell requests apart only by comparing the callback URL with the
 * memberUrl, commentsUrl and updateUrl fields. With caching on, member data and the first comment
 * page are saved on success and read back when a request fails. A successful background update
 * sends a broadcast whose action matches the receiver this fragment registers in onCreateView.
 */
package cn.tormerio.shell.tabs.sqcircle.layout1;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.database.AppsCacheManager;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ImageLoader;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.utilities.PhotoPaths;
import cn.tormerio.base.utilities.ImageUtils;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsFitnessImageView;
import cn.tormerio.base.views.AppsItemsDialog;
import cn.tormerio.base.views.AppsLoadingDialog;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.ItemClickListener;
import cn.tormerio.base.views.LoadingDialogCancelListener;
import cn.tormerio.base.views.RefreshListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.nh.CirclePages;
import cn.tormerio.base.vo.nh.CommentVO;
import cn.tormerio.base.vo.nh.MemberVo;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

/**
 * 用户主页: 显示会员信息及其短评论列表
 */
@SuppressLint("ValidFragment")
public class SQCircleLayout1UserHomeFragment extends AppsNormalFragment implements View.OnClickListener, HttpRequestListener, RefreshListener, ItemClickListener, LoadingDialogCancelListener {
    // Context
    Context context;

    // String
    private String title;
    /**
     * Set in onCreateView; memberUrl and commentsUrl are built from it, so the load methods only
     * build valid URLs after onCreateView has run.
     */
    private String serverUrl;
    /**
     * Filled from the "url" field of the upload reply in uploadImage, applied to the header when
     * the update reply succeeds, then reset to null.
     */
    String uploadedUrl;
    /**
     * Set by updateBackground and compared against the reply URL in httpRequestDidFinish to route
     * the update reply.
     */
    String updateUrl;
    private final String imageMimeType = "image/*";
    /**
     * Built in onCreateView as external storage, then package name, then "photos"; startCamera
     * creates the directory if it is missing.
     */
    String photoDir;
    private final String tempPhotoName = "xinpu_temp.jpg";
    /**
     * "cirlce" followed by the app ID; set when the receiver is registered, and the update success
     * path builds the same string to send its broadcast.
     */
    public String broadcastAction;

    private Resources resources;

    /**
     * Created once and reused; registered in onCreateView and unregistered in onDestroy.
     */
    private BroadcastReceiver refreshReceiver;

    // View
    private RelativeLayout navigationView;
    /**
     * Added to the activity's shared navigation view rather than this fragment's layout, so
     * onDestroyView has to remove it explicitly.
     */
    private View commentEntryView;
    private RelativeLayout circleLayout;

    private AppsRefreshListView listView;
    /**
     * Holds the same list object as comments, so the adapter sees every change made to that list.
     */
    private UserHomeCommentAdapter commentAdapter;
    private AppsEmptyView emptyView;

    /**
     * MATCH_PARENT in both directions; used only to place commentEntryView in the navigation bar.
     */
    RelativeLayout.LayoutParams layoutParams;

    private Button commentButton;

    /**
     * Matches Activity.RESULT_CANCELED (0), so a cancelled camera or album screen makes
     * onActivityResult return at once.
     */
    private int resultCanceled = 0;

    // Dialog
    protected AppsLoadingDialog loadingDialog;

    // number
    private final int albumRequestCode = 2;
    /**
     * Compared with the request code in onActivityResult: 1 selects the camera branch, while
     * albumRequestCode (2) selects the album branch.
     */
    private final int cameraRequestCode = 1;
    private final int firstPage = 1;
    private final int maxUploadSize = 500 * 1000;
    /**
     * Holds the page number the server last reported, not the one requested; onLoadMore asks for
     * currentPage + 1, and the value 1 makes showComments rebuild the list from scratch.
     */
    private int currentPage = 1;
    /**
     * Set to false in onCreate; while it is false, every comment request carries photoInfoTabId.
     */
    private boolean hasPhotoInfo;

    /**
     * When true, onLoadMore returns without sending a request.
     */
    protected boolean lastPage;
    /**
     * Public flag; the next onResume clears it and reloads member info, which in turn reloads
     * comment page 1.
     */
    public boolean needReload = false;
    /**
     * Read in onCreate from the "cache.data" config key "OpenCache", defaulting to false.
     */
    protected Boolean cacheEnabled = false;

    // Class
    private HttpRequest memberRequest; // 获取用户的请求
    /**
     * Serves both as the routing key for replies and as part of the member cache key.
     */
    private String memberUrl;
    private MemberVo memberVo; // 用户信息
    /**
     * Rebuilt on each loadComments call; used to route replies and as part of the comment cache
     * key.
     */
    private String commentsUrl;
    private HttpRequest commentsRequest; // 获取短评论的请求
    /**
     * After showComments runs for page 1, index 0 holds a header entry that wraps memberVo and the
     * real comments follow it, which is why the comment count is taken as comments.size() - 1.
     */
    private ArrayList<CommentVO> comments;
    private ImageLoader tools = new ImageLoader();
    AppsFitnessImageView backgroundImage;
    AppsFitnessImageView headImage;

    final Handler handler = new UserHomeHandler(this);

    /**
     * Passed in through the constructor and forwarded to comment requests, cache keys and every
     * fragment pushed from this screen.
     */
    String photoInfoTabId;

    @SuppressLint("ValidFragment")
    public SQCircleLayout1UserHomeFragment(AppsRootFragment prefragment, int preindex, String photoInfoTabId) {
        // The ValidFragment lint check flags fragments without a public no-argument constructor,
        // which the system uses to recreate them; the annotation above silences that check for
        // this constructor.
        super(prefragment, preindex);
        this.photoInfoTabId = photoInfoTabId;

    }

    // 获取用户信息
    private void loadMemberInfo() {
        // Reuses one HttpRequest for every member load. The URL is rebuilt on each call so that
        // the reply's URL equals memberUrl in httpRequestDidFinish. The member tab key is spelled
        // "customizetabId" here, unlike "customizeTabId" in loadComments.
        if (memberRequest == null) {
            memberRequest = new HttpRequest(getActivity());
        }

        Map<String, String> map = new HashMap<String, String>();
        map.put("customizetabId", fragmentInfo.getCustomizeTabId());
        map.put("jsoncallback", "apps123callback");
        map.put("memberId", (String) ConfigUtils.readConfig(context, "loginFile", "memberId", null, 5));
        memberUrl = new StringBuffer().append(serverUrl).append("/Apps123/tabs_getMember.action").toString();
        if (loadingDialog != null) {
            loadingDialog.show(StringUtils.getString(context, R.string.str_loading));
        }
        // The loading dialog shown above is dismissed in both httpRequestDidFinish and
        // httpRequestDidFail.
        memberRequest.post(this, memberUrl, map);
    }

    /**
     * Sends the requested page as "current"; the reply's own current value, not this argument,
     * becomes currentPage.
     */
    private void loadComments(int page) {
        if (commentsRequest == null) {
            commentsRequest = new HttpRequest(getActivity());
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("customizeTabId", fragmentInfo.getCustomizeTabId());
        map.put("current", String.valueOf(page));
        map.put("jsoncallback", "apps123callback");

        if (!hasPhotoInfo) {
            map.put("photoInfoTabId", photoInfoTabId);
        }
        map.put("memberId", (String) ConfigUtils.readConfig(context, "loginFile", "memberId", null, 5));
        commentsUrl = new StringBuffer().append(serverUrl).append("/Apps123/tabs_getCircleComments.action").toString();
        // Checks isShowing so that a call made while the dialog is already up does not show it a
        // second time.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show(StringUtils.getString(context, R.string.str_loading));
        }
        commentsRequest.post(this, commentsUrl, map);
    }

    // 调用相机拍照, 照片保存在 photoDir 下
    void startCamera() {
        // Without an SD card a long toast is shown and no camera is started.
        if (!ImageUtils.isHasSdcard()) {
            Toast.makeText(getActivity(), R.string.no_sdcard, Toast.LENGTH_LONG).show();
        } else {
            try {
                File dir = new File(photoDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                File photoFile = new File(dir, MainTools.createPhotoName());
                // The full path is kept in the static PhotoPaths.imagePath because the camera
                // writes to the "output" URI and onActivityResult needs this path to find the
                // file.
                PhotoPaths.imagePath = photoFile.getAbsolutePath();
                Uri uri = Uri.fromFile(photoFile);
                intent.putExtra("orientation", 0);
                intent.putExtra("output", uri);
                // For example, a unique tag of "3" gives request code 31. A non-numeric tag throws
                // NumberFormatException, which the catch below only prints.
                int requestCode = Integer.parseInt(getUniqueTag()) * 10 + 1;
                // When the activity is nested in a parent activity, the parent launches the
                // camera, so the result goes to the activity that started it.
                if (getActivity().getParent() == null) {
                    getActivity().startActivityForResult(intent, requestCode);
                } else {
                    getActivity().getParent().startActivityForResult(intent, requestCode);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows a one-button ConfirmDialog; UserHomeNoticeListener receives both this fragment and the
     * dialog to handle the button click.
     */
    private void showMessageDialog(String message) {
        ConfirmDialog confirmDialog = new ConfirmDialog(context, 1);
        confirmDialog.show();
        confirmDialog.setDialogMessage(message);
        confirmDialog.setDialogBtClickinterfaceListen(new UserHomeNoticeListener(this, confirmDialog));
    }

    // 现实短评论的函数
    private void showComments(ArrayList<CommentVO> result) {
        // Page 1 clears the list, then inserts a header entry that carries memberVo (an empty
        // CommentVO if memberVo is null), then adds the results. For example, 10 results give size
        // 11, and a following page of 10 brings it to 21.
        if (currentPage == 1) {
            comments.clear();
            commentAdapter.notifyDataSetChanged();// notify the views can be
            // changed
            CommentVO member = new CommentVO();
            if (memberVo != null) {
                member.setmMemberVo(memberVo);
            }
            comments.add(member);
            if (result.size() > 0) {
                comments.addAll(result);
            }
        } else {
            if (result.size() > 0) {
                comments.addAll(result);
            }
        }
        // Hands the list to the adapter after every change, including when nothing was appended.
        commentAdapter.setCount(comments);
        // A size of 1 means the list holds only the header and no comments, so pull-up loading is
        // turned off.
        if (comments.size() == 1) {
            lastPage = true;
            if (lastPage) {
                listView.setIsLastPage(true);
            }
        }
    }

    // update user's back_group image
    final boolean updateBackground(String url) {
        // Posts the new background URL with the member id, using "?" as the JSONP callback. It
        // always returns true; success or failure shows up only in the callbacks, which match the
        // reply by updateUrl. It expects loadingDialog to have been created in onCreateView.
        updateUrl = AppsDataInfo.getInstance(getActivity()).getServer() + "/Apps123/tabs_updateMember.action";
        Map<String, String> map = new HashMap<String, String>();
        map.put("jsoncallback", "?");
        map.put("background", url);
        map.put("memberId", (String) ConfigUtils.readConfig(context, "loginFile", "memberId", null, 5));

        try {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show(StringUtils.getString(context, R.string.sumbiting));
            }
            new HttpRequest(getActivity()).post(this, updateUrl, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    // upLoad files to server
    final boolean uploadImage(String filePath) {
        // Runs a blocking HTTP call on the calling thread through DefaultHttpClient, so it must
        // not run on the Android main thread. An empty path returns false without any request. If
        // the file does not exist, an empty multipart body is still posted.
        boolean status = false;

        StringBuffer sb = new StringBuffer();
        String uploadUrl = AppsDataInfo.getInstance(getActivity()).getServer() + "/Apps123/upload_uploadFile.action";

        HttpPost post = null;

        MultipartEntity entity = new MultipartEntity();

        try {

            if (!TextUtils.isEmpty(filePath)) {

                File image = new File(filePath);
                if (image.exists()) {
                    FileBody _f = new FileBody(image);
                    entity.addPart("file", _f);
                }

                post = new HttpPost(uploadUrl);
                post.setEntity(entity);
                HttpResponse response = new DefaultHttpClient().execute(post);
                HttpEntity httpEntity = response.getEntity();
                InputStream is = httpEntity.getContent();
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                String line = null;
                // Joins the reply lines with no separators before parsing it as JSON.
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                String result = sb.toString();
                // An empty reply leaves status false. Any exception, including a missing "status"
                // or "url" field, makes the method return false.
                if (!TextUtils.isEmpty(result)) {
                    JSONObject obj = new JSONObject(result);

                    // Cleared first so that a parse failure after this point leaves no URL from an
                    // earlier upload.
                    uploadedUrl = null;
                    status = obj.getBoolean("status");
                    uploadedUrl = obj.getString("url");
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return status;
    }

    // 处理User的缓存 如果有缓存加载缓存 否则赋值null

    public void DealMemberVoCacheView(boolean isOnHttpRequestDidFinish) {
        // With caching on, a cached member replaces memberVo. If no cache is found, the value
        // already in memberVo, possibly from an earlier load, is kept.
        if (cacheEnabled) {
            MemberVo cacheMemberVo = ReadMemberVoCacheDate();
            // 如果存在缓存就使用缓存
            if (cacheMemberVo != null) {
                memberVo = cacheMemberVo;
            }
        }

        // 判断 如果存在||或者有缓存就走这个方法 加载详情
        if (memberVo != null) {

            /**
             * 如果memberVo为空,链接可能失败,也可能内容为空,该等状态需要区分开来 链接失败的时候,memberVo为null,而有无内容时,memberVo有值
             * 换言之,只要这里有值,就加载详情,如果没有就显示emptyView!!!!!!
             */
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

            // 获取用户信息成功后,判断该用户是否禁言
            // 该users关闭了帖子评论功能（如果此时自己是该用户则可以查看和留言）
            MainTools.isNoComment = memberVo.isNoComment();
            // Copies the member's no-comment flag into the static MainTools.isNoComment, which
            // onClick checks before opening the new-comment screen, and then requests comment page
            // 1.
            loadComments(1);// 加载详情

        } else {
            // 否则的话就显示一个Problem的空白Fregment 加载一个详情 需要注意的是 进入详情后 返回回来也是一个空白的Problem Page
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            // true selects the empty-content view and false selects the no-network view;
            // httpRequestDidFail passes false.
            if (isOnHttpRequestDidFinish) {
                emptyView.setEmptyContentShow();
            } else {
                emptyView.setNotNetShow();

            }
        }

    }

    // 处理短评论的缓存 如果有缓存加载缓存 否则什么都不干

    public void DealCirclePagesCacheView() {

        // 判断这个开启了缓存没有
        if (cacheEnabled) {

            CirclePages circlePage = ReadCirclePagesCacheDate();
            // 如果缓存存在的话
            if (circlePage != null) {
                // currentPage is restored before showComments because showComments rebuilds the
                // list only when currentPage is 1.
                currentPage = circlePage.getCurrent();// 获取当前所在页
            }

            // 判断 如果缓存被读取的短评论列表CirclePages不为空
            if (circlePage != null && circlePage.getPageList() != null && circlePage.getPageList().size() > 0) {

                // 加载短评论列表
                showComments(circlePage.getPageList()); // 加载短评论列表

                // 判断本地列表的个数是否已达到评论总数
                if (comments.size() - 1 >= circlePage.getCount()) {
                    // 存在就让 上拉终加载失效 设置lastPage为真
                    lastPage = true;
                    listView.setIsLastPage(true);
                } else {
                    // 否则 加载的页数 应该小于等于最大的页数 还可以使用上拉加载属性 lastPage设置为 假
                    lastPage = false;
                    listView.setIsLastPage(false);
                    listView.setPullLoadEnable(true);
                }
            } else {
                // 否则 评论列表是空白的
                // 判断memberVO是不是存在
                if (memberVo != null) {
                    // 如果memberVO存在 但是 评论列表是空白的， 那么给评论列表加一个空列表
                    showComments(new ArrayList<CommentVO>());
                } else {
                    // 否则隐藏列表
                    listView.setVisibility(View.INVISIBLE);
                }

            }

        }

    }

    /**
     * 读取短评论的缓存 如果没有获取到缓存或者是没有开启缓存 那么就为空
     */
    public CirclePages ReadCirclePagesCacheDate() {
        CirclePages circlePage = null;
        if (cacheEnabled) {
            // The comment cache is keyed by URL, both tab ids and the logged-in member id, so a
            // different login reads a different entry.
            String circlePagesFeature = (String) ConfigUtils.readConfig(context, "loginFile", "memberId", null, 5);
            circlePage = AppsCacheManager.defaultManager().ReadCirclePagesCacheByMemberId(context, commentsUrl, fragmentInfo.getCustomizeTabId(), photoInfoTabId, circlePagesFeature);
        }
        return circlePage;
    }

    /**
     * 读取用户缓存
     */
    public MemberVo ReadMemberVoCacheDate() {
        MemberVo cacheMemberVo = null;
        if (cacheEnabled) {
            String memberVoFeature = (String) ConfigUtils.readConfig(context, "loginFile", "memberId", null, 5);
            // The member cache is keyed by memberUrl and the logged-in member id.
            cacheMemberVo = AppsCacheManager.defaultManager().ReadMemberVoCache(context, memberUrl, memberVoFeature);
        }
        return cacheMemberVo;
    }

    /**
     * 注册广播 收到广播后刷新界面
     */
    public void RegisterReeiverBoast() {
        if (refreshReceiver == null) {
            refreshReceiver = new UserHomeRefreshReceiver(this);
        }

        // The action includes the app ID, and the update success path sends a broadcast with the
        // same string to trigger this receiver.
        broadcastAction = "cirlce" + AppsProjectInfo.getInstance(context).appID;
        IntentFilter refreshIntentFilter = new IntentFilter();
        refreshIntentFilter.addAction(broadcastAction);
        context.registerReceiver(refreshReceiver, refreshIntentFilter);
    }

    @Override
    public void httpRequestDidFail(HttpRequest req, String url) {
        // Dismisses the dialog and stops both pull animations before routing, so the list never
        // stays in a loading state after a failure.
        onCancelLoadingDialog();
        listView.stopLoadMore();
        listView.stopRefresh();

        if (url.equals(memberUrl)) {
            if (cacheEnabled) {
                DealMemberVoCacheView(false);
            } else {
                listView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setNotNetShow();
            }
        } else if (url.equals(commentsUrl)) {
            // Falls back to cache only for page 1, since only page-1 replies are ever saved. A
            // failed later page just refreshes the list with no new entries.
            if (cacheEnabled && currentPage == 1) {
                DealCirclePagesCacheView();
            } else {

                // 判断memberVO是不是存在
                if (memberVo != null) {
                    // 如果memberVO存在，那么给评论列表加一个空列表
                    showComments(new ArrayList<CommentVO>());
                } else {
                    // 否则隐藏列表
                    listView.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            // Any other URL can only be updateUrl, so a failure there is reported as a failed
            // submit.
            showMessageDialog(context.getResources().getString(R.string.sumbit_faile));
        }
    }

    @Override
    public void httpRequestDidFinish(HttpRequest req, final String url, String data) {
        onCancelLoadingDialog();
        // Replies with empty data only stop the dialog and animations; nothing else changes.
        onCancelLoadingDialog();
        listView.stopLoadMore();
        listView.stopRefresh();
        if (!TextUtils.isEmpty(data)) {

            if (url.equals(memberUrl)) {
                if (cacheEnabled) {
                    String memberVoFeature = (String) ConfigUtils.readConfig(context, "loginFile", "memberId", null, 5);
                    // The raw reply is cached before parsing, so a reply that later fails to parse
                    // is still written to the cache.
                    AppsCacheManager.defaultManager().saveAndClear(context, memberUrl, memberVoFeature, data, 1);
                }
                JSONObject jObject = MainTools.subStringToJSONObject(data);
                try {
                    // If parsing throws, memberVo keeps whatever value it held before this reply.
                    memberVo = cn.tormerio.base.vo.nh.MemberVo.createFromJSON(jObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (memberVo != null) {

                    listView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);

                    // 获取用户信息成功后,判断该用户是否禁言
                    // 该users关闭了帖子评论功能（如果此时自己是该用户则可以查看和留言）
                    MainTools.isNoComment = memberVo.isNoComment();

                    listView.setVisibility(View.VISIBLE);
                    // The member reply chains straight into comment page 1, which shows the
                    // loading dialog again.
                    loadComments(1);

                } else {
                    listView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    emptyView.setEmptyContentShow();
                }

            } else if (url.equals(commentsUrl)) {
                JSONObject jObject = MainTools.subStringToJSONObject(data);
                CirclePages page = null;
                try {
                    page = CirclePages.createFromJSON(jObject);

                    // get the current page
                    if (page != null) {
                        // The page number comes from the server reply, so a reply for page 1
                        // resets the list in showComments.
                        currentPage = page.getCurrent();// 获取当前页
                    }
                    if (cacheEnabled && currentPage == 1) {
                        // 访问成功后获取到数据之后
                        // 开启缓存的话就存缓存
                        String circlePagesFeature = (String) ConfigUtils.readConfig(context, "loginFile", "memberId", null, 5);
                        AppsCacheManager.defaultManager().saveAndClearByMoreCondition(context, commentsUrl, fragmentInfo.getCustomizeTabId(), data, 1, photoInfoTabId, circlePagesFeature);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

                if (page != null && page.getPageList() != null && page.getPageList().size() > 0) {
                    listView.setVisibility(View.VISIBLE);
                    showComments(page.getPageList());
                    // get the total,判断是否应该禁止上拉加载
                    if (comments.size() - 1 >= page.getCount()) {
                        lastPage = true;
                        listView.setIsLastPage(true);
                    } else {
                        lastPage = false;
                        listView.setIsLastPage(false);
                        listView.setPullLoadEnable(true);
                    }

                } else {
                    // 判断memberVO是不是存在
                    if (memberVo != null) {
                        // 如果memberVO存在，那么给评论列表加一个空列表
                        showComments(new ArrayList<CommentVO>());
                    } else {
                        // 否则隐藏列表
                        listView.setVisibility(View.INVISIBLE);
                    }
                }

            } else if (url.equals(updateUrl)) {
                onCancelLoadingDialog();

                // 弹出信息给用户
                int status = 0;
                String message = null;

                if (!TextUtils.isEmpty(data)) {
                    try {
                        // Strips the JSONP wrapper by keeping everything from the first "{" and
                        // dropping the last character; for example, cb({"status":1}) becomes
                        // {"status":1}.
                        data = data.substring(data.indexOf("{"), data.length() - 1);
                        JSONObject obj = new JSONObject(data);
                        // Only a status of 1 counts as success. Any other value, a parse error or
                        // a missing field leaves status at 0 and takes the failure branch.
                        status = obj.getInt("status") == 1 ? 1 : 0;
                        if (obj.has("reason")) {
                            message = obj.getString("reason");
                        }

                    } catch (Exception e) {
                        status = 0;
                    }
                }

                if (status != 0) {
                    ConfirmDialog confirm = new ConfirmDialog(context, 1);
                    confirm.show();
                    confirm.setDialogMessage(R.string.sumbit_sucess);
                    confirm.setDialogLeftButText(R.string.sure);
                    confirm.setDialogBtClickinterfaceListen(new UserHomeAlertListener(this, confirm));

                    // The header is updated only when an uploaded URL is still held; an update
                    // sent without an upload leaves the image as it is.
                    if (memberVo != null && !TextUtils.isEmpty(uploadedUrl)) {
                        memberVo.setBackground(uploadedUrl);

                        if (memberVo != null && !TextUtils.isEmpty(memberVo.getBackground())) {
                            int width = AppsFragmentContainerActivity.screenWidth;
                            // The image keeps a 0.4375 ratio to the screen width; for example, a
                            // width of 720 gives a height of 315.
                            int height = (int) (width * 0.4375f);

                            String background = memberVo.getBackground();
                            String sizeStr = String.format("_r%dx%d", width, height);
                            // Inserts the size suffix before the last dot; for example, bg.jpg
                            // becomes bg_r720x315.jpg.
                            String newUrl = background.substring(0, background.lastIndexOf(".")) + sizeStr + background.substring(background.lastIndexOf("."), background.length());

                            backgroundImage.startLoadImage(newUrl, 0, true, new int[]{width, height});
                        } else {
                            backgroundImage.setBackgroundResource(R.drawable.quan_top_bg);
                        }
                    }

                    // 刷新用户MemberVO与短评论列表CirclePages
                    String broadcastAction = "cirlce" + AppsProjectInfo.getInstance(context).appID;
                    Intent intent = new Intent(broadcastAction);
                    context.sendBroadcast(intent);

                    // Clears the stored paths and URL so that a later update cannot reuse this
                    // image.
                    PhotoPaths.imagePath = null;
                    PhotoPaths.uploadPath = null;
                    uploadedUrl = null;

                } else {
                    if (!TextUtils.isEmpty(message)) {
                        showMessageDialog(message);

                    } else {
                        showMessageDialog(context.getResources().getString(R.string.sumbit_faile));
                    }
                }

            }

        }
    }

    /**
     * 初始化短评论页面的listView
     */
    public void initCommentView(View view) {
        // Binds commentAdapter, which onCreate builds; the fragment lifecycle runs onCreate before
        // onCreateView, so the adapter already exists here.
        listView = (AppsRefreshListView) view.findViewById(R.id.cicle_listView);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setRefreshListViewListener(this);
        listView.setDividerHeight(0);
        listView.setOnItemClickListener(this);
        listView.setAdapter(commentAdapter);

        emptyView = (AppsEmptyView) view.findViewById(R.id.cicle_emptyview);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            if (resultCode == resultCanceled)
                return;

            // 从相机返回的数据
            if (requestCode == cameraRequestCode) {
                // A placeholder image is shown while the new photo is processed. The path comes
                // from the static PhotoPaths.imagePath that startCamera set; if that is empty, an
                // operation-failed dialog is shown and nothing is uploaded.
                if (resultCode == getActivity().RESULT_OK) {
                    PhotoPaths.uploadPath = null;
                    backgroundImage.setBackgroundResource(R.drawable.no_img);

                    if (TextUtils.isEmpty(PhotoPaths.imagePath)) {
                        ConfirmDialog confirm = new ConfirmDialog(getActivity(), 1);
                        confirm.show();
                        confirm.setDialogMessage(R.string.operation_faile);
                        confirm.setDialogLeftButText(R.string.sure);
                        confirm.setDialogBtClickinterfaceListen(new UserHomeConfirmListener(this, confirm));
                        return;
                    } else {
                        File image = new File(PhotoPaths.imagePath);

                        // Marks the camera file as the file to upload, then UploadBackgroundTask
                        // is started with this fragment and the context.
                        PhotoPaths.uploadPath = PhotoPaths.imagePath;// 保存本地照的照片

                        if (!TextUtils.isEmpty(PhotoPaths.uploadPath)) {
                            new UploadBackgroundTask(this, context).execute();
                        }
                    }
                }
            }
            // 从相册返回的数据
            if (requestCode == albumRequestCode) {

                // An album result without an intent gets a literal "data null" toast and an early
                // return.
                if (data == null) {
                    Toast.makeText(getActivity(), "data null", Toast.LENGTH_LONG).show();
                    return;
                }

                backgroundImage.setBackgroundResource(R.drawable.no_img);

                PhotoPaths.uploadPath = null;
                Uri originalUri = data.getData();
                // The content URI is handed to ImagePathQueryThread rather than read here on the
                // main thread.
                ImagePathQueryThread imagePathQueryThread = new ImagePathQueryThread(this, originalUri);
                imagePathQueryThread.start();

            }

            // The super call is reached only when no branch above returned early.
            super.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while handling a result ends in an operation-failed dialog instead of
            // a crash.
            ConfirmDialog confirm = new ConfirmDialog(getActivity(), 1);
            confirm.show();
            confirm.setDialogMessage(R.string.operation_faile);
            confirm.setDialogBtClickinterfaceListen(new UserHomeTipListener(this, confirm));
        }
    }

    @Override
    public void onCancelLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the operation view opens an album/camera chooser. The top-bar button opens the
        // new-comment screen unless the loaded member is muted.
        switch (v.getId()) {

            // 点击背景图片
            case R.id.cicle_main_operation:
                AppsItemsDialog items = new AppsItemsDialog(context);
                items.show();
                items.setDialogItems1Message(context.getResources().getString(R.string.albums));
                items.setDialogItems2Message(context.getResources().getString(R.string.camera));
                items.setDialogItemsBtClickinterfaceListen(new UserHomeAvatarPickerListener(this, items));
                break;

            case R.id.comment_setting_Button: // 导航栏 右按钮

                // 如果不是禁言用户
                if (!MainTools.isNoComment) {

                    Bundle bundle = new Bundle();
                    // "announce" is true and "commentId" is null, so the comment fragment receives
                    // no existing comment id.
                    bundle.putBoolean("announce", true);
                    bundle.putString("title", fragmentInfo.getTitle());
                    bundle.putString("commentId", null);
                    // 新建一个短评论
                    SQCircleLayout1Fragment_tabs_Comment_layout1 fragment_tabs_Comment = new SQCircleLayout1Fragment_tabs_Comment_layout1(navigationFragment, 0, photoInfoTabId);
                    fragment_tabs_Comment.setArguments(bundle);
                    navigationFragment.pushNext(fragment_tabs_Comment, true);
                    // The tab id is set on the new fragment after pushNext.
                    fragment_tabs_Comment.fragmentInfo.setCustomizeTabId(fragmentInfo.getCustomizeTabId());
                } else {
                    showMessageDialog(context.getResources().getString(R.string.issue_can_not_comment));
                }

                break;
            default:
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Sets up state that the view code needs before calling super; getActivity() is already
        // available here because the fragment has been attached.
        hasPhotoInfo = false;
        context = getActivity();

        // The fourth and fifth arguments of readConfig are the default and a type selector; here
        // the default is false and the value is cast to Boolean.
        cacheEnabled = (Boolean) ConfigUtils.readConfig(context, "cache.data", "OpenCache", false, 2);
        resources = context.getResources();
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        comments = new ArrayList<CommentVO>();
        commentAdapter = new UserHomeCommentAdapter(this, comments, context);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Requires a "title" argument. The title is stored both for setTitle in onResume and for
        // the detail fragments opened from list clicks.
        title = getArguments().getString("title");
        fragmentInfo.setTitle(title);
        final View view = inflater.inflate(R.layout.fragment_tabs_sqcircle_layout1_user_home_view, container, false);
        circleLayout = (RelativeLayout) view.findViewById(R.id.circle_relative);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        initCommentView(view);

        // init topBar
        navigationView = (RelativeLayout) ((AppsFragmentActivity) getActivity()).appsFragmentGetNavigationView();
        commentEntryView = inflater.inflate(R.layout.fragment_tabs_sqcircle_layout1_enter_comment_view, null);
        // The comment button lives in the activity's navigation bar, which is shared, so
        // onDestroyView removes it again.
        navigationView.addView(commentEntryView, layoutParams);

        commentButton = (Button) commentEntryView.findViewById(R.id.comment_setting_Button);
        commentButton.setBackgroundResource(R.drawable.quan_topic);
        commentButton.setOnClickListener(this);

        // get serverUrl
        serverUrl = AppsDataInfo.getInstance(context).getServer();
        loadingDialog = new AppsLoadingDialog(context, R.style.LoadingDialog, this);

        // Camera photos go to a per-package "photos" folder on external storage.
        photoDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + context.getPackageName() + File.separator + "photos";
        RegisterReeiverBoast();
        return view;
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver before the base class tears down.
        unRegisterReeiverBoast();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Removing the entry view stops a recreated view from adding a second button to the shared
        // navigation bar.
        commentEntryView.setVisibility(View.GONE);
        if (null != navigationView && null != commentEntryView) {
            navigationView.removeView(commentEntryView);

        }
        super.onDestroyView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // 打开所点评论的详情页

        SQCircleLayout1Fragment_tabs_Comment_Detail_layout1 fragment_tabs_Comment_Detail = new SQCircleLayout1Fragment_tabs_Comment_Detail_layout1(navigationFragment, 0, photoInfoTabId);

        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromLocalUserMain", true);// 是来自用户主界面的
        bundle.putString("title", title);
        // The position is used directly as an index into comments, whose first entry is the header
        // entry.
        bundle.putString("commentId", comments.get(position).getId());
        fragment_tabs_Comment_Detail.setArguments(bundle);
        navigationFragment.pushNext(fragment_tabs_Comment_Detail, true);

        fragment_tabs_Comment_Detail.fragmentInfo.setCustomizeTabId(fragmentInfo.getCustomizeTabId());

    }

    @Override
    public void onLoadMore() {
        // Stops once the last page has been reached, so no request is made past the end.
        if (lastPage) {
            return;
        }
        loadComments(currentPage + 1);

    }

    @Override
    public void onRefresh() {
        // Requests page 1; when the reply reports current page 1, showComments clears the list and
        // rebuilds it from scratch.
        loadComments(firstPage);

    }

    @Override
    public void onResume() {
        // Handles cases in order: with no member yet, load the member, which chains to comments;
        // if a reload was requested, clear the flag and reload; with an empty list, load page 1;
        // otherwise reapply the existing list and the last-page state.
        commentAdapter.setCount(comments);
        super.onResume();

        setTitle(title);
        if (memberVo == null) {
            loadMemberInfo(); // load members
        } else if (needReload) {
            needReload = false;
            loadMemberInfo(); // load members
        } else if (comments.size() <= 0) {
            loadComments(firstPage);// load comments from the server

        } else {
            commentAdapter.setCount(comments);
            if (lastPage) {
                listView.setIsLastPage(true);
            }
        }
    }

    public void unRegisterReeiverBoast() {
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, so any exception is caught and printed.
            context.unregisterReceiver(refreshReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

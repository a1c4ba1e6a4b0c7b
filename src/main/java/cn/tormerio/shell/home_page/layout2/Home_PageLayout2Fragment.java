/*
 * Fragment for the layout-2 home page: it draws the background, logo, menu background and five
 * navigation labels from the `AppsDataInfo` singleton, then posts a home-page request.
 * `onCreateView` reads the tab id and server URL, then calls `initView` before `initData`, because
 * `initData` uses the context and loading dialog that `initView` sets. Both HTTP callbacks close
 * the dialog, and a successful reply is parsed into `mHomePageinfor`. A click on one of the five
 * entries becomes an index for `select`, which pushes the matching entry of `fragmentList` unless
 * a `MainTools` logout redirect takes over. The fragment pushed for the "More" tab is kept so that
 * `sendDirect` can forward deeper targets to it.
 */
package cn.tormerio.shell.home_page.layout2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsMoreFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.views.AppsLoadingDialog;
import cn.tormerio.base.views.LoadingDialogCancelListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.HomePageinfor;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 首页布局2的Fragment
 */
@SuppressLint("ValidFragment")
public class Home_PageLayout2Fragment extends AppsRootFragment implements View.OnClickListener, HttpRequestListener, LoadingDialogCancelListener {

    protected AppsLoadingDialog loginDialog;//加载过程中的等待框

    private String customizedTabId;
    /**
     * Set in `onCreateView` before `initData` uses it as the prefix of the request URL.
     */
    private String ServerUrL;

    private Context mContext;
    private HomePageinfor mHomePageinfor;

    private String logoImageUrl = "";//logo图片所在Url；
    private ImageView back_img;

    private RelativeLayout homePageBgLayout;

    /**
     * Assigned only when `select` pushes a tab whose `sysTabName` is "More"; `sendDirect` casts it
     * to `AppsMoreFragment` when forwarding.
     */
    AppsRootFragment moreFragment;
    /**
     * Created on the first `initData` call and reused on later calls.
     */
    HttpRequest request;

    /**
     * 创建首页布局2的Fragment.
     *
     * @param caller        FragmentActivity
     * @param layoutId      Fragment所在容器的id
     */
    public Home_PageLayout2Fragment(AppsFragmentActivity caller, int layoutId) {
        super(caller, layoutId);
    }

    public Home_PageLayout2Fragment() {}

    /** 
     * 网络请求失败 
     */
    @Override
    public void httpRequestDidFail(HttpRequest httpRequest, String error) {
        //cancel Dialog
        onCancelLoadingDialog();
    }
    
    /**
     *  httpRequest did finish loading
     */
    @Override
    public void httpRequestDidFinish(HttpRequest httpRequest, String interfaceIdentify, String result) {
        //cancel Dialog
        onCancelLoadingDialog();
        
        // If the reply cannot be parsed into JSON, `mHomePageinfor` keeps its previous value.
        JSONObject resultJSONObject = MainTools.subStringToJSONObject(result);
        if (resultJSONObject != null) {
	        mHomePageinfor = MainTools.jsonPasonHomePage(resultJSONObject);
        }
    }
    
    public void initData() {
    	if (request == null)
        	request = new HttpRequest(getActivity());
    	Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("customizetabId", this.fragmentInfo.getCustomizeTabId());
        postParams.put("jsoncallback", "apps123callback");
        
        // URL is the server address followed by the fixed action path, so `ServerUrL` must already
        // be set.
        StringBuffer buffer = new StringBuffer()
        	.append(ServerUrL).append("/Apps123/tabs_getHomePage.action");
        // The dialog exists only after `initView`, hence the null check.
        if (loginDialog != null)
        	loginDialog.show(StringUtils.getString(mContext, R.string.str_loading));
        // This fragment is the listener, so the reply ends in `httpRequestDidFinish` or
        // `httpRequestDidFail`, and both close the dialog.
        request.post(Home_PageLayout2Fragment.this, buffer.toString(), postParams);
    }

    /**
     * 布局
     */
    public void initView(View view) {
        // Stored here because `initData` needs it to load the dialog text.
        mContext = this.getActivity();
        homePageBgLayout = (RelativeLayout) view.findViewById(R.id.homePageBgLayout);
        homePageBgLayout.setBackgroundDrawable(new BitmapDrawable(AppsDataInfo.getInstance(this.getActivity()).getHomepageBackground()));
        
        loginDialog = new AppsLoadingDialog(mContext,R.style.LoadingDialog, this);//加载过程中的等待框

        AppsDataInfo.getInstance(this.getActivity()).getAllTabList();
        //获取logo
        back_img = (ImageView) view.findViewById(R.id.image_view_logo);

        // The logo and the menu background are applied only when a bitmap is available; otherwise
        // the layout's own drawable stays.
        Bitmap homepageLayoutLogo = AppsDataInfo.getInstance(mContext).getHomepageLayoutLogo();
        if (homepageLayoutLogo != null) {
            back_img.setBackgroundDrawable(new BitmapDrawable(homepageLayoutLogo));
        }
        LinearLayout linearLayout1 = (LinearLayout) view.findViewById(R.id.homepage2);
        Bitmap homepageMenuBackground = AppsDataInfo.getInstance(mContext).getHomepageMenuBackground();
        if (homepageMenuBackground != null) {
            linearLayout1.setBackgroundDrawable(new BitmapDrawable(homepageMenuBackground));
        }
        // One colour string serves all five labels; `Color.parseColor` throws
        // `IllegalArgumentException` on a string it cannot parse, and each catch leaves that
        // label's layout colour in place.
        String color = AppsDataInfo.getInstance(this.getActivity()).getHomePageTextColor();
        String textColor = StringUtils.getTextColor(color);
        TextView company = (TextView) view.findViewById(R.id.homepage2_company);
        try {
        	company.setTextColor(Color.parseColor(textColor));
        } catch(Exception e) {
        }
        TextView rec = (TextView) view.findViewById(R.id.homepage2_rec);
        try {
        	rec.setTextColor(Color.parseColor(textColor));
        } catch(Exception e) {
        }
        TextView list = (TextView) view.findViewById(R.id.homepage2_list);
        try {
        	list.setTextColor(Color.parseColor(textColor));
        } catch(Exception e) {
        }
        TextView cla = (TextView) view.findViewById(R.id.homepage2_class);
        try {
        	cla.setTextColor(Color.parseColor(textColor));
        } catch(Exception e) {
        }
        TextView more = (TextView) view.findViewById(R.id.homepage2_more);
        try {
        	more.setTextColor(Color.parseColor(textColor));
        } catch(Exception e) {
        }
        // Label i gets the title of home tab i only if the list has more than i entries. With
        // three tabs, for example, company, rec and list get titles, while cla and more keep their
        // layout text.
        if (!AppsDataInfo.getInstance(this.getActivity()).isHomePageTextHidden()) {
            List<AppsFragmentInfo> homeTabList = AppsDataInfo.getInstance(this.getActivity()).getHomePageTabList();
            if(homeTabList.size() > 0) {
                company.setText(homeTabList.get(0).getTitle());
            }
            if(homeTabList.size() > 1) {
                rec.setText(homeTabList.get(1).getTitle());
            }
            if(homeTabList.size() > 2) {
                list.setText(homeTabList.get(2).getTitle());
            }
            if(homeTabList.size() > 3) {
                cla.setText(homeTabList.get(3).getTitle());
            }
            if(homeTabList.size() > 4) {
                more.setText(homeTabList.get(4).getTitle());
            }
        }

        // The five containers map to indices 0 to 4 in `onClick`, in the same order as the label
        // titles above.
        view.findViewById(R.id.homepage2_nar1).setOnClickListener(this);
        view.findViewById(R.id.homepage2_nar2).setOnClickListener(this);
        view.findViewById(R.id.homepage2_nar3).setOnClickListener(this);
        view.findViewById(R.id.homepage2_nar4).setOnClickListener(this);
        view.findViewById(R.id.homepage2_nar5).setOnClickListener(this);
    }

    @Override
    public void onCancelLoadingDialog() {
        if (loginDialog != null){
            loginDialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks from any other view id fall through without action.
        switch(view.getId())
        {
            case R.id.homepage2_nar1:
            	select(0);//公司简介
                break;
            case R.id.homepage2_nar2:
                select(1);//最新推荐
                break;
            case R.id.homepage2_nar3:
                select(2);//商品列表
                break;
            case R.id.homepage2_nar4:
            	select(3);//商品分类
                break;
            case R.id.homepage2_nar5:
                select(4);//更多
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_page_layout2, container, false);

        // `fragmentInfo` must be set on the fragment before its view is created.
        customizedTabId = this.fragmentInfo.getCustomizeTabId();
        ServerUrL = AppsDataInfo.getInstance(this.getActivity()).getServer();

        // `initView` must run first because it creates `mContext` and `loginDialog`, which
        // `initData` uses.
        initView(view);
        initData();
        
        return view;
    }

    @Override
    public void select(int index) {

        // An index past the end of `fragmentList` is ignored. With three fragments, for example,
        // `select(3)` and `select(4)` do nothing.
        if (index <= fragmentList.size() - 1) {
            AppsFragmentInfo info = fragmentList.get(index);
            // 退出登录后是否需要跳转到会员中心
            if(info!=null && MainTools.LogOutJumpToMember(getActivity(), info)){
                //nothing
            } else {
                // 退出登录后是否需要跳转到会员订单
                if(info!=null && MainTools.LogOutJumpToMemberOrder(getActivity(), info)){
                   // nothing
                } else {
                    // Reached only when neither logout redirect handled the tab; the bundle hands
                    // the tab's class, id, name, title and index to the pushed fragment.
                    Bundle args = new Bundle();
                    args.putString("fragment", info.getClassName());
                    args.putString("customizedTabId", info.getCustomizeTabId());
                    args.putString("sysTabName", info.getSysTabName());
                    args.putString("homePage", info.getHomePage());
                    args.putString("title", info.getTitle());
                    args.putInt("index", info.getIndex());
                    // The pushed "More" fragment is kept for later forwarding by `sendDirect`.
                    if (info.getSysTabName().equals("More")) {
                        moreFragment = (AppsRootFragment)super.pushNext(info.getClassName(), true, args);
                    } else {
                        super.pushNext(info.getClassName(), true, args);
                    }
                }
            }
        }
    }

    @Override
    public void sendDirect(String customizedTabId, int index, boolean isRoot) {

        // 通过customizedTabId跳转到相应栏目
        if(!isRoot) {
            // Without root switching, the call is forwarded only when the target lies beyond the
            // five home entries (index above 4) and more than five fragments exist; otherwise
            // nothing happens.
            if(index > 4 && fragmentList.size() > 5) {
                AppsMoreFragment moreFragment = (AppsMoreFragment) this.moreFragment;
                // 直接跳转
                moreFragment.sendDirect(customizedTabId, isRoot);
            }
        } else {
            if(fragmentList.size() > index) {
                // Targets at index 4 or beyond first open the More tab with `select(4)`, then
                // after 50 ms a `DelayedSendDirect` carries the tab id on. With 8 fragments, for
                // example, index 6 takes this path, index 2 goes straight to `select(2)`, and
                // index 8 fails the size check above and does nothing.
                if(index >= 4 && fragmentList.size() > 5) {
                    select(4);
                    Handler mHandler = new Handler();
                    mHandler.postDelayed(new DelayedSendDirect(this, customizedTabId, isRoot), 50);
                } else {
                    select(index);
                }
            }
        }
    }
}

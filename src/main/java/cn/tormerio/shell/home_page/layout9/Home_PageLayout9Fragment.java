/*
 * Builds a home page of six fixed tab buttons and opens the matching tab's fragment when one is
 * tapped. onCreateView sets the context and server address, then initViews styles the page from
 * the AppsDataInfo singleton (logo, backgrounds, text colour, titles, icons), then initData posts
 * a request for home page data. The six bars feed onClick, which maps each to an index 0 to 5 for
 * select; select and sendDirect both index the inherited fragmentList. sendDirect routes outside
 * jump requests, sending indices of 5 and above through the "More" fragment that select records in
 * moreFragment.
 */
package cn.tormerio.shell.home_page.layout9;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.AssetBitmapLoader;
import cn.tormerio.base.views.AppsImageView;
import cn.tormerio.base.views.AppsPageControl;
import cn.tormerio.base.views.AppsLoadingDialog;
import cn.tormerio.base.views.LoadingDialogCancelListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.HomePageinfor;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Android lint flags fragments that have a constructor with arguments, as this class does.
 */
@SuppressLint("ValidFragment")
public class Home_PageLayout9Fragment extends AppsRootFragment implements
		OnClickListener, ImageClickListener, HttpRequestListener, LoadingDialogCancelListener {
	private LinearLayout mRelativeLayout;
	private ImageView back_img;
	private Context mContext;
	private HomePageinfor mHomePageinfor;
	private ArrayList<AppsImageView> AppsImageViewList;
	private AppsShowPageAdapter mAppsPageShowAdapter;
	private String logoImageUrl = "";
	private AppsPageControl appsPageControl;
	private ViewPager viewPager;
	HttpRequest request;
	private String ServerUrL;
	private final int PAGE_SHOW = 1;
	private HashMap<String, Object> imageMap = new HashMap<String, Object>();
	ArrayList<String> picArry = new ArrayList<String>();
	AppsRootFragment moreFragment;
	private ArrayList<String> dataSource = new ArrayList<String>();
	protected AppsLoadingDialog loginDialog;
	private RelativeLayout mRelativeLayoutBg;

	/**
	 * The framework re-creates fragments through the no-argument constructor.
	 */
	public Home_PageLayout9Fragment() {

	}

	/**
	 * Binds the fragment to its host activity and a container view id; the host activity passes
	 * R.id.fragment_content.
	 */
	public Home_PageLayout9Fragment(AppsFragmentActivity activity, int flag) {
		super(activity, flag);

	}

	@Override
	public void didClick(View arg0, int arg1) {

	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		// On failure only the loading dialog is closed, and mHomePageinfor keeps whatever value it
		// had.
		onCancelLoadingDialog();

	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url,
			String result) {
		// The dialog is closed before parsing, so it goes away even when the result cannot be
		// parsed into a JSONObject; in that case mHomePageinfor is left unchanged.
		onCancelLoadingDialog();
		JSONObject jsonObj = MainTools.subStringToJSONObject(result);
		if (jsonObj != null) {

			mHomePageinfor = MainTools.jsonPasonHomePage(jsonObj);
		}

	}

	/**
	 * Reuses one HttpRequest across calls and posts the current tab id to the server's home page
	 * action. ServerUrL must already be set, which onCreateView does before calling this;
	 * otherwise the address would start with "null".
	 */
	public void initData() {
		if (request == null) {
			request = new HttpRequest(getActivity());
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("jsoncallback", "apps123callback");
		params.put("customizeTabId", fragmentInfo.getCustomizeTabId());
		StringBuffer myUrl = new StringBuffer();
		myUrl.append(ServerUrL).append("/Apps123/tabs_getHomePage.action");
		// The dialog is shown only if one has been set; every use of it checks for null first.
		if (loginDialog != null) {
			loginDialog.show(StringUtils.getString(mContext,
					R.string.str_loading));
		}
		// Passing this as the listener routes the reply to httpRequestDidFinish or
		// httpRequestDidFail, both of which close the dialog.
		request.post(this, myUrl.toString(), params);

	}

	/**
	 * Needs mContext set and the fragment attached, since it reads AppsDataInfo through both
	 * mContext and getActivity().
	 */
	public void initViews(View fragmentView) {

		back_img = (ImageView) fragmentView
				.findViewById(R.id.image_view_logo);
		Bitmap bmplogo = AppsDataInfo.getInstance(mContext)
				.getHomepageLayoutLogo();
	
		if (bmplogo != null) {
			// The logo and the menu background are applied only when the data supplies a bitmap;
			// otherwise the layout's own background stays.
			back_img.setBackgroundDrawable(new BitmapDrawable(bmplogo));
		}
		mRelativeLayoutBg = (RelativeLayout) fragmentView
				.findViewById(R.id.homepage9_bg);
		mRelativeLayoutBg.setBackgroundDrawable(new BitmapDrawable (AppsDataInfo.getInstance(getActivity()).getHomepageBackground()));
		
		LinearLayout lay = (LinearLayout) fragmentView
				.findViewById(R.id.homepage9_icon_relative);
		Bitmap bmpbg = AppsDataInfo.getInstance(mContext)
				.getHomepageMenuBackground();

		if (bmpbg != null) {
			lay.setBackgroundDrawable(new BitmapDrawable(bmpbg));
		}
		AppsDataInfo.getInstance(getActivity()).getAllTabList();

		String textColor = AppsDataInfo.getInstance(getActivity())
				.getHomePageTextColor();

		// The colour string is normalised by StringUtils before parsing.
		textColor = StringUtils.getTextColor(textColor);
		TextView tv1 = (TextView) fragmentView
				.findViewById(R.id.homepage9_textView_aboutour1);
		// Color.parseColor throws on a string it cannot read; each label catches this on its own,
		// so a bad colour leaves every label in its layout colour.
		try {

			tv1.setTextColor(Color.parseColor(textColor));
		} catch (Exception e) {

		}
		TextView tv2 = (TextView) fragmentView
				.findViewById(R.id.homepage9_textView_aboutour2);
		try {

			tv2.setTextColor(Color.parseColor(textColor));
		} catch (Exception e) {

		}
		TextView tv3 = (TextView) fragmentView
				.findViewById(R.id.homepage9_textView_aboutour3);
		try {

			tv3.setTextColor(Color.parseColor(textColor));
		} catch (Exception e) {

		}
		TextView tv4 = (TextView) fragmentView
				.findViewById(R.id.homepage9_textView_aboutour4);
		try {

			tv4.setTextColor(Color.parseColor(textColor));
		} catch (Exception e) {

		}
		TextView tv5 = (TextView) fragmentView
				.findViewById(R.id.homepage9_textView_aboutour5);
		try {

			tv5.setTextColor(Color.parseColor(textColor));
		} catch (Exception e) {

		}
		TextView tv6 = (TextView) fragmentView
				.findViewById(R.id.homepage9_textView_aboutour6);
		try {

			tv6.setTextColor(Color.parseColor(textColor));
		} catch (Exception e) {

		}
		// Titles are set only when home page text is not hidden. Tab i goes to label i+1, so with
		// 4 tabs only labels 1 to 4 change, labels 5 and 6 keep their layout text, and any tab
		// past the sixth is ignored here.
		if(!AppsDataInfo.getInstance(getActivity()).isHomePageTextHidden()){
			List<AppsFragmentInfo> fragments = AppsDataInfo.getInstance(
					getActivity()).getHomePageTabList();
			if(fragments.size()>0){
			tv1.setText(fragments.get(0).getTitle());
			}
			if(fragments.size()>1){
			tv2.setText(fragments.get(1).getTitle());
			}
			if(fragments.size()>2){
			tv3.setText(fragments.get(2).getTitle());
			}
			if(fragments.size()>3){
			tv4.setText(fragments.get(3).getTitle());
			}
			if(fragments.size()>4){
			tv5.setText(fragments.get(4).getTitle());
			}
			if(fragments.size()>5){
			tv6.setText(fragments.get(5).getTitle());
			}
			}
		
			// Each of the six icon slots uses the first entry of the matching inner list, appended
			// to the assets icon path. Slot 3, for example, needs at least three outer lists and a
			// non-empty get(2); otherwise the slot keeps its layout image.
			ImageView img1 = (ImageView) fragmentView
					.findViewById(R.id.homepage9_img_aboutour1);
			if ((AppsDataInfo.getInstance(mContext)
					.getHomePageTabIconsList()) != null
					&& ((AppsDataInfo.getInstance(mContext)
							.getHomePageTabIconsList()).size() > 0)) {
				if ((AppsDataInfo.getInstance(mContext).getHomePageTabIconsList()
						.get(0).size()) > 0) {

					String url = AppsDataInfo.getInstance(mContext)
							.getHomePageTabIconsList().get(0).get(0);
					
					Bitmap bmp = AssetBitmapLoader.getInstance().getBitmap(
							mContext,
							"assets/projectinfo/www/images/icon/" + url);
					img1.setBackgroundDrawable(new BitmapDrawable(bmp));
				}

			}

			ImageView img2 = (ImageView) fragmentView
					.findViewById(R.id.homepage9_img_aboutour2);

			if ((AppsDataInfo.getInstance(mContext).getHomePageTabIconsList()) != null
					&& ((AppsDataInfo.getInstance(mContext)
							.getHomePageTabIconsList()).size() > 1)) {
				if ((AppsDataInfo.getInstance(mContext).getHomePageTabIconsList()
						.get(1).size()) > 0) {

					String url = AppsDataInfo.getInstance(mContext)
							.getHomePageTabIconsList().get(1).get(0);
					
					Bitmap bmp = AssetBitmapLoader.getInstance().getBitmap(
							mContext,
							"assets/projectinfo/www/images/icon/" + url);
					img2.setBackgroundDrawable(new BitmapDrawable(bmp));
				}

			}
			ImageView img3 = (ImageView) fragmentView
					.findViewById(R.id.homepage9_img_aboutour3);

			if ((AppsDataInfo.getInstance(mContext).getHomePageTabIconsList()) != null
					&& ((AppsDataInfo.getInstance(mContext)
							.getHomePageTabIconsList()).size() > 2)) {
				if ((AppsDataInfo.getInstance(mContext).getHomePageTabIconsList()
						.get(2).size()) > 0) {

					String url = AppsDataInfo.getInstance(mContext)
							.getHomePageTabIconsList().get(2).get(0);
					
					Bitmap bmp = AssetBitmapLoader.getInstance().getBitmap(
							mContext,
							"assets/projectinfo/www/images/icon/" + url);
					img3.setBackgroundDrawable(new BitmapDrawable(bmp));
				}
			}

			ImageView img4 = (ImageView) fragmentView
					.findViewById(R.id.homepage9_img_aboutour4);

			if ((AppsDataInfo.getInstance(mContext).getHomePageTabIconsList()) != null
					&& ((AppsDataInfo.getInstance(mContext)
							.getHomePageTabIconsList()).size() > 3)) {
				if ((AppsDataInfo.getInstance(mContext).getHomePageTabIconsList()
						.get(3).size()) > 0) {

					String url = AppsDataInfo.getInstance(mContext)
							.getHomePageTabIconsList().get(3).get(0);
					
					Bitmap bmp = AssetBitmapLoader.getInstance().getBitmap(
							mContext,
							"assets/projectinfo/www/images/icon/" + url);
					img4.setBackgroundDrawable(new BitmapDrawable(bmp));
				}

			}
			ImageView img5 = (ImageView) fragmentView
					.findViewById(R.id.homepage9_img_aboutour5);

			if ((AppsDataInfo.getInstance(mContext).getHomePageTabIconsList()) != null
					&& ((AppsDataInfo.getInstance(mContext)
							.getHomePageTabIconsList()).size() > 4)) {
				if ((AppsDataInfo.getInstance(mContext).getHomePageTabIconsList()
						.get(4).size()) > 0) {

					String url = AppsDataInfo.getInstance(mContext)
							.getHomePageTabIconsList().get(4).get(0);
					
					Bitmap bmp = AssetBitmapLoader.getInstance().getBitmap(
							mContext,
							"assets/projectinfo/www/images/icon/" + url);
					img5.setBackgroundDrawable(new BitmapDrawable(bmp));
				}

			}
			ImageView img6 = (ImageView) fragmentView
					.findViewById(R.id.homepage9_img_aboutour6);

			if ((AppsDataInfo.getInstance(mContext).getHomePageTabIconsList()) != null
					&& ((AppsDataInfo.getInstance(mContext)
							.getHomePageTabIconsList()).size() > 5)) {
				if ((AppsDataInfo.getInstance(mContext).getHomePageTabIconsList()
						.get(5).size()) > 0) {

					String url = AppsDataInfo.getInstance(mContext)
							.getHomePageTabIconsList().get(5).get(0);
					
					Bitmap bmp = AssetBitmapLoader.getInstance().getBitmap(
							mContext,
							"assets/projectinfo/www/images/icon/" + url);
					img6.setBackgroundDrawable(new BitmapDrawable(bmp));
				}

			}

			// All six bars share this fragment as click listener; onClick tells them apart by view
			// id.
			fragmentView.findViewById(R.id.homepage9_bar1).setOnClickListener(
					this);

			fragmentView.findViewById(R.id.homepage9_bar2).setOnClickListener(
					this);
			fragmentView.findViewById(R.id.homepage9_bar3).setOnClickListener(
					this);
			fragmentView.findViewById(R.id.homepage9_bar4).setOnClickListener(
					this);
			fragmentView.findViewById(R.id.homepage9_bar5).setOnClickListener(
					this);
			fragmentView.findViewById(R.id.homepage9_bar6).setOnClickListener(
					this);
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loginDialog != null) {
			loginDialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {

		// Maps bar1 to bar6 onto list indices 0 to 5; tapping bar4, for example, calls select(3).
		switch (v.getId()) {

		case R.id.homepage9_bar1:
			select(0);
			break;
		case R.id.homepage9_bar2:
			select(1);
			break;
		case R.id.homepage9_bar3:
			select(2);
			break;
		case R.id.homepage9_bar4:
			select(3);
			break;
		case R.id.homepage9_bar5:
			select(4);
			break;
		case R.id.homepage9_bar6:
			select(5);
			break;
		default:
			break;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View fragmentView = inflater.inflate(
				R.layout.fragment_home_page_layout9, container, false);
		mContext = getActivity();
		AppsImageViewList = new ArrayList<AppsImageView>();
		mAppsPageShowAdapter = new AppsShowPageAdapter(mContext,
				AppsImageViewList);
		mAppsPageShowAdapter.setAppsImageViewListener(this);
		ServerUrL = AppsDataInfo.getInstance(getActivity()).getServer();
		initViews(fragmentView);
		initData();
		return fragmentView;
	}

	/**
	 * Opens the tab at position in fragmentList by pushing its class name with a Bundle describing
	 * it. A position past the end is ignored; with an empty list, size()-1 is -1, so no position
	 * passes the check.
	 */
	@Override
	public void select(int position) {
		if(position<=fragmentList.size()-1){
		AppsFragmentInfo fragmentInfo = fragmentList.get(position);

		if (fragmentInfo != null) {

			// If either MainTools check handles the tab itself (login-related redirects), nothing
			// is pushed.
			if (MainTools.LogOutJumpToMember(getActivity(), fragmentInfo)) {
				return;
			}
			if (MainTools.LogOutJumpToMemberOrder(getActivity(), fragmentInfo)) {
				return;
			}

		}
		Bundle bundle = new Bundle();
		bundle.putString("fragment", fragmentInfo.getClassName());
		bundle.putString("customizedTabId",
				fragmentInfo.getCustomizeTabId());
		bundle.putString("sysTabName",
				fragmentInfo.getSysTabName());
		bundle.putString("homePage", fragmentInfo.getHomePage());
		bundle.putString("title", fragmentInfo.getTitle());
		bundle.putInt("index", fragmentInfo.getIndex());
		// Only the "More" tab's pushed fragment is kept, so sendDirect can forward requests to it
		// later.
		if (fragmentInfo.getSysTabName().equals("More")) {

			moreFragment = (AppsRootFragment) super.pushNext(
					fragmentInfo.getClassName(), true, bundle);
		} else {
			super.pushNext(fragmentInfo.getClassName(), true, bundle);
		}
		}
	}

	/**
	 * Routes a jump to the tab at selection. With isJumpFromAdjustTab false, nothing is pushed
	 * here; the request is forwarded only when selection is 5 or more and there are more than six
	 * tabs. With true, the index is bounds-checked and the tab is opened.
	 */
	@Override
	public void sendDirect(final String adjustStatus, int selection, final boolean isJumpFromAdjustTab) {

		if (!isJumpFromAdjustTab) {


			// 当前的选择大于4 需要到moreTap;
			if (selection >= 5 && fragmentList.size() > 6) {
				((AppsMoreFragment) moreFragment).sendDirect(adjustStatus,
						isJumpFromAdjustTab);
			}
		} else {
			// For example, with 8 tabs and selection 6, select(5) opens More and More receives the
			// request; with 6 tabs and selection 5, select(5) opens tab 5 directly.
			if (fragmentList.size() > selection) {

				// 比5大的都要跳转到more下; 调用select方法 进入 more
				if (selection >= 5 && fragmentList.size() > 6) {
					select(5);
					// 延迟一下发送
					Handler handler = new Handler();
					// The request is forwarded 50 ms after select(5) pushes More, rather than in
					// the same call.
					handler.postDelayed(new Runnable() {
						public void run() {
							((AppsMoreFragment) moreFragment).sendDirect(
									adjustStatus, isJumpFromAdjustTab);
						}
					}, 50);

				} else {
					select(selection);
				}
			}
		}
	}
}

/*
 * Base activity that hosts a stack of app fragments under a custom navigation bar and serves as
 * their host through the listener interfaces it implements. Subclasses call the onCreate overload
 * that takes a layout ID. That overload binds the navigation bar, title, back and share views,
 * skins them from asset bitmaps and wires their clicks. Fragments then drive the title, progress
 * bar, share button and bar visibility through the appsFragment callbacks. Back navigation pops
 * the root fragment's stack; at the root it either defers to a parent activity reached by
 * reflection or asks to leave. One shared HttpRequest serves a version check, whose result can
 * open an upgrade dialog, and a business-settings request.
 */
package cn.tormerio.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.layout.DevConfig;
import cn.tormerio.base.utilities.AssetBitmapLoader;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.utilities.ReflectUtils;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.views.AppsLoadingDialog;
import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogBtClickInterface;
import cn.tormerio.base.views.LoadingDialogCancelListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.AppsPasswordInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.nh.AndroidVersion;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.lang.ref.SoftReference;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class AppsFragmentActivity extends FragmentActivity implements
		View.OnClickListener, AppsFragmentListener, FragmentContainerActivityListener,
		HttpRequestListener, LoadingDialogCancelListener {
	/**
	 * These views are bound by initTheViews, so they stay null when only the single-argument
	 * onCreate runs; methods that touch them need the layout overload to have run first.
	 */
	protected RelativeLayout navigationBarLayout;
	protected LinearLayout backLayout;
	/** 用于展示内容到指定的Fragment中, 在Fragment生命周期中应该通过findViewById来获取 */
	protected RelativeLayout containerRelativeLayout;
	protected TextView titleTextView;
	protected Button backButton;
	protected Button mShareBt;
	protected ProgressBar mProgressBar;

	/**
	 * Share button handlers set by fragments; onClick chooses between them from the button's
	 * Integer tag.
	 */
	protected ShareClickListener mShareBtClicktListenerListener;
	protected ShareFlexiClickListener mShareBtFlexiClicktListener;

	/**
	 * Holds the loading dialog despite its name: each showLoading call replaces it, getVersion
	 * shows it only if it already exists, and it is dismissed on finish or when a response
	 * arrives.
	 */
	protected AppsLoadingDialog loginDialog = null;

	/**
	 * Set by fragments through appsFragmentSetCurrentFragment; the title, first-tab and
	 * pause/resume logic read it.
	 */
	protected AppsFragment currentFragment;
	/**
	 * Root of the fragment stack; while it is null, back and initNavigationBar do nothing.
	 */
	public AppsRootFragment rootFragment = null;

	protected AppsFragmentInfo fragmentInfo;
	/**
	 * Position from the intent extras, copied here by AppsFragmentContainerActivity.
	 */
	protected int index = 0;
	/**
	 * Taken from the launching intent's homePage extra when present, otherwise left null.
	 */
	public String homePage = null;

	/**
	 * Container listener; AppsFragmentContainerActivity sets it to its parent activity.
	 */
	protected FragmentContainerActivityListener listener;

	/**
	 * Optional view registered through setLocationBTView; the SetLocationBT methods ignore a null
	 * reference.
	 */
	private View mLocationView;

	/**
	 * Server base address read in onCreate; each request URL is built by appending an action path
	 * to it.
	 */
	private String ServerUrL;

	/**
	 * Most recently built confirm dialog, whether for exit, upgrade or the test notice; each
	 * builder overwrites it.
	 */
	ConfirmDialog appsDialogView;

	/**
	 * Created lazily and shared by getVersion and getZhifuBao.
	 */
	HttpRequest request;
	/**
	 * URL of the last request posted.
	 */
	private String mUrl;

	/**
	 * Below the root, one fragment is popped. At the root with home page layout24, an open sliding
	 * menu in the parent is closed instead, and a tab other than the first makes the parent switch
	 * to its first tab. Only when neither applies, or for any other home page, does the exit
	 * confirmation appear.
	 */
	public void back() {
		if (rootFragment != null) {
			if (!rootFragment.isRoot()) {
				rootFragment.pop();
			} else {
				if (rootFragment.fragmentInfo.getHomePage().equals(
						"layout24")) {
					if (!isNeedToBack()) {
						return;
					}
					if (!isFirstFragment()) {
						ToFiristFragmentFromOther();
						return;
					}
				}
				exit();
			}
		}
	}

	/**
	 * Unlike onCancelLoadingDialog this has no null check, so showLoading must have run first.
	 */
	public void dismissLoading() {
		loginDialog.dismiss();
	}

	/**
	 * Shows a two-button dialog where the left button only closes the dialog and the right button
	 * leaves.
	 */
	public void exit() {
		appsDialogView = new ConfirmDialog(this, 2);
		appsDialogView.show();
		appsDialogView.setDialogMessage(R.string.str_exit);
		appsDialogView.setDialogLeftButText(R.string.sure);
		appsDialogView.setDialogRightButText(R.string.quit);
		appsDialogView
				.setDialogBtClickinterfaceListen(new DialogBtClickInterface() {

					@Override
					public void appsDialogBtClickt(
							ConfirmDialog appsConfiremDialog, View v) {
						appsConfiremDialog.dismiss();
						switch (v.getId()) {
						case R.id.sure_btn:
							break;
						case R.id.quit_btn:
							// Above API 10 the home screen is launched before finishing; on older
							// versions the activity only finishes.
							int apiVersion = android.os.Build.VERSION.SDK_INT;
							if (apiVersion > 10) {
								Intent home = new Intent(Intent.ACTION_MAIN);
								home.addCategory(Intent.CATEGORY_HOME);
								startActivity(home);
								finish();
							} else {
								finish();
							}
							break;
						default:
							break;
						}
					}
				});
	}

	@Override
	public void finish() {
		// The loading dialog is closed before the activity finishes.
		if (loginDialog != null && loginDialog.isShowing()) {
			loginDialog.dismiss();
		}
		super.finish();
	}

	/**
	 * 返回用于展示内容的Layout
	 * 
	 * @return
	 */
	@Override
	public View getFragmentContainerLayout() {
		return containerRelativeLayout;
	}

	/**
	 * Posts a version check with the project ID, the platform and the installed version name; the
	 * reply comes back to httpRequestDidFinish here, which may open the upgrade dialog.
	 */
	public void getVersion() {
		if (request == null) {
			request = new HttpRequest(this);
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("jsoncallback", "apps123callback");
		params.put("projectId", AppsProjectInfo.getInstance(this).appID);
		params.put("device", "Android");
		params.put("version", StringUtils.getAppVersionName(this));
		mUrl = new StringBuffer().append(ServerUrL)
				.append("/Apps123/tabs_checkAppVersion.action").toString();
		// The loading text appears only if showLoading created a dialog earlier.
		if (loginDialog != null) {
			loginDialog.show(StringUtils.getString(this, R.string.str_loading));
		}
		request.post(this, mUrl, params);
	}

	/**
	 * Parsed result of the last version check, read by cerateVersionDialog.
	 */
	AndroidVersion androidVersion;

	@Override
	public void httpRequestDidFail(HttpRequest request, String errorMsg) {

	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url,
			String json) {
		// Every response, even an empty one, first closes the loading dialog.
		onCancelLoadingDialog();
		if (!TextUtils.isEmpty(json)) {
			try {
				androidVersion = AndroidVersion.getVersionJson(MainTools
						.subStringToJSONObject((json)));
				// The upgrade prompt appears only for a nonzero status together with a nonempty
				// download path; a parse failure is printed and ignored.
				if (androidVersion.getStatus() != 0
						&& !TextUtils.isEmpty(androidVersion.getDownloadPath())) {
					cerateVersionDialog();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Normalized download address, kept on the activity after cerateVersionDialog builds the
	 * prompt.
	 */
	String link;

	private void cerateVersionDialog() {
		link = androidVersion.getDownloadPath().toString();
		String str = androidVersion.getUpgradeMsg().toString();
		if (!TextUtils.isEmpty(link)) {
			if (!link.contains("http://") && !link.contains("https://")) {
				StringBuffer buffer = new StringBuffer();
				buffer.append("http://").append(link);
				link = buffer.toString();
			}
			appsDialogView = new ConfirmDialog(this, 2);
			appsDialogView.show();
			appsDialogView.setDialogMessage(str);
			appsDialogView.setDialogLeftButText(R.string.next_time);
			appsDialogView.setDialogRightButText(R.string.upgrade_now);
			// Button handling lives in UpgradeDialogClickListener, which receives this activity.
			appsDialogView.setDialogBtClickinterfaceListen(new UpgradeDialogClickListener(this));
		}
	}

	/**
	 * 初始化tabListInfo
	 * 
	 * @param customizeTabId
	 * @param className
	 * @param title
	 * @param sysTabName
	 * @param homePage
	 */
	public void initFragmentInfo(String customizeTabId, String className,
			String title, String sysTabName, String homePage) {
		// One info object is reused, so each later call overwrites all five fields.
		if (fragmentInfo == null) {
			fragmentInfo = new AppsFragmentInfo(customizeTabId, className,
					title, sysTabName, homePage);
		} else {
			fragmentInfo.setCustomizeTabId(customizeTabId);
			fragmentInfo.setClassName(className);
			fragmentInfo.setTitle(title);
			fragmentInfo.setSysTabName(sysTabName);
			fragmentInfo.setHomePage(homePage);
		}
	}

	/**
	 * Skins the navigation bar, back button and share button from asset bitmaps; when a bitmap is
	 * missing, that view keeps its current background.
	 */
	public void initNavBar(RelativeLayout navigationBarLayout) {
		String navbackname = AppsDataInfo.getInstance(this)
				.getNavigationBarBackground();
		// A background name other than default is loaded from the navBar folder; otherwise the
		// skin's nav-blue-bg.png is used.
		if (navbackname != null && !navbackname.equals("default")) {
			String path = "assets/projectinfo/www/homepage/navBar/"
					+ navbackname;
			Bitmap navigationBackground = AssetBitmapLoader.getInstance().getBitmap(
					this, path);
			if (navigationBackground != null) {
				navigationBarLayout.setBackgroundDrawable(new BitmapDrawable(
						navigationBackground));
			}
		} else {
			String path2 = AppsDataInfo.getInstance(this).getSkinPath()
					+ "/images/" + "nav-blue-bg.png";
			Bitmap navigationBackground2 = AssetBitmapLoader.getInstance().getBitmap(
					this, path2);
			if (navigationBackground2 != null) {
				navigationBarLayout.setBackgroundDrawable(new BitmapDrawable(
						navigationBackground2));
			}
		}
		String path3 = AppsDataInfo.getInstance(this).getSkinPath()
				+ "/images/" + AppsDataInfo.getInstance(this).getBackIcon();
		Bitmap backIcon = AssetBitmapLoader.getInstance().getBitmap(this, path3);
		String path4 = "assets/projectinfo/www/css/btn-layout-share.png";
		Bitmap shareIcon = AssetBitmapLoader.getInstance().getBitmap(this, path4);
		if (backIcon != null) {
			backButton.setBackgroundDrawable(new BitmapDrawable(backIcon));
		}
		if (shareIcon != null) {
			mShareBt.setBackgroundDrawable(new BitmapDrawable(shareIcon));
		}

	}

	/**
	 * Below the root, the back button and navigation bar both show with the current fragment's
	 * title. At the root the back button hides, and the bar shows only for three home page values.
	 */
	public void initNavigationBar() {
		if (rootFragment != null) {
			if (rootFragment.isRoot() == false) {
				showBack(true);
			} else {
				showBack(false);
			}
			if (rootFragment.isRoot() == false) {
				showNavigationBar(true);
				if (currentFragment != null) {
					setTitle(currentFragment.fragmentInfo.getTitle());
				}
			} else {
				if (rootFragment.fragmentInfo.getHomePage().equals(
						"layout14")
						|| rootFragment.fragmentInfo.getHomePage().equals(
								"layout15")
						|| rootFragment.fragmentInfo.getHomePage().equals(
								"layout24")) {
					showNavigationBar(true);
					// This branch needs currentFragment to be set, because only its fragmentInfo
					// is checked for null.
					if (currentFragment.fragmentInfo != null) {
						setTitle(currentFragment.fragmentInfo.getTitle());
					}
				} else {
					showNavigationBar(false);
				}
			}
		}
	}

	/**
	 * The tab bar background comes from the skin's images folder; nothing changes if the bitmap is
	 * missing.
	 */
	public void initTabBar(LinearLayout tabbar) {
		String tabNavigationPath = AppsDataInfo.getInstance(this).getSkinPath()
				+ "/images/"
				+ AppsDataInfo.getInstance(this).getTabBarBackground();
		Bitmap bitmap = AssetBitmapLoader.getInstance().getBitmap(this,
				tabNavigationPath);
		if (bitmap != null) {
			tabbar.setBackgroundDrawable(new BitmapDrawable(bitmap));
		}
	}

	/**
	 * 初始化tab按钮
	 * 
	 * @param icon
	 * @return
	 */
	public Bitmap initTabButton(String icon) {
		// Looks up the icon under www/images/icon. On a miss it retries with the name cut one
		// character before the last dot plus .png, so tab2.jpg becomes tab.png.
		Bitmap bitmap = null;
		// 优先在www/images/icon中查找
		String path = "assets/projectinfo/www/images/icon/" + icon;
		bitmap = AssetBitmapLoader.getInstance().getBitmap(this, path);
		if (bitmap == null) {
			String str = icon.substring(0, icon.lastIndexOf(".") - 1) + ".png";
			bitmap = AssetBitmapLoader.getInstance().getBitmap(this,
					"assets/projectinfo/www/images/icon/" + str);
		}
		return bitmap;
	}

	/**
	 * 初始化监听者
	 */
	public void initTheListeners() {
		// Back clicks are taken by the whole backLayout, and both views route to onClick.
		backLayout.setOnClickListener(this);
		mShareBt.setOnClickListener(this);
	}

	/**
	 * 初始化UI
	 */
	public void initTheViews() {
		// The back button itself is disabled, while backLayout stays enabled and carries the
		// listener.
		backButton = (Button) super.findViewById(R.id.backButton);
		backButton.setEnabled(false);
		mProgressBar = (ProgressBar) super
				.findViewById(R.id.progressbar_show);
		mShareBt = (Button) super.findViewById(R.id.sharedButton);
		// Tag 0 sends share clicks to the share listener until something sets the tag to 1.
		mShareBt.setTag(0);
		backLayout = (LinearLayout) super.findViewById(R.id.backButton_layout);
		backLayout.setEnabled(true);
		titleTextView = (TextView) super.findViewById(R.id.titleTextView);
		navigationBarLayout = (RelativeLayout) super
				.findViewById(R.id.navigationBarLayout);
		// Must follow the lookups above, because initNavBar sets backgrounds on backButton and
		// mShareBt.
		initNavBar(navigationBarLayout);
		containerRelativeLayout = (RelativeLayout) super
				.findViewById(R.id.containerRelativeLayout);
	}

	public void initTitle() {
		// Falls back to an empty title before initFragmentInfo has run.
		titleTextView.setText(fragmentInfo == null ? "" : fragmentInfo
				.getTitle());
	}

	/**
	 * True only when the tab list is non-empty and its first entry matches the current fragment on
	 * both sysTabName and customizeTabId; a null fragmentInfo gives false.
	 */
	public boolean isFirstFragment() {
		List<AppsFragmentInfo> tabListInfos = AppsDataInfo.getInstance(this)
				.getAllTabList();
		boolean flag = false;
		if (tabListInfos.size() > 0
				&& currentFragment.fragmentInfo != null
				&& tabListInfos.get(0).getSysTabName()
						.equals(currentFragment.fragmentInfo.getSysTabName())
				&& tabListInfos
						.get(0)
						.getCustomizeTabId()
						.equals(currentFragment.fragmentInfo
								.getCustomizeTabId())) {
			flag = true;
		}
		return flag;
	}

	/**
	 * When the parent's sliding menu is open, it closes the menu and returns false, so that back
	 * press only closes the menu.
	 */
	public boolean isNeedToBack() {

		boolean flag = true;
		if (isSlidingMenuShowing()) {
			flag = false;
			showSlidingContent();
		}
		return flag;
	}

	/**
	 * Asks the parent activity by reflection; no parent, no such method, or any thrown exception
	 * yields false.
	 */
	public boolean isSlidingMenuShowing() {
		Boolean b = false;
		try {
			Activity parent = getParent();
			if (parent != null) {
				Method action = ReflectUtils.getDeclaredMethod(parent,
						"isSlidingMenuShowing");
				if (action != null) {
					b = (Boolean) action.invoke(parent);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return b;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		Log.i("xxx", "Receive onActivity Result. RequestCode:" + requestCode);
		try {
			// request codes carry the fragment key in the tens and the fragment's own code in the units
			int index = requestCode / 10;
			// For example, requestCode 23 looks up fragment key 2 and delivers code 3. A missing
			// key or any other exception is printed, and super always receives the original code.
			FragmentRegistry.getInstance()
					.find(Integer.toString(index))
					.onActivityResult(requestCode - index * 10, resultCode,
							intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public void onCancelLoadingDialog() {
		try {
			if (loginDialog != null) {
				loginDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Tag 1 on the share button selects the flexible-form listener and any other tag selects the
	 * share listener; an unset listener drops the click.
	 */
	public void onClick(View v) {
		if (v == backLayout) {
			back();
		} else if (v == mShareBt) {
			int tag = (Integer) mShareBt.getTag();
			if (tag == 1) {
				if (mShareBtFlexiClicktListener != null) {
					mShareBtFlexiClicktListener.appsFlexFormBtClickt(mShareBt);
				}
			} else {
				if (mShareBtClicktListenerListener != null) {
					mShareBtClicktListenerListener.appsShareBtClickt(mShareBt);
				}
			}
		}
	}

	/**
	 * This overload sets no content view and binds no views, so subclasses using it must do both
	 * themselves.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requested before any content view is set, as Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Resets DevConfig.activeValue to its default each time the activity is created.
		DevConfig.activeValue = DevConfig.defaultValue;
		ServerUrL = AppsDataInfo.getInstance(this).getServer();
		if (getIntent().getExtras() != null
				&& getIntent().getExtras().getString("homePage") != null) {
			homePage = getIntent().getExtras().getString("homePage");
		}
		changLanguage();
	}

	/**
	 * Sets layoutID as the content view, then binds views and listeners; when no private key is
	 * stored, it also requests business settings from the server.
	 */
	public void onCreate(Bundle savedInstanceState, int layoutID) {
		super.onCreate(savedInstanceState);
		DevConfig.activeValue = DevConfig.defaultValue;
		// Must come before setContentView below, since Android rejects window features requested
		// after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ServerUrL = AppsDataInfo.getInstance(this).getServer();
		setContentView(layoutID);
		if (getIntent().getExtras() != null
				&& getIntent().getExtras().getString("homePage") != null) {
			homePage = getIntent().getExtras().getString("homePage");
		}
		changLanguage();
		initTheViews();
		initTheListeners();
		if (TextUtils.isEmpty(AppsPasswordInfo.getInstance(this)
				.getPrivate_key())) {
			getZhifuBao();
		}
	}

	@Override
	public void onDestroy() {
		// Clears the shared MainTools flag when this activity is destroyed.
		MainTools.isNoComment = false;
		super.onDestroy();

	}

	@Override
	protected void onResume() {
		// The language setting is reapplied before every resume.
		changLanguage();
		super.onResume();
	}

	public void setBackground(View v, Bitmap bitmap) {
		// The drawable takes the bitmap from the reference before the reference is cleared, so
		// clearing it does not affect the view's background.
		SoftReference<Bitmap> reference = new SoftReference<Bitmap>(bitmap);
		BitmapDrawable bd = new BitmapDrawable(reference.get());
		v.setBackgroundDrawable(bd);
		reference.clear();
	}

	/**
	 * 设置容器UI的监听者
	 * 
	 * @param listener
	 */
	public void setFragmentContainerActivityListener(FragmentContainerActivityListener listener) {
		this.listener = listener;
	}

	public void setLocationBTView(View location) {
		mLocationView = location;
	}

	public void setTitle(String title) {
		titleTextView.setText(title);
	}

	/**
	 * 
	 * @param isShow
	 *            为true时显示返回键，为false时不显示返回键
	 */
	public void showBack(boolean isShow) {
		// GONE removes the back area from the layout rather than only hiding it.
		backLayout.setVisibility((isShow ? View.VISIBLE : View.GONE));
	}

	public void showLoading() {
		// Each call builds a new dialog that replaces loginDialog, with this activity as its
		// cancel listener.
		loginDialog = new AppsLoadingDialog(this, R.style.LoadingDialog, this);
		loginDialog.show(StringUtils.getString(this, R.string.str_loading));
	}

	public void showLoading(String str) {
		loginDialog = new AppsLoadingDialog(this, R.style.LoadingDialog, this);
		loginDialog.show(str);
	}

	public void showNavigationBar(boolean isShow) {
		navigationBarLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	/**
	 * Asks the parent by reflection to show its content; any failure, including a missing method,
	 * is printed and ignored.
	 */
	public void showSlidingContent() {
		try {
			Activity parent = getParent();
			if (parent != null) {
				Method action = ReflectUtils.getDeclaredMethod(parent,
						"showSlidingContent");
				action.invoke(parent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showTabBar(boolean isShow) {

	}

	@Override
	public AppsFragment appsFragmentGetCurrentFragment(AppsFragment fragment) {
		return currentFragment;
	}

	@Override
	public void appsFragmentSetCurrentFragment(AppsFragment fragment) {
		this.currentFragment = fragment;
	}

	@Override
	public Boolean appsFragmentIsRoot(AppsFragment fragment) {
		// Reports the root fragment's state whichever fragment asks; false when there is no root.
		if (rootFragment != null && rootFragment.isRoot()) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void appsFragmentSetTitle(AppsFragment fragment, String str) {
		titleTextView.setText(str);
	}

	@Override
	public void appsFragmentProgressBarVisiable(AppsFragment fragment) {
		this.mProgressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void appsFragmentProgressBartINVISIBLE(AppsFragment fragment) {
		// GONE rather than INVISIBLE also frees the progress bar's space.
		this.mProgressBar.setVisibility(View.GONE);
	}

	@Override
	public View appsFragmentGetNavigationView() {
		return navigationBarLayout;
	}

	@Override
	public void appsFragmentInitNavigationBar(AppsFragment fragment) {
		this.initNavigationBar();
	}

	@Override
	public void appsFragmentContainerActivitySetTitle(String str) {
		this.titleTextView.setText(str);
	}

	@Override
	public void appsFragmentContainerActivityResumeTitle() {
		// Restores the title from fragmentInfo after a fragment has changed it.
		this.initTitle();

	}

	@Override
	public void appsFragmentShowNavigationBar(AppsFragment fragment,
			boolean isShow) {
		this.showNavigationBar(isShow);
	}

	@Override
	public Button appsFragmentgetShareBt(AppsFragment fragment) {
		return mShareBt;
	}

	@Override
	public void appsFragmentsetShareBtClicktListener(AppsFragment fragment,
			ShareClickListener shareClickListener) {
		this.mShareBtClicktListenerListener = shareClickListener;
	}

	@Override
	public void appsFragmentsetShareBtFlexiClicktListener(AppsFragment fragment,
			ShareFlexiClickListener shareFlexiClickListener) {
		this.mShareBtFlexiClicktListener = shareFlexiClickListener;
	}

	@Override
	public void appsFragmentsetShareBtVisiable(AppsFragment fragment) {
		// Showing the share button also enables it, and hiding it below also disables it.
		mShareBt.setVisibility(View.VISIBLE);
		mShareBt.setEnabled(true);
	}

	@Override
	public void appsFragmentsetShareBtINVISIBLE(AppsFragment fragment) {
		mShareBt.setVisibility(View.GONE);
		mShareBt.setEnabled(false);
	}

	/**
	 * Asks the parent activity by reflection to select its first fragment; with no parent or no
	 * such method, nothing happens.
	 */
	public void ToFiristFragmentFromOther() {
		Activity parent = this.getParent();
		if (parent != null) {
			try {
				Method action = ReflectUtils.getDeclaredMethod(parent,
						"SelectFirstFragment");
				if (action != null) {
					action.invoke(parent);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Posts the project ID to the business-settings action with a separate request listener, so
	 * its reply does not reach httpRequestDidFinish here; it shares request and mUrl with
	 * getVersion.
	 */
	private void getZhifuBao() {
		if (request == null) {
			request = new HttpRequest(this);
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("jsoncallback", "apps123callback");
		params.put("projectId", AppsProjectInfo.getInstance(this).appID);
		mUrl = new StringBuffer().append(ServerUrL)
				.append("/Apps123/mctab_getAlipayBusinessByProject.action")
				.toString();
		request.post(new AlipayBusinessRequestListener(this), mUrl, params);
	}

	private void changLanguage() {
		// Language code zh_cn maps to 0 and every other value maps to 1, which is passed to
		// MainTools.changelanguage.
		int n = 0;
		String language = AppsDataInfo.getInstance(this).getLanguage();
		if (!language.equals("zh_cn")) {
			n = 1;
		}
		MainTools.changelanguage(this, n);
	}

	public void SetLocationBTGone() {
		if (mLocationView != null) {
			mLocationView.setVisibility(View.GONE);
		}
	}

	public void SetLocationBTVisible() {
		if (mLocationView != null) {
			mLocationView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * When StringUtils.isEqual reports a match, this schedules TestVersionTipTask on a Handler of
	 * the calling thread after 600000 ms, which is ten minutes.
	 */
	public void test() {
		if (StringUtils.isEqual("false", "true")) {
			Handler handler = new Handler();
			handler.postDelayed(new TestVersionTipTask(this),
					600000L);

		}
	}

	public void testTip() {
		// Builds a single-button notice that neither back nor an outside touch can cancel; only
		// about_finish_btn closes it, and that also finishes the activity.
		try {
			appsDialogView = new ConfirmDialog(this, 1);
			appsDialogView.show();
			appsDialogView.setDialogMessage(R.string.test_version);
			appsDialogView.setDialogSumitButText(R.string.str_fixed);
			appsDialogView.setCanceledOnTouchOutside(false);
			appsDialogView.setCancelable(false);
			appsDialogView
					.setDialogBtClickinterfaceListen(new DialogBtClickInterface() {
						@Override
						public void appsDialogBtClickt(
								ConfirmDialog appsConfiremDialog, View v) {
							if (v.getId() == R.id.about_finish_btn) {
								appsConfiremDialog.dismiss();
								finish();
							}
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

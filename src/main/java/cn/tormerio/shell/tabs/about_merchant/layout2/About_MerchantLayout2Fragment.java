/*
 * Shows the full merchant profile for one customised tab: name, contact lines, an HTML
 * description, the first picture and a call button. onCreateView binds the views, reads the
 * OpenCache setting, fixes the server address and skins the call button from assets. onResume
 * either redraws the profile held in companyInfors or calls initData to post the tab id. The
 * HttpRequestListener callbacks parse the reply, optionally cache it, or fall back to the cached
 * copy through DealCacheView. processData fills every view from companyInfors, and onClick dials
 * the held phone number.
 */
package cn.tormerio.shell.tabs.about_merchant.layout2;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.database.AppsCacheManager;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.AssetBitmapLoader;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsImageView;
import cn.tormerio.base.views.AppsLoadingDialog;
import cn.tormerio.base.views.LoadingDialogCancelListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.nh.CompanyInfors;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class About_MerchantLayout2Fragment extends AppsRootFragment implements
		View.OnClickListener, HttpRequestListener, LoadingDialogCancelListener {

	/**
	 * Each of these, with mPostCode, shows a label string resource followed by the value.
	 * mCompanyFox carries the fax.
	 */
	private TextView mCompanyName, mCompanyAddress, mCompanyEmail,
			mCompanyPhone, mCompanyFox;
	public WebView webView;
	/**
	 * Last profile from the server or the cache. null here makes onResume send a request, and
	 * onClick ignores taps while it is null.
	 */
	private CompanyInfors companyInfors;
	private Context mContext;
	private HttpRequest request;
	/**
	 * Built in initData and reused as the cache key, so DealCacheView reads the cache only
	 * correctly after initData has run.
	 */
	private String mUrl;
	private String ServerUrL;
	private AppsLoadingDialog loginDialog;

	private AppsImageView mImageViewIcon;
	public int mChooseTab = 2;

	/**
	 * Shared map handed to every startReSizeLoadImage call in this fragment.
	 */
	private HashMap<String, Object> imageMap = new HashMap<String, Object>();
	private Button mCallBt;
	/**
	 * Filled from the OpenCache config entry in onCreateView with false as the default. It gates
	 * both cache reads and writes.
	 */
	protected Boolean mOpenCache = false;
	private AppsEmptyView mAppsEmptyView;
	private ScrollView mScrollView;
	public View popView;
	private Resources resources;
	private TextView mPostCode;
	/**
	 * 1.初始化request 2.初始化url、绑定参数
	 */
	private void initData() {

		// Created once and reused by later requests.
		if (request == null) {
			request = new HttpRequest(getActivity());
		}
		// The request carries the tab id and a fixed jsoncallback name. Responses are parsed with
		// MainTools.subStringToJSONObject.
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizetabId", this.fragmentInfo.getCustomizeTabId());
		params.put("jsoncallback", "apps123callback");
		mUrl = new StringBuffer().append(ServerUrL)
				.append("/Apps123/tabs_getAboutMerchant.action").toString();
		
		if (loginDialog != null) {
			loginDialog.show(StringUtils.getString(mContext,R.string.str_loading));
		}
		request.post(this, mUrl, params);
	}

	/**
	 * 处理缓冲数据
	 * 
	 * @param isNoNet
	 *            true 数据为空 false 无网
	 */
	public void DealCacheView(boolean isNoNet) {
		// With caching off this method changes nothing.
		if (mOpenCache) {
			CompanyInfors cachecompanyInfors = ReadCacheDate();
			// A cached profile replaces the current one. A missing cache entry keeps a profile
			// already held, and the empty view appears only when neither exists.
			if (cachecompanyInfors != null || companyInfors == null) {

				companyInfors = cachecompanyInfors;
				if (companyInfors != null) {
					if (companyInfors.getPicArry() != null
							&& companyInfors.getPicArry().size() > 0) {
						mImageViewIcon.startReSizeLoadImage(companyInfors
								.getPicArry().get(0), 0, true, imageMap);
					}
					mScrollView.setVisibility(View.VISIBLE);
					mAppsEmptyView.setVisibility(View.GONE);
					processData();
				} else {
					mScrollView.setVisibility(View.GONE);
					mAppsEmptyView.setVisibility(View.VISIBLE);
					// true shows the empty-content state and false shows the no-network state.
					if (isNoNet) {
						mAppsEmptyView.setEmptyContentShow();
					} else {
						mAppsEmptyView.setNotNetShow();

					}
				}
			}
		}
	}

	/**
	 * 获取缓存数据
	 */
	public CompanyInfors ReadCacheDate() {
		CompanyInfors cachecompanyInfors = null;
		// Returns null whenever caching is off.
		if (mOpenCache) {
			cachecompanyInfors = AppsCacheManager.defaultManager()
					.ReadCompanyInforAboutMerchantCache(mContext, mUrl,
							fragmentInfo.getCustomizeTabId());
		}
		return cachecompanyInfors;
	}

	@Override
	public void httpRequestDidFail(HttpRequest httpRequest, String error) {
		onCancelLoadingDialog();
		// Passing true means that a failure with neither cached nor held data shows the
		// empty-content state. With caching off, the no-network state is shown directly.
		if (mOpenCache) {
			DealCacheView(true);
		} else {
			mScrollView.setVisibility(View.GONE);
			mAppsEmptyView.setVisibility(View.VISIBLE);
			mAppsEmptyView.setNotNetShow();
		}

	}

	/**
	 * 1.取消等待对话框 2.判断返回数据是否为空 2.1 否：保存返回值到缓存数据库中，初始化company类，调用处理数据方法
	 * 2.2 是：若开启缓存，处理缓存数据
	 */
	@Override
	public void httpRequestDidFinish(HttpRequest httpRequest, String url,
			String response) {
		onCancelLoadingDialog();

		// A null or empty body is handed to the cache path.
		if (TextUtils.isEmpty(response)) {
			DealCacheView(true);

		} else if (response != null) {
			try {
				JSONObject jsonObject = MainTools
						.subStringToJSONObject(response);

				// Only a reply that yields a JSONObject is cached, as the raw response string
				// keyed by mUrl and the tab id.
				if (jsonObject != null) {
					if (mOpenCache) {
						AppsCacheManager.defaultManager().saveAndClear(
								mContext, mUrl,
								this.fragmentInfo.getCustomizeTabId(),
								response,
								1);
					}
					companyInfors = CompanyInfors.createFromJSON(jsonObject);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (companyInfors != null) {
				mScrollView.setVisibility(View.VISIBLE);
				mAppsEmptyView.setVisibility(View.GONE);
				processData();
			} else {
				// No profile after parsing shows the empty-content state without consulting the
				// cache.
				mScrollView.setVisibility(View.GONE);
				mAppsEmptyView.setVisibility(View.VISIBLE);
				mAppsEmptyView.setEmptyContentShow();
			}
		}

	}

	/**
	 * 取消对话框
	 */
	@Override
	public void onCancelLoadingDialog() {
		if (loginDialog != null) {
			loginDialog.dismiss();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * 1.判断是否开启缓存 2.初始点界面控件
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Has to run before onResume's initData, since it sets mContext, ServerUrL, mOpenCache and
		// loginDialog for initData and the callbacks.
		View view = inflater.inflate(
				R.layout.fragment_tabs_about_merchant_layout2, container, false);
		mContext = getActivity();
		mOpenCache = (Boolean) ConfigUtils.readConfig(mContext, "cache.data", "OpenCache", false, 2);
		mAppsEmptyView = (AppsEmptyView) view.findViewById(R.id.about_merchant_emptyview);
		mScrollView = (ScrollView) view.findViewById(R.id.about_merchant_scrollview);
		mCompanyName = (TextView) view.findViewById(R.id.company_name);
		mCompanyAddress = (TextView) view.findViewById(R.id.company_address);
		mCompanyEmail = (TextView) view.findViewById(R.id.company_email);
		mCompanyPhone = (TextView) view.findViewById(R.id.company_phone);
		mCompanyFox = (TextView) view.findViewById(R.id.company_fox);
		mPostCode = (TextView) view.findViewById(R.id.company_postCode);
		webView = (WebView) view.findViewById(R.id.company_despretion);
		
		loginDialog = new AppsLoadingDialog(mContext, R.style.LoadingDialog,
				this);
		mImageViewIcon = (AppsImageView) view
				.findViewById(R.id.company_imageView);
		// The image height is derived from the screen width with a 320:150 ratio (about 2.13) and
		// written into the existing params object in place.
		int height = StringUtils.fitScreenWidth(getActivity(), 320.0f / 150.0f);
		ViewGroup.LayoutParams lp = mImageViewIcon.getLayoutParams();
		lp.height = height;
		ServerUrL = AppsDataInfo.getInstance(mContext).getServer();
		mCallBt = (Button) view.findViewById(R.id.call_phone);
		// The button image path is built from the current home page skin, so each skin supplies
		// its own about-btn-tel-01.png under its images folder.
		String bg = "assets/projectinfo/www/css/skin-"
				+ AppsDataInfo.getInstance(mContext).getHomePageSkin()
				+ "/images/about-btn-tel-01.png";
		Bitmap bmp = AssetBitmapLoader.getInstance().getBitmap(mContext, bg);
		mCallBt.setBackgroundDrawable(new BitmapDrawable(bmp));
		mCallBt.setOnClickListener(this);
		resources = mContext.getResources();
		return view;
	}

	@Override
	public void onResume() {
		// Only a resume without data triggers a request. Otherwise the held profile is redrawn.
		if (companyInfors == null) {
			initData();
		} else {
			mScrollView.setVisibility(View.VISIBLE);
			mAppsEmptyView.setVisibility(View.GONE);
			processData();
		}
		super.onResume();
	}

	/**
	 * 处理数据，对界面控件赋值
	 */
	protected void processData() {

		// Nothing is drawn while companyInfors is null.
		if (companyInfors != null) {
			if (TextUtils.isEmpty(companyInfors.getName())) {
				mCompanyName.setText("");
			} else {
				mCompanyName.setText(companyInfors.getName());
			}

			// Each contact line follows the same rule: an empty value leaves only the label,
			// otherwise the value is appended. For example, a fax of 12345 shows the fax label
			// followed by 12345.
			if (TextUtils.isEmpty(companyInfors.getEmail())) {
				mCompanyEmail.setText(""
						+ resources.getString(R.string.email_title));
			} else {
				mCompanyEmail.setText(resources.getString(R.string.email_title)
						+ companyInfors.getEmail());
			}

			if (TextUtils.isEmpty(companyInfors.getFax())) {
				mCompanyFox.setText("" + resources.getString(R.string.fax_title));

			} else {
				mCompanyFox.setText(resources.getString(R.string.fax_title)
						+ companyInfors.getFax());
			}

			if (TextUtils.isEmpty(companyInfors.getAddress())) {
				mCompanyAddress.setText(""
						+ resources.getString(R.string.adress_title));

			} else {
				mCompanyAddress.setText(resources
						.getString(R.string.adress_title)
						+ companyInfors.getAddress());
			}
			if (TextUtils.isEmpty(companyInfors.getPhone())) {
				mCompanyPhone.setText(""
						+ resources.getString(R.string.company_phone_title));

			} else {
				mCompanyPhone.setText(resources
						.getString(R.string.company_phone_title)
						+ companyInfors.getPhone());
			}
			if(TextUtils.isEmpty(companyInfors.getPostCode())){
				mPostCode.setText(""  + resources.getString(R.string.postcode_title));
				
			} else {
				mPostCode.setText(resources.getString(R.string.postcode_title) + companyInfors.getPostCode());
			}

			// The description is rendered as HTML text with a null base URL.
			webView.loadDataWithBaseURL(null,
					companyInfors.getDetailDescription(), "text/html", "utf-8",
					null);
			// Only the first picture is shown. A null or empty list leaves the image view
			// unchanged.
			if (companyInfors != null && companyInfors.getPicArry() != null
					&& companyInfors.getPicArry().size() > 0) {
				mImageViewIcon.startReSizeLoadImage(companyInfors.getPicArry()
						.get(0), 0, true, imageMap);
			}

		}

	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		// Only the call button is handled. It dials the held number directly with ACTION_CALL
		// rather than opening a dialer first.
		switch (v.getId()) {
		case R.id.call_phone:
			try {
				// Nothing happens without a loaded profile or with an empty phone. Any exception
				// from building or starting the call intent is swallowed, so a failed call gives
				// no feedback.
				if (companyInfors != null
						&& !TextUtils.isEmpty(companyInfors.getPhone())) {
					intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
							+ companyInfors.getPhone()));
					mContext.startActivity(intent);
				}
			} catch (Exception e) {

			}
			break;
		default:
			break;
		}

	}

}

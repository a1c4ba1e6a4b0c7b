/*
 * Shows the logged-in member's phone, name and email, fetched from the server's tabs_getMember
 * action using the stored memberId and this tab's customize id. onCreate caches the context and
 * server URL and registers a broadcast receiver. onResume fetches when no member is loaded or
 * reloadPending is set, and otherwise redraws from the cached MemberVo. The HTTP success callback
 * parses the reply into memberVo and calls showUserInformation. Tapping the name row pushes an
 * edit fragment seeded with the surname and type, and the receiver is unregistered in onDestroy.
 */
package cn.tormerio.shell.tabs.sqmember.layout1;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.views.AppsLoadingDialog;
import cn.tormerio.base.views.LoadingDialogCancelListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.nh.MemberVo;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Suppresses lint's ValidFragment check, which flags the non-default constructor below.
 */
@SuppressLint("ValidFragment")
public class SQMemberLayout1Fragment_UserInformation extends AppsNormalFragment implements View.OnClickListener, HttpRequestListener,
		LoadingDialogCancelListener {
	protected AppsLoadingDialog loadingDialog;// 进度条
	/**
	 * Created on the first load and reused for every later request.
	 */
	HttpRequest httpRequest;
	private Context context;
	private String serverUrl;
	private TextView phoneText, usernameText, emailText, usernameTitleText;// 個人手機號、昵称、邮箱显示
	private String userInfoUrl;
	private RelativeLayout usernameLayout;// username容器
	private MemberVo memberVo;
	private BroadcastReceiver circleReceiver;
	private Resources resources;
	/**
	 * Public so other code can set it; onResume clears it and forces a fresh fetch even when a
	 * member is already cached.
	 */
	public boolean reloadPending = false;

	public SQMemberLayout1Fragment_UserInformation() {
		super();
	}

	public SQMemberLayout1Fragment_UserInformation(AppsRootFragment navigationFragment, int instanceIndex) {
		super(navigationFragment, instanceIndex);
	}

	// 获取个人信息
	private void loadMemberInfo() {
		if (httpRequest == null)
			httpRequest = new HttpRequest(getActivity());
		Map<String, String> map = new HashMap<String, String>();
		map.put("customizetabId", fragmentInfo.getCustomizeTabId());
		// Asks the server for the apps123callback wrapper; the reply is therefore passed through
		// MainTools.subStringToJSONObject instead of being parsed directly.
		map.put("jsoncallback", "apps123callback");
		map.put("memberId", (String) ConfigUtils.readConfig(context, "loginFile", "memberId", null, 5));
		userInfoUrl = new StringBuffer().append(serverUrl).append("/Apps123/tabs_getMember.action").toString();
		if (loadingDialog != null)
			loadingDialog.show(StringUtils.getString(context, R.string.str_loading));
		// The reply arrives later in httpRequestDidFinish or httpRequestDidFail, and both dismiss
		// the loading dialog.
		httpRequest.post(this, userInfoUrl, map);
	}

	/**
	 * The receiver object is created once and reused, but each call registers it again;
	 * registration is paired with unRegisterReeiverBoast in onDestroy.
	 */
	public void RegisterReeiverBoast() {
		if (circleReceiver == null) {
			circleReceiver = new UserInformationReceiver(this);

		}
		// The action is "cirlce" followed by the app ID, e.g. app ID 42 gives "cirlce42", and
		// senders must use exactly this spelling.
		String actionTag = "cirlce" + AppsProjectInfo.getInstance(context).appID;
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(actionTag);
		context.registerReceiver(circleReceiver, intentFilter);
	}

	// 请求服务器数据失败时调用此方法
	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		Log.i("gg", "httpRequestDidFail---");
		// A failure only hides the loading dialog, so the views keep whatever they showed before.
		onCancelLoadingDialog();
	}

	// 请求服务器数据成功时调用此方法
	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String response) {
		onCancelLoadingDialog();
		Log.i("gg", "httpRequestDidFinish---responseData" + response);
		if (!TextUtils.isEmpty(response)) {
			JSONObject responseData = MainTools.subStringToJSONObject(response);
			try {
				// If parsing throws, memberVo keeps its previous value, so an earlier member can
				// still be redrawn below.
				memberVo = MemberVo.createFromJSON(responseData);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (memberVo != null)
				showUserInformation();
		}
	}

	/**
	 * Empty hook called from onCreateView once the views are bound.
	 */
	public void initView() {

	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null)
			loadingDialog.dismiss();
	}

	// 用户主要点击事件
	@Override
	public void onClick(View v) {
		// 昵称
		if (memberVo == null)
			return;
		// Only the name row is wired to this listener, so every click that gets past the null
		// check opens the name editor.
		SQMemberLayout1Fragment_1ChangeSnameFragment fragemnt = new SQMemberLayout1Fragment_1ChangeSnameFragment();
		Bundle bundle = new Bundle();
		// The editor receives the current surname and member type through its arguments bundle.
		bundle.putSerializable("surname", memberVo.getSurname());
		bundle.putSerializable("type", memberVo.getType());
		fragemnt.setArguments(bundle);
		navigationFragment.pushNext(fragemnt, true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Context is captured here because the receiver registration, config reads and the later
		// view setup all use it.
		context = getActivity();
		resources = context.getResources();
		serverUrl = AppsDataInfo.getInstance(context).getServer();
		// Registering in onCreate and unregistering in onDestroy keeps the receiver live while
		// this fragment sits in the back stack without a view.
		RegisterReeiverBoast();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_sqmember_layout1_userinformation_view, container, false);
		// Temporary title; onResume replaces it when MainTools returns member fragment info.
		setTitle(resources.getString(R.string.chang_password));
		phoneText = (TextView) view.findViewById(R.id.member_userinformation_phone);
		usernameText = (TextView) view.findViewById(R.id.member_userinformation_username);

		emailText = (TextView) view.findViewById(R.id.member_userinformation_email);
		usernameLayout = (RelativeLayout) view.findViewById(R.id.member_userinformation_username_relative);
		usernameTitleText = (TextView) view.findViewById(R.id.member_userinformation_username_title);
		// Blanked until showUserInformation chooses the personal or company label.
		usernameTitleText.setText("");
		usernameLayout.setOnClickListener(this);
		// Built here so the loadMemberInfo call from onResume, which runs after this, has a dialog
		// to show.
		loadingDialog = new AppsLoadingDialog(context, R.style.LoadingDialog, this);
		initView();
		return view;
	}

	@Override
	public void onDestroy() {
		unRegisterReeiverBoast();
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		AppsFragmentInfo mFragmentInfo = MainTools.getMemberAppsFragmentInfo(context);
		if (mFragmentInfo != null) {
			setTitle(mFragmentInfo.getTitle());
		}
		// There are three cases: with no member loaded it fetches; with reloadPending set it
		// clears the flag and fetches again; otherwise it redraws the cached data without a
		// request.
		if (memberVo == null)
			loadMemberInfo();
		else if (reloadPending) {
			// The flag is cleared before the request, so a later resume does not fetch again even
			// if this request fails.
			reloadPending = false;
			loadMemberInfo();
		} else {
			showUserInformation();// 显示个人信息
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	// 显示个人信息
	public void showUserInformation() {
		if (memberVo != null) {
			phoneText.setText(memberVo.getMobilePhone());
			usernameText.setText(memberVo.getSurname());
			emailText.setText(memberVo.getEmail());
		}
		// Type "2" shows the company-name label; "1", an empty type or any other value such as "3"
		// shows the personal-name label.
		if (!TextUtils.isEmpty(memberVo.getType()) && !memberVo.getType().equals("1")) {
			if (memberVo.getType().equals("2")) {
				usernameTitleText.setText(R.string.member_company_name);
			} else {
				usernameTitleText.setText(R.string.member_personal_name);
			}
		} else {
			usernameTitleText.setText(R.string.member_personal_name);
		}
	}

	/**
	 * 功能描述：取消注册广播
	 */
	public void unRegisterReeiverBoast() {
		try {
			// The catch absorbs the IllegalArgumentException that Android throws when the receiver
			// is not currently registered.
			context.unregisterReceiver(circleReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

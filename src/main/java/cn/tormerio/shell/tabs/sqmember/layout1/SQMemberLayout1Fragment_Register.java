/*
 * Registers a new member account from a form with a company/personal switch, name, phone, email
 * and a password entered twice. onClick toggles the account type or, on submit, validates the
 * fields in a fixed order and posts them with the app id and customizeTabId to the server. The
 * reply goes to httpRequestDidFinish, which strips a wrapper from the data, parses the JSON and,
 * on status 1, marks the member logged in and writes the login entries to the "loginFile" config.
 * When MainTools.CircleEnterMember is set it also sends a broadcast before popping the fragment.
 * Failures show a toast and leave the form in place.
 */
package cn.tormerio.shell.tabs.sqmember.layout1;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.views.AppsLoadingDialog;
import cn.tormerio.base.views.LoadingDialogCancelListener;
import cn.tormerio.base.views.AppsToast;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SQMemberLayout1Fragment_Register extends AppsNormalFragment
		implements View.OnClickListener, HttpRequestListener, LoadingDialogCancelListener {

	HttpRequest httpRequester;
	private Context context;
    private Resources resources;

	private TextView companyTab;
	private TextView personalTab;
	private TextView nameLabel;
	private EditText usernameField;
	private EditText emailField;
	private EditText passwordField;
	private EditText surePasswordField;
	private EditText phoneField;
	private Button submitButton;

    private String serverUrl;
	/**
	 * Read from the fragment arguments in onCreateView and sent in the request under the key
	 * "customizetabId".
	 */
	private String customizeTabId;
	private boolean registerEnabled = true;
	/**
	 * 2 when the company tab is chosen and 1 for personal. It is sent as "type" and chooses which
	 * empty-name message appears.
	 */
	private int accountType = 2;

    private String surname;

	/**
	 * Copied from the form at submit time, so httpRequestDidFinish can store it after the request
	 * succeeds.
	 */
	private String password;

    private AppsToast toast;
    protected AppsLoadingDialog loadingDialog;

	@Override
	public void httpRequestDidFail(HttpRequest httpRequest, String error) {
        onCancelLoadingDialog();
		toast.setToastTitle(resources.getString(R.string.register_faile));
		toast.setToastTextView(false);
        toast.show();
	}

	@Override
	public void httpRequestDidFinish(HttpRequest httpRequest, String response, String data) {
        onCancelLoadingDialog();
		Log.i("gg", "responseData" + data);
		if (!TextUtils.isEmpty(data)) {
			int i = data.length();
			try {
				// Drops the first five characters and the last one before parsing. For example, a
				// 20-character string keeps indices 5 to 18, which is 14 characters.
				data = data.substring(5, i - 1);
				JSONObject obj = new JSONObject(data);
				int status = obj.getInt("status");
				String reason = null;
				if (obj.has("reason")) {
					reason = obj.getString("reason");
				}
				// memberId is optional in the reply. If it is absent, null is what gets saved
				// under "memberId".
				String memberId = null;
				if (obj.has("memberId")) {
					memberId = obj.getString("memberId");
				}
				if (status == 1) {
					// This is set before the saves, because the "IsLogin" entry below stores the
					// value of this flag.
					MainTools.isLogin = true;
					toast.setToastTitle(resources.getString(R.string.register_success));
					toast.setToastTextView(true);
					toast.show();
					
					ConfigUtils.saveConfig(context, "loginFile", "isRemember", true,
                            2, true);
					ConfigUtils.saveConfig(context, "loginFile", "memberId", memberId,
                            5, true);
					// The phone text is read when the response arrives, not at submit time, and is
					// saved as the user name.
					ConfigUtils.saveConfig(context, "loginFile", "userName",
                            phoneField.getText().toString(),
							5, true);
					ConfigUtils.saveConfig(context, "loginFile", "password", password,
                            5, true);
					ConfigUtils.saveConfig(context, "loginFile", "IsLogin", MainTools.isLogin,
                            2, true);
					// The broadcast action is "member" followed by the app id, so only receivers
					// registered for this app's action hear it.
					if (MainTools.CircleEnterMember) // 从圈子进入会员时发送广播
					{
						String appId = AppsProjectInfo.getInstance(context).appID;
						String broadcastAction = "member" + appId;
						Intent intent = new Intent(broadcastAction);
						context.sendBroadcast(intent);
					}
					navigationFragment.pop();
				} else {
					// On a non-success status, the server's reason is shown as it stands.
					toast.setToastTitle(reason);
					toast.setToastTextView(false);
                    toast.show();
				}
			} catch (JSONException e) {
				// Unparseable data gets the generic registration failure message.
				toast.setToastTitle(resources.getString(R.string.register_faile));
				toast.setToastTextView(false);
                toast.show();
				e.printStackTrace();
			}
		}
	}

	public void initView() {
		toast = new AppsToast(context);
		toast.setDuration(500);
		toast.setGravity(Gravity.CENTER, 0, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Each tab click sets accountType, moves the selected background and black text to the
		// clicked tab, and changes the name label.
		case R.id.tv_register_company:
			accountType = 2;
            companyTab.setBackgroundResource(R.drawable.register_selsect_left);
			personalTab.setBackgroundDrawable(null);
			companyTab.setTextColor(context.getResources().getColor(R.color.black));
			personalTab.setTextColor(context.getResources().getColor(R.color.regist_compersonal));
			nameLabel.setText(R.string.regist_company_name);
			break;
		case R.id.tv_register_personal:
			accountType = 1;
			personalTab.setBackgroundResource(R.drawable.register_selsect_left);
			companyTab.setBackgroundDrawable(null);
			personalTab.setTextColor(context.getResources().getColor(R.color.black));
			companyTab.setTextColor(context.getResources().getColor(R.color.regist_compersonal));
			nameLabel.setText(R.string.regist_personal_name);
			break;
		// Checks run in order: phone, email, name, password, confirmation. The first failure shows
		// a toast and breaks, so no request is sent.
		case R.id.register_sumbit:
			String surname = usernameField.getText().toString();
			String password = passwordField.getText().toString();
			String surePassword = surePasswordField.getText().toString();
			String phone = phoneField.getText().toString();
			String mail = emailField.getText().toString().trim();
			StringUtils.hideKeyboard(context, usernameField.getWindowToken());
			StringUtils.hideKeyboard(context, passwordField.getWindowToken());
			StringUtils.hideKeyboard(context, surePasswordField.getWindowToken());
			StringUtils.hideKeyboard(context, phoneField.getWindowToken());
			StringUtils.hideKeyboard(context, emailField.getWindowToken());
			if (TextUtils.isEmpty(phone)) {
				Toast.makeText(context, resources.getString(R.string.phone_number_is_empty), 500).show();
				break;
			}
			// Only a count of exactly 11 passes. For example, 10 or 12 is rejected.
			if (StringUtils.getCharCount(phone.toString()) != 11) {
				Toast.makeText(context, resources.getString(R.string.phone_length_is_invail), 500).show();
				break;
			}
			if (TextUtils.isEmpty(mail)) {
				Toast.makeText(context, resources.getString(R.string.useremail_is_empty), Toast.LENGTH_SHORT).show();
				break;
			}
			if(mail!=null&&!TextUtils.isEmpty(mail)){
                mail = mail.trim();
			}
			if ( !StringUtils.matchEmail(mail)) {
				Toast.makeText(context, resources.getString(R.string.email_is_ivail), Toast.LENGTH_SHORT).show();
				break;
			}
			// An empty name gets a different message for personal (type 1) and company (type 2)
			// accounts.
			if (TextUtils.isEmpty(surname) && accountType == 1) {
				Toast.makeText(context, resources.getString(R.string.ssname_is_one_empty), Toast.LENGTH_SHORT).show();
				break;
			} else if (TextUtils.isEmpty(surname) && accountType == 2) {
				Toast.makeText(context, resources.getString(R.string.ssname_is_empty), Toast.LENGTH_SHORT).show();
				break;
			} else if (StringUtils.getWordCount(surname) > 10) {
                Toast.makeText(context,context.getResources().getString(R.string.ssname)+resources.getString(R.string.not_exceed)+"10"
                        +resources.getString(R.string.ge_zifu), Toast.LENGTH_SHORT).show();
				break;
			} else if (TextUtils.isEmpty(password)) {
				Toast.makeText(context, resources.getString(R.string.password_is_empty), 500).show();
				break;
			} else if (StringUtils.getCharCount(password.toString()) < 6 || StringUtils.getCharCount(password) > 16) {
				Toast.makeText(context, resources.getString(R.string.password_too_short), Toast.LENGTH_SHORT).show();
				break;
			} else if (TextUtils.isEmpty(surePassword)) {
				Toast.makeText(context, resources.getString(R.string.sure_password_is_empty), 500).show();
				break;
			} else if (!password.equals(surePassword)) {
				Toast.makeText(context, resources.getString(R.string.passwor_invail), 500).show();
				break;
			} else {
				int type = accountType;
				try {
					StringBuffer stringBuffer = new StringBuffer();
					stringBuffer.append(serverUrl);
					stringBuffer.append("/Apps123/mctab_memberRegistrationForSQ.action");
					String url = stringBuffer.toString();
					if (httpRequester == null) {
						httpRequester = new HttpRequest(context);
					}
					Map<String, String> map = new HashMap<String, String>();
                    // These copies let httpRequestDidFinish reach the submitted values after the
                    // click handler has returned.
                    this.surname = surname;
                    this.password = password;
					map.put("appId", AppsProjectInfo.getInstance(context).appID);
					map.put("customizetabId", customizeTabId);
					map.put("surname", surname);
					map.put("mobilePhone", phone);
					map.put("password", password);
					map.put("email", mail);
					map.put("type", String.valueOf(type));
                    // Shown before posting so that either callback's onCancelLoadingDialog call
                    // dismisses it.
                    if (loadingDialog != null) {
                        loadingDialog.show(StringUtils.getString(context, R.string.validating));
                    }
					httpRequester.post(this, url, map);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mainView = inflater.inflate(R.layout.fragment_tabs_sqmember_layout1_register_view, container, false);
		this.context = this.getActivity();
        AppsDataInfo appsDataInfo = AppsDataInfo.getInstance(context);
        serverUrl = appsDataInfo.getServer();
        resources = context.getResources();
		usernameField = (EditText) mainView.findViewById(R.id.member_layout1_register_username);
		passwordField = (EditText) mainView.findViewById(R.id.member_layout1_register_password);
		surePasswordField = (EditText) mainView.findViewById(R.id.member_layout1_register_sure_password);
		phoneField = (EditText) mainView.findViewById(R.id.member_layout1_register_phone);
		emailField = (EditText) mainView.findViewById(R.id.member_layout1_register_email);
		nameLabel = (TextView) mainView.findViewById(R.id.tv_memberRegister_username);
		companyTab = (TextView) mainView.findViewById(R.id.tv_register_company);
		companyTab.setOnClickListener(this);
		personalTab = (TextView) mainView.findViewById(R.id.tv_register_personal);
		personalTab.setOnClickListener(this);
		// The arguments Bundle must be present, because get is called on it directly.
		Bundle bundle = getArguments();
        customizeTabId = (String) bundle.get("customizeTabId");
		submitButton = (Button) mainView.findViewById(R.id.register_sumbit);
		submitButton.setOnClickListener(this);

        // The fragment itself is the cancel listener, so cancelling the dialog runs
        // onCancelLoadingDialog.
        loadingDialog=new AppsLoadingDialog(context,R.style.LoadingDialog,this);

		initView();
		return mainView;
	}

	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		// The keyboard is hidden for each of the five fields while their window tokens are still
		// valid, before the view goes away.
		StringUtils.hideKeyboard(context, usernameField.getWindowToken());
		StringUtils.hideKeyboard(context, passwordField.getWindowToken());
		StringUtils.hideKeyboard(context, surePasswordField.getWindowToken());
		StringUtils.hideKeyboard(context, phoneField.getWindowToken());
		StringUtils.hideKeyboard(context, emailField.getWindowToken());
		super.onDestroyView();
	}

	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

    @Override
    public void onResume() {
        super.onResume();
        // When member fragment info exists, its title is applied each time the fragment resumes.
        AppsFragmentInfo fragmentInfo= MainTools.getMemberAppsFragmentInfo(context);
        if(fragmentInfo!=null){
            setTitle(fragmentInfo.getTitle());
        }
    }

    @Override
    public void onCancelLoadingDialog() {
        if(loadingDialog!=null){
            loadingDialog.dismiss();
        }
    }
}

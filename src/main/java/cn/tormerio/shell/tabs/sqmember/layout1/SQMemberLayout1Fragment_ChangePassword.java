/*
 * Lets a logged-in member change their password: onCreateView binds three password fields and a
 * submit button, and onClick validates them and posts old password, new password and the stored
 * memberId to the server. The server's answer arrives in httpRequestDidFinish or
 * httpRequestDidFail. Both close the loading dialog and show a toast. On success the new password,
 * kept in a field between the click and the callback, is saved to the "loginFile" config, the
 * fields are cleared and the fragment is popped.
 */
package cn.tormerio.shell.tabs.sqmember.layout1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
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
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class SQMemberLayout1Fragment_ChangePassword extends AppsNormalFragment implements View.OnClickListener, HttpRequestListener,LoadingDialogCancelListener{

	/**
	 * Set in onClick just before the request is posted and read back in httpRequestDidFinish on
	 * success. The local variable of the same name in onClick shadows it, so the explicit this.
	 * assignment is what carries the value across.
	 */
	private String newPassword;//保存新密码
	
	/**
	 * Created on the first valid submit and reused for later ones.
	 */
	HttpRequest httpRequester;
	private Context context;
    private Resources resources;

	private EditText oldPasswordField;
	private EditText newPasswordField;
	private EditText surePasswordField;
	private Button submitButton;

    private String serverUrl;

    protected AppsLoadingDialog loadingDialog;
	private AppsToast toast;

	public int mode = 3;

	public SQMemberLayout1Fragment_ChangePassword(AppsRootFragment mainFragment,int fragmentPosition) {
		super(mainFragment, fragmentPosition);
	}

	/**
	 * The input fields are left as they are, so the user can retry without retyping.
	 */
	@Override
    public void httpRequestDidFail(HttpRequest httpRequest, String error) {
        onCancelLoadingDialog();
		toast.setToastTitle(resources.getString(R.string.modify_password_faile));
		toast.setToastTextView(false);
        toast.show();
    }	
	
	/**
	 * An empty data string closes the dialog and shows nothing. A JSONException is only printed,
	 * so malformed data also gives the user no message.
	 */
	@Override
	public void httpRequestDidFinish(HttpRequest httpRequest, String response,String data) {
        onCancelLoadingDialog();
		if(!TextUtils.isEmpty(data)){
			try {
				// StringUtils.replaceCallback is applied with "null" before parsing, so JSONObject
				// sees its output rather than the raw data.
				data = StringUtils.replaceCallback(data,"null");
				JSONObject obj = new JSONObject(data);
				int status = obj.getInt("status");
				String reason = null;
				if (obj.has("reason")) {
					reason = obj.getString("reason");
				}
				// Status 1 means success. Any other status shows the server's reason when it is
				// non-empty, otherwise the generic failure text.
				if (status == 1) {
					toast.setToastTitle(resources.getString(R.string.modify_password_success));
					toast.setToastTextView(true);
                    toast.show();

                    // Saves the value that was actually sent, so the stored password matches what
                    // the server accepted.
                    ConfigUtils.saveConfig(context, "loginFile", "password",newPassword, 5, true);
					oldPasswordField.setText("");
					newPasswordField.setText("");
					surePasswordField.setText("");
					
					// A zero delay still defers pop to a later pass of this thread's message loop,
					// so it runs after this callback and the toast call have returned.
					new Handler().postDelayed(new Runnable(){
						@Override
						public void run() {
                            navigationFragment.pop();
						}
					},0);
				} else {
					if(!TextUtils.isEmpty(reason)){
						toast.setToastTitle(reason);
						toast.setToastTextView(false);
                        toast.show();
					}else{
						toast.setToastTitle(resources.getString(R.string.modify_password_faile));
						toast.setToastTextView(false);
                        toast.show();
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Must run before any HTTP callback, because both callbacks use toast. onCreateView calls it
	 * last.
	 */
	public void initView() {
		toast = new AppsToast(context);
		toast.setDuration(500);
		toast.setGravity(Gravity.CENTER, 0, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.member_layout1_sure_change_password:
			StringUtils.hideKeyboard(context, oldPasswordField.getWindowToken());
			StringUtils.hideKeyboard(context, newPasswordField.getWindowToken());
			StringUtils.hideKeyboard(context, surePasswordField.getWindowToken());
			String oldPassword = oldPasswordField.getText().toString();
			String newPassword = newPasswordField.getText().toString();
			String surePassword = surePasswordField.getText().toString();
			// Checks run in this order: old, new, confirmation, match, length. The first failure
			// shows a toast and breaks, so no request is sent.
			if(TextUtils.isEmpty(oldPassword)){
				Toast.makeText(context, resources.getString(R.string.input_old_password), 500).show();
				break;
			}
			if(TextUtils.isEmpty(newPassword)){
				Toast.makeText(context, resources.getString(R.string.input_new_password), 500).show();
				break;
			}
			if(TextUtils.isEmpty(surePassword)){
				Toast.makeText(context, resources.getString(R.string.sure_password_is_empty), 500).show();
				break;
			}
			if(!newPassword.equals(surePassword)){
                Toast.makeText(context, resources.getString(R.string.passwor_invail), 500).show();
				break;
			}
			// Both bounds are inclusive: a count of 6 or 16 passes, and 5 or 17 is rejected, with
			// the same message at either end.
			if(StringUtils.getCharCount(newPassword.toString())<6||StringUtils.getCharCount(newPassword)>16){
				Toast.makeText(context,resources.getString(R.string.password_too_short), Toast.LENGTH_SHORT).show();
				break;
			}
			// If no memberId is stored, validated input is silently ignored: no toast, no request.
			String memberId = (String) ConfigUtils.readConfig(context,"loginFile", "memberId", null, 5);
			if (!TextUtils.isEmpty(memberId)) {
				try {
					//将新密码保存在成员变量
					this.newPassword = newPassword;
					StringBuffer stringBuffer = new StringBuffer();
					stringBuffer.append(serverUrl);
					stringBuffer.append("/Apps123/tabs_changeMemberPwdForZX.action");
					String url = stringBuffer.toString();
					if (httpRequester == null) {
						httpRequester = new HttpRequest(context);
					}
					Map<String, String> map = new HashMap<String, String>();
					map.put("oldPassword", oldPassword);
					map.put("newPassword", newPassword);
					map.put("memberId", memberId);
                    // The dialog is shown before posting so that either callback's
                    // onCancelLoadingDialog call has something to dismiss.
                    if (loadingDialog != null) {
                        loadingDialog.show(StringUtils.getString(context, R.string.is_submiting));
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View mainView =inflater.inflate(R.layout.fragment_tabs_sqmember_layout1_changepassword_view,container, false);
		// context and resources are set here first, and every other method relies on them.
		this.context = this.getActivity();
        resources = context.getResources();
        AppsDataInfo appsDataInfo = AppsDataInfo.getInstance(context);
        serverUrl = appsDataInfo.getServer();
        // This title can be replaced in onResume when member fragment info exists.
        setTitle(resources.getString(R.string.chang_password));
		oldPasswordField = (EditText) mainView.findViewById(R.id.member_layout1_account_change_current_password);
		newPasswordField = (EditText) mainView.findViewById(R.id.member_layout1_account_change_new_password);
		surePasswordField = (EditText) mainView.findViewById(R.id.member_layout1_account_change_sure_password);
		submitButton = (Button) mainView.findViewById(R.id.member_layout1_sure_change_password);
		submitButton.setOnClickListener(this);

        // Passing this as the cancel listener routes a dialog cancel to onCancelLoadingDialog.
        loadingDialog=new AppsLoadingDialog(context,R.style.LoadingDialog,this);

		initView();
		return mainView;
	}

	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		// The keyboard is hidden for each field while their window tokens are still valid, before
		// the view is torn down.
		StringUtils.hideKeyboard(context, oldPasswordField.getWindowToken());
		StringUtils.hideKeyboard(context, newPasswordField.getWindowToken());
		StringUtils.hideKeyboard(context, surePasswordField.getWindowToken());
		super.onDestroyView();
	}

	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

    @Override
    public void onResume() {
        super.onResume();
        // When MainTools returns fragment info, its title overrides the one set in onCreateView
        // each time the fragment resumes.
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

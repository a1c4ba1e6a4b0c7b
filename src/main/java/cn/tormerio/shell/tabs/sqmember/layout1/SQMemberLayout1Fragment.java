/*
 * Runs a member tab that stacks a login form and a logged-in member panel in one container and
 * shows one at a time, based on MainTools.isLogin, login replies and broadcasts. Every HttpRequest
 * reply comes back to httpRequestDidFinish or httpRequestDidFail, which tell the member fetch,
 * profile update and login apart by comparing the reply URL with the stored URL strings. Changing
 * the avatar goes from a gallery or camera pick through onActivityResult to ImageUploadTask or
 * ImagePathQueryThread. uploadImage keeps the returned image URL in uploadedImageUrl, and a
 * successful submitMemberInfo reply puts that URL on the member. onCreate must run before
 * onCreateView, which must run before onResume, because each step sets up the context, URLs and
 * views the next one uses.
 */
package cn.tormerio.shell.tabs.sqmember.layout1;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.DensityUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.utilities.PhotoPaths;
import cn.tormerio.base.utilities.ImageUtils;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.views.AppsFitnessImageView;
import cn.tormerio.base.views.AppsItemsDialog;
import cn.tormerio.base.views.AppsLoadingDialog;
import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogBtClickInterface;
import cn.tormerio.base.views.DialogItemsListener;
import cn.tormerio.base.views.LoadingDialogCancelListener;
import cn.tormerio.base.views.AppsToast;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.nh.MemberVo;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lint check is suppressed because the fragment has a two-argument constructor for in-app
 * navigation; the framework recreates fragments through the public empty constructor, so that
 * constructor must stay.
 */
@SuppressLint("ValidFragment")
public class SQMemberLayout1Fragment extends AppsRootFragment implements OnClickListener, HttpRequestListener, LoadingDialogCancelListener {
	/**
	 * Set to true only by uploadImage, when a failed upload carries the server message "image
	 * upload too many"; nothing in this class resets it.
	 */
	boolean uploadLimitReached = false;
	
	private final String imageMimeType = "image/*";
	/**
	 * Passed to the fragment's own startActivityForResult for the gallery pick and matched again
	 * in onActivityResult.
	 */
	private final int galleryRequestCode = 2;// 调用系统相册-选图
	/**
	 * onActivityResult compares against this value, while startCamera launches with a code built
	 * from getUniqueTag.
	 */
	private final int cameraRequestCode = 1;// 启动相机的请求码
	/**
	 * Any result equal to this value makes onActivityResult return before it checks request codes.
	 */
	private int resultCanceled = Activity.RESULT_CANCELED;// 取消
	private final int defaultFlag = 1;

	private final String tempFileName = "xinpu_temp.jpg";
	/**
	 * Set in onCreate to <external storage>/<package name>/photos; startCamera creates the folder
	 * if it does not exist.
	 */
	String photoDir = null;
	/**
	 * Cleared and refilled from the "url" field on each uploadImage call, read after a successful
	 * update reply, and then set back to null.
	 */
	String uploadedImageUrl = null;

	private final int maxUploadBytes = 500000;
	public int layoutType = 3;

	/**
	 * loginView and mainView are siblings in contentLayout; every path that shows one sets the
	 * other to GONE.
	 */
	View loginView;
	View mainView;
	private RelativeLayout contentLayout;
	// 登录界面
	private TextView registerView;
	private Button loginButton;
	private TextView forgetPasswordView;

	private TextView myForumView;
	private TextView collectForumView;
	RelativeLayout.LayoutParams layoutParams;

	EditText usernameInput;
	EditText passwordInput;
	private Resources resources;
	// 加载框
	protected AppsLoadingDialog loadingDialog;
	Context context;
	/**
	 * Stays null until a tabs_getMember reply parses; onResume fetches it again while it is null,
	 * and logout clears it.
	 */
	MemberVo member; // 会员的信息

	HttpRequest loginRequest;

	/**
	 * Reply dispatch compares URLs by string equality, so loginUrl, updateUrl and memberUrl must
	 * be exactly the strings passed to post.
	 */
	String loginUrl;
	String updateUrl;
	private AppsToast toast;
	private String serverUrl;

	// 广播运用
	private BroadcastReceiver broadcastReceiver;
	/**
	 * Held from the login click until the reply comes back, and written to the login config only
	 * when the status is 1.
	 */
	private String pendingUserName, pendingPassword;
	private LinearLayout myForumLayout;
	//修改密码
	private TextView changePasswordView;
	//退出登录
	private TextView cancelAccountView;
	//登录后界面
	private Button callButton;
	AppsFitnessImageView peopleImage;
	TextView usernameText;
	private TextView memberInfoView;
	private TextView vipApplyView;
	private TextView benefitsView;

	/**
	 * Created on the first member fetch and reused after that.
	 */
	private HttpRequest memberRequest;
	private String memberUrl;

	public SQMemberLayout1Fragment(AppsFragmentActivity activity, int number) {
		super(activity, number);
	}

	public SQMemberLayout1Fragment() {
	}
	
	// 得到会员的信息
	private void loadMemberInfo() {
		if (memberRequest == null)
			memberRequest = new HttpRequest(getActivity());
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizetabId", AppsDataInfo.getInstance(getActivity()).getSQApplyFor_About_Merchant().getCustomizeTabId());
		params.put("jsoncallback", "apps123callback");
		params.put("memberId", (String) ConfigUtils.readConfig(context, "loginFile", "memberId", null, 5));
		// Rebuilt on every call; httpRequestDidFinish can only recognise the reply while this
		// still matches.
		memberUrl = new StringBuffer().append(serverUrl).append("/Apps123/tabs_getMember.action").toString();
		if(loadingDialog!=null)loadingDialog.show(StringUtils.getString(context, R.string.str_loading));
		memberRequest.post(this,memberUrl, params);
	}

	// 调用系统相机拍照
	private void startCamera() {
		if (!ImageUtils.isHasSdcard()) {
			Toast.makeText(getActivity(), R.string.no_sdcard, Toast.LENGTH_LONG).show();
		} else {
			try {
				File dir = new File(photoDir);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				/* 产生图片名称 */
				File photoFile = new File(dir, MainTools.createPhotoName());
				PhotoPaths.imagePath = photoFile.getAbsolutePath();
				Uri uri = Uri.fromFile(photoFile);
				intent.putExtra("orientation", 0);
				/* 指定调用相机拍照后照片的储存路径 */
				intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
				// 请求码由页面标签生成
				int requestCode = Integer.parseInt(getUniqueTag()) * 10 + 1;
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
	 * 上传头像
	 * @param imagePath  图片路径
	 * @return 是否上传成功
	 */
	final boolean uploadImage(String imagePath) {
		boolean flag = false;
		String token = (String) ConfigUtils.readConfig(context, "tokenFile", "token", null, 5);
		StringBuffer sb = new StringBuffer();
		String url = AppsDataInfo.getInstance(getActivity()).getServer()+ "/Apps123/imageUpload_uploadImage.action";
		MultipartEntity httpEntity = new MultipartEntity();
		try {
			httpEntity.addPart("appId",new StringBody(AppsProjectInfo.getInstance(context).appID));
			httpEntity.addPart("token", new StringBody(token));
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		
		try {
			// This check comes after the appId and token parts are added, so an empty path returns
			// before any connection is made.
			if (TextUtils.isEmpty(imagePath))
				return false;
			File file=new File(imagePath);
			if(file.exists()){
				httpEntity.addPart("file",new FileBody(file));
			}
			
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(url);
			httppost.setEntity(httpEntity);
			HttpResponse response = httpClient.execute(httppost);
			HttpEntity postEntity = response.getEntity();
			InputStream is = postEntity.getContent();
			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			String line;
			// The reader joins the lines without separators, which is enough for a single JSON
			// object.
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
			String json = sb.toString();
			if (TextUtils.isEmpty(json))
				return false;
			JSONObject jsonNode = new JSONObject(json);
			// Cleared before parsing, so a reply without "url" cannot leave an earlier upload's
			// URL in place.
			uploadedImageUrl = null;
			flag = jsonNode.getBoolean("status");
			if (jsonNode.has("url"))
				uploadedImageUrl = jsonNode.getString("url");
			// The separate try keeps an absent "msg" field from turning a successful status into
			// false through the outer catch.
			try {
				String reason = jsonNode.getString("msg");
				if (!flag && !TextUtils.isEmpty(reason)
						&& reason.equals("image upload too many"))
					uploadLimitReached = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			flag = false;
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * Always returns true because the outcome arrives later, in httpRequestDidFinish under
	 * updateUrl. The argument is sent as "headPortrait" only when it is non-empty. loadingDialog
	 * must already exist, since it is created in onCreateView.
	 */
	final boolean submitMemberInfo(String memberId) {
		Map<String,String> params=new HashMap<String,String>();
		// With "?" as the callback the reply comes back wrapped, and the updateUrl branch of
		// httpRequestDidFinish strips the wrapper before parsing.
		params.put("jsoncallback", "?");
		if (!TextUtils.isEmpty(memberId)) {
			params.put("headPortrait", memberId);
		}
		if (!TextUtils.isEmpty(null)) {
			params.put("surname", null);
		}
		params.put("memberId",(String) ConfigUtils.readConfig(context,"loginFile", "memberId", null,5));
		//提交会员信息
		try {
			if(!loadingDialog.isShowing())loadingDialog.show(StringUtils.getString(context, R.string.sumbiting));
			HttpRequest hr = new HttpRequest(getActivity());
			hr.post(this,  updateUrl, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * Shows a one-button confirm dialog with the message; its left button only closes the dialog.
	 */
	private void showMessageDialog(String msg){
		ConfirmDialog confirmDialog = new ConfirmDialog(context,  1);
		confirmDialog.show();
		confirmDialog.setDialogMessage(msg);
		confirmDialog.setDialogBtClickinterfaceListen(new DialogBtClickInterface() {
			@Override
			public void leftBtListen(Dialog dialog) {
				dialog.dismiss();
			}
			@Override
			public void rightBtListen(Dialog dialog) {}

			@Override
			public void lastWordsinterface(Dialog dialog) {}
		});
	}

	// 当第一次进入时，注册广播
	public void RegisterReeiverBoast() {
		// 创建广播接收器
		if (broadcastReceiver == null) {
			broadcastReceiver = new BroadcastFlagReceiver();
		}
		// 创建广播过滤器
		String str = "cirlce" + AppsProjectInfo.getInstance(context).appID;
		IntentFilter filter = new IntentFilter();
		filter.addAction(str);
		context.registerReceiver(broadcastReceiver, filter);
	}
	
	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		onCancelLoadingDialog();
		if(url.equals(memberUrl)){

		}else if (url.equals(loginUrl)) {
			toast.setToastTitle(resources.getString(R.string.login_faile));
			toast.setToastTextView(false);
			toast.show();
		} else {
			//提交会员信息失败
			peopleImage.setEnabled(true);
			showMessageDialog(context.getResources().getString(R.string.sumbit_faile));
		}
	}
	
	@Override
	public void httpRequestDidFinish(HttpRequest request, String url,String json) {
		onCancelLoadingDialog();
		// 获得的JSON
		if(!TextUtils.isEmpty(json)){
			if(url.equals(memberUrl)){
				JSONObject jsonObject = MainTools.subStringToJSONObject(json);
				//得到会员信息
				try {
					// If parsing throws, member keeps its earlier value, possibly null, and the
					// screen is only redrawn when that value is non-null.
					member=MemberVo.createFromJSON(jsonObject);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if(member!=null){
					showUserInformation();
				}
			}else if(url.equals(updateUrl)){
				String reason=null;
				int status=0;
				if(!TextUtils.isEmpty(json)){
					JSONObject jobj;
					try {
						// Keeps everything from the first "{" up to, but not including, the last
						// character. For example, ?({"status":1}) becomes {"status":1}.
						json=json.substring(json.indexOf("{"),json.length()-1);
						jobj = new JSONObject(json);
						// Reduces the status to 1 or 0; a missing field or bad JSON falls into the
						// catch and counts as failure with no reason.
						status = (jobj.getInt("status")==1)?1:0;
						if(jobj.has("reason")){
							reason=jobj.getString("reason");
						}
					} catch (Exception e) {
						reason = null;
						status = 0;
					}
				}
				
				if (status != 0) {
					peopleImage.setEnabled(true);
					ConfirmDialog confirmDialog = new ConfirmDialog(context,  1);
					confirmDialog.show();
					confirmDialog.setDialogMessage(R.string.sumbit_sucess);
					confirmDialog.setDialogLeftButText(R.string.sure);
					confirmDialog.setDialogBtClickinterfaceListen(new DialogBtClickInterface() {
						@Override
						public void leftBtListen(Dialog dialog) {
							dialog.dismiss();
						}
						@Override
						public void rightBtListen(Dialog dialog) {}
						@Override
						public void lastWordsinterface(Dialog dialog) {}
					});
					// The avatar is refreshed locally only when this update followed an upload
					// that returned a URL.
					if(member!=null&&!TextUtils.isEmpty(uploadedImageUrl)){
						member.setHeadPortrait(uploadedImageUrl);// 用上传后的地址更新头像
						showUserInformation();
					}
					// 发送广播
					String str = "cirlce"+ AppsProjectInfo.getInstance(context).appID;
					Intent intent = new Intent(str);
					context.sendBroadcast(intent);
					//上传成功更新完之后要赋空值
					PhotoPaths.imagePath = null;
					PhotoPaths.uploadPath = null;
					uploadedImageUrl = null;
				} else {
					peopleImage.setEnabled(true);
					if(!TextUtils.isEmpty(reason)){
						showMessageDialog(reason);
					}else{
						showMessageDialog(context.getResources().getString(R.string.sumbit_faile));
					}
				}
			}
			else {
				try {
					// Drops the first five characters and the last one, so the login reply must
					// carry a wrapper of exactly that length. A reply that then fails to parse
					// ends up in the JSONException catch, which shows the login-failed toast.
					json=json.substring(5,json.length()-1); 
					JSONObject jobj = new JSONObject(json);
					int status = jobj.getInt("status");
					String memberId=null;
					String failedMsg=null;
					if(jobj.has("id"))
						memberId = jobj.getString("id");
					if(jobj.has("reason")){
						failedMsg=jobj.getString("reason");
					}
					// Only status 1 counts as success; any other value shows the server "reason",
					// or the default text when there is none.
					if(status == 1){
						MainTools.isLogin = true;
						
						// memberId has to be saved before loadMemberInfo below, because that
						// method reads it back from the config.
						ConfigUtils.saveConfig(context,"loginFile","memberId", memberId, 5,true);
						ConfigUtils.saveConfig(context, "loginFile", "userName", pendingUserName, 5, true);
						ConfigUtils.saveConfig(context, "loginFile", "password", pendingPassword, 5, true);
						ConfigUtils.saveConfig(context, "loginFile", "IsLogin", MainTools.isLogin, 2,true);
						toast.setToastTitle(resources.getString(R.string.login_success));
						toast.setToastTextView(true);
						toast.show();
						//登录后隐藏登录界面显示主界面
						if(MainTools.CircleEnterMember){
							String str = "member" + AppsProjectInfo.getInstance(context).appID;
							Intent mintent = new Intent(str);
							context.sendBroadcast(mintent);
						}else{
							loginView.setVisibility(View.GONE);
							mainView.setVisibility(View.VISIBLE);
							loadMemberInfo();
						}
					}else{
						if(!TextUtils.isEmpty(failedMsg)){
							toast.setToastTitle(failedMsg);
							toast.setToastTextView(false);
							toast.show();
						}else{
							toast.setToastTitle(resources.getString(R.string.login_faile));
							toast.setToastTextView(false);
							toast.show();
						}
					}
				} catch (JSONException e) {
					toast.setToastTitle(resources.getString(R.string.login_faile));
					toast.setToastTextView(false);
					toast.show();
					e.printStackTrace();
				}
			}
		}
	}
	
	//初始化控件
	public void initView(View view) {
		registerView = (TextView) view.findViewById(R.id.member_layout1_account_register);
		loginButton = (Button) view.findViewById(R.id.member_layout1_account_login);
		usernameInput = (EditText) view.findViewById(R.id.member_layout1_account_username);
		passwordInput = (EditText) view.findViewById(R.id.member_layout1_account_password);
		forgetPasswordView = (TextView) view.findViewById(R.id.member_layout1_account_forget_password);
		registerView.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		forgetPasswordView.setOnClickListener(this);

		if(!MainTools.isLogin){
			String userName = (String)ConfigUtils.readConfig(context,  "loginFile", "userName", null,  5);
			usernameInput.setText(userName);
			String password = (String)ConfigUtils.readConfig(context,	 "loginFile", "password", null,  5);
			passwordInput.setText(password);
		}
		toast = new AppsToast(context);
		toast.setDuration(500);
		toast.setGravity(Gravity.CENTER, 0, 0);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			if (resultCode == resultCanceled)	return;
			// 启动相机
			if (requestCode == cameraRequestCode) {
				if (resultCode == Activity.RESULT_OK) {
					PhotoPaths.uploadPath = null;
					this.peopleImage.setBackgroundDrawable(null);
					// An empty path means startCamera never recorded one in this process, so there
					// is no file to upload.
					if (TextUtils.isEmpty(PhotoPaths.imagePath)) {
						ConfirmDialog dialog = new ConfirmDialog(getActivity(), 1);
						dialog.show();
						dialog.setDialogMessage(R.string.operation_faile);
						dialog.setDialogLeftButText(R.string.sure);
						dialog.setDialogBtClickinterfaceListen(new DialogBtClickInterface() {
							@Override
							public void leftBtListen(Dialog dialog) {
								dialog.dismiss();
							}
							@Override
							public void rightBtListen(Dialog dialog) {}

							@Override
							public void lastWordsinterface(Dialog dialog) {}
						});
						return;
					}
					File file = new File(PhotoPaths.imagePath);
					// uploadPath is cleared above and set again here, so it only holds a path once
					// a new photo is confirmed.
					PhotoPaths.uploadPath = PhotoPaths.imagePath;
					if(!TextUtils.isEmpty(PhotoPaths.uploadPath)){
						ImageUploadTask imageUploadTask = new ImageUploadTask(SQMemberLayout1Fragment.this,context);
						imageUploadTask.execute();
					}
				}
			}
			// 相册获得的图片
			if (requestCode == galleryRequestCode) {
				if (data == null) {
					Toast.makeText(getActivity(), "data null",Toast.LENGTH_LONG).show();
					return;
				}
				this.peopleImage.setBackgroundDrawable(null);
				PhotoPaths.uploadPath = null;
				Uri uri = data.getData();
				ImagePathQueryThread thread = new ImagePathQueryThread(SQMemberLayout1Fragment.this,uri);
				thread.start();
			}
			super.onActivityResult(requestCode, resultCode, data);
		} catch (Exception e) {
			e.printStackTrace();
			ConfirmDialog dialog = new ConfirmDialog(getActivity(), 1);
			dialog.show();
			dialog.setDialogMessage(R.string.operation_faile);
			dialog.setDialogBtClickinterfaceListen(new DialogBtClickInterface() {
				@Override
				public void leftBtListen(Dialog dialog) {
					dialog.dismiss();
				}
				@Override
				public void rightBtListen(Dialog dialog) {}

				@Override
				public void lastWordsinterface(Dialog dialog) {}
			});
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
		case R.id.member_layout1_account_login:
			// 登录
			String account = usernameInput.getText().toString();
			String password = passwordInput.getText().toString();
			StringUtils.hideKeyboard(context,usernameInput.getWindowToken());
			StringUtils.hideKeyboard(context,passwordInput.getWindowToken());
			// The checks run in order and stop at the first failure: the account must be non-empty
			// and at most 32 by StringUtils.getWordCount, and the password must be non-empty and 6
			// to 16 by StringUtils.getCharCount. For example, a password count of 5 or 17 is
			// rejected.
			if (TextUtils.isEmpty(account)) {
				Toast.makeText(context,resources.getString(R.string.username_or_phone_is_empty), 0).show();

			} else if (StringUtils.getWordCount(account.toString()) > 32) {
				Toast.makeText(context,context.getResources().getString(R.string.mobile_and_email) 
								+ resources.getString(R.string.not_exceed)+ 32
								+ resources.getString(R.string.ge_zifu), 0).show();
			} else if (TextUtils.isEmpty(password)) {
				Toast.makeText(context,resources.getString(R.string.password_is_empty), 500).show();
			} else if (StringUtils.getCharCount(password) < 6|| StringUtils.getCharCount(password)>16) {
				Toast.makeText(context,resources.getString(R.string.password_too_short), 0).show();
			} else {
				try {

					// Kept in fields because the config is written only later, in the reply
					// handler, and only on success.
					pendingUserName = account;
					pendingPassword = password;
					if (loginRequest == null)
						loginRequest = new HttpRequest(context);
					Map<String, String> map = new HashMap<String, String>();
					map.put("customizetabId", this.fragmentInfo.getCustomizeTabId());
					map.put("email", account);
					map.put("password", password);
					if (loadingDialog != null)
						loadingDialog.show(StringUtils.getString(context,
								 R.string.Verification));
					loginRequest.post(this, loginUrl, map);
				} catch (Exception exception) {
					exception.printStackTrace();
				}
			}
			break;
		/* 忘记密码 */
		case R.id.member_layout1_account_forget_password:
			pushNext(new SQMemberLayout1Fragment_1ForgetPasswordFragment(SQMemberLayout1Fragment.this,0), true);
			break;
			
		case R.id.login_btn_call:
			// ACTION_CALL dials at once instead of opening the dialer, and it needs the phone-call
			// permission.
			if(member!=null&&!TextUtils.isEmpty(member.getJoinphone())){
				String phone = member.getJoinphone();
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
				context.startActivity(intent);
			}
			break;
		// 注册
		case R.id.member_layout1_account_register:
			// The register page gets the tab id through its arguments and is pushed through
			// navigationFragment, unlike the other pages, which use pushNext or push.
			Bundle bundle_register = new Bundle();
			bundle_register.putSerializable("customizeTabId", fragmentInfo.getCustomizeTabId());
			SQMemberLayout1Fragment_Register mFragment = new SQMemberLayout1Fragment_Register();
			mFragment.setArguments(bundle_register);
			navigationFragment.pushNext(mFragment,true);
			break;
		case R.id.member_layout1_change_password:
			pushNext(new SQMemberLayout1Fragment_ChangePassword(SQMemberLayout1Fragment.this,0), true);
			break;
		case R.id.member_layout1_change_member_information:
			pushNext(new SQMemberLayout1Fragment_UserInformation(SQMemberLayout1Fragment.this,0), true);
			break;
		case R.id.Myforum:// 我的论坛
			push(new SQMember_layout1Fragment_MyForum(), true);
			break;
		case R.id.collect_forum:// 收藏论坛
			push(new SQMember_layout1Fragment_CollectMyForum(), true);
			break;
		case R.id.member_layout1_canceled_account:
			// In this two-button dialog the left "sure" button logs out and the right button only
			// closes it.
			ConfirmDialog confirmDialog = new ConfirmDialog(context,  2);
			confirmDialog.show();
			confirmDialog.setDialogMessage(context.getResources().getString(R.string.is_logout));
			confirmDialog.setDialogLeftButText(R.string.sure);
			confirmDialog.setDialogRightButText( R.string.quit);
			confirmDialog.setDialogBtClickinterfaceListen(new DialogBtClickInterface() {
				@Override
				public void leftBtListen(Dialog dialog) {
					//确定   退出登录
					MainTools.isLogin = false;
					member = null;
					ConfigUtils.saveConfig(context,	"loginFile","memberId", null,5,true);
					ConfigUtils.saveConfig(context,	"loginFile","IsLogin",MainTools.isLogin,2,true);
					dialog.dismiss();
					loginView.setVisibility(View.VISIBLE);
					mainView.setVisibility(View.GONE);
					// 发送广播
					String str = "member"+ AppsProjectInfo.getInstance(context).appID;
					Intent intent = new Intent(str);
					context.sendBroadcast(intent);
				}

				@Override
				public void rightBtListen(Dialog dialog) {
					dialog.dismiss();
				}

				@Override
				public void lastWordsinterface(Dialog dialog) {

				}
			});
			break;
		case R.id.member_layout1_account_benefits:
			// Passes the member's score rule text to the detail page under the key "mMemberVo";
			// the click does nothing until member has loaded.
			if(member!=null){
				Bundle b = new Bundle();
				b.putString("mMemberVo", member.getScoreRule());

				SQMemberLayout1Fragment_VipApplyJoinDetail fragment = new SQMemberLayout1Fragment_VipApplyJoinDetail();
				fragment.setArguments(b);
				pushNext(fragment, true);
			}
			break;
		case R.id.member_main_people_photo: //头像
			final AppsItemsDialog itemsDialog = new AppsItemsDialog(context);
			itemsDialog.show();
			itemsDialog.setCancellable(true);
			itemsDialog.setDialogItems1Message(context.getResources().getString(R.string.albums));
			itemsDialog.setDialogItems2Message(context.getResources().getString(R.string.camera));
			// Item 1 opens the gallery with the fragment's own startActivityForResult; item 2 goes
			// through startCamera.
			itemsDialog.setDialogItemsBtClickinterfaceListen(new DialogItemsListener() {
				@Override
				public void DialogItems2OnClick() {
					itemsDialog.dismiss();
					/* 利用系统调用摄像机 */
					startCamera();
				}

				@Override
				public void DialogItems1OnClick() {
					itemsDialog.dismiss();
					Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
					intent.setType(imageMimeType);
					intent.addCategory(Intent.CATEGORY_DEFAULT);
					startActivityForResult(intent, galleryRequestCode);
				}

				@Override
				public void callBack() {
					itemsDialog.dismiss();
				}
			});
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		photoDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + context.getPackageName() + File.separator+"photos";
		serverUrl = AppsDataInfo.getInstance(context).getServer();
		loginUrl = new StringBuffer().append(serverUrl).append("/Apps123/mctab_memberLoginForSQ.action").toString();
		RegisterReeiverBoast();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_sqmember_layout1_view, container, false);
		contentLayout = (RelativeLayout) view.findViewById(R.id.member_layout1_content);
		resources = context.getResources();
		loadingDialog = new AppsLoadingDialog(context, R.style.LoadingDialog,this);
		updateUrl = AppsDataInfo.getInstance(getActivity()).getServer()+ "/Apps123/tabs_updateMember.action";
		LayoutInflater inflater1 = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		//登录后主界面
		mainView = inflater1.inflate(R.layout.fragment_tabs_sqmember_layout1_main_operation_view, null);
		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		contentLayout.addView(mainView, layoutParams);
		//登录界面
		loginView = inflater1.inflate(R.layout.fragment_tabs_sqmember_layout1_login_view, null);
		contentLayout.addView(loginView, layoutParams);
		//登录后界面分开控件
		changePasswordView = (TextView) mainView.findViewById(R.id.member_layout1_change_password);
		memberInfoView = (TextView) mainView.findViewById(R.id.member_layout1_change_member_information);
		vipApplyView = (TextView) mainView.findViewById(R.id.member_layout1_vip_apply_to_join);
		vipApplyView.setOnClickListener(this);
		benefitsView = (TextView) mainView.findViewById(R.id.member_layout1_account_benefits);
		benefitsView.setOnClickListener(this);
		callButton = (Button) mainView.findViewById(R.id.login_btn_call);
		myForumView = (TextView) mainView.findViewById(R.id.Myforum);
		myForumView.setOnClickListener(this);
		collectForumView = (TextView) mainView.findViewById(R.id.collect_forum);
		myForumLayout = (LinearLayout) mainView.findViewById(R.id.lin_myfroum);
		collectForumView.setOnClickListener(this);
		callButton.setOnClickListener(this);
		changePasswordView.setOnClickListener(this);
		memberInfoView.setOnClickListener(this);
		cancelAccountView = (TextView) mainView.findViewById(R.id.member_layout1_canceled_account);
		cancelAccountView.setOnClickListener(this);
		peopleImage = (AppsFitnessImageView) mainView.findViewById(R.id.member_main_people_photo);
		peopleImage.setOnClickListener(this);
		usernameText = (TextView) mainView.findViewById(R.id.member_username); //登录后用户名称
		if(MainTools.getMicro_MallFragmentfroum(context)!=null){
			myForumLayout.setVisibility(View.VISIBLE);
		}
		else{
			myForumLayout.setVisibility(View.GONE);
		}
		initView(loginView);
		return view;
	}
	@Override
	public void onDestroy() {
		unRegisterReeiverBoast();
		super.onDestroy();
	}
	@Override
	public void onDestroyView() {
		// Hides the keyboard for both input fields before the views are torn down.
		StringUtils.hideKeyboard(context, usernameInput.getWindowToken());
		StringUtils.hideKeyboard(context, passwordInput.getWindowToken());
		super.onDestroyView();
	}
	@Override
	public void onLowMemory() {
		try {
			System.gc();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onLowMemory();
	}

	@Override
	public void onResume() {
		if(!MainTools.isLogin)
		{
			loginView.setVisibility(View.VISIBLE);
			mainView.setVisibility(View.GONE);
		}else{
			loginView.setVisibility(View.GONE);
			mainView.setVisibility(View.VISIBLE);
			if(member==null) loadMemberInfo(); 
			else if(needsRefresh){
				needsRefresh=false;
				loadMemberInfo(); 
			}else showUserInformation();
		}
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	/**
	 * Public so that other pages can ask for a new fetch; onResume resets it to false before
	 * fetching.
	 */
	public boolean needsRefresh=false;
	final Handler handler=new FragmentHandler(SQMemberLayout1Fragment.this);
	/**
	 * The head-portrait value must contain a dot, because the size suffix is placed before the
	 * last one. For example, photo/a.jpg becomes photo/a_r114x114.jpg, which loads at 57dp by
	 * 57dp. Without a portrait, a default drawable is shown.
	 */
	public void showUserInformation(){
		if(member!=null){
			//头像
			if(member!=null&&!TextUtils.isEmpty(member.getHeadPortrait())){
				//在扩展名前插入尺寸后缀
				String size=String.format("_r%dx%d", Integer.valueOf(114), Integer.valueOf(114));
				String picUrl=member.getHeadPortrait();
				String url= picUrl.substring(0, picUrl.lastIndexOf("."))+ size + picUrl.substring(picUrl.lastIndexOf("."),picUrl.length());
				peopleImage.startLoadImage(url,0,true,new int[]{DensityUtils.dip2px(context, 57.0F),DensityUtils.dip2px(context, 57.0F)});////sqmember用
			}else{
				peopleImage.setBackgroundResource(R.drawable.quan_head_portrait);
			}
			if(member!=null){ // 用户名称  
				usernameText.setText(member.getSurname());
			}
			//会员类型为1时显示个人资料，否则显示公司资料
			if(!TextUtils.isEmpty(member.getType())&&member.getType().equals("1")){
				memberInfoView.setText("个人资料");
			}else if(!TextUtils.isEmpty(member.getType())&&member.getType().equals("2")){
				memberInfoView.setText("公司资料");
			}else{
				memberInfoView.setText("公司资料");
			}
			//没有加入电话时不显示拨号按钮
			if(member!=null&&!TextUtils.isEmpty(member.getJoinphone())){
				callButton.setBackgroundResource(R.drawable.mebmeroperationbg);//sqmember用
				callButton.setVisibility(View.VISIBLE);
			}
			else{
				callButton.setVisibility(View.GONE);
			}
		}
	}
	/**
	 * <p>广播接收器，根据flag切换登录界面和用户信息界面
	 */
	public class BroadcastFlagReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle localBundle = intent.getExtras();
			if (localBundle != null) {
				int flag = localBundle.getInt("flag");
				if (flag == 1) {
					//登录即显示用户信息界面
					loginView.setVisibility(View.GONE);
					mainView.setVisibility(View.VISIBLE);
					loadMemberInfo();
				}else if(flag==2){
					// 更新完资料后，跳转到登录后界面
					loginView.setVisibility(View.GONE);
					mainView.setVisibility(View.VISIBLE);
					loadMemberInfo();

				}else if (flag == 3) {
					// 退出登录时，显示登录界面
					loginView.setVisibility(View.VISIBLE);
					mainView.setVisibility(View.GONE);
				}else if((flag == 4)){
					loginView.setVisibility(View.VISIBLE);
					mainView.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * unregisterReceiver throws when the receiver is not registered, so the exception is caught
	 * and logged instead of crashing onDestroy.
	 */
	public void unRegisterReeiverBoast() {
		try {
			context.unregisterReceiver(broadcastReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
}

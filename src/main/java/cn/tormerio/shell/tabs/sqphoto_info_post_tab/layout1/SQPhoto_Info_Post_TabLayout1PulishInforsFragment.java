/*
 * Drives a form for publishing a post with a title, phone, description, a supply or buy type and
 * an optional photo. When its view is built it adds a settings bar with a my-posts link to the
 * activity's navigation view, and it removes that bar again on teardown. A photo comes from the
 * camera through takePhoto or from a gallery pick. onActivityResult records the photo's path in
 * the static PhotoPaths fields and starts UploadImageTask. uploadImage posts a file to the server
 * and keeps the returned URL in uploadedUrl. submitInfo sends the form with this fragment as
 * listener, so the outcome arrives in httpRequestDidFinish or httpRequestDidFail, which report it
 * in a dialog and on success reset the form and send a broadcast.
 */
package cn.tormerio.shell.tabs.sqphoto_info_post_tab.layout1;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.PhotoPaths;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.utilities.ImageUtils;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.views.AppsFitnessImageView;
import cn.tormerio.base.views.AppsLoadingDialog;
import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.LoadingDialogCancelListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class SQPhoto_Info_Post_TabLayout1PulishInforsFragment extends AppsNormalFragment implements View.OnClickListener, HttpRequestListener, LoadingDialogCancelListener {
	Context context;

	EditText titleInput;

	EditText phoneInput;

	EditText contentInput;

	Button submitButton;

	AppsFitnessImageView publishImage;

	TextView supplyTab, buyTab;
	RelativeLayout.LayoutParams layoutParams;
	private RelativeLayout navigationView;
	private Resources resources;

	private final String imageMimeType = "image/*";
	/**
	 * Request code that onActivityResult treats as a gallery pick.
	 */
	private final int imagePickRequestCode = 2;
	/**
	 * Request code that onActivityResult treats as a camera result.
	 */
	private final int cameraRequestCode = 1;
	private final String tempImageName = "xinpu_temp.jpg";
	/**
	 * Folder for camera photos, the external storage root joined with the package name; set in
	 * onCreate and created on demand by takePhoto.
	 */
	String photoDir = null;
	/**
	 * URL of the last uploaded image, taken from the server's url field; uploadImage nulls it
	 * before reading the response, and a successful submit, disPlayPub and clearUploadedUrl reset
	 * it.
	 */
	String uploadedUrl = "";
	private final int maxImageSize = 500000;
	private final int resultOk = 1;
	/**
	 * onActivityResult ignores any result whose code equals this value, which matches
	 * Activity.RESULT_CANCELED (0).
	 */
	private int resultCanceled = 0;

	/**
	 * Set by uploadImage when a failed upload comes back with the message image upload too many;
	 * imageUploadLimitNum and resetUploadLimitReached clear it.
	 */
	boolean imageUploadLimitReached = false;

	/**
	 * Created in onCreate with this fragment as its cancel listener; submitInfo shows it and
	 * onCancelLoadingDialog dismisses it.
	 */
	protected AppsLoadingDialog loadingDialog;
	// 上新布局
	private View settingView;
	// 我的帖子
	private TextView myPostsView;
	// 发布的类(采购 ，供应)
	int tabType = 2;
	/**
	 * True selects the supply tab; setSupply_orBuyBG turns it into tabType 2, and false into
	 * tabType 1.
	 */
	boolean isSupplyTab = true;

	@SuppressLint("ValidFragment")
	public SQPhoto_Info_Post_TabLayout1PulishInforsFragment(AppsRootFragment navigationFragment, int sourceType) {
		super(navigationFragment, sourceType);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The host activity serves as the context for later dialogs, config reads and resource
		// lookups, so it has to be set before onCreateView runs.
		context = getActivity();
		loadingDialog = new AppsLoadingDialog(this.getActivity(), R.style.LoadingDialog, this);
		photoDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + context.getPackageName();
		// Full-size parameters used when the settings bar is added to the navigation view.
		layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_sqphoto_info_post_tab_layout1_publish_infors, container, false);

		// The host must be an AppsFragmentActivity. The settings bar goes into its shared
		// navigation view, outside this fragment's own view, so onDestroyView and onDestroy have
		// to remove it explicitly.
		navigationView = (RelativeLayout) ((AppsFragmentActivity) this.getActivity()).appsFragmentGetNavigationView();
		settingView = inflater.inflate(R.layout.fragment_tabs_sqphoto_info_post_tab_layout1_setting, null);
		navigationView.addView(settingView, layoutParams);
		// 我的帖子
		myPostsView = (TextView) settingView.findViewById(R.id.myPosts);
		myPostsView.setOnClickListener(this);
		// 切换采购／供应
		supplyTab = (TextView) view.findViewById(R.id.sq_supply);
		buyTab = (TextView) view.findViewById(R.id.sq_buy);
		// 添加照片
		publishImage = (AppsFitnessImageView) view.findViewById(R.id.sq_publish_image);
		// 标题
		titleInput = (EditText) view.findViewById(R.id.sq_publish_title);
		// 电话
		phoneInput = (EditText) view.findViewById(R.id.sq_publish_phone);
		// 内容
		contentInput = (EditText) view.findViewById(R.id.sq_publish_content);
		// 提交
		submitButton = (Button) view.findViewById(R.id.sq_pulish_mysumbit);

		// A single PublishClickListener serves both type tabs, the photo view and the submit
		// button, while the my-posts link is handled by this fragment's own onClick.
		PublishClickListener pClickListener = new PublishClickListener(this);
		supplyTab.setOnClickListener(pClickListener);
		buyTab.setOnClickListener(pClickListener);
		publishImage.setOnClickListener(pClickListener);
		submitButton.setOnClickListener(pClickListener);
		resources = context.getResources();
		return view;
	}

	@Override
	public void onResume() {
		// Restyles the type tabs from isSupplyTab each time the fragment resumes, which also
		// brings tabType back in line with the selection.
		setSupply_orBuyBG();
		super.onResume();
		this.setTitle(context.getResources().getString(R.string.publish_information));
	}

	// 根据当前选择设置"供应"、"采购"的文字颜色和背景
	public void setSupply_orBuyBG() {
		// Supply selected means tabType 2, with supply text black on the selected background and
		// buy text in sq_publish_color with no background; the else branch mirrors this with
		// tabType 1.
		if (isSupplyTab) {
			tabType = 2;
			supplyTab.setTextColor(context.getResources().getColor(R.color.black));
			buyTab.setTextColor(context.getResources().getColor(R.color.sq_publish_color));
			supplyTab.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.register_selsect_left));
			buyTab.setBackgroundDrawable(null);
		} else {
			tabType = 1;
			buyTab.setTextColor(context.getResources().getColor(R.color.black));
			supplyTab.setTextColor(context.getResources().getColor(R.color.sq_publish_color));
			buyTab.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.register_selsect_left));
			supplyTab.setBackgroundDrawable(null);
		}
	}

	@Override
	public void onClick(View view) {
		if (view == myPostsView) {
			// 打开我的帖子界面
			if (MainTools.JumpToMember(getActivity()))
				return;
			// When MainTools.JumpToMember returns true, the my-posts screen is not opened.
			SQPhoto_Info_Post_TabLayout1MyPostsFragment fragment = new SQPhoto_Info_Post_TabLayout1MyPostsFragment();
			// The new fragment gets a copy of this fragment's tab id, title, system tab name and
			// layout, but its fragmentInfo is only assigned after pushNext has returned.
			AppsFragmentInfo fInfo = new AppsFragmentInfo();
			fInfo.setCustomizeTabId(fragmentInfo.getCustomizeTabId());
			fInfo.setTitle(fragmentInfo.getTitle());
			fInfo.setSysTabName(fragmentInfo.getSysTabName());
			fInfo.setLayout(fragmentInfo.getLayout());
			navigationFragment.pushNext(fragment, true);
			fragment.fragmentInfo = fInfo;
		}
	}

	// 显示提示信息对话框
	static void showMessageDialog(SQPhoto_Info_Post_TabLayout1PulishInforsFragment fragment, String message) {
		// The dialog is shown first, then given its message and a listener that keeps both the
		// fragment and the dialog.
		ConfirmDialog messageDialog = new ConfirmDialog(fragment.context, 1);
		messageDialog.show();
		messageDialog.setDialogMessage(message);
		messageDialog.setDialogBtClickinterfaceListen(new MessageDialogBtClickListener(fragment, messageDialog));
	}

	// 上传数据
	static void submitInfo(SQPhoto_Info_Post_TabLayout1PulishInforsFragment fragment, String title, String phone, String description, String picUrl, int type) {
		String submitUrl = AppsDataInfo.getInstance(fragment.getActivity()).getServer() + "/Apps123/mctab_addPhotoInfoTab.action";
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId", fragment.fragmentInfo.getCustomizeTabId());
		params.put("appId", AppsProjectInfo.getInstance(fragment.getActivity()).getAppID());
		params.put("merchantId", AppsProjectInfo.getInstance(fragment.getActivity()).getMerchantID());
		params.put("title", title);
		params.put("phone", phone);
		params.put("type", String.valueOf(type));
		params.put("detailDescription", description);
		// pic is sent only for a non-empty picUrl, so a post without a photo leaves the key out
		// entirely.
		if (!TextUtils.isEmpty(picUrl)) {
			params.put("pic", picUrl);
		}
		params.put("memberId", (String) ConfigUtils.readConfig(fragment.context, "loginFile", "memberId", null, 5));
		try {
			// The dialog is shown only when it is not already visible. The reply comes back to
			// this fragment's httpRequestDidFinish or httpRequestDidFail.
			if (!fragment.loadingDialog.isShowing()) {
				fragment.loadingDialog.show(StringUtils.getString(fragment.context, R.string.sumbiting));
			}
			new HttpRequest(fragment.getActivity()).post(fragment, submitUrl, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uploads the image at path as a multipart POST carrying appId and token, and returns the
	 * server's status flag. It blocks on network I/O, so it must not run on the main thread. An
	 * empty path returns false before any request is made. A file that does not exist is left out,
	 * but the request is still sent. Any failure while sending, reading or parsing returns false,
	 * and so does a response with no status field.
	 */
	final boolean uploadImage(String path) {
		boolean isSuccess = false;
		String token = (String) ConfigUtils.readConfig(context, "tokenFile", "token", null, 5);
		StringBuffer sb = new StringBuffer();
		String server = AppsDataInfo.getInstance(getActivity()).getServer()+ "/Apps123/imageUpload_uploadImage.action";
		MultipartEntity multiEntity = new MultipartEntity();
		String line;
		JSONObject json = null;
		// appId and token are added in their own try block, so a failure there is only logged and
		// the upload still goes ahead.
		try {
			multiEntity.addPart("appId", new StringBody(AppsProjectInfo.getInstance(context).appID));
			multiEntity.addPart("token", new StringBody(token));
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (TextUtils.isEmpty(path)) {
				return isSuccess;
			}

			File file = new File(path);
			if (file.exists())
				multiEntity.addPart("file", new FileBody(file));

			HttpPost post = new HttpPost(server);
			post.setEntity(multiEntity);
			HttpClient client = new DefaultHttpClient();
			HttpResponse response = client.execute(post);
			InputStream in = response.getEntity().getContent();
			BufferedReader br = new BufferedReader(new InputStreamReader(in));

			// All lines of the body are joined without separators and then parsed as one JSON
			// object.
			while ((line = br.readLine()) != null) {
				sb.append(line);
			}
			line = sb.toString();
			if (TextUtils.isEmpty(line))
				return isSuccess;
			json = new JSONObject(line);

			// Cleared first so that a response with no url leaves null instead of an earlier
			// upload's URL.
			uploadedUrl = null;
			isSuccess = json.getBoolean("status");
			if (json.has("url")) {
				uploadedUrl = json.getString("url");
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		// json is non-null here, because every earlier path that leaves it null has already
		// returned. A missing msg throws and is only logged, leaving the result as it was; the
		// limit flag is set only for a failed upload whose msg matches exactly.
		try {
			String msg = json.getString("msg");
			if (!isSuccess && !TextUtils.isEmpty(msg)) {
				if (msg.equals("image upload too many")) {
					imageUploadLimitReached = true; // 超过上传限制
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isSuccess;

	}

	// 调用系统相机拍照
	static void takePhoto(SQPhoto_Info_Post_TabLayout1PulishInforsFragment fragment) {
		// Without external storage, only a toast is shown and the camera is not started.
		if (!ImageUtils.isHasSdcard()) {
			Toast.makeText(fragment.getActivity(), R.string.no_sdcard, Toast.LENGTH_LONG).show();
		} else {
			try {
				File dir = new File(fragment.photoDir);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
				File photoFile = new File(dir, MainTools.createPhotoName());
				// The target path is stored in the shared PhotoPaths field before the camera
				// starts; onActivityResult reads it back from there to find the photo.
				PhotoPaths.imagePath = photoFile.getAbsolutePath();
				Uri uri = Uri.fromFile(photoFile);
				intent.putExtra("orientation", 0);
				// output is the MediaStore output extra, which asks the camera app to write the
				// full image to this file URI.
				intent.putExtra("output", uri);
				// 请求码由 fragment 标识和拍照类型组成
				int requestCode = Integer.parseInt(fragment.getUniqueTag()) * 10 + 1;
				// The request code is the fragment's unique tag times 10 plus 1, e.g. tag 12 gives
				// 121; a tag that is not a number throws, and the exception is only logged. When
				// the activity sits inside a parent activity, the parent launches the camera.
				if (fragment.getActivity().getParent() == null) {
					fragment.getActivity().startActivityForResult(intent, requestCode);
				} else {
					fragment.getActivity().getParent().startActivityForResult(intent, requestCode);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// 图片上传失败：不带图片提交
	void disPlayPub() {
		// Clears both this fragment's URL and the static upload path that is shared through
		// PhotoPaths.
		uploadedUrl = null;
		PhotoPaths.uploadPath = null;
	}

	/**
	 * Clears the flag that uploadImage sets when the server reports the upload limit.
	 */
	void imageUploadLimitNum() {
		imageUploadLimitReached = false;
	}

	/**
	 * Clears uploadedUrl on the given fragment and returns null, the value it just stored.
	 */
	static String clearUploadedUrl(SQPhoto_Info_Post_TabLayout1PulishInforsFragment fragment) {
		fragment.uploadedUrl = null;
		return null;
	}

	/**
	 * Clears the upload-limit flag on the given fragment and returns false, the value it just
	 * stored.
	 */
	static boolean resetUploadLimitReached(SQPhoto_Info_Post_TabLayout1PulishInforsFragment fragment) {
		fragment.imageUploadLimitReached = false;
		return false;
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String error) {
		// Re-enables submit, dismisses the loading dialog and shows a failure dialog; the form's
		// contents are kept for another attempt.
		submitButton.setEnabled(true);
		onCancelLoadingDialog();
		ConfirmDialog connerDialog = new ConfirmDialog(context, 1);
		connerDialog.show();
		connerDialog.setDialogMessage(R.string.sumbit_faile);
		connerDialog.setDialogLeftButText(R.string.sure);
		connerDialog.setDialogBtClickinterfaceListen(new OnDialogBtClickinterfaceImpl5(this, connerDialog));

	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String response) {
		onCancelLoadingDialog();
		boolean isSuccess = false;
		if (!TextUtils.isEmpty(response)) {
			// Keeps the text from the first brace onward and drops the final character, e.g.
			// cb({"isSuccess":1}) becomes {"isSuccess":1}.
			if (response.indexOf("{") != -1) {
				response = response.substring(response.indexOf("{"), response.length() - 1);
			}
			// A parse error or a missing isSuccess is swallowed and leaves the result false, as
			// does an empty response; only the value 1 counts as success.
			try {
				JSONObject json = new JSONObject(response);
				int isSuccessInt = json.getInt("isSuccess");
				if (isSuccessInt == 1)
					isSuccess = true;
			} catch (Exception ex) {
			}
		}
		if (isSuccess) {
			ConfirmDialog connerDialog = new ConfirmDialog(context, 1);
			connerDialog.show();
			connerDialog.setDialogMessage(R.string.sumbit_sucess);
			connerDialog.setDialogLeftButText(R.string.sure);
			connerDialog.setDialogBtClickinterfaceListen(new OnDialogBtClickinterfaceImpl6(this, connerDialog));

			// On success the photo view goes back to its placeholder, the inputs are emptied, and
			// both shared photo paths and uploadedUrl are cleared so the next post starts without
			// a photo.
			this.publishImage.setAppsFitnessImageViewImagebackgroudNull();
			this.publishImage.setBackgroundResource(R.drawable.publish_infor_image);
			titleInput.setText("");
			phoneInput.setText("");
			contentInput.setText("");
			PhotoPaths.imagePath = null;
			PhotoPaths.uploadPath = null;
			uploadedUrl = null;
			submitButton.setEnabled(true);
			// The broadcast action is sqpublish followed by the app ID, e.g. app ID 42 gives
			// sqpublish42.
			String key = "sqpublish" + AppsProjectInfo.getInstance(context).appID;
			Intent intent = new Intent(key);
			context.sendBroadcast(intent);

		} else {
			ConfirmDialog connerDialog = new ConfirmDialog(context, 1);
			connerDialog.show();
			connerDialog.setDialogMessage(R.string.sumbit_faile);
			connerDialog.setDialogBtClickinterfaceListen(new OnDialogBtClickinterfaceImpl7(this, connerDialog));
			// On failure the form is left as it is and submit is enabled again.
			submitButton.setEnabled(true);

		}

	}

	/**
	 * Handles results from the camera and from the gallery picker, processing any result code
	 * other than 0. Each branch ends by copying PhotoPaths.imagePath into PhotoPaths.uploadPath
	 * and starting UploadImageTask. super.onActivityResult runs only when no branch has returned
	 * early, and any exception shows an operation-failed dialog.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			if (resultCode != resultCanceled) {
				// 如果照相机数据返回
				if (requestCode == cameraRequestCode) {
					// Only RESULT_OK (-1) does anything here, and uploadPath is cleared before the
					// stored path is checked.
					switch (resultCode) {
					case Activity.RESULT_OK:
						PhotoPaths.uploadPath = null;
						// An empty imagePath means the path stored by takePhoto is missing, so an
						// operation-failed dialog is shown instead of starting an upload.
						if (TextUtils.isEmpty(PhotoPaths.imagePath)) {
							// 返回操作，图片地址没获取到
							ConfirmDialog waringDialog = new ConfirmDialog(getActivity(), 1);
							waringDialog.show();
							waringDialog.setDialogMessage(R.string.operation_faile);
							waringDialog.setDialogLeftButText(R.string.sure);
							waringDialog.setDialogBtClickinterfaceListen(new OnDialogBtClickinterfaceImpl8(this, waringDialog));
							return;
						}
						File imageInfo = new File(PhotoPaths.imagePath);
						PhotoPaths.uploadPath = PhotoPaths.imagePath;
						if (!TextUtils.isEmpty(PhotoPaths.uploadPath))
							new UploadImageTask(this, context).execute();
						break;
					case 0:
						break;
					default:
						break;
					}
				}
				// 选择相册数据返回
				if (requestCode == imagePickRequestCode) {
					// A gallery result that arrives without an intent shows a toast and stops.
					if (data == null) {
						Toast.makeText(getActivity(), "data null", Toast.LENGTH_LONG).show();
						return;
					}
					Uri selectedImageUri = data.getData();
					String filePath = selectedImageUri.getPath();
					// A path starting with /external comes from a media content URI, e.g.
					// /external/images/media/5, and is resolved to a real file path through
					// StringUtils.getRealFilePath; any other URI's path is used as it is.
					if (filePath.startsWith("/external")) {
						String imageFilePath = StringUtils.getRealFilePath(context, selectedImageUri);
						PhotoPaths.imagePath = imageFilePath;
					} else {
						PhotoPaths.imagePath = selectedImageUri.getPath();
					}
					// A non-picture path stops here with a toast, before uploadPath is touched.
					if (!StringUtils.isPicturePath(PhotoPaths.imagePath)) {
						// 选取的不是图片
						Toast.makeText(getActivity(), "请选择图片", Toast.LENGTH_LONG).show();
						return;
					}
					PhotoPaths.uploadPath = null;
					if (TextUtils.isEmpty(selectedImageUri.getPath())) {
						ConfirmDialog waringDialog = new ConfirmDialog(getActivity(), 1);
						waringDialog.show();
						waringDialog.setDialogMessage(R.string.operation_faile);
						waringDialog.setDialogLeftButText(R.string.sure);
						waringDialog.setDialogBtClickinterfaceListen(new OnDialogBtClickinterfaceImpl9(this, waringDialog));
						return;
					}
					File imageInfo2 = new File(selectedImageUri.getPath());
					PhotoPaths.uploadPath = PhotoPaths.imagePath;
					if (!TextUtils.isEmpty(PhotoPaths.uploadPath))
						new UploadImageTask(this, context).execute();
				}
				super.onActivityResult(requestCode, resultCode, data);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			ConfirmDialog waringDialog = new ConfirmDialog(getActivity(), 1);
			waringDialog.show();
			waringDialog.setDialogMessage(R.string.operation_faile);
			waringDialog.setDialogBtClickinterfaceListen(new OnDialogBtClickinterfaceImpl10(this, waringDialog));
		}
	}

	@Override
	public void onDestroyView() {
		// Hides the keyboard for every input and removes the settings bar before the view goes
		// away; onDestroy repeats the removal, which does nothing once the bar is already gone.
		StringUtils.hideKeyboard(getActivity(), titleInput.getWindowToken());
		StringUtils.hideKeyboard(getActivity(), phoneInput.getWindowToken());
		StringUtils.hideKeyboard(getActivity(), contentInput.getWindowToken());
		if (navigationView != null && settingView != null) {
			navigationView.removeView(settingView);
		}
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		if (navigationView != null && settingView != null) {
			navigationView.removeView(settingView);
		}
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}

	}

}

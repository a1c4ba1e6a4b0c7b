/*
 * Lets a user write a circle post or a comment on one, optionally with one photo, and submit it to
 * the server. onCreateView reads the "announce", "title" and "commentId" arguments, and only posts
 * can use the photo area. A camera or album photo is found through the static PhotoPaths fields,
 * copied into PhotoPaths.uploadPath and handed to CommentImageUploadTask. uploadImage posts a file
 * and keeps the returned link in uploadedUrl. Pressing send checks the text and calls
 * submitComment, whose reply arrives later in httpRequestDidFinish or httpRequestDidFail; on
 * success the text, preview, PhotoPaths fields and uploadedUrl are all cleared.
 */
package cn.tormerio.shell.tabs.sqcircle.layout1;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.PhotoPaths;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.utilities.ImageUtils;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.views.AppsFitnessImageView;
import cn.tormerio.base.views.AppsItemsDialog;
import cn.tormerio.base.views.AppsLoadingDialog;
import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.LoadingDialogCancelListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

/**
 * [评论发布]
 * 
 * 
 */
@SuppressLint("ValidFragment")
public class SQCircleLayout1Fragment_tabs_Comment_layout1 extends
		AppsNormalFragment implements View.OnClickListener,
		HttpRequestListener, LoadingDialogCancelListener {
	// 标题
	private String title;
	// 评论标识
	private String commentId;
	// 评论框
	EditText commentEdit;
	// 剩余字数
	TextView commentRemain;
	// 上下文
	Context context;
	// 字数限制
	private final int maxWordCount = 140;
	// 经纬度
	String latitude, longitude;
	/**
	 * Created together with the fragment and attached to commentEdit in onCreateView.
	 */
	private TextWatcher textWatcher = new WordCountWatcher(this);
	// 发送按钮
	Button sendButton;
	/**
	 * Set by the constructor and sent unchanged as the "photoInfoTabId" request parameter.
	 */
	String photoInfoTabId = "";

	// 图像请求类型
	private final String imageMimeType = "image/*";
	// 相册图片的请求码
	private final int albumRequestCode = 2;
	// 相机图片的请求码
	private final int cameraRequestCode = 1;
	// Calendar 用于拍照
	Calendar calendar;
	// 图片上传数量是否超限
	boolean imageLimitReached = false;
	// 未选择图片返回码
	private int noResultCode = 0;
	// 图片限制数
	private int imageLimit = 3;
	private final int defaultType = 1;
	// 图片文件夹
	String photoDir = null;
	// 图片选择区域
	RelativeLayout photoLayout;
	// 已选图片
	AppsFitnessImageView photoImage;
	// 是否为发布
	private boolean isAnnounce = false;
	// progress
	protected AppsLoadingDialog loadingDialog;
	private Resources resources;
	// 图片提示文字
	TextView photoText;
	// 最大尺寸
	private final int maxFileSize = 500000;
	// local file name
	private final String tempFileName = "xinpu_temp.jpg";
	// 消息处理
	private final Handler handler = new UploadResultHandler(this);
	/**
	 * Link from the last image upload; send passes it to submitComment, which attaches it as "pic"
	 * for posts only. It is reset at the start of each upload reply that parses as JSON and after
	 * a successful submit.
	 */
	String uploadedUrl = null;
	private boolean isBusy = false;

	/**
	 * 构造函数
	 * 
	 * @param parentFragment
	 *            父Fragment
	 * @param fragmentIndex
	 *            Fragment管理器标识
	 * @param tabId
	 */
	@SuppressLint("ValidFragment")
	public SQCircleLayout1Fragment_tabs_Comment_layout1(
			AppsRootFragment parentFragment, int fragmentIndex, String tabId) {
		super(parentFragment, fragmentIndex);
		photoInfoTabId = tabId;
	}

	/** [打开相机] */
	protected void choosePictureFromCamera() {
		// Without external storage no photo file can be written, so only a toast is shown and the
		// camera is not opened.
		if (!ImageUtils.isHasSdcard()) {
			Toast.makeText(getActivity(), R.string.no_sdcard,
					Toast.LENGTH_LONG).show();
		} else {
			try {
				// photoDir is built in onCreate; the folder is created on first use so the camera
				// has somewhere to write.
				File dir = new File(photoDir);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
				// The file name is fourteen digits of year, month, day, hour, minute and second,
				// then ".jpg". Month gets +1 because Calendar.MONTH counts from 0, and formatNum
				// pads single digits, so March becomes "03".
				calendar = Calendar.getInstance();
				// 以当前时间命名照片
				String fileName = String.valueOf(calendar.get(Calendar.YEAR)
						+ formatNum(calendar.get(Calendar.MONTH) + 1)
						+ formatNum(calendar.get(Calendar.DAY_OF_MONTH))
						+ formatNum(calendar.get(Calendar.HOUR_OF_DAY))
						+ formatNum(calendar.get(Calendar.MINUTE))
						+ formatNum(calendar.get(Calendar.SECOND)) + ".jpg");
				File photoFile = new File(dir, fileName);
				// Stored statically so onActivityResult can find the photo's path after the camera
				// returns.
				PhotoPaths.imagePath = photoFile.getAbsolutePath();
				Uri uri = Uri.fromFile(photoFile);
				intent.putExtra("orientation", 0);
				// "output" is the MediaStore.EXTRA_OUTPUT key, so the camera writes the full
				// picture to photoFile.
				intent.putExtra("output", uri);
				// The request code is the numeric fragment tag times ten plus one, so tag "3"
				// gives 31. A non-numeric tag throws NumberFormatException, which the catch below
				// only logs.
				int requestCode = Integer.parseInt(getUniqueTag()) * 10 + 1;
				// When this activity is embedded in a parent activity, the request is started
				// through the parent.
				if (getActivity().getParent() == null) {
					getActivity().startActivityForResult(intent, requestCode);
				} else {
					getActivity().getParent().startActivityForResult(intent,
							requestCode);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			// 0 is Activity.RESULT_CANCELED, so backing out of the camera or album leaves the
			// current photo and state untouched.
			if (resultCode == noResultCode)
				return;
			// The photo's path comes from PhotoPaths.imagePath, which choosePictureFromCamera set
			// before the camera opened.
			if (requestCode == cameraRequestCode) {
				if (resultCode == Activity.RESULT_OK) {
					// The earlier pending upload and its preview are cleared before the new photo
					// is sent, leaving "+" in the picker area.
					PhotoPaths.uploadPath = null;
					photoImage.setImageViewBackgroundDrawable(null);
					photoImage.setVisibility(View.GONE);
					photoText.setText("+");
					if (!TextUtils.isEmpty(PhotoPaths.imagePath)) {
						File photoFile = new File(PhotoPaths.imagePath);
						// Copies imagePath into uploadPath inside the test, then starts the upload
						// task for that path.
						if (!TextUtils.isEmpty(PhotoPaths.uploadPath = PhotoPaths.imagePath)) {
							new CommentImageUploadTask(
									SQCircleLayout1Fragment_tabs_Comment_layout1.this, context)
									.execute();
						}
					} else {
						// No path was recorded for the photo, so a one-button failure dialog is
						// shown and nothing is uploaded.
						ConfirmDialog exitDialog = new ConfirmDialog(
								getActivity(), 1);
						exitDialog.show();
						exitDialog.setDialogMessage(R.string.operation_faile);
						exitDialog.setDialogLeftButText(R.string.sure);
						exitDialog
								.setDialogBtClickinterfaceListen(new CommentDialogListenerOne(this,
										exitDialog));
						return;
					}
				}

			}

			// Album picks deliver the chosen item's Uri in data; a null Intent ends with a toast.
			if (requestCode == albumRequestCode) {
				if (data == null) {
					Toast.makeText(getActivity(), "data null", Toast.LENGTH_LONG)
							.show();
					return;
				}
				PhotoPaths.uploadPath = null;
				Uri originalUri = data.getData();
				String pathSeg = originalUri.getPath();
				// A path starting with "/external" belongs to a media content Uri and is resolved
				// to a real file path. Any other Uri path is used as the file path directly.
				if (pathSeg.startsWith("/external")) {
					PhotoPaths.imagePath = StringUtils.getRealFilePath(
							context, originalUri);
				} else {
					PhotoPaths.imagePath = pathSeg;
				}
				// 检查文件选择类型
				if (!StringUtils.isPicturePath(PhotoPaths.imagePath)) {
					Toast.makeText(getActivity(), "请选择图片", Toast.LENGTH_LONG)
							.show();
					return;
				}
				photoImage.setImageViewBackgroundDrawable(null);
				photoImage.setVisibility(View.GONE);
				photoText.setText("+");
				if (TextUtils.isEmpty(PhotoPaths.imagePath)) {
					ConfirmDialog exitDialog = new ConfirmDialog(
							getActivity(), 1);
					exitDialog.show();
					exitDialog.setDialogMessage(R.string.operation_faile);
					exitDialog.setDialogLeftButText(R.string.sure);
					exitDialog
							.setDialogBtClickinterfaceListen(new CommentDialogListenerTwo(this,
									exitDialog));
					return;
				} else {
					File photoFile = new File(PhotoPaths.imagePath);
					if (!TextUtils.isEmpty(PhotoPaths.uploadPath = PhotoPaths.imagePath)) {
						new CommentImageUploadTask(SQCircleLayout1Fragment_tabs_Comment_layout1.this,
								context).execute();
					}
				}
			}

			// Reached by every result that did not return early, including request codes other
			// than 1 and 2.
			super.onActivityResult(requestCode, resultCode, data);

		} catch (Exception e) {
			e.printStackTrace();
			// Any exception from either branch ends here with a failure dialog instead of escaping
			// the method.
			ConfirmDialog exitDialog = new ConfirmDialog(getActivity(), 1);
			exitDialog.show();
			exitDialog.setDialogMessage(R.string.operation_faile);
			exitDialog.setDialogBtClickinterfaceListen(new CommentDialogListenerThree(this,
					exitDialog));
		}
	}

	/**
	 * Runs the whole HTTP exchange on the calling thread. It returns true only when the reply is
	 * JSON whose boolean "status" is true, and it also sets uploadedUrl and imageLimitReached from
	 * the reply.
	 */
	final boolean uploadImage(String path) {
		boolean isUploadSuccess = false;
		// The token is read from the "tokenFile" config, with null as the default.
		String token = (String) ConfigUtils.readConfig(context, "tokenFile", "token", null, 5);
		StringBuffer sb = new StringBuffer();
		String uploadUrl = AppsDataInfo.getInstance(getActivity()).getServer()
				+ "/Apps123/imageUpload_uploadImage.action";
		MultipartEntity entity = new MultipartEntity();
		try {
			// A failure building these parts is only logged, so the request can still go out
			// without them.
			entity.addPart("appId", new StringBody(AppsProjectInfo.getInstance(context).appID));
			entity.addPart("token", new StringBody(token));
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		try {
			// An empty path returns false before any request is made.
			if (TextUtils.isEmpty(path))
				return isUploadSuccess; // 文件为空

			File file = new File(path);
			// A path that does not exist is not rejected; the request is then sent without a
			// "file" part.
			if (file.exists())
				entity.addPart("file", new FileBody(file));

			HttpPost request = new HttpPost(uploadUrl);
			request.setEntity(entity);
			HttpResponse response = new DefaultHttpClient().execute(request);
			InputStream is = response.getEntity().getContent();
			BufferedReader br = new BufferedReader(new InputStreamReader(is));
			String line = "";
			// 开始读取输入流
			while ((line = br.readLine()) != null) {
				sb.append(line);
			}
			String responseStr = sb.toString();
			// An empty body counts as failure. A body that is not JSON, or that lacks "status", is
			// caught below and also gives false.
			if (TextUtils.isEmpty(responseStr))
				return false;
			JSONObject resultsObject = new JSONObject(responseStr);
			// Cleared before the reply is read, so a failed upload cannot leave an earlier link
			// behind.
			uploadedUrl = null;
			isUploadSuccess = resultsObject.getBoolean("status");
			if (resultsObject.has("url"))
				uploadedUrl = resultsObject.getString("url");
			// A missing "msg" throws here but is caught on its own, so the status already read is
			// still returned.
			try {
				String msg = resultsObject.getString("msg");
				if (!isUploadSuccess && !TextUtils.isEmpty(msg)
						&& msg.equals("image upload too many")) {
					// Only this exact server message marks the image limit as reached;
					// showMessage_LimitImage resets the flag.
					imageLimitReached = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			isUploadSuccess = false;
			e.printStackTrace();
		}
		return isUploadSuccess;
	}

	/** [上传失败后恢复选图区域] */
	void setAlbumImageBack() {
		photoLayout.setBackgroundColor(resources.getColor(R.color.comment_image_bt));
	}

	/** [已提示图片数量超限, 下次重新判断] */
	void showMessage_LimitImage() {
		imageLimitReached = false;
	}

	/** [提交评论信息] */
	private boolean submitComment(String photoUrl, String commentstr,
			String commentId) {
		String url = AppsDataInfo.getInstance(getActivity()).getServer()
				+ "/Apps123/tabs_addComment.action";
		Map<String, String> params = new HashMap<String, String>();
		// The reply may come wrapped around its JSON, which is why httpRequestDidFinish cuts it
		// down to the braces.
		params.put("jsoncallback", "?");
		params.put("comment", commentstr);
		params.put("address", MainTools.city);
		// Location values come from onCreate and are "0" when no location was cached.
		params.put("latitude", latitude);
		params.put("longitude", longitude);
		params.put("photoInfoTabId", photoInfoTabId);
		// The picture link is sent only for a post, and only once an upload has produced one.
		if (!TextUtils.isEmpty(photoUrl) && isAnnounce) {
			params.put("pic", photoUrl);
		}
		params.put("memberId", (String) ConfigUtils.readConfig(context, "loginFile",
				"memberId", null, 5));
		params.put("type", "circle");
		params.put("customizeTabId", fragmentInfo.getCustomizeTabId());
		// 针对评论,添加评论标识码
		if (!isAnnounce) {
			// Comments carry the id of the item they reply to; posts leave it out.
			params.put("commentId", commentId);
		}
		params.put("appId", AppsProjectInfo.getInstance(getActivity())
				.getAppID());
		params.put("token", (String) ConfigUtils.readConfig(
				context, "tokenFile", "token", null, 5));
		try {
			// The dialog stays up until onCancelLoadingDialog dismisses it from either request
			// callback.
			if (!loadingDialog.isShowing()) {
				loadingDialog.show(StringUtils.getString(context,
						R.string.sumbiting));
			}
			// Returns at once; the reply goes to httpRequestDidFinish or httpRequestDidFail on
			// this fragment.
			new HttpRequest(getActivity()).post(this, url, params);
			Log.i("gdc", "url" + url);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Always true, because the outcome is only known in the callbacks.
		return true;
	}

	/** [对话框] */
	private void showMessageDialog(String message) {
		ConfirmDialog exitDialog = new ConfirmDialog(context, 1);
		exitDialog.show();
		exitDialog.setDialogMessage(message);
		exitDialog
				.setDialogBtClickinterfaceListen(new CommentDialogListenerFour(this, exitDialog));
	}

	public String formatNum(int number) {
		String num = null;
		// Pads 0 to 9 with a leading zero, so 7 becomes "07" and 12 stays "12".
		if (number < 10) {
			num = "0" + number;
		} else
			num = String.valueOf(number);
		;
		return num;
	}

	@Override
	public void httpRequestDidFail(HttpRequest httpRequest, String error) {
		// Dismisses the progress dialog first, then shows a generic failure message.
		onCancelLoadingDialog();
		showMessageDialog(context.getResources().getString(R.string.sumbit_faile));
	}

	@Override
	public void httpRequestDidFinish(HttpRequest httpRequest, String url,
			String responseBody) {
		onCancelLoadingDialog();
		boolean isSucess = false;
		String msg = null;
		if (!TextUtils.isEmpty(responseBody)) {
			try {
				// Keeps the text from the first "{" through the first "}", so "?({"status":1})"
				// becomes {"status":1}. When either brace is missing, substring throws, the error
				// is logged, and the body is parsed as it is.
				responseBody = responseBody.substring(
						responseBody.indexOf("{"),
						responseBody.indexOf("}") + 1);
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				JSONObject responseObj = new JSONObject(responseBody);
				// Success means the integer "status" equals 1; "reason", when present, becomes the
				// message shown on failure.
				isSucess = responseObj.getInt("status") == 1 ? true : false;
				if (responseObj.has("reason"))
					msg = responseObj.getString("reason");
			} catch (Exception e) {
				isSucess = false;
				msg = null;
			}
		}
		if (isSucess) {
			// dialog
			ConfirmDialog exitDialog = new ConfirmDialog(context, 1);
			exitDialog.show();
			exitDialog.setDialogMessage(R.string.sumbit_sucess);
			exitDialog.setDialogLeftButText(R.string.sure);
			exitDialog.setDialogBtClickinterfaceListen(new CommentExitDialogListener(this,
					exitDialog));

			// 评论时发送广播
			if (!isAnnounce) {
				// Only comments broadcast the action "comment" followed by the app id.
				String unreadAction = "comment"
						+ AppsProjectInfo.getInstance(context).appID;
				Intent intent = new Intent(unreadAction);
				context.sendBroadcast(intent);
			}
			photoText.setVisibility(View.VISIBLE);
			photoImage.setVisibility(View.GONE);
			// 清除文件信息
			photoImage.setBackgroundDrawable(null);
			commentEdit.setText("");
			String contentAction = "";
			photoText.setBackgroundDrawable(null);
			photoText.setText("+");
			this.photoLayout.setBackgroundColor(context.getResources().getColor(R.color.comment_image_bt));
			// Every successful submit broadcasts "cirlce" followed by the app id, spelled exactly
			// so, and receivers must register that same action.
			contentAction = "cirlce"
					+ AppsProjectInfo.getInstance(context).appID;
			Intent intent = new Intent(contentAction);
			context.sendBroadcast(intent);

			// 清除缓存文件记录
			PhotoPaths.imagePath = null;
			PhotoPaths.uploadPath = null;
			uploadedUrl = null;

		} else if (!TextUtils.isEmpty(msg)) {
			showMessageDialog(msg);
		} else {
			showMessageDialog(context.getResources().getString(R.string.sumbit_faile));
		}
		// Runs after a success and after a server-side failure alike.
		sendButton.setEnabled(true);
	}

	/** [点击事件] */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.relative_photo:
			// Opens a two-item chooser, albums first and camera second; ImagePickerDialogListener
			// handles the choice.
			AppsItemsDialog exitDialog = new AppsItemsDialog(context);
			exitDialog.show();
			exitDialog.setDialogItems1Message(context.getResources().getString(R.string.albums));
			exitDialog.setDialogItems2Message(context.getResources().getString(R.string.camera));
			exitDialog.setDialogItemsBtClickinterfaceListen(new ImagePickerDialogListener(this,
					exitDialog));
			break;
		case R.id.but_send:// 发布
			StringBuffer str = new StringBuffer(100);
			String comment = commentEdit.getText().toString();
			StringUtils.hideKeyboard(context, commentEdit.getWindowToken());
			str.append(isAnnounce ? resources
					.getString(R.string.issue_is_empty) : resources
					.getString(R.string.comment_is_empty));
			// An empty message only shows a toast, worded for a post or a comment depending on
			// isAnnounce.
			if (TextUtils.isEmpty(comment)) {
				Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
				break;
			}
			str = new StringBuffer(60);
			str.append(isAnnounce ? resources
					.getString(R.string.issue_is_too_long) : resources
					.getString(R.string.comment_is_too_long));
			// The limit is 140, the same as maxWordCount, counted with StringUtils.getWordCount
			// rather than String.length.
			if (StringUtils.getWordCount(comment.toString()) > 140) {
				Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
				break;
			}
			// uploadedUrl may be null here, in which case no picture is attached.
			submitComment(uploadedUrl, comment, commentId);

			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isBusy = false;
		context = getActivity();
		// Camera photos go to a "photos" folder, under a folder named after the package, on
		// external storage.
		photoDir = Environment.getExternalStorageDirectory().getAbsolutePath()
				+ File.separator + context.getPackageName() + File.separator
				+ "photos";
		resources = context.getResources();
		// Location is read from "cache.data", defaulting to "0" when absent.
		latitude = (String) ConfigUtils.readConfig(
				context, "cache.data", "UserLocationLatitude",
				"0", 5);
		longitude = (String) ConfigUtils.readConfig(
				context, "cache.data", "UserLocationLongitude",
				"0", 5);
		// Registers this fragment as the dialog's cancel listener.
		loadingDialog = new AppsLoadingDialog(context, R.style.LoadingDialog,
				this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.fragment_tabs_sqcircle_layout1_enter_comment, container,
				false);
		// getArguments() must be non-null; a missing "announce" reads as false, which means
		// comment mode.
		isAnnounce = getArguments().getBoolean("announce");
		title = getArguments().getString("title");
		commentId = getArguments().getString("commentId");
		commentRemain = (TextView) view.findViewById(R.id.txt_comment_lave);
		commentRemain.setText("0");
		photoImage = (AppsFitnessImageView) view
				.findViewById(R.id.txt_photo_fitness_image);
		photoImage.setVisibility(View.GONE);
		commentEdit = (EditText) view.findViewById(R.id.edit_comment);
		commentEdit.addTextChangedListener(textWatcher);
		commentEdit.setSelection(commentEdit.length());
		// The counter starts at the word count of any text already in the box.
		int wordCount = StringUtils.getWordCount(commentEdit.getText()
				.toString());
		commentRemain.setText("" + wordCount);
		photoLayout = (RelativeLayout) view.findViewById(R.id.relative_photo);
		photoLayout.setOnClickListener(this);
		// 如果是发布，使能
		if (isAnnounce) {
			// For comments the photo area stays INVISIBLE, so it keeps its space but cannot be
			// clicked.
			photoLayout.setVisibility(View.VISIBLE);
			photoLayout.setEnabled(true);
		} else {
			photoLayout.setVisibility(View.INVISIBLE);
			photoLayout.setEnabled(false);
		}
		sendButton = (Button) view.findViewById(R.id.but_send);
		sendButton.setOnClickListener(this);
		photoText = (TextView) view.findViewById(R.id.txt_photo);
		return view;
	}

	@Override
	public void onDestroyView() {
		// The keyboard is hidden before super so that commentEdit still has a window token.
		StringUtils.hideKeyboard(getActivity(), commentEdit.getWindowToken());
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The title comes from the "title" argument read in onCreateView.
		setTitle(title);
	}

	@Override
	public void onCancelLoadingDialog() {
		// Guards against the dialog not having been created yet in onCreate.
		if (loadingDialog != null)
			loadingDialog.dismiss();
	}

}

/*
 * Runs a feedback form with a title, a contact phone, a description and an optional picture taken
 * by the camera or picked from the album. Chosen files are tracked in the static fields of
 * PhotoPaths: imagePath holds the picked file and uploadPath the file waiting to be sent. On
 * submit, onClick checks the fields in order, and sumbitData either starts UploadPhotoTask or
 * calls postData directly. postData sends the form asynchronously through HttpRequest. The reply
 * reaches httpRequestDidFinish or httpRequestDidFail, which close the loading dialog, show a
 * result prompt and re-enable the submit button.
 */
package cn.tormerio.shell.tabs.squser_feedback.layout1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.AssetBitmapLoader;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ImageUtils;
import cn.tormerio.base.utilities.PhotoPaths;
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
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.SoftReference;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

/***
 * 问题反馈
 */
public class SQUser_FeedbackLayout1Fragment extends AppsRootFragment implements View.OnClickListener,HttpRequestListener,LoadingDialogCancelListener {


	/**
	 * PHOTOHRAPH and PHOTOGET carry the same values as the case 1 (camera) and case 2 (album)
	 * branches of onActivityResult.
	 */
	public static final int NONE = 0;
	public static final int PHOTOHRAPH = 1;// 拍照
	public static final int PHOTOGET = 2;// 选择
	public static final int PHOTORESOULT = 3;
	public static final String IMAGE_UNSPECIFIED = "image/*";
	public Context mContext;
	/**
	 * mShowBitmap holds the decoded preview of the chosen picture. Both references are dropped
	 * after a successful submit and when the view or the fragment is destroyed.
	 */
	public Bitmap mShowBitmap,mtempBitmap;

	/**
	 * Folder for camera shots, resolved once when the class loads; takePhoto creates it if it is
	 * missing.
	 */
	public static final String MROOT_DIR = Environment.getExternalStorageDirectory() + "/xinpu_soft" ;

	EditText mEnquiryShowTitle;//title

	EditText mEnquiryShowPhone;//phone

	EditText mEnquiryShortDescriptionShow;//shortDescription

	public ImageView mShowImage;
	/**
	 * Built with this fragment as its cancel listener, so cancelling it leads to
	 * onCancelLoadingDialog.
	 */
	public AppsLoadingDialog loginDialog;
	public Calendar calendar;// 系统日历

	/**
	 * title, callAdress and ShortDescription are snapshots of the form fields, taken by sumbitData
	 * at submit time.
	 */
	public String title;
	public String callAdress;
	String email;
	String phone;
	public String ShortDescription;//shortDescription
	String AppointmentDate;

	public int mChooseTab = 3;
	private Resources resources;
	private final int REFLEASHVIEW = 1;
	private final int MAX_IMAGEDATA_LEN = 500000;
	private final String tempPath = "xinpu_temp.jpg";
	RelativeLayout mSendImage;

	private String upImagePath = null;
	private LinearLayout user_feedback_LinearLayout;
	private AppsFitnessImageView mTakePhoto;
	public Button mEnquirySumbit;
	/**
	 * Image URL stored by postPhotofile from the upload reply and sent as imageURL. It is reset to
	 * null after a successful submit.
	 */
	public String URLupload = null;
	/**
	 * Set to true by postPhotofile when a failed upload's msg equals the too-many-images message.
	 */
	public boolean isUPToMany = false;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_squser_feedback_layout1_view, container, false);
		mContext = getActivity();
		resources = mContext.getResources();
		mShowImage = (ImageView) view.findViewById(R.id.user_feedback_thum_image);
		mTakePhoto = (AppsFitnessImageView) view.findViewById(R.id.squser_feedback_take_photo);
		mEnquiryShowTitle = (EditText) view.findViewById(R.id.user_feedback_show_title);//title
		mEnquiryShortDescriptionShow = (EditText) view.findViewById(R.id.user_feedback_short_description_show);//shortDescription
		mEnquirySumbit = (Button) view.findViewById(R.id.user_feedback_mysumbit);
		mSendImage = (RelativeLayout) view.findViewById(R.id.sqlevel2_comment_sendimageButton);
		mSendImage.setOnClickListener(this);
		mEnquiryShowPhone = (EditText) view.findViewById(R.id.user_feedback_show_phone);
		mTakePhoto.setOnClickListener(this);
		mEnquirySumbit.setOnClickListener(this);
		loginDialog = new AppsLoadingDialog(getActivity(), R.style.LoadingDialog,this);
		initView();
		return view;
	}

	public void initView(){
		// Warms AssetBitmapLoader with the two form-button background images of the current
		// home-page skin; the skin name from AppsDataInfo is spliced into each asset path.
		String whiltBtn = "assets/projectinfo/www/css/skin-" + AppsDataInfo.getInstance(mContext).getHomePageSkin() + "/images/form-btn-bg-01.png";
		String grayBtn = "assets/projectinfo/www/css/skin-" + AppsDataInfo.getInstance(mContext).getHomePageSkin() + "/images/form-btn-bg-02.png";
		/** 预加载按钮背景图片 */
		AssetBitmapLoader.getInstance().getBitmap(mContext, whiltBtn);
		AssetBitmapLoader.getInstance().getBitmap(mContext, grayBtn);

	}

	/**
	 * Shows a one-button prompt with the given text for validation errors. CreateDialogListener
	 * closes it when the button is pressed.
	 */
	private void createDialog(String string) {
		final ConfirmDialog confirmDialog = new ConfirmDialog(mContext, 1);
		confirmDialog.show();
		confirmDialog.setDialogMessage(string);
		confirmDialog.setDialogBtClickinterfaceListen(new CreateDialogListener(this, confirmDialog));
	}

	/** 用当前时间给取得的图片命名 */
	private String createPhotoName() {
		// Concatenates year, two-digit month, day, hour, minute and second, then adds .jpg.
		// Calendar.MONTH is zero-based, hence the +1: month index 2 becomes "03". Two shots taken
		// within the same second get the same name.
		String fileName = "";
		calendar = Calendar.getInstance();
		fileName += calendar.get(Calendar.YEAR);
		fileName += formatNum(calendar.get(Calendar.MONTH) + 1);
		fileName += formatNum(calendar.get(Calendar.DAY_OF_MONTH));
		fileName += formatNum(calendar.get(Calendar.HOUR_OF_DAY));
		fileName += formatNum(calendar.get(Calendar.MINUTE));
		fileName += formatNum(calendar.get(Calendar.SECOND));
		fileName += ".jpg";
		return fileName;
	}

	/**
	 * Always returns true; the real outcome arrives later in httpRequestDidFinish or
	 * httpRequestDidFail, because this fragment is passed as the HttpRequest listener. The
	 * URLupload parameter shadows the field of the same name.
	 */
	public final boolean postData(String uploadImageName, String title, String phone, String shortDescription,
			String URLupload) {
		/** 通过URL提交数据 */
		String courseDelteUrl = AppsDataInfo.getInstance(getActivity()).getServer()+ "/Apps123/tabs_addFeedback.action";
		Map<String, String> inputData = new HashMap<String, String>();
		inputData.put("customizeTabId",fragmentInfo.getCustomizeTabId());
		inputData.put("appId", AppsProjectInfo.getInstance(getActivity()).getAppID());
		inputData.put("subject", title);
		// The stored token is read once and sent both as askedBy and as token.
		String userName = (String)ConfigUtils.readConfig(mContext, "tokenFile", "token", null, 5);
		inputData.put("askedBy", userName);
		inputData.put("token", userName);
		// The phone field's text travels under the emailSubject key.
		inputData.put("emailSubject", phone);
		inputData.put("question", shortDescription);
		inputData.put("imageURL", URLupload);
		try {
			// Guarded so that an already visible loading dialog is not shown a second time.
			if(!loginDialog.isShowing()){
				loginDialog.show(StringUtils.getString(mContext, R.string.sumbiting));
			}
			HttpRequest loginRequest = new HttpRequest(getActivity());
			loginRequest.post(this,courseDelteUrl, inputData);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}


	/**
	 * Posts one image as multipart data together with appId and token, then blocks until the whole
	 * reply is read, so it must not run on the Android UI thread. It returns the reply's status
	 * flag and stores its url in the URLupload field. An empty path, an empty reply or any
	 * exception yields false.
	 */
	public final boolean postPhotofile(String imagePath) {
		boolean isSuccess = false;
		StringBuffer sb = new StringBuffer();
		String tokenCode = (String) ConfigUtils.readConfig(mContext, "tokenFile", "token", null, 5);
		String URLimage = AppsDataInfo.getInstance(getActivity()).getServer() + "/Apps123/imageUpload_uploadImage.action";
		MultipartEntity entity = new MultipartEntity();
		// A failure while building the text parts is only printed, and the request still goes out
		// without those parts.
		try
        {
            entity.addPart("appId", new StringBody(AppsProjectInfo.getInstance(mContext).appID));
            entity.addPart("token", new StringBody(tokenCode));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
		try {
			// Checked after the text parts are built: an empty path returns false without any
			// network call.
			if (TextUtils.isEmpty(imagePath)) {
				return isSuccess;
			}
			File imageFile = new File(imagePath);
			// A missing file is not treated as an error; the post is then sent without a file
			// part.
			if (imageFile.exists()) {
				FileBody fileBody = new FileBody(imageFile);
				entity.addPart("file", fileBody);
			}
			HttpPost post = new HttpPost(URLimage);
			post.setEntity(entity);
			HttpClient client = new DefaultHttpClient();
			HttpResponse response = client.execute(post);
			HttpEntity hEntity = response.getEntity();
			InputStream is = hEntity.getContent();
			// Lines are joined without separators, which JSON parsing does not need.
			BufferedReader bf = new BufferedReader(new InputStreamReader(is));
			String str = bf.readLine();
			while (str != null) {
				sb.append(str);
				str = bf.readLine();
			}
			String resultAddData = sb.toString();
			if (TextUtils.isEmpty(resultAddData)) {
				isSuccess = false;
			} else {
				JSONObject resultAdd = new JSONObject(resultAddData);
				// Cleared before reading so that a url from an earlier upload is not reused when
				// this reply carries none.
				URLupload = null;
				// getBoolean throws when status is absent, and the outer catch turns that into
				// false.
				isSuccess = resultAdd.getBoolean("status");
				if (resultAdd.has("url")) {
					URLupload = resultAdd.getString("url");
				}
				try {
					// getString throws when msg is absent. The inner catch keeps that from
					// discarding the status already read.
					String msg = resultAdd.getString("msg");
					if (!isSuccess && !TextUtils.isEmpty(msg) && msg.equals("image upload too many")) {
						isUPToMany = true;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			isSuccess = false;
		}
		return isSuccess;
	}

	/**
	 * The target path is saved in PhotoPaths.imagePath before launching because, with EXTRA_OUTPUT
	 * set, the camera writes the file there instead of returning a path, and onActivityResult
	 * reads it from PhotoPaths.
	 */
	final void takePhoto() {
		// Without an SD card, only a toast is shown and no camera is started.
		if (!ImageUtils.isHasSdcard()) {
			Toast.makeText(mContext, R.string.no_sdcard, Toast.LENGTH_LONG).show();
		} else {
			try {
				File file = new File(MROOT_DIR);
				if (!file.exists()) {
					file.mkdirs();
				}
				Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
				File out = new File(file, createPhotoName());
				PhotoPaths.imagePath = out.getAbsolutePath();
				Uri uri = Uri.fromFile(out);
				getImageByCamera.putExtra("orientation", 0);
				getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
				// The request code is the fragment's unique tag, parsed as a number, times ten
				// plus one; tag "4" gives 41. A non-numeric tag throws NumberFormatException,
				// which the catch below only prints.
				int requestCode = Integer.parseInt(this.getUniqueTag()) * 10 + 1;
				// Launched through the parent activity when one exists, otherwise through this
				// fragment's own activity.
				if (this.getActivity().getParent() == null) {
					this.getActivity().startActivityForResult(getImageByCamera, requestCode);
				} else {
					this.getActivity().getParent().startActivityForResult(getImageByCamera, requestCode);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Encodes the bitmap as PNG; the quality value 100 has no effect on lossless PNG.
	 */
	public byte[] Bitmap2Bytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}

	/**
	 * Adds one watcher per field. The title and phone watchers cut text once it passes 20 and 120
	 * counted words.
	 */
	public void LimiteWord() {
		mEnquiryShowTitle.addTextChangedListener(new TitleTextWatcher(this));//标题的监听
		mEnquiryShowPhone.addTextChangedListener(new PhoneTextWatcher(this));//电话的监听
		mEnquiryShortDescriptionShow.addTextChangedListener(new ShortDescriptionWatcher(this));
	}

	/** 格式化数字为两位数 */
	public String formatNum(int num) {
		// Left-pads single digits with a zero: 7 gives "07", while 12 stays "12".
		if (num < 10) {
			return "0" + num;
		} else {
			return String.valueOf(num);
		}
	}

	/**
	 * Undoes what onClick and postData started: re-enables the submit button and closes the
	 * loading dialog. It then shows a failure prompt handled by FeedbackDialogCloseListener.
	 */
	@Override
	public void httpRequestDidFail(HttpRequest request,String url) {
		/**提交失败：跳出提示框*/
		mEnquirySumbit.setEnabled(true);
		onCancelLoadingDialog();
		final ConfirmDialog confirmDialog = new ConfirmDialog(mContext, 1);
		confirmDialog.show();
		confirmDialog.setDialogMessage(R.string.sumbit_faile);
		confirmDialog.setDialogLeftButText(R.string.sure);
		confirmDialog.setDialogBtClickinterfaceListen(new FeedbackDialogCloseListener(this, confirmDialog));
	}
	/**
	 * Success means the reply's isSuccess equals 1; a parse error or missing key counts as
	 * failure. Both outcomes re-enable the submit button.
	 */
	@Override
	public void httpRequestDidFinish(HttpRequest request,String url, String response) {
		onCancelLoadingDialog();
		boolean isOK = false;
		if (!TextUtils.isEmpty(response)) {
			try {
				// Takes the text from the first "{" up to but not including the last character, so
				// cb({"isSuccess":1}) yields {"isSuccess":1}. With no "{" at all, indexOf returns
				// -1, substring throws, and the catch marks the reply as failed.
				int begin = response.indexOf("{");
				String result = response.substring(begin, response.length() - 1);
				JSONObject resultAdd = new JSONObject(result);
				int success = resultAdd.getInt("isSuccess");
				if (success == 1) {
					isOK = true;
				}
			} catch (Exception e) {
				isOK = false;
			}
		}
		if (isOK) {
			/**跳出成功提示框*/
			final ConfirmDialog confirmDialog = new ConfirmDialog(mContext, 1);
			confirmDialog.show();
			confirmDialog.setDialogMessage(R.string.sumbit_sucess);
			confirmDialog.setDialogLeftButText(R.string.sure);
			confirmDialog.setDialogBtClickinterfaceListen(new SuccessDialogListener(this, confirmDialog));
			// Clears the form, the preview, both PhotoPaths values and URLupload, so the next
			// feedback does not reuse the old picture or its URL.
			this.mEnquiryShowTitle.setText("");
			this.mEnquiryShowPhone.setText("");
			this.mEnquiryShortDescriptionShow.setText("");
			this.mShowImage.setBackgroundResource(R.drawable.no_img);
			this.mShowImage.setVisibility(View.GONE);
			this.mShowBitmap = null;
			this.mtempBitmap = null;
			PhotoPaths.imagePath = null;
			PhotoPaths.uploadPath = null;
			URLupload = null;
			mEnquirySumbit.setEnabled(true);
		} else {
			final ConfirmDialog confirmDialog = new ConfirmDialog(mContext, 1);
			confirmDialog.show();
			confirmDialog.setDialogMessage(R.string.sumbit_faile);
			confirmDialog.setDialogBtClickinterfaceListen(new FailureDialogListener(this, confirmDialog));
			mEnquirySumbit.setEnabled(true);
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled result is ignored. Both branches drop the old preview, point
		// PhotoPaths.uploadPath at the chosen file and show it decoded by
		// ImageUtils.readPictureFroSDK with 10 as its second argument. Any exception ends in an
		// operation-failed prompt.
		if (resultCode != Activity.RESULT_CANCELED) {
			try {
				switch (requestCode) {
				case 1:
					if (resultCode == getActivity().RESULT_OK) {
						// Cleared first so that a failed pick below does not leave the previous
						// picture queued for upload.
						PhotoPaths.uploadPath = null;
						if (this.mShowBitmap != null && !this.mShowBitmap.isRecycled()) {
							this.mShowBitmap.isRecycled();
							this.mShowBitmap = null;
						}
						// The path comes from takePhoto; if it is empty there is nothing to show,
						// and a failure prompt appears instead.
						if (!TextUtils.isEmpty(PhotoPaths.imagePath)) {
							File imageFile = new File(PhotoPaths.imagePath);
							PhotoPaths.uploadPath = PhotoPaths.imagePath;
							mShowBitmap = ImageUtils.readPictureFroSDK(PhotoPaths.imagePath, 10);
							SoftReference<Bitmap> setImage = new SoftReference<Bitmap>(mShowBitmap);
							mShowImage.setBackgroundDrawable(new BitmapDrawable(setImage.get()));
						} else {
							/**操作失败：跳出提示框*/
							final ConfirmDialog confirmDialog = new ConfirmDialog(mContext, 1);
							confirmDialog.show();
							confirmDialog.setDialogMessage(R.string.operation_faile);
							confirmDialog.setDialogLeftButText(R.string.sure);
							confirmDialog.setDialogBtClickinterfaceListen(new ImageDialogCloseListener(this, confirmDialog));
							return;
						}
					}
					break;
				case 2:
					// The album returns its choice in data; without data there is nothing to use.
					if (data == null) {
						Toast.makeText(mContext, "data null", Toast.LENGTH_LONG).show();
						return;
					}
					if (this.mShowBitmap != null && !this.mShowBitmap.isRecycled()) {
						this.mShowBitmap.isRecycled();
						this.mShowBitmap = null;
					}
					PhotoPaths.uploadPath = null;
					Uri thisUri = data.getData();
					// URIs whose path starts with /external are resolved to a file path through
					// StringUtils.getRealFilePath. Other URIs are treated as carrying the file
					// path directly.
					if (thisUri.getPath().startsWith("/external")) {
						PhotoPaths.imagePath = StringUtils.getRealFilePath(mContext, thisUri);
					} else {
						PhotoPaths.imagePath = thisUri.getPath();
					}
					if (TextUtils.isEmpty(PhotoPaths.imagePath)) {
						Toast.makeText(this.getActivity(), "请选择图片", Toast.LENGTH_LONG).show();
						return;
					}
					// A path that StringUtils.isPicturePath rejects gets a toast and leaves
					// uploadPath null.
					if (StringUtils.isPicturePath(PhotoPaths.imagePath)) {
					} else {
						Toast.makeText(this.getActivity(), "请选择图片", Toast.LENGTH_LONG).show();
						return;
					}
					if (!TextUtils.isEmpty(PhotoPaths.imagePath)) {
						File imageFile = new File(PhotoPaths.imagePath);
						PhotoPaths.uploadPath = PhotoPaths.imagePath;
						mShowBitmap = ImageUtils.readPictureFroSDK(PhotoPaths.imagePath, 10);
						SoftReference<Bitmap> setImage = new SoftReference<Bitmap>(mShowBitmap);
						mShowImage.setBackgroundDrawable(new BitmapDrawable(setImage.get()));
					} else {
						/**操作失败：跳出提示框*/
						final ConfirmDialog confirmDialog = new ConfirmDialog(mContext, 1);
						confirmDialog.show();
						confirmDialog.setDialogMessage(R.string.operation_faile);
						confirmDialog.setDialogLeftButText(R.string.sure);
						confirmDialog.setDialogBtClickinterfaceListen(new LoadingDialogCloseListener(this, confirmDialog));
						return;
					}
					break;
				}
				// Reached only through the break paths; each early return skips the superclass
				// call.
				super.onActivityResult(requestCode, resultCode, data);
			} catch (Exception e) {
				final ConfirmDialog confirmDialog = new ConfirmDialog(mContext, 1);
				confirmDialog.show();
				confirmDialog.setDialogMessage(R.string.operation_faile);
				confirmDialog.setDialogBtClickinterfaceListen(new ErrorDialogCloseListener(this, confirmDialog));
			}
		}
	}
	/**
	 * The photo button opens a two-item chooser (albums, camera) handled by
	 * ImageSourceDialogListener. Submit disables itself at once to block repeated taps, then
	 * checks in order: title empty or over 20 counted words, phone empty or over 120, description
	 * empty or over 100. The first failing rule shows its prompt and re-enables the button. Only
	 * when every rule passes is sumbitData called.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.squser_feedback_take_photo:
			final AppsItemsDialog itemsDialog = new AppsItemsDialog(mContext);
			itemsDialog.setCancellable(true);
			itemsDialog.show();
			itemsDialog.setDialogItems1Message(mContext.getResources().getString(R.string.albums));
			itemsDialog.setDialogItems2Message(mContext.getResources().getString(R.string.camera));
			itemsDialog.setDialogItemsBtClickinterfaceListen(new ImageSourceDialogListener(this, itemsDialog));
			break;
		case R.id.user_feedback_mysumbit:
			this.mEnquirySumbit.setEnabled(false);
			// The keyboard is hidden before any prompt or dialog appears.
			StringUtils.hideKeyboard(this.getActivity(), mEnquiryShowTitle.getWindowToken());
			StringUtils.hideKeyboard(this.getActivity(),mEnquiryShortDescriptionShow.getWindowToken());//描述
			if (TextUtils.isEmpty(this.mEnquiryShowTitle.getText().toString())) {
				createDialog(getResources().getString(R.string.title_can_not_be_empty));
				mEnquirySumbit.setEnabled(true);
				return;
			}else if (StringUtils.getWordCount(this.mEnquiryShowTitle.getText().toString()) > 20) {
				createDialog(mContext.getResources().getString(R.string.title_can_not_exceed_40_characters));
				mEnquirySumbit.setEnabled(true);
				return;
			} else if (TextUtils.isEmpty(this.mEnquiryShowPhone.getText().toString())) {
				createDialog(mContext.getResources().getString(R.string.quick_can_not_be_phone));
				mEnquirySumbit.setEnabled(true);
				return;
			} else if (StringUtils.getWordCount(this.mEnquiryShowPhone.getText().toString()) > 120) {
				createDialog(mContext.getResources().getString(R.string.description_can_not_exceed_120_pboe));
				mEnquirySumbit.setEnabled(true);
				return;
			} else if (TextUtils.isEmpty(this.mEnquiryShortDescriptionShow.getText().toString())) {
				createDialog(mContext.getResources().getString(R.string.quick_can_not_be_empty));
				mEnquirySumbit.setEnabled(true);
				return;
			} else if (StringUtils.getWordCount(this.mEnquiryShortDescriptionShow.getText().toString()) > 100) {
				createDialog(mContext.getResources().getString(R.string.description_can_not_exceed_200_characters));
				mEnquirySumbit.setEnabled(true);
				return;
			}else {
				sumbitData();
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Snapshots the three fields. With a pending picture it runs UploadPhotoTask; otherwise it
	 * posts the form at once with the current URLupload.
	 */
	public void sumbitData() {
		title =  mEnquiryShowTitle.getText().toString();//标题
		callAdress =  mEnquiryShowPhone.getText().toString();
		ShortDescription = mEnquiryShortDescriptionShow.getText().toString();
		if (!TextUtils.isEmpty(PhotoPaths.uploadPath)) {
			UploadPhotoTask uploadTask = new UploadPhotoTask(this,mContext);
			uploadTask.execute();
		} else {
			postData(PhotoPaths.uploadPath, title, callAdress,ShortDescription, URLupload);
		}
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	/**
	 * Drops the references to both bitmaps before the view is torn down.
	 */
	@Override
	public void onDestroyView() {
		if (mShowBitmap != null && !mShowBitmap.isRecycled()) {
			mShowBitmap.isRecycled();
			mShowBitmap = null;
		}
		if (mtempBitmap != null && !mtempBitmap.isRecycled()) {
			mtempBitmap.isRecycled();
			mtempBitmap = null;
		}
		super.onDestroyView();
	}
	/**
	 * Also hides the keyboard for all three fields, using window tokens from the field views that
	 * onCreateView bound.
	 */
	@Override
	public void onDestroy() {
		if (mShowBitmap != null && !mShowBitmap.isRecycled()) {
			mShowBitmap.isRecycled();
			mShowBitmap = null;
		}
		if (mtempBitmap != null && !mtempBitmap.isRecycled()) {
			mtempBitmap.isRecycled();
			mtempBitmap = null;
		}
		StringUtils.hideKeyboard(this.getActivity(), mEnquiryShowTitle.getWindowToken());
		StringUtils.hideKeyboard(this.getActivity(), mEnquiryShortDescriptionShow.getWindowToken());
		StringUtils.hideKeyboard(mContext, mEnquiryShowPhone.getWindowToken());
		super.onDestroy();
	}
	/**
	 * Called by the loading dialog's cancel hook and by both request callbacks. The null check
	 * covers a call made before onCreateView has created the dialog.
	 */
	@Override
	public void onCancelLoadingDialog() {
		/**关闭转动的进度条*/
		if(loginDialog != null){
			loginDialog.dismiss();
		}
	}

	private final Handler mHandler = new ImageLoadHandler(this);

}

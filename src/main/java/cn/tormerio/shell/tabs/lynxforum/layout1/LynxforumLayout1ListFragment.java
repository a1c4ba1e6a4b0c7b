/*
 * Lists forum topics page by page from the server and lets a logged-in member post a new topic,
 * optionally with a picture. onCreateView builds the list and a reusable full-screen post dialog,
 * then asks for page 1. onRefresh and onLoadMore both go through loadPage, and
 * httpRequestDidFinish merges each reply into the shared topics list that the adapter displays.
 * Posting starts in onClick. callCamera and onActivityResult store the chosen picture in the
 * static PhotoPaths fields, and the submit step reads them to choose between ImageUploadTask and a
 * direct submitPost.
 */
package cn.tormerio.shell.tabs.lynxforum.layout1;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ImageUtils;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.utilities.PhotoPaths;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsItemsDialog;
import cn.tormerio.base.views.AppsLoadingDialog;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.LoadingDialogCancelListener;
import cn.tormerio.base.views.RefreshListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.ForumListItem;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

/** Forum topics (title, excerpt, views, replies, top flag) and posting a topic with an optional picture. */
public class LynxforumLayout1ListFragment extends AppsRootFragment implements View.OnClickListener, HttpRequestListener, RefreshListener, LoadingDialogCancelListener {

	Context context;
	AppsLoadingDialog loadingDialog;
	Dialog postDialog;
	EditText titleEdit, contentEdit;
	TextView contentCountView;
	ImageView addImageView;
	Bitmap compressedBitmap, previewBitmap;
	/**
	 * memberId is read when the post button is tapped, postTitle and postContent are set on
	 * submit, and imageUrl is filled by uploadImage from the server's "url" field.
	 */
	String memberId, postTitle, postContent, customizeTabId, appId, imageUrl;
	/**
	 * Set by uploadImage when the server reports too many uploads, and cleared again by
	 * onUploadLimitReached.
	 */
	boolean uploadLimitReached;
	/**
	 * The adapter is given this same list, so it is mutated in place and followed by
	 * notifyDataSetChanged rather than replaced.
	 */
	private ArrayList<ForumListItem> topics = new ArrayList<ForumListItem>();
	private ForumListAdapter adapter;
	private AppsRefreshListView listView;
	private AppsEmptyView emptyView;
	private String server, listUrl;
	/**
	 * The page number the server last reported, not the one last requested; onLoadMore asks for
	 * the page after it.
	 */
	private int currentPage = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// context must be set first, because the loading dialog, the data singletons and the
		// adapter all take it.
		context = getActivity();
		View view = inflater.inflate(R.layout.fragment_tabs_lynxforum_layout1_list, container, false);
		loadingDialog = new AppsLoadingDialog(context, R.style.LoadingDialog, this);
		server = AppsDataInfo.getInstance(context).getServer();
		listUrl = server + "/Apps123/forum_getTopicByPage.action";
		customizeTabId = fragmentInfo.getCustomizeTabId();
		appId = AppsProjectInfo.getInstance(context).getAppID();
		adapter = new ForumListAdapter(topics, context);
		listView = (AppsRefreshListView) view.findViewById(R.id.lynxforum_listview);
		emptyView = (AppsEmptyView) view.findViewById(R.id.lynxforum_emptyview);
		listView.setAdapter(adapter);
		listView.setPullRefreshEnable(true);
		listView.setRefreshListViewListener(this);
		view.findViewById(R.id.lynxforum_post).setOnClickListener(this);
		// The post dialog is built once and reused, so text typed before a cancel is still there
		// on the next show.
		postDialog = new Dialog(context, R.style.dialog_fullscreen);
		postDialog.setContentView(R.layout.dialog_tabs_lynxforum_layout1_post);
		titleEdit = (EditText) postDialog.findViewById(R.id.lynxforum_post_title);
		contentEdit = (EditText) postDialog.findViewById(R.id.lynxforum_post_content);
		contentCountView = (TextView) postDialog.findViewById(R.id.lynxforum_post_count);
		addImageView = (ImageView) postDialog.findViewById(R.id.lynxforum_post_image);
		contentEdit.addTextChangedListener(new ContentLengthWatcher(this));
		addImageView.setOnClickListener(this);
		postDialog.findViewById(R.id.lynxforum_post_submit).setOnClickListener(this);
		postDialog.findViewById(R.id.lynxforum_post_cancel).setOnClickListener(this);
		// Runs last, because the reply handler touches listView and emptyView, which must already
		// be bound.
		onRefresh();
		return view;
	}

	private void loadPage(int page) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("current", String.valueOf(page));
		params.put("customizeTabId", customizeTabId);
		// The reply is wrapped for this callback name, which is why httpRequestDidFinish parses it
		// with MainTools.subStringToJSONObject and not new JSONObject.
		params.put("jsoncallback", "apps123callback");
		new HttpRequest(context).post(this, listUrl, params);
	}

	@Override
	public void onRefresh() {
		loadPage(1);
	}

	@Override
	public void onLoadMore() {
		// Example: after page 2 has loaded, currentPage is 2, so this requests page 3.
		loadPage(currentPage + 1);
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String response) {
		// Both indicators are stopped because either a pull-refresh or a load-more may have
		// started this request.
		listView.stopRefresh();
		listView.stopLoadMore();
		try {
			JSONObject page = MainTools.subStringToJSONObject(response);
			currentPage = page.getInt("current");
			// A page-1 reply replaces the list, so a refresh never duplicates topics; later pages
			// are appended.
			if (currentPage == 1) {
				topics.clear();
			}
			JSONArray items = page.getJSONArray("pageList");
			for (int i = 0; i < items.length(); i++) {
				topics.add(ForumListItem.createFromJSON(items.getJSONObject(i)));
			}
			// Example: count 25 with 10 topics per page gives size 10 after page 1, so load-more
			// stays on; after page 3 the size is 25, which is at least 25, so this is the last
			// page and load-more is turned off.
			listView.setIsLastPage(topics.size() >= page.getInt("count"));
			listView.setPullLoadEnable(topics.size() < page.getInt("count"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs even after a parse failure, so the list and the empty view always reflect whatever
		// topics is holding.
		adapter.notifyDataSetChanged();
		emptyView.setVisibility(topics.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		listView.stopRefresh();
		listView.stopLoadMore();
		// The no-network empty view appears only when nothing is shown yet; topics already on
		// screen are kept.
		if (topics.isEmpty()) {
			emptyView.setVisibility(View.VISIBLE);
			emptyView.setNotNetShow();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lynxforum_post:
			// Both the static login flag and a stored non-empty memberId are required; either one
			// missing brings up the login prompt instead of the post dialog.
			memberId = (String) ConfigUtils.readConfig(context, "loginFile", "memberId", null, 5);
			if (!MainTools.isLogin || TextUtils.isEmpty(memberId)) {
				new AlertDialog.Builder(context).setMessage(R.string.please_login_first).setPositiveButton(R.string.sure, new DismissDialogListener(this)).show();
				return;
			}
			postDialog.show();
			break;
		case R.id.lynxforum_post_image:
			// The first item is the album and the second is the camera; ImagePickerListener
			// receives the choice.
			AppsItemsDialog itemsDialog = new AppsItemsDialog(context);
			itemsDialog.setCancellable(true);
			itemsDialog.show();
			itemsDialog.setDialogItems1Message(context.getResources().getString(R.string.albums));
			itemsDialog.setDialogItems2Message(context.getResources().getString(R.string.camera));
			itemsDialog.setDialogItemsBtClickinterfaceListen(new ImagePickerListener(this, itemsDialog));
			break;
		case R.id.lynxforum_post_cancel:
			postDialog.dismiss();
			break;
		case R.id.lynxforum_post_submit:
			// Text is trimmed, so whitespace-only input counts as empty.
			postTitle = titleEdit.getText().toString().trim();
			postContent = contentEdit.getText().toString().trim();
			if (TextUtils.isEmpty(postTitle) || TextUtils.isEmpty(postContent)) {
				ConfirmDialog dialog = new ConfirmDialog(context, 1);
				dialog.show();
				// The title is checked first, so when both fields are empty only the title message
				// is shown.
				dialog.setDialogMessage(TextUtils.isEmpty(postTitle) ? R.string.title_can_not_be_empty : R.string.content_can_not_be_empty);
				dialog.setDialogBtClickinterfaceListen(new CancelDialogListener(this, dialog));
				return;
			}
			// Content longer than 1000 characters is cut to its first 1000 before sending.
			if (postContent.length() > 1000) {
				postContent = postContent.substring(0, 1000);
			}
			// uploadPath is set by onActivityResult when a picture was picked. Without one, the
			// post is sent at once with a null imageUrl.
			if (!TextUtils.isEmpty(PhotoPaths.uploadPath)) {
				new ImageUploadTask(this, context).execute();
			} else {
				loadingDialog.show(StringUtils.getString(context, R.string.sumbiting));
				submitPost(memberId, postTitle, postContent, customizeTabId, appId, null);
			}
			break;
		}
	}

	/**
	 * The result goes to a FormSubmitCallback that wraps this fragment, not to
	 * httpRequestDidFinish, so a post reply never reaches the topic list handler.
	 */
	void submitPost(String memberId, String title, String content, String customizeTabId, String appId, String imageUrl) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("memberId", memberId);
		params.put("title", title);
		params.put("content", content);
		params.put("customizeTabId", customizeTabId);
		params.put("appId", appId);
		params.put("imageUrl", imageUrl);
		params.put("jsoncallback", "apps123");
		new HttpRequest(context).post(new FormSubmitCallback(this), server + "/Apps123/forum_submitPost.action", params);
	}

	/**
	 * Runs a blocking HTTP request, so on Android it must be called off the main thread. It
	 * returns the reply's boolean "status"; a missing status, a non-JSON body or any I/O error
	 * gives false.
	 */
	boolean uploadImage(String path) {
		// Reset first, so a limit flag from an earlier attempt cannot carry over to this one.
		uploadLimitReached = false;
		try {
			MultipartEntity entity = new MultipartEntity();
			entity.addPart("appId", new StringBody(appId));
			entity.addPart("file", new FileBody(new File(path)));
			HttpPost post = new HttpPost(server + "/Apps123/imageUpload_uploadImage.action");
			post.setEntity(entity);
			HttpResponse response = new DefaultHttpClient().execute(post);
			BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
			StringBuilder sb = new StringBuilder();
			// The body is read line by line and joined without the line breaks before it is parsed
			// as one JSON object.
			for (String line; (line = reader.readLine()) != null;) {
				sb.append(line);
			}
			JSONObject result = new JSONObject(sb.toString());
			// optString yields an empty string when "url" is absent. If an exception is thrown
			// before this line, imageUrl keeps its previous value.
			imageUrl = result.optString("url");
			uploadLimitReached = "image upload too many".equals(result.optString("msg"));
			return result.getBoolean("status");
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	void onUploadLimitReached() {
		uploadLimitReached = false;
		// Dropping the picked picture means the next submit posts without trying the upload again.
		PhotoPaths.uploadPath = null;
	}

	void callCamera() {
		if (!ImageUtils.isHasSdcard()) {
			Toast.makeText(context, R.string.no_sdcard, Toast.LENGTH_LONG).show();
			return;
		}
		// The photo goes in a "xinpu_soft" folder on external storage, named by the current time
		// in milliseconds, so repeated shots do not overwrite each other.
		File dir = new File(Environment.getExternalStorageDirectory() + "/xinpu_soft");
		dir.mkdirs();
		File out = new File(dir, System.currentTimeMillis() + ".jpg");
		// The path is stored before launching because the camera writes to EXTRA_OUTPUT and may
		// return no data intent; onActivityResult then relies on this stored path.
		PhotoPaths.imagePath = out.getAbsolutePath();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out));
		// The low digit 1 is the camera code that onActivityResult checks; the fragment's tag
		// supplies the digits in front of it. For example, tag "3" gives 31.
		int requestCode = Integer.parseInt(getUniqueTag()) * 10 + 1;
		// When the activity is embedded in a parent activity, the request is started from the
		// parent so that the parent receives the result.
		if (getActivity().getParent() == null) {
			getActivity().startActivityForResult(intent, requestCode);
		} else {
			getActivity().getParent().startActivityForResult(intent, requestCode);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		// Code 2 is the album pick. A path starting with "/external" is a media-store URI and is
		// resolved to a real file path; any other URI path is used as a file path directly.
		if (requestCode == 2 && data != null && data.getData() != null) {
			Uri uri = data.getData();
			PhotoPaths.imagePath = uri.getPath().startsWith("/external") ? StringUtils.getRealFilePath(context, uri) : uri.getPath();
		}
		// The picture is accepted only if the file really exists; it then becomes the upload path
		// and a scaled preview is shown on the add-image button.
		if ((requestCode == 1 || requestCode == 2) && !TextUtils.isEmpty(PhotoPaths.imagePath) && new File(PhotoPaths.imagePath).exists()) {
			PhotoPaths.uploadPath = PhotoPaths.imagePath;
			previewBitmap = ImageUtils.readPictureFroSDK(PhotoPaths.uploadPath, 10);
			addImageView.setBackgroundDrawable(new BitmapDrawable(previewBitmap));
		}
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}
}

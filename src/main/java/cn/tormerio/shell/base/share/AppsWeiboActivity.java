/*
 * Screen for composing a text post, optionally with an image, and sending it through the Tencent
 * or Sina engine chosen by the shareType extra. onCreate depends on the order initViews,
 * initNavBar, initListeners, init, initBitmap. Views and extras are read first, the text watcher
 * is attached only after the initial text is set, and init sizes the character limit from the
 * bitmap that initViews loaded. While the user types, the watcher keeps the count label current
 * and trims input beyond the limit. On submit the activity registers itself as the engine's
 * listener and answers uShareSuccess and uShareFail with a toast.
 */
package cn.tormerio.shell.base.share;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.utilities.AssetBitmapLoader;
import cn.tormerio.base.utilities.ImageLoader;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.views.AppsFitnessImageView;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.shell.liuanqicheweixiu.R;

public class AppsWeiboActivity extends AppsFragmentActivity implements TextWatcher, View.OnClickListener, WeiboEngineListener {

	AppsFitnessImageView imageView;
	LinearLayout imageLayout;
	private TextView limitCountTextView;
	private TextView currentCountTextView;
	private EditText contentEditText;
	/**
	 * Text captured in beforeTextChanged; afterTextChanged uses it to decide whether the edit went
	 * past the limit.
	 */
	private CharSequence previousText;

	private String shareContent = "";
	private String shareImage = "";
	private Bitmap shareBitmap = null;
	/**
	 * 140 by default; init lowers it to 110 when an image is attached.
	 */
	private int maxCharCount = 140;

	private int selectionStart;
	private int selectionEnd;

	private Button submitButton;
	private Button backButton;

	/**
	 * 2 selects TencentWeiboEngine and 3 selects SinaWeiboEngine; set from the intent in onCreate.
	 */
	private int shareType = -1;
	/**
	 * Set while the image loads and cleared when the loading dialog is cancelled.
	 */
	boolean loading = false;

	@Override
	public void afterTextChanged(Editable s) {
		this.selectionStart = this.contentEditText.getSelectionStart();
		this.selectionEnd = this.contentEditText.getSelectionEnd();
		// The count comes from StringUtils.getWordCount, not from length(). When it exceeds
		// maxCharCount, the character just before the cursor is removed and the old cursor start
		// is restored.
		if (StringUtils.getWordCount(previousText.toString()) > this.maxCharCount) {
			// Needs selectionStart to be at least 1. Deletes from one position before the cursor
			// through the selection end.
			s.delete(this.selectionStart - 1, this.selectionEnd);
			int tempSelection = this.selectionStart;
			// setText moves the cursor, so the saved position is applied again afterwards.
			this.contentEditText.setText(s);
			this.contentEditText.setSelection(tempSelection);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		previousText = s;
	}

	/**
	 * Must run after initViews, which loads shareBitmap. With an image the limit is 110, otherwise
	 * 140; for example, 20 words of content with an image shows "20" against "110". The starting
	 * count is computed here because the watcher was attached after the text was set.
	 */
	public void init() {
		if (this.shareBitmap != null) {
			this.maxCharCount = 110;
			this.imageLayout.setVisibility(View.VISIBLE);

		} else {
			this.imageLayout.setVisibility(View.GONE);
		}
		this.limitCountTextView.setText(this.maxCharCount + "");
		int count = StringUtils.getWordCount(shareContent.toString());
		currentCountTextView.setText(count + "");
	}

	public void initBitmap() {
		// shareImage now holds the value getImagePathFromLocal returned in initViews. When it is
		// non-empty, the loading dialog is shown and the image is loaded asynchronously through
		// ImageLoader, with an ImageLoadedListener for this activity.
		if (!StringUtils.stringIsEmpty(shareImage)) {
			loading = true;
			this.showLoading(StringUtils.getString(this, R.string.share_waiting_title));
			new ImageLoader().loadBitmap(this, shareImage, shareImage, new ImageLoadedListener(this), true);
		} else {
			this.imageLayout.setVisibility(View.GONE);
		}
	}

	public void initListeners() {
		this.contentEditText.addTextChangedListener(this);
		this.submitButton.setOnClickListener(this);
		this.backButton.setOnClickListener(this);
	}

	public void initNavBar() {
		RelativeLayout navigationBarLayout = (RelativeLayout) super.findViewById(R.id.navigationBarLayout);

		// set navBar background
		String navigationBarBackground = AppsDataInfo.getInstance(this).getNavigationBarBackground();
		// A configured background other than "default" is loaded from the homepage navBar assets;
		// otherwise the skin's nav-blue-bg image is used. A null bitmap leaves the layout
		// background unchanged.
		if (navigationBarBackground != null && !navigationBarBackground.equals("default")) {
			String path = "assets/projectinfo/www/homepage/navBar/" + navigationBarBackground;
			Bitmap b = AssetBitmapLoader.getInstance().getBitmap(this, path);
			if (b != null)
				navigationBarLayout.setBackgroundDrawable(new BitmapDrawable(b));
		} else {
			String path = AppsDataInfo.getInstance(this).getSkinPath() + "/images/nav-blue-bg.png";
			Bitmap b = AssetBitmapLoader.getInstance().getBitmap(this, path);
			if (b != null)
				navigationBarLayout.setBackgroundDrawable(new BitmapDrawable(b));
		}

		// Set the backButton item
		String path = AppsDataInfo.getInstance(this).getSkinPath() + "/images/" + AppsDataInfo.getInstance(this).getBackIcon();
		// The back button image path is built from the skin folder and the configured back icon
		// name; nothing is set if the bitmap is missing.
		Bitmap b = AssetBitmapLoader.getInstance().getBitmap(this, path);
		if (b != null)
			this.backButton.setBackgroundDrawable(new BitmapDrawable(b));
	}

	public void initViews() {

		// Without extras, shareContent and shareImage stay empty strings. If extras exist but lack
		// a key, getString returns null for that key.
		if (this.getIntent().getExtras() != null) {
			shareContent = this.getIntent().getExtras().getString("shareContent");
			shareImage = this.getIntent().getExtras().getString("shareImage");
		}

		this.imageView = (AppsFitnessImageView) super.findViewById(R.id.imageView);
		this.submitButton = (Button) super.findViewById(R.id.submitButton);
		this.backButton = (Button) super.findViewById(R.id.backButton);
		this.imageLayout = (LinearLayout) super.findViewById(R.id.imageLayout);
		this.currentCountTextView = (TextView) super.findViewById(R.id.currentCountTextView);
		this.limitCountTextView = (TextView) super.findViewById(R.id.limitCountTextView);
		this.contentEditText = (EditText) super.findViewById(R.id.contentEditText);
		this.contentEditText.setText(shareContent);
		// Reads the image from the cachedImages store. A null result means no image, which makes
		// init keep the 140 limit.
		this.shareBitmap = AssetBitmapLoader.getInstance().getImageFromLocal(this, shareImage, "cachedImages");

		// 设置图片的背景
		if (this.shareBitmap != null) {
			this.imageView.setBackgroundDrawable(new BitmapDrawable(this.shareBitmap));
		}

		// shareImage is replaced by the value getImagePathFromLocal returns for it, and initBitmap
		// later uses that value.
		shareImage = AssetBitmapLoader.getInstance().getImagePathFromLocal(this, shareImage, "cachedImages");

		Bitmap submitbtnbg = AssetBitmapLoader.getInstance().getBitmap(this, "assets/share_submit.png");
		this.submitButton.setBackgroundDrawable(new BitmapDrawable(submitbtnbg));
	}

	@Override
	public void oauthDidAuthorizeCancel() {
	}

	@Override
	public void oauthDidAuthorizeError(Object error) {
	}

	@Override
	public void oauthDidAuthorizeSuccess(Object result) {
	}

	@Override
	public void oauthDidNotAuthorize() {
	}

	@Override
	public void onCancelLoadingDialog() {
		// Only clears the flag; it does not cancel an ImageLoader request that has already
		// started.
		this.loading = false;
	}

	@Override
	public void onClick(View v) {
		// Empty content only shows a tip. Otherwise the loading dialog is shown, and the engine
		// picked by shareType receives this activity as its listener before share is called, so
		// the engine's callbacks land here.
		if (v == submitButton) {
			String content = contentEditText.getText().toString();
			if (StringUtils.stringIsEmpty(content)) {
				Toast.makeText(AppsWeiboActivity.this, getResources().getString(R.string.share_empty_content_tips), Toast.LENGTH_SHORT).show();
			} else {
				// 输入内容正确，开始分享....
				this.showLoading(StringUtils.getString(this, R.string.share_waiting_title));
				if (shareType == 2) {
					TencentWeiboEngine.getInstance(this).setWeiboEngineListener(this);
					TencentWeiboEngine.getInstance(this).share(content, shareBitmap);
				} else if (shareType == 3) {
					SinaWeiboEngine.getInstance(this).setWeiboEngineListener(this);
					SinaWeiboEngine.getInstance(this).share(content, shareBitmap);
				}
			}
		} else if (v == backButton) {
			AppsWeiboActivity.this.onBackPressed();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_weibo);

		// getExtras must be non-null here. getInt returns 0 when shareType is absent, which
		// matches neither engine, so neither the title nor the submit branch picks one.
		shareType = this.getIntent().getExtras().getInt("shareType");
		TextView titleTextView = (TextView) super.findViewById(R.id.titleTextView);
		if (shareType == 3) {
			titleTextView.setText(getResources().getString(R.string.share_sina_title));
		} else if (shareType == 2) {
			titleTextView.setText(getResources().getString(R.string.share_tencent_title));
		}

		this.initViews();
		this.initNavBar();
		this.initListeners();
		this.init();
		this.initBitmap();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Updates the counter on every edit, including edits that afterTextChanged then trims.
		int contentLength = StringUtils.getWordCount(s.toString());
		this.currentCountTextView.setText(contentLength + "");
	}

	@Override
	public void uCanShareHere() {

	}

	@Override
	public void uShareFail() {
		// Dismisses the loading dialog and shows a failure toast; the screen stays open.
		dismissLoading();
		Toast.makeText(AppsWeiboActivity.this, "分享失败", Toast.LENGTH_LONG).show();
	}

	@Override
	public void uShareSuccess() {
		dismissLoading();
		Toast.makeText(AppsWeiboActivity.this, "分享成功", Toast.LENGTH_LONG).show();
		// Calls finish 500 ms after the success toast, posted on the looper of the thread that
		// calls uShareSuccess.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				AppsWeiboActivity.this.finish();
			}
		}, 500);
	}
}

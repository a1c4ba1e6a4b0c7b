/*
 * Dispatches share-dialog clicks. Each handler first dismisses the dialog. The two microblog
 * buttons authorize their engine, and the engine's uCanShareHere opens AppsWeiboActivity with text
 * and image fetched from the fragment. The WeChat button shares directly. All three getters are
 * called by reflection, so the fragment has to declare them.
 */
package cn.tormerio.shell.base.sqphoto_info;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Toast;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.utilities.ReflectUtils;
import cn.tormerio.base.views.DialogShareItemsBtClickinterface;
import cn.tormerio.base.views.ShareItemsDialog;
import cn.tormerio.shell.base.share.AppsWeiboActivity;
import cn.tormerio.shell.base.share.ShareCallback;
import cn.tormerio.shell.base.share.SinaWeiboEngine;
import cn.tormerio.shell.base.share.TencentWeiboEngine;
import cn.tormerio.shell.base.share.WeChatEngine;
import cn.tormerio.shell.liuanqicheweixiu.R;

/** 分享对话框的点击处理; 详情页提供 getShareDesContent/getSharePic/getSharePicLocalPath */
public final class ShareItemsClickListener implements DialogShareItemsBtClickinterface {
	final AppsFragment fragment;
	final ShareItemsDialog dialog;

	public ShareItemsClickListener(AppsFragment fragment, ShareItemsDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void DialogSinaOnClick() {
		// openSharePage(3) tags the later share page with type 3, the same code BaseWeiboEngine
		// uses for this engine.
		dialog.dismiss();
		SinaWeiboEngine.getInstance(fragment.getActivity(), openSharePage(3)).authorize("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_KEY", "YOUR_SINA_REDIRECT_URL");
	}

	@Override
	public void DialogTencentOnClick() {
		dialog.dismiss();
		// Type 2 is passed for this engine, matching BaseWeiboEngine's codes.
		TencentWeiboEngine.getInstance(fragment.getActivity(), openSharePage(2)).authorize("0", "YOUR_TENCENT_APP_KEY", "YOUR_TENCENT_APP_SECRET");
	}

	@Override
	public void DialogWeChatOnClick() {
		dialog.dismiss();
		String content = (String) call("getShareDesContent");
		// A null bitmap falls back to a text-only share.
		Bitmap pic = (Bitmap) call("getSharePic");
		// The text-only path passes a null listener, so its authorization and share results are
		// not reported here.
		if (pic == null) {
			WeChatEngine.getInstance(fragment.getActivity(), null).share(content);
			return;
		}
		// Only an authorization error is handled, shown as a toast from the dialog's context,
		// since its text says the client is not installed.
		WeChatEngine.getInstance(fragment.getActivity(), new ShareCallback() {
			@Override
			public void oauthDidAuthorizeError(Object error) {
				Toast.makeText(dialog.getContext(), R.string.share_not_install_weixin, Toast.LENGTH_SHORT).show();
			}
		}).share(content, pic);
	}

	/**
	 * The content and image path are read when uCanShareHere fires, after authorization, so they
	 * reflect the fragment's state at that time.
	 */
	ShareCallback openSharePage(final int shareType) {
		return new ShareCallback() {
			@Override
			public void uCanShareHere() {
				// The share page receives "shareContent", "shareImage" (a local file path, not a
				// bitmap) and "shareType".
				Intent intent = new Intent(fragment.getActivity(), AppsWeiboActivity.class);
				intent.putExtra("shareContent", (String) call("getShareDesContent"));
				intent.putExtra("shareImage", (String) call("getSharePicLocalPath"));
				intent.putExtra("shareType", shareType);
				fragment.getActivity().startActivity(intent);
			}
		};
	}

	/**
	 * Looks up a declared no-argument method by name on the fragment's class through ReflectUtils
	 * and returns its result uncast.
	 */
	Object call(String getter) {
		try {
			return ReflectUtils.getDeclaredMethod(fragment, getter).invoke(fragment);
		} catch (Exception e) {
			// A missing or failing getter becomes an unchecked exception that propagates out of
			// the click handler.
			throw new RuntimeException(e);
		}
	}
}

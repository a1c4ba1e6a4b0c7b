package cn.tormerio.shell.base.sqphoto_info;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.views.DialogShareItemsBtClickinterface;
import cn.tormerio.base.views.ShareItemsDialog;

/** 分享对话框的点击处理，各分享平台由分享模块接入 */
public final class ShareItemsClickListener implements DialogShareItemsBtClickinterface {
	final AppsFragment fragment;
	final ShareItemsDialog dialog;

	public ShareItemsClickListener(AppsFragment fragment, ShareItemsDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void DialogSinaOnClick() {
		dialog.dismiss();
	}

	@Override
	public void DialogTencentOnClick() {
		dialog.dismiss();
	}

	@Override
	public void DialogWeChatOnClick() {
		dialog.dismiss();
	}
}

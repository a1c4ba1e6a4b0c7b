/*
 * Routes the publish form's clicks by view id to the fragment's fields and static helpers. The
 * supply and buy ids share one case, which sets isSupplyTab and redraws the toggle. Either image
 * source first clears the previous uploaded URL and the upload-limit flag. On submit, the fields
 * are checked and the button disabled before the trimmed title and phone are passed on, together
 * with the untrimmed content, the uploaded URL and the tab type.
 */
package cn.tormerio.shell.tabs.sqphoto_info_post_tab.layout1;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.tormerio.base.views.AppsItemsDialog;
import cn.tormerio.base.views.DialogItemsListener;
import cn.tormerio.shell.liuanqicheweixiu.R;

// 发布页：供应/采购切换、选图、提交（先查标题和电话）
final class PublishClickListener implements View.OnClickListener {
	final SQPhoto_Info_Post_TabLayout1PulishInforsFragment fragment;

	PublishClickListener(SQPhoto_Info_Post_TabLayout1PulishInforsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sq_supply:
		case R.id.sq_buy:
			fragment.isSupplyTab = v.getId() == R.id.sq_supply;
			fragment.setSupply_orBuyBG();
			break;
		case R.id.sq_publish_image:
			final AppsItemsDialog dialog = new AppsItemsDialog(fragment.context);
			dialog.setCancellable(true);
			dialog.show();
			dialog.setDialogItems1Message(R.string.albums);
			dialog.setDialogItems2Message(R.string.camera);
			dialog.setDialogItemsBtClickinterfaceListen(new DialogItemsListener() {
				public void DialogItems1OnClick() {
					dialog.cancel();
					SQPhoto_Info_Post_TabLayout1PulishInforsFragment.clearUploadedUrl(fragment);
					SQPhoto_Info_Post_TabLayout1PulishInforsFragment.resetUploadLimitReached(fragment);
					Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
					pick.setType("image/*");
					// When the activity has a parent, the parent starts the picker. The request
					// code is the fragment's numeric tag times 10 plus 2: tag 7 gives 72, and a
					// non-numeric tag throws NumberFormatException.
					Activity a = fragment.getActivity().getParent() != null ? fragment.getActivity().getParent() : fragment.getActivity();
					a.startActivityForResult(pick, Integer.parseInt(fragment.getUniqueTag()) * 10 + 2);
				}

				public void DialogItems2OnClick() {
					dialog.cancel();
					SQPhoto_Info_Post_TabLayout1PulishInforsFragment.clearUploadedUrl(fragment);
					SQPhoto_Info_Post_TabLayout1PulishInforsFragment.resetUploadLimitReached(fragment);
					SQPhoto_Info_Post_TabLayout1PulishInforsFragment.takePhoto(fragment);
				}

				public void callBack() {
				}
			});
			break;
		case R.id.sq_pulish_mysumbit:
			String title = fragment.titleInput.getText().toString().trim();
			String phone = fragment.phoneInput.getText().toString().trim();
			// Checks stop at the first failure, in this order: empty title, empty phone, then a
			// phone that is not 1 followed by ten digits. For example, 10000000000 passes, and a
			// ten-digit number fails.
			int error = TextUtils.isEmpty(title) ? R.string.title_can_not_be_empty : TextUtils.isEmpty(phone) ? R.string.phone_is_empty
					: !phone.matches("1\\d{10}") ? R.string.phone_length_is_invail : 0;
			if (error != 0) {
				SQPhoto_Info_Post_TabLayout1PulishInforsFragment.showMessageDialog(fragment, fragment.context.getString(error));
				return;
			}
			// Disabling the button before submitInfo means a second tap cannot send the form again
			// while this one is pending.
			fragment.submitButton.setEnabled(false);
			SQPhoto_Info_Post_TabLayout1PulishInforsFragment.submitInfo(fragment, title, phone,
					fragment.contentInput.getText().toString(), fragment.uploadedUrl, fragment.tabType);
			break;
		}
	}
}

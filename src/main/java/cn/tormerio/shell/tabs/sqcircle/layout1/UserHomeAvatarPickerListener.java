/*
 * Handles the two choices of a picture-source dialog on the user home page. The first choice opens
 * a gallery picker for images, the second starts the fragment's camera, and callBack only closes
 * the dialog. Each choice cancels the dialog before acting.
 */
package cn.tormerio.shell.tabs.sqcircle.layout1;

import android.content.Intent;
import android.provider.MediaStore;

import cn.tormerio.base.views.AppsItemsDialog;
import cn.tormerio.base.views.DialogItemsListener;

final class UserHomeAvatarPickerListener implements DialogItemsListener {
    final SQCircleLayout1UserHomeFragment fragment;
    final AppsItemsDialog dialog;

    UserHomeAvatarPickerListener(final SQCircleLayout1UserHomeFragment fragment, final AppsItemsDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void DialogItems1OnClick() {
        dialog.cancel();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

        // The request code is the fragment's unique tag times 10 plus 2; tag "7" gives 72. The tag
        // must be an integer string, or parseInt throws NumberFormatException.
        int uniqueTag = Integer.parseInt(fragment.getUniqueTag());
        // Inside a parent activity the request is started through the parent, so Android delivers
        // the result to the parent rather than to this activity.
        if (fragment.getActivity().getParent() == null){
            fragment.getActivity().startActivityForResult(intent, uniqueTag * 10 + 2);
        } else{
            fragment.getActivity().getParent().startActivityForResult(intent, uniqueTag * 10 + 2);
        }
    }

    @Override
    public void callBack() {
        dialog.cancel();
    }

    @Override
    public void DialogItems2OnClick() {
        dialog.cancel();
        fragment.startCamera();
    }
}

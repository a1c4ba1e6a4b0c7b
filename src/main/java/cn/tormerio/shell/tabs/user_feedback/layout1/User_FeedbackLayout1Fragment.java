/*
 * Reads the three form fields into the inherited fields. If an upload path is set it starts an
 * image upload task; otherwise it posts the feedback straight away with no image name.
 */
package cn.tormerio.shell.tabs.user_feedback.layout1;

import android.text.TextUtils;
import android.widget.TextView;

import cn.tormerio.base.utilities.PhotoPaths;
import cn.tormerio.shell.liuanqicheweixiu.R;
import cn.tormerio.shell.tabs.squser_feedback.layout1.SQUser_FeedbackLayout1Fragment;

/** The plain feedback tab: the SQ tab's form, its photo sent through UploadImageTask. */
public class User_FeedbackLayout1Fragment extends SQUser_FeedbackLayout1Fragment {

	@Override
	public void sumbitData() {
		title = text(R.id.user_feedback_show_title);
		callAdress = text(R.id.user_feedback_show_phone);
		ShortDescription = text(R.id.user_feedback_short_description_show);
		if (!TextUtils.isEmpty(PhotoPaths.uploadPath)) {
			new UploadImageTask(this, mContext).execute();
		} else {
			postData(null, title, ShortDescription, URLupload);
		}
	}

	/**
	 * Four-argument overload that supplies the phone from callAdress, so sumbitData has to set
	 * that field before either posting path runs.
	 */
	final boolean postData(String uploadImageName, String title, String shortDescription, String URLupload) {
		return postData(uploadImageName, title, callAdress, shortDescription, URLupload);
	}

	private String text(int id) {
		// getView() is null before the fragment's view is created, so this helper only works while
		// the view exists.
		return ((TextView) getView().findViewById(id)).getText().toString();
	}
}

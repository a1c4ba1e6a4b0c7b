/*
 * Receives the server reply after a forum post is submitted and closes the loading dialog. It then
 * either reports failure, or on success clears the post form and the shared upload state and
 * refreshes the fragment's list.
 */
package cn.tormerio.shell.tabs.lynxforum.layout1;

import android.text.TextUtils;
import android.widget.Toast;

import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.PhotoPaths;
import cn.tormerio.shell.liuanqicheweixiu.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交表单的结果回调
 */
final class FormSubmitCallback implements HttpRequestListener {
	//外部类实例
	final LynxforumLayout1ListFragment fragment;

	/**
	 * 构造函数
	 * @param fragment  外部类实例
	 */
	FormSubmitCallback(LynxforumLayout1ListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void httpRequestDidFinish(HttpRequest httpRequest, String dataType, String result) {
		
		fragment.onCancelLoadingDialog();// 关闭加载
		String data = "";
		String success = "";
		try {
			// Drops the first eight characters and the last one of the reply before parsing it as
			// JSON; a parse error leaves success empty, so it counts as failure.
			data = result.substring(8, result.length() - 1);
			JSONObject jsonObject = new JSONObject(data);
			success = jsonObject.getString("isSuccess");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Only an isSuccess value of "1", ignoring surrounding spaces, counts as success; a
		// missing or different value shows the failure toast.
		if (TextUtils.isEmpty(success) || !success.trim().equalsIgnoreCase("1")) {
			Toast.makeText(
					fragment.context,
					fragment.context.getResources().getString(
							R.string.add_form_filuer),
					Toast.LENGTH_SHORT).show();
			fragment.addImageView.setBackgroundResource(R.drawable.addimage);
			return;
		}
		Toast.makeText(
				fragment.context,
				fragment.context.getResources().getString(
						R.string.add_form_sucess),
				Toast.LENGTH_SHORT).show();
		if (fragment.postDialog.isShowing()) {
			fragment.postDialog.dismiss();
		}
		fragment.titleEdit.setText("");
		fragment.contentEdit.setText("");
		fragment.addImageView.setBackgroundResource(R.drawable.addimage);
		// 上传成功
		PhotoPaths.uploadPath = "";
		fragment.imageUrl = "";
		// 刷新发帖后的列表数据;
		fragment.onRefresh();
	}

	@Override
	public void httpRequestDidFail(HttpRequest httpRequest, String dataType) {
	}
}

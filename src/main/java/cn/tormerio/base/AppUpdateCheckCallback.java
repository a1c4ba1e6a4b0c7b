/*
 * Receives the completion notice from the update-check SDK and writes one info-level log entry; it
 * holds the activity that created it.
 */
package cn.tormerio.base;

import android.util.Log;

import com.baidu.autoupdatesdk.UICheckUpdateCallback;

final class AppUpdateCheckCallback implements UICheckUpdateCallback {
	final AppsTabFragmentContainerActivity activity;

	AppUpdateCheckCallback(AppsTabFragmentContainerActivity appsTabFragmentContainerActivity) {
		this.activity = appsTabFragmentContainerActivity;
	}

	@Override
	public final void onCheckComplete() {
		Log.i("onCheckComplete", "检测app更新完毕");
	}
}

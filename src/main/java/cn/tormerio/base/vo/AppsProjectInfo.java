/*
 * Lazily built process-wide holder of the app id, name and merchant id, which are read from string
 * resources on the first getInstance call.
 */
package cn.tormerio.base.vo;

import android.content.Context;

import cn.tormerio.shell.liuanqicheweixiu.R;

public class AppsProjectInfo {
	private static AppsProjectInfo instance;
	public String appID;
	private String appName;
	private String merchantID;

	public static AppsProjectInfo getInstance(Context context) {
		// Only the first caller's context is used; later calls return the cached instance and
		// ignore their argument.
		if (instance == null) {
			instance = new AppsProjectInfo();
			instance.appID = context.getString(R.string.app_id);
			instance.appName = context.getString(R.string.app_name);
			instance.merchantID = context.getString(R.string.merchant_id);
		}
		return instance;
	}

	public String getAppID() {
		return appID;
	}

	public String getAppName() {
		return appName;
	}

	// the app has no icon URL of its own: empty
	public String getAppIcon() {
		return "";
	}

	public String getMerchantID() {
		return merchantID;
	}
}

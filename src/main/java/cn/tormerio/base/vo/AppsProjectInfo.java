package cn.tormerio.base.vo;

import android.content.Context;

import cn.tormerio.shell.liuanqicheweixiu.R;

public class AppsProjectInfo {
	private static AppsProjectInfo instance;
	public String appID;

	public static AppsProjectInfo getInstance(Context context) {
		if (instance == null) {
			instance = new AppsProjectInfo();
			instance.appID = context.getString(R.string.app_id);
		}
		return instance;
	}

	public String getAppID() {
		return appID;
	}
}

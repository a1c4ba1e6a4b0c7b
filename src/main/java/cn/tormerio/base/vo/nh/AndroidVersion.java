/*
 * Upgrade-check result parsed from JSON: a status code plus download path, version and message
 * strings.
 */
package cn.tormerio.base.vo.nh;

import org.json.JSONException;
import org.json.JSONObject;

public class AndroidVersion {
	private int status;
	private String downloadPath;
	private String version;
	private String upgradeMsg;

	public static AndroidVersion getVersionJson(JSONObject json) throws JSONException {
		AndroidVersion v = new AndroidVersion();
		// A null json yields status 0 and null strings. Otherwise status is required and throws
		// JSONException if absent, while the three strings fall back through optString.
		if (json != null) {
			v.status = json.getInt("status");
			v.downloadPath = json.optString("downloadPath");
			v.version = json.optString("version");
			v.upgradeMsg = json.optString("upgradeMsg");
		}
		return v;
	}

	public int getStatus() {
		return status;
	}

	public String getDownloadPath() {
		return downloadPath;
	}

	public String getVersion() {
		return version;
	}

	public String getUpgradeMsg() {
		return upgradeMsg;
	}
}

/*
 * Receives the finished HTTP response for an activity, turns the body into a JSON object through
 * MainTools and copies its partner, private_key and sellerAccount values into that activity's
 * AppsPasswordInfo instance. A failed request leaves everything as it was.
 */
package cn.tormerio.base;

import org.json.JSONObject;

import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.vo.AppsPasswordInfo;

final class AlipayBusinessRequestListener implements HttpRequestListener {
	final AppsFragmentActivity activity;

	AlipayBusinessRequestListener(AppsFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String response) {
		try {
			JSONObject json = MainTools.subStringToJSONObject(response);
			// Nothing is stored when the helper yields null; optString gives an empty string for
			// an absent key, so a reply lacking one field still overwrites that field.
			if (json != null) {
				AppsPasswordInfo info = AppsPasswordInfo.getInstance(activity);
				info.setPartner(json.optString("partner"));
				info.setPrivate_key(json.optString("private_key"));
				info.setSellerAccount(json.optString("sellerAccount"));
			}
		} catch (Exception e) {
			// Any exception from parsing or the setters is printed and swallowed, so the caller
			// never sees a failure.
			e.printStackTrace();
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
	}
}

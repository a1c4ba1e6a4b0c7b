/*
 * Handles the latest-comments request of the detail fragment: stores the parsed comments on the
 * fragment, caches the raw reply when caching is on, and redraws the comment area.
 */
package cn.tormerio.shell.base.sqphoto_info;

import android.text.TextUtils;

import cn.tormerio.base.database.AppsCacheManager;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.vo.nh.AppsCommentInfors;

import org.json.JSONObject;

/** 最新评论的请求回调 */
final class CommentListListener implements HttpRequestListener {
	final SQPhoto_Info_Tab_Level1LayoutBaseDetailFragment fragment;

	CommentListListener(SQPhoto_Info_Tab_Level1LayoutBaseDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String data) {
		// The loading dialog is closed first in both callbacks, so it never stays up whatever the
		// outcome.
		fragment.onCancelLoadingDialog();
		try {
			JSONObject jo = MainTools.subStringToJSONObject(data);
			// Only a non-empty reply that yields a JSON object replaces mAppsCommentInfors;
			// otherwise the previous comments stay.
			if (!TextUtils.isEmpty(data) && jo != null) {
				fragment.mAppsCommentInfors = AppsCommentInfors.createFromJSON(jo);
				// The raw reply is cached only when the "OpenCache" setting is true, under the
				// comment URL with the key customizeTabId + ":" + item id.
				if ((Boolean) ConfigUtils.readConfig(fragment.mContext, "cache.data", "OpenCache", false, 2)) {
					AppsCacheManager.defaultManager().saveAndClear(fragment.mContext, fragment.commentUrl,
							fragment.fragmentInfo.getCustomizeTabId() + ":" + fragment.id, data, 1);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs after the catch as well, so the view is refreshed from whatever comments the
		// fragment holds even when parsing failed.
		fragment.refreshCommentView();
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		fragment.onCancelLoadingDialog();
		// On a network failure the fragment falls back to its cached comment view.
		fragment.DealCommentCacheView();
	}
}

/*
 * Fetches this app's push messages with one POST that starts as soon as the object is constructed.
 * Each message in the response is stored through MessageProvider.addMessage. A broadcast named
 * after the message's tab id is then sent with the new row id.
 */
package cn.tormerio.client;

import android.content.Context;
import android.content.Intent;

import cn.tormerio.base.tabs.message_center.MessageProvider;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 从服务器取本应用的推送消息存入本地消息库，新消息以 栏目ID_RECEIVE_MSG 广播通知
 */
public class MessageDownloader implements HttpRequestListener {
	private final Context context;

	public MessageDownloader(Context context) {
		// Only the application context is kept, since the callback may arrive after the creating
		// screen has gone.
		this.context = context.getApplicationContext();
		Map<String, String> params = new HashMap<String, String>();
		params.put("jsoncallback", "apps123callback");
		params.put("appId", AppsProjectInfo.getInstance(context).getAppID());
		// The request is posted from the constructor, so creating the object is the only call
		// needed; httpRequestDidFinish is the single consumer of the reply.
		new HttpRequest(context).post(this, AppsDataInfo.getInstance(context).getServer()
				+ "/Apps123/tabs_getPushMessageList.action", params);
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String response) {
		try {
			// A null array skips the loop through the "list != null" check, so an unparseable
			// reply just stores nothing.
			JSONArray list = MainTools.subStringToJSONArray(response);
			// Send dates are parsed in the device's default time zone into epoch milliseconds; a
			// date in another pattern throws ParseException, handled by the catch below.
			SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			for (int i = 0; list != null && i < list.length(); i++) {
				JSONObject o = list.getJSONObject(i);
				String tabId = o.getString("customizetabId");
				// optString with a null default stores a missing title as null, while a missing
				// body, sender or attachment becomes an empty string.
				long id = MessageProvider.addMessage(context, tabId, o.getString("id"), o.optString("title", null),
						o.optString("body"), o.optString("sender"), fmt.parse(o.getString("sendDate")).getTime(),
						o.optString("attachment"));
				// Only a non-negative row id from addMessage triggers the broadcast, whose action
				// is the tab id plus "_RECEIVE_MSG" and whose "messageId" extra is that row id.
				if (id >= 0) {
					context.sendBroadcast(new Intent(tabId + "_RECEIVE_MSG").putExtra("messageId", id));
				}
			}
		} catch (Exception e) {
			// Any failure stops the loop, so messages after the failing one are not stored in this
			// pass.
			e.printStackTrace();
		}
	}

	/**
	 * A failed request is dropped silently; nothing is retried here.
	 */
	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
	}
}

/*
 * Static JSON helpers: toPageList copies the top-level keys of a JSON object text into a map, and
 * toAppsArticle ignores its input and returns a new empty article.
 */
package cn.tormerio.base.database.entity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppsArticle {

	public static Map<String, Object> toPageList(String json) {
		Map<String, Object> map = new HashMap<String, Object>();
		try {
			// Values keep their org.json types, so a nested object stays a JSONObject and an array
			// a JSONArray; text that is not a JSON object is printed and gives an empty map.
			JSONObject jo = new JSONObject(json);
			for (Iterator<String> it = jo.keys(); it.hasNext();) {
				String key = it.next();
				map.put(key, jo.get(key));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return map;
	}

	public static AppsArticle toAppsArticle(String json) {
		return new AppsArticle();
	}
}

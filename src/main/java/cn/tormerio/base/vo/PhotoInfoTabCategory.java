/*
 * VO type with no fields; its factory ignores the JSON and returns a new instance.
 */
package cn.tormerio.base.vo;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoInfoTabCategory implements VO {

	public static PhotoInfoTabCategory createFromJSON(JSONObject jo) throws JSONException {
		return new PhotoInfoTabCategory();
	}
}

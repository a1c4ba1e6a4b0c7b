/*
 * VO type with no state; createListFromJSONObject returns a single new instance whatever the
 * input.
 */
package cn.tormerio.base.vo;

import org.json.JSONException;
import org.json.JSONObject;

public class SqPhotoLayout implements VO {

	public static SqPhotoLayout createListFromJSONObject(JSONObject jo) throws JSONException {
		return new SqPhotoLayout();
	}
}

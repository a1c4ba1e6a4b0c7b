/*
 * VO type whose factory returns a new empty instance without reading jo.
 */
package cn.tormerio.base.vo;

import org.json.JSONException;
import org.json.JSONObject;

public class SimpleCouponVO implements VO {

	public static SimpleCouponVO createFromJSON(JSONObject jo) throws JSONException {
		return new SimpleCouponVO();
	}
}

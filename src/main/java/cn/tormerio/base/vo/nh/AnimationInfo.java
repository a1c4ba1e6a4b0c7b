/*
 * VO type with no fields; createFromJSON ignores jo and returns a new instance.
 */
package cn.tormerio.base.vo.nh;

import cn.tormerio.base.vo.VO;

import org.json.JSONException;
import org.json.JSONObject;

public class AnimationInfo implements VO {

	public static AnimationInfo createFromJSON(JSONObject jo) throws JSONException {
		return new AnimationInfo();
	}
}

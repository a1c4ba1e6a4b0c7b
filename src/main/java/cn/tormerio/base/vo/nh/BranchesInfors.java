/*
 * VO type whose factory returns a new empty list and never reads the given array.
 */
package cn.tormerio.base.vo.nh;

import cn.tormerio.base.vo.VO;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class BranchesInfors implements VO {

	public static ArrayList<BranchesInfors> createFromJSON(JSONArray array) throws JSONException {
		return new ArrayList<BranchesInfors>();
	}
}

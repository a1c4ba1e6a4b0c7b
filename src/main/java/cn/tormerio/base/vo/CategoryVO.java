/*
 * Category entry parsed from JSON with a code and a display name, plus a first-item flag that only
 * callers set.
 */
package cn.tormerio.base.vo;

import org.json.JSONException;
import org.json.JSONObject;

public class CategoryVO implements VO {

	private String code;
	private String itemName;
	private boolean isFirst;

	/**
	 * Both keys are required, because getString throws JSONException when either one is missing.
	 * isFirst stays false here.
	 */
	public static CategoryVO createFromJSON(JSONObject jo) throws JSONException {
		CategoryVO vo = new CategoryVO();
		vo.code = jo.getString("code");
		vo.itemName = jo.getString("itemName");
		return vo;
	}

	public String getCode() {
		return code;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public boolean isFirst() {
		return isFirst;
	}

	public void setFirst(boolean isFirst) {
		this.isFirst = isFirst;
	}
}

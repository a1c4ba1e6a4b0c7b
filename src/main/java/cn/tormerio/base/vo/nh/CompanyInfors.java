/*
 * Company profile parsed from JSON: name, contact details, postcode, description and a list of
 * picture strings.
 */
package cn.tormerio.base.vo.nh;

import cn.tormerio.base.vo.VO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompanyInfors implements VO {

	private String name, address, phone, email, fax, postCode, detailDescription;
	private List<String> picArry = new ArrayList<String>();

	public static CompanyInfors createFromJSON(JSONObject jo) throws JSONException {
		CompanyInfors info = new CompanyInfors();
		// All seven string keys are required; any missing one throws JSONException before the
		// object is returned.
		info.name = jo.getString("name");
		info.address = jo.getString("address");
		info.phone = jo.getString("phone");
		info.email = jo.getString("email");
		info.fax = jo.getString("fax");
		info.postCode = jo.getString("postCode");
		info.detailDescription = jo.getString("detailDescription");
		// picArry is required here, unlike the optional one in SQPageInfo. An empty array just
		// leaves the list empty, and an array of two strings adds two entries in order.
		JSONArray pics = jo.getJSONArray("picArry");
		for (int i = 0; i < pics.length(); i++) {
			info.picArry.add(pics.getString(i));
		}
		return info;
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public String getPhone() {
		return phone;
	}

	public String getEmail() {
		return email;
	}

	public String getFax() {
		return fax;
	}

	public String getPostCode() {
		return postCode;
	}

	public String getDetailDescription() {
		return detailDescription;
	}

	/**
	 * Returns the live list, so changes made by a caller alter this object.
	 */
	public List<String> getPicArry() {
		return picArry;
	}
}

/*
 * Holds one configurable form-input definition and builds lists of them from a JSON array. Within
 * this class, createFromJSON is the only code that fills instances from data: it copies each
 * listed key into the matching setter, and the getters hand the stored values back unchanged.
 * Every value except enable, isChange and isPRO2WIP is kept as a string, including numeric-looking
 * ones such as inputLimitLen, inputNum, sequence and version, so callers parse them themselves.
 */
package cn.tormerio.base.vo.nh;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FlexiForm {
	private String activationTime;
	private String appId;
	private String createDate; // 创建时间
	private String createName;
	private String customizetabId;// 自定义模板ID
	private boolean enable;
	private String formDesc;
	private String formLabel;// 自定义表单label
	private String formLocation;
	private String id;
	private String inputLabel;
	private String inputLimitLen;
	private String inputNum;
	private String inputRequired;
	private String inputType;// 输入框类型 String Number
	private String inputValue;
	/**
	 * isChange and isPRO2WIP are boxed, so they are null on an instance built with new and never
	 * set. createFromJSON always stores a value read through getBoolean. Callers unboxing
	 * getIsChange() or getIsPRO2WIP() on other instances must handle null.
	 */
	private Boolean isChange; 
	private Boolean isPRO2WIP;
	private String modifyName;
	private String modifyTime;
	private String sequence;
	private String version;

	/**
	 * Converts each element of the array into a FlexiForm, in array order. Each key is read with a
	 * get call, so a missing key throws JSONException. One try wraps the whole loop, so the first
	 * failure stops parsing, prints the stack trace and returns the entries finished so far. For
	 * example, if the third object lacks "version", the result holds only the first two. A null
	 * argument fails on length() and yields an empty list, so the method never returns null.
	 */
	public static ArrayList<FlexiForm> createFromJSON(JSONArray flexiForms) {
		ArrayList<FlexiForm> list = new ArrayList<FlexiForm>();
		try {
			for (int i = 0; i < flexiForms.length(); i++) {
				JSONObject jo = flexiForms.getJSONObject(i);
				FlexiForm flexiForm = new FlexiForm();
				flexiForm.setAppId(jo.getString("appId"));
				flexiForm.setCreateName(jo.getString("createName"));
				flexiForm.setCustomizetabId(jo.getString("customizetabId"));
				flexiForm.setEnable(jo.getBoolean("enable"));
				flexiForm.setFormDesc(jo.getString("formDesc"));
				flexiForm.setFormLabel(jo.getString("formLabel"));
				flexiForm.setFormLocation(jo.getString("formLocation"));
				flexiForm.setId(jo.getString("id"));
				flexiForm.setInputLabel(jo.getString("inputLabel"));
				flexiForm.setInputLimitLen(jo.getString("inputLimitLen"));
				flexiForm.setInputNum(jo.getString("inputNum"));
				flexiForm.setInputRequired(jo.getString("inputRequired"));
				flexiForm.setInputType(jo.getString("inputType"));
				flexiForm.setInputValue(jo.getString("inputValue"));
				flexiForm.setModifyName(jo.getString("modifyName"));
				flexiForm.setSequence(jo.getString("sequence"));
				flexiForm.setVersion(jo.getString("version"));
				flexiForm.setActivationTime(jo.getString("activationTime"));
				flexiForm.setCreateDate(jo.getString("createDate"));
				flexiForm.setModifyTime(jo.getString("modifyTime"));
				flexiForm.setIsChange(jo.getBoolean("isChange"));
				flexiForm.setIsPRO2WIP(jo.getBoolean("isPRO2WIP"));
				// The object is added only after all of its keys are read, so a half-filled entry
				// never reaches the list.
				list.add(flexiForm);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public String getActivationTime() {
		return activationTime;
	}

	public String getAppId() {
		return appId;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getCreateName() {
		return createName;
	}

	public String getCustomizetabId() {
		return customizetabId;
	}

	public String getFormDesc() {
		return formDesc;
	}

	public String getFormLabel() {
		return formLabel;
	}

	public String getFormLocation() {
		return formLocation;
	}

	public String getId() {
		return id;
	}

	public String getInputLabel() {
		return inputLabel;
	}

	public String getInputLimitLen() {
		return inputLimitLen;
	}

	public String getInputNum() {
		return inputNum;
	}

	public String getInputRequired() {
		return inputRequired;
	}

	public String getInputType() {
		return inputType;
	}

	public String getInputValue() {
		return inputValue;
	}

	public Boolean getIsChange() {
		return isChange;
	}

	public Boolean getIsPRO2WIP() {
		return isPRO2WIP;
	}

	public String getModifyName() {
		return modifyName;
	}

	public String getModifyTime() {
		return modifyTime;
	}

	public String getSequence() {
		return sequence;
	}

	public String getVersion() {
		return version;
	}

	/**
	 * The primitive enable uses an isEnable getter, while the boxed flags use getIsChange and
	 * getIsPRO2WIP, matching their setters.
	 */
	public boolean isEnable() {
		return enable;
	}

	public void setActivationTime(String activationTime) {
		this.activationTime = activationTime;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setCreateName(String createName) {
		this.createName = createName;
	}

	public void setCustomizetabId(String customizetabId) {
		this.customizetabId = customizetabId;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public void setFormDesc(String formDesc) {
		this.formDesc = formDesc;
	}

	public void setFormLabel(String formLabel) {
		this.formLabel = formLabel;
	}

	public void setFormLocation(String formLocation) {
		this.formLocation = formLocation;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setInputLabel(String inputLabel) {
		this.inputLabel = inputLabel;
	}

	public void setInputLimitLen(String inputLimitLen) {
		this.inputLimitLen = inputLimitLen;
	}

	public void setInputNum(String inputNum) {
		this.inputNum = inputNum;
	}

	public void setInputRequired(String inputRequired) {
		this.inputRequired = inputRequired;
	}

	public void setInputType(String inputType) {
		this.inputType = inputType;
	}

	public void setInputValue(String inputValue) {
		this.inputValue = inputValue;
	}

	/**
	 * Accepts null and stores it as is, unlike setEnable, which takes a primitive.
	 */
	public void setIsChange(Boolean isChange) {
		this.isChange = isChange;
	}

	public void setIsPRO2WIP(Boolean isPRO2WIP) {
		this.isPRO2WIP = isPRO2WIP;
	}

	public void setModifyName(String modifyName) {
		this.modifyName = modifyName;
	}

	public void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public void setVersion(String version) {
		this.version = version;
	}

}

/*
 * Holds one order record (contact, payment and status values plus a list of product order entries)
 * and builds it from a JSON object. createFromJSON reflects over every declared field and reads
 * the JSON value stored under that field's name. The field's name decides which typed reader is
 * used. The value is written straight into the field, bypassing the setters except for the nested
 * list. Each field is parsed on its own, so a missing or mistyped key leaves only that field at
 * its default.
 */
package cn.tormerio.base.vo.nh;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Some fields are public and others private, but each has a getter and setter; JSON loading
 * reaches the private ones through reflection.
 */
public class AppOrderVO{
	public String id;
	public int version;
	public String modifyName;//修改人姓名
	public String modifyTime;
	public String activationTime;
	public String createDate;
	/**
	 * Boxed type, so it stays null rather than false when the JSON has no "enable" key.
	 */
	public Boolean enable;
	public String orderNO;// 订单号码
	public String subject;// 主题
	private String projectId;// 预订商户(餐馆)id
	private String projectName;// 预订商户名称
	public String payIDS;// 支付ID
	public String bookingPeople;// 预订的人员
	private String personName;// 联系人名称
	private int personSex;// 联系人性别
	private String personEmail;// 联系人邮箱
	private int payType;// 支付方式
	private int payStatus;// 支付状态
	private String personMobilePhone;// 预订人的手机
	private String personAddress;// 人的地址
	/**
	 * Read with getDouble, so a JSON value of 12 is stored as 12.0.
	 */
	private double totalMoney;// 总金额
	private double payMoney;// 支付金额
	public String cancelDate;// 取消时间
	public String payDate;// 支付时间
	private int status;// 状态
	private String remark;// 备注
	private int productType;// 产品类型
	/**
	 * Null until createFromJSON fills it or a caller sets it; a parse failure leaves it null, not
	 * empty.
	 */
	private ArrayList<AppProductOrderVO> productOrderVOList;

	// Field names double as JSON keys
	public static AppOrderVO createFromJSON(JSONObject jsonObj) {
		// A field whose name matches none of the checks below is read as a string, so a new
		// numeric field must also be added to the right name check, or its set call fails and it
		// keeps its default.
		AppOrderVO appOrderVO = new AppOrderVO();
		for (Field field : AppOrderVO.class.getDeclaredFields()) {
			// The try sits inside the loop: an error for one key is printed and the loop moves on,
			// e.g. with no "remark" key only remark stays null.
			try {
				String name = field.getName();
				if (name.equals("payMoney") || name.equals("totalMoney")) {
					Double temp;
					temp = jsonObj.getDouble(name);
					// setAccessible lets private fields such as payMoney be written; Field.set
					// unboxes the Double into the primitive field.
					field.setAccessible(true);
					field.set(appOrderVO, temp);

				} else if (name.equals("enable")) {
					Boolean booleanKey;
					booleanKey = jsonObj.getBoolean(name);
					field.setAccessible(true);
					field.set(appOrderVO, booleanKey);
				} else if (name.equals("productOrderVOList")) {
					ArrayList<AppProductOrderVO> temp = new ArrayList<AppProductOrderVO>();
					// Each element is parsed by AppProductOrderVO.createFromJSON; if any element
					// throws, the setter below is skipped and the whole list is dropped rather
					// than partly kept.
					JSONArray jsonImg = jsonObj.getJSONArray("productOrderVOList");
					for (int i = 0; i < jsonImg.length(); i++) {
						temp.add(AppProductOrderVO.createFromJSON(jsonImg.getJSONObject(i)));
					}
					appOrderVO.setProductOrderVOList(temp);
				} else if (name.equals("status") || name.equals("personSex") || name.equals("payStatus")
						|| name.equals("payType") || name.equals("productType") || name.equals("version")) {
					Integer intKey;
					// The Integer is unboxed into the int field; on failure the field keeps 0.
					intKey = jsonObj.getInt(name);
					field.setAccessible(true);
					field.set(appOrderVO, intKey);
				} else {
					String temp;
					// Fallback for all remaining fields, which are all declared as String.
					temp = jsonObj.getString(name);
					field.setAccessible(true);
					field.set(appOrderVO, temp);
				}
			} catch (Exception e) {
				// Errors are only printed, so the caller still gets the object back and cannot
				// tell which fields failed.
				e.printStackTrace();
			}
		}

		return appOrderVO;
	}

	public String getActivationTime() {
		return activationTime;
	}

	public String getBookingPeople() {
		return bookingPeople;
	}

	public String getCancelDate() {
		return cancelDate;
	}

	public String getCreateDate() {
		return createDate;
	}

	public Boolean getEnable() {
		return enable;
	}

	public String getId() {
		return id;
	}

	public String getModifyName() {
		return modifyName;
	}

	public String getModifyTime() {
		return modifyTime;
	}

	public String getOrderNO() {
		return orderNO;
	}

	public String getPayDate() {
		return payDate;
	}

	public String getPayIDS() {
		return payIDS;
	}

	public double getPayMoney() {
		return payMoney;
	}

	public int getPayStatus() {
		return payStatus;
	}

	public int getPayType() {
		return payType;
	}

	public String getPersonAddress() {
		return personAddress;
	}


	public String getPersonEmail() {
		return personEmail;
	}

	public String getPersonMobilePhone() {
		return personMobilePhone;
	}

	public String getPersonName() {
		return personName;
	}


	public int getPersonSex() {
		return personSex;
	}

	/**
	 * Returns the stored list itself, so changes made by the caller also change this order.
	 */
	public ArrayList<AppProductOrderVO> getProductOrderVOList() {
		return productOrderVOList;
	}

	public int getProductType() {
		return productType;
	}

	public String getProjectId() {
		return projectId;
	}

	public String getProjectName() {
		return projectName;
	}

	public String getRemark() {
		return remark;
	}

	public int getStatus() {
		return status;
	}

	public String getSubject() {
		return subject;
	}

	public double getTotalMoney() {
		return totalMoney;
	}

	public int getVersion() {
		return version;
	}

	public void setActivationTime(String activationTime) {
		this.activationTime = activationTime;
	}

	public void setBookingPeople(String bookingPeople) {
		this.bookingPeople = bookingPeople;
	}

	public void setCancelDate(String cancelDate) {
		this.cancelDate = cancelDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setEnable(Boolean enable) {
		this.enable = enable;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setModifyName(String modifyName) {
		this.modifyName = modifyName;
	}

	public void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}

	public void setOrderNO(String orderNO) {
		this.orderNO = orderNO;
	}

	public void setPayDate(String payDate) {
		this.payDate = payDate;
	}

	public void setPayIDS(String payIDS) {
		this.payIDS = payIDS;
	}

	public void setPayMoney(double payMoney) {
		this.payMoney = payMoney;
	}

	public void setPayStatus(int payStatus) {
		this.payStatus = payStatus;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	public void setPersonAddress(String personAddress) {
		this.personAddress = personAddress;
	}

	public void setPersonEmail(String personEmail) {
		this.personEmail = personEmail;
	}

	public void setPersonMobilePhone(String personMobilePhone) {
		this.personMobilePhone = personMobilePhone;
	}

	public void setPersonName(String personName) {
		this.personName = personName;
	}

	public void setPersonSex(int personSex) {
		this.personSex = personSex;
	}

	/**
	 * Keeps the given list reference rather than a copy.
	 */
	public void setProductOrderVOList(ArrayList<AppProductOrderVO> productOrderVOList) {
		this.productOrderVOList = productOrderVOList;
	}

	public void setProductType(int productType) {
		this.productType = productType;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setTotalMoney(double totalMoney) {
		this.totalMoney = totalMoney;
	}

	public void setVersion(int version) {
		this.version = version;
	}

}

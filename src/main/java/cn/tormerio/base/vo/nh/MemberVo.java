/*
 * Holds a member's profile, login and location data, and fills it from a JSON object in
 * createFromJSON. The factory reads a fixed set of required keys, then three optional ones guarded
 * by has(), then age in its own try block. Every other field is populated only through its setter.
 * The class is Serializable, so the whole object, including any password and token it holds, can
 * be written out by Java serialization.
 */
package cn.tormerio.base.vo.nh;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 会员Vo
 * 
 */
public class MemberVo implements Serializable {

	private boolean activated;
	private String activationCode;
	private String activationTime;
	private String address;

	/**
	 * Primitive int, so an unread age is 0 rather than null, and callers cannot tell a missing age
	 * from a real 0.
	 */
	private int age;
	private String appId;
	private String area;
	private String background;

	private String city;
	private String createDate;

	private String createName;

	private String detailDescription;
	private String deviceType;
	private String downloadTime;
	private String email;

	private boolean enable;
	private String gender;
	private String ggLatitude;

	private String ggLongitude;
	private String headPortrait;

	private String id;

	/**
	 * initial_uuid and last_uuid keep their underscores in the accessor names too
	 * (getInitial_uuid, setLast_uuid), unlike the camel-case fields around them.
	 */
	private String initial_uuid;
	/**
	 * Filled from the JSON key "isHandle" through setHandle and read back through isHandle().
	 * isNoComment follows the same pattern with setNoComment.
	 */
	private boolean isHandle;// 是否操作
	private String joinphone;
	private boolean isNoComment;

	private String lastAccessDate;
	private String last_uuid;
	private String latitude;
	private String longitude;
	private String merchantId;
	private String mobilePhone;
	private String modifyName;
	private String modifyTime;

	private String name;
	private String password;
	private String phone;
	private String registeredTime;
	private String scoreRule;
	private String sequence;

	private String shareContent;
	private String surname;
	private String token;
	private String type;

	private String userName;
	/**
	 * version is never read from JSON, like activationTime, address, area, createName, gender,
	 * phone, sequence and the other fields createFromJSON skips. It is set only by setVersion and
	 * is 0 after parsing.
	 */
	private int version;

	/**
	 * Only JSONException is caught, so a null jo throws NullPointerException. Required keys are
	 * read in the order below inside one try block, so the first missing key stops the rest. The
	 * catch prints the stack trace, and the partly filled object is still returned. For example,
	 * if "surname" is absent, the fields from activated through token are set. password and
	 * everything after it keep their defaults (null, false or 0), and age is not read at all.
	 */
	public static MemberVo createFromJSON(JSONObject jo) {
		MemberVo memberVo = new MemberVo();
		try {
			// activated and activationCode come first, so they survive any later missing key. The
			// order of these calls decides which fields a partial parse keeps.
			memberVo.setActivated(jo.getBoolean("activated"));
			memberVo.setActivationCode(jo.getString("activationCode"));

			memberVo.setHeadPortrait(jo.getString("headPortrait"));
			memberVo.setBackground(jo.getString("background"));
			memberVo.setCreateDate(jo.getString("createDate"));
			memberVo.setHandle(jo.getBoolean("isHandle"));
			memberVo.setToken(jo.getString("token"));
			memberVo.setSurname(jo.getString("surname"));
			memberVo.setNoComment(jo.getBoolean("isNoComment"));
			memberVo.setPassword(jo.getString("password"));
			memberVo.setMobilePhone(jo.getString("mobilePhone"));
			memberVo.setUserName(jo.getString("userName"));
			memberVo.setAppId(jo.getString("appId"));
			memberVo.setCity(jo.getString("city"));
			memberVo.setName(jo.getString("name"));
			memberVo.setEmail(jo.getString("email"));
			memberVo.setGgLatitude(jo.getString("ggLatitude"));
			memberVo.setGgLongitude(jo.getString("ggLongitude"));
			memberVo.setType(jo.getString("type"));
			memberVo.setId(jo.getString("id"));
			memberVo.setLatitude(jo.getString("latitude"));
			memberVo.setLongitude(jo.getString("longitude"));
			// These three keys are optional: has() checks for each first, so an absent key leaves
			// the field null instead of aborting the parse.
			if (jo.has("shareContent")) {

				memberVo.setShareContent(jo.getString("shareContent"));

			}
			if (jo.has("joinphone")) {
				memberVo.setJoinphone(jo.getString("joinphone"));
			}
			if (jo.has("scoreRule")) {
				memberVo.setScoreRule(jo.getString("scoreRule"));
			}
			// age has its own catch, so a missing or unusable "age" is printed and leaves age at 0
			// without touching the fields already set. This step runs only if every required key
			// above was found.
			try {
				memberVo.setAge(jo.getInt("age"));
			} catch (Exception e) {
				e.printStackTrace();
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The result does not say whether parsing finished. getId() != null only shows that every
		// key up to "id" was read.
		return memberVo;
	}

	public String getActivationCode() {
		return activationCode;
	}

	public String getActivationTime() {
		return activationTime;
	}

	public String getAddress() {
		return address;
	}

	public int getAge() {
		return age;
	}

	public String getAppId() {
		return appId;
	}

	public String getArea() {
		return area;
	}

	public String getBackground() {
		return background;
	}

	public String getCity() {
		return city;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getCreateName() {
		return createName;
	}

	public String getDetailDescription() {
		return detailDescription;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public String getDownloadTime() {
		return downloadTime;
	}

	public String getEmail() {
		return email;
	}

	public String getGender() {
		return gender;
	}

	public String getGgLatitude() {
		return ggLatitude;
	}

	public String getGgLongitude() {
		return ggLongitude;
	}

	public String getHeadPortrait() {
		return headPortrait;
	}

	public String getId() {
		return id;
	}

	public String getInitial_uuid() {
		return initial_uuid;
	}

	public String getJoinphone() {
		return joinphone;
	}

	public String getLastAccessDate() {
		return lastAccessDate;
	}

	public String getLast_uuid() {
		return last_uuid;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public String getModifyName() {
		return modifyName;
	}

	public String getModifyTime() {
		return modifyTime;
	}

	public String getName() {
		return name;
	}

	public String getPassword() {
		return password;
	}

	/**
	 * phone is separate from mobilePhone and joinphone; createFromJSON fills only the latter two.
	 */
	public String getPhone() {
		return phone;
	}

	public String getRegisteredTime() {
		return registeredTime;
	}

	public String getScoreRule() {
		return scoreRule;
	}

	public String getSequence() {
		return sequence;
	}

	public String getShareContent() {
		return shareContent;
	}

	public String getSurname() {
		return surname;
	}

	public String getToken() {
		return token;
	}

	public String getType() {
		return type;
	}

	public String getUserName() {
		return userName;
	}

	public int getVersion() {
		return version;
	}

	public boolean isActivated() {
		return activated;
	}

	/**
	 * enable is never read from JSON, so this returns false unless setEnable was called.
	 */
	public boolean isEnable() {
		return enable;
	}

	public boolean isHandle() {
		return isHandle;
	}

	public boolean isNoComment() {
		return isNoComment;
	}

	public void setActivated(boolean activated) {
		this.activated = activated;
	}

	public void setActivationCode(String activationCode) {
		this.activationCode = activationCode;
	}

	public void setActivationTime(String activationTime) {
		this.activationTime = activationTime;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setBackground(String background) {
		this.background = background;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setCreateName(String createName) {
		this.createName = createName;
	}

	public void setDetailDescription(String detailDescription) {
		this.detailDescription = detailDescription;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public void setDownloadTime(String downloadTime) {
		this.downloadTime = downloadTime;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setGgLatitude(String ggLatitude) {
		this.ggLatitude = ggLatitude;
	}

	public void setGgLongitude(String ggLongitude) {
		this.ggLongitude = ggLongitude;
	}

	public void setHandle(boolean isHandle) {
		this.isHandle = isHandle;
	}

	public void setHeadPortrait(String headPortrait) {
		this.headPortrait = headPortrait;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setInitial_uuid(String initial_uuid) {
		this.initial_uuid = initial_uuid;
	}

	public void setJoinphone(String joinphone) {
		this.joinphone = joinphone;
	}

	public void setLastAccessDate(String lastAccessDate) {
		this.lastAccessDate = lastAccessDate;
	}

	public void setLast_uuid(String last_uuid) {
		this.last_uuid = last_uuid;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public void setModifyName(String modifyName) {
		this.modifyName = modifyName;
	}

	public void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNoComment(boolean isNoComment) {
		this.isNoComment = isNoComment;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setRegisteredTime(String registeredTime) {
		this.registeredTime = registeredTime;
	}

	public void setScoreRule(String scoreRule) {
		this.scoreRule = scoreRule;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public void setSurname(String surname) {
		this.surname = surname;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setVersion(int version) {
		this.version = version;
	}

}

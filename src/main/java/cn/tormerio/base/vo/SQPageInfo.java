/*
 * Value object used both as a page container and as the items inside it.
 * createPhotoInfoTabFromJSON fills count, current and pageInfolist, while the two item factories
 * fill either article-style fields or branch-style fields on fresh instances. A container leaves
 * every text field null, and an item keeps count and current at 0. The class is also mapped to an
 * ORMLite table, and every instance is Java-serializable through VO.
 */
package cn.tormerio.base.vo;

import cn.tormerio.base.vo.nh.Advertisement;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@DatabaseTable(tableName = "tb_SQPageInfo")
public class SQPageInfo implements VO {

	@DatabaseField(generatedId = true)
	private int dbId;
	/**
	 * Which of these are set depends on the factory. createSQPageInfoFromJSON fills id through
	 * branchInfoId, createFromSQBranchesInforsJSON fills id, phone, memberId and the branch
	 * fields, and the rest stay null.
	 */
	private String id, title, picture1, URL, briefDescription, detailDescription, phone, sharePic, date, createDate, commentNum, memberId, branchInfoId, branchName, shortDescription, longDescription, pic1, address, tel, webUrl, androidUrl, latitude, longitude;
	private boolean isAdvertisement;
	private boolean isRecommend;
	private boolean isFirst;
	private int count;
	private int current;
	/**
	 * Filled only by createPhotoInfoTabFromJSON. The getter returns this same list, so callers
	 * that append to it change the page.
	 */
	private List<SQPageInfo> pageInfolist = new ArrayList<SQPageInfo>();
	/**
	 * The factories here leave this list and advertisementList empty; advertisementList can be
	 * replaced through its setter.
	 */
	private List<SQPageInfo> childSQBranchesInfors = new ArrayList<SQPageInfo>();
	private List<String> picArry = new ArrayList<String>();
	private ArrayList<Advertisement> advertisementList = new ArrayList<Advertisement>();

	/**
	 * Example: a pageList of three objects yields three items. If the second one lacks any
	 * required key, the JSONException ends the call and no page is returned.
	 */
	public static SQPageInfo createPhotoInfoTabFromJSON(JSONObject jo) throws JSONException {
		SQPageInfo page = new SQPageInfo();
		page.count = jo.getInt("count");
		page.current = jo.getInt("current");
		JSONArray list = jo.getJSONArray("pageList");
		for (int i = 0; i < list.length(); i++) {
			page.pageInfolist.add(createSQPageInfoFromJSON(list.getJSONObject(i)));
		}
		return page;
	}

	public static SQPageInfo createSQPageInfoFromJSON(JSONObject jo) throws JSONException {
		SQPageInfo info = new SQPageInfo();
		// Every key here is read with getString, so all thirteen must be present or the whole item
		// is rejected.
		info.id = jo.getString("id");
		info.title = jo.getString("title");
		info.picture1 = jo.getString("picture1");
		info.URL = jo.getString("URL");
		info.briefDescription = jo.getString("briefDescription");
		info.detailDescription = jo.getString("detailDescription");
		info.phone = jo.getString("phone");
		info.sharePic = jo.getString("sharePic");
		info.date = jo.getString("date");
		info.createDate = jo.getString("createDate");
		info.commentNum = jo.getString("commentNum");
		info.memberId = jo.getString("memberId");
		info.branchInfoId = jo.getString("branchInfoId");
		return info;
	}

	public static SQPageInfo createFromSQBranchesInforsJSON(JSONObject jo) throws JSONException {
		SQPageInfo info = new SQPageInfo();
		// All thirteen string keys and both boolean keys are required; only picArry is optional.
		info.id = jo.getString("id");
		info.branchName = jo.getString("branchName");
		info.shortDescription = jo.getString("shortDescription");
		info.longDescription = jo.getString("longDescription");
		info.pic1 = jo.getString("pic1");
		info.address = jo.getString("address");
		info.tel = jo.getString("tel");
		info.phone = jo.getString("phone");
		info.webUrl = jo.getString("webUrl");
		info.androidUrl = jo.getString("androidUrl");
		info.latitude = jo.getString("latitude");
		info.longitude = jo.getString("longitude");
		info.memberId = jo.getString("memberId");
		info.isAdvertisement = jo.getBoolean("isAdvertisement");
		info.isRecommend = jo.getBoolean("isRecommend");
		JSONArray pics = jo.optJSONArray("picArry");
		// optJSONArray yields null when picArry is absent or is not an array. The null test in the
		// loop condition then leaves picArry empty instead of throwing.
		for (int i = 0; pics != null && i < pics.length(); i++) {
			info.picArry.add(pics.getString(i));
		}
		return info;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPicture1() {
		return picture1;
	}

	public void setPicture1(String picture1) {
		this.picture1 = picture1;
	}

	public String getURL() {
		return URL;
	}

	public String getBriefDescription() {
		return briefDescription;
	}

	public void setBriefDescription(String briefDescription) {
		this.briefDescription = briefDescription;
	}

	public String getDetailDescription() {
		return detailDescription;
	}

	public void setDetailDescription(String detailDescription) {
		this.detailDescription = detailDescription;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getSharePic() {
		return sharePic;
	}

	public String getDate() {
		return date;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getCommentNum() {
		return commentNum;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getBranchInfoId() {
		return branchInfoId;
	}

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public String getShortDescription() {
		return shortDescription;
	}

	public String getLongDescription() {
		return longDescription;
	}

	public String getPic1() {
		return pic1;
	}

	public void setPic1(String pic1) {
		this.pic1 = pic1;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getWebUrl() {
		return webUrl;
	}

	public String getAndroidUrl() {
		return androidUrl;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public boolean isAdvertisement() {
		return isAdvertisement;
	}

	public void setAdvertisement(boolean isAdvertisement) {
		this.isAdvertisement = isAdvertisement;
	}

	public boolean isRecommend() {
		return isRecommend;
	}

	public void setRecommend(boolean isRecommend) {
		this.isRecommend = isRecommend;
	}

	public boolean isFirst() {
		return isFirst;
	}

	public void setFirst(boolean isFirst) {
		this.isFirst = isFirst;
	}

	public int getCount() {
		return count;
	}

	public int getCurrent() {
		return current;
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public List<SQPageInfo> getPageInfolist() {
		return pageInfolist;
	}

	public List<String> getPicArry() {
		return picArry;
	}

	public List<SQPageInfo> getChildSQBranchesInfors() {
		return childSQBranchesInfors;
	}

	/**
	 * Returns the field itself; after setAdvertisementList, the caller's list becomes this
	 * instance's state.
	 */
	public ArrayList<Advertisement> getAdvertisementList() {
		return advertisementList;
	}

	public void setAdvertisementList(ArrayList<Advertisement> advertisementList) {
		this.advertisementList = advertisementList;
	}
}

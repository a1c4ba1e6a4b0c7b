/*
 * Holds one page's details as text fields for films, activities and SCOOP listings, plus an
 * advertisement list, a comment count and a first-item flag. createFromJSON builds an instance by
 * copying same-named keys from a JSONObject through the setters in a fixed order inside one try
 * block, so the first missing key stops the copy and leaves every later field unset. Most fields
 * are public and also have getters and setters, so direct access and the accessors share the same
 * state. The advertisements, detail list, address, category and first flag are never filled by the
 * parser and must be set by callers.
 */
package cn.tormerio.base.vo.nh;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PageInfors implements Serializable {
	
	// 公共属性
	public String id;
	/**
	 * appId, modifyTime and id are all required keys in createFromJSON; none of them is checked
	 * for emptiness.
	 */
	public String appId;
	public String modifyTime;
	
	public String URL;
	/**
	 * Not initialized and never filled by createFromJSON, so getDetailList returns null until
	 * setDetailList is called.
	 */
	public ArrayList<String> detailList;
	
	//电影属性
	public String type;
	public String briefDescription;// 简介
	public String detailDescription;// 剧情
	/**
	 * Kept as the raw JSON string; nothing here turns it into a boolean.
	 */
	public String isNew;// 是否新页面
	public String director;// 导演
	public String actor;// 演员
	/**
	 * Price, currency, duration and the other number-like values are all stored as received
	 * strings; nothing parses or range-checks them.
	 */
	public String price;// 收费
	public String currency;// 价格单位
	public String country;// 国家
	public String duration;// 时长
	public String unit;// 售价单位
	public String date;
	//活动属性
	public String merchantId;
	public String categoryCode;
	public String subCategory;
	public String phone;
	/**
	 * The only private field in these groups; createFromJSON reads no address key, so it stays
	 * null unless setAddress is called.
	 */
	private String address;
	public String dataLable;
	public String rating1;
	public String rating2;
	public String rating1Lable;
	public String rating2Lable;
	public String showDate;
	public String picture1;
	public String picture2;
	public String customizetabId;
	//SCOOP属性
	public String title;
	/**
	 * Not read by createFromJSON, unlike categoryCode and categoryText; only setCategory fills it.
	 */
	public String category;
	public String subCategoryText;
	public String categoryText;
	
	/**
	 * Returns the held list itself, so adding to the result changes this object's advertisements.
	 */
	public ArrayList<Advertisement> getAdvertisementList() {
		return AdvertisementList;
	}

	/**
	 * Replaces the list reference; passing null makes getAdvertisementList return null afterwards.
	 */
	public void setAdvertisementList(ArrayList<Advertisement> advertisementList) {
		AdvertisementList = advertisementList;
	}

	/**
	 * Set by createFromJSON only when its key is present; otherwise null.
	 */
	public String sharePic;// 分享和朋友圈
	
	/**
	 * Starts as an empty list so callers can iterate or add without a null check until
	 * setAdvertisementList replaces it.
	 */
	private ArrayList<Advertisement> AdvertisementList=new ArrayList<Advertisement>();//广告

	/**
	 * Stays 0 when the JSON has no commentNum key, so 0 cannot tell an absent count from a real
	 * zero.
	 */
	public int commentNum;//评论条数	
	
	/**
	 * Not part of the JSON; false on every new instance until setFirst is called.
	 */
	private boolean isFirst;
	
	public boolean isFirst() {
		return isFirst;
	}

	public void setFirst(boolean isFirst) {
		this.isFirst = isFirst;
	}


	public int getCommentNum() {
		return commentNum;
	}

	public void setCommentNum(int commentNum) {
		this.commentNum = commentNum;
	}


	public String getSharePic() {
		return sharePic;
	}

	public void setSharePic(String sharePic) {
		this.sharePic = sharePic;
	}

	/**
	 * Builds a new instance and returns it even when parsing fails, because JSONException is
	 * caught inside. Thirty-two keys are read with getString and are required; sharePic and
	 * commentNum are optional. All reads share one try, so one failure abandons every read after
	 * it.
	 */
	public static PageInfors createFromJSON(JSONObject object){
		PageInfors mpageInfor = new PageInfors();
		try {
			// The order of these calls matters: for JSON lacking "appId", URL and actor are set,
			// the exception skips the rest, and appId through unit, sharePic and commentNum keep
			// their defaults of null or 0.
			mpageInfor.setURL(object.getString("URL"));
			mpageInfor.setActor(object.getString("actor"));
			mpageInfor.setAppId(object.getString("appId"));
			mpageInfor.setBriefDescription(object.getString("briefDescription"));
			mpageInfor.setCategoryCode(object.getString("categoryCode"));
			mpageInfor.setCategoryText(object.getString("categoryText"));
			mpageInfor.setCountry(object.getString("country"));
			mpageInfor.setCurrency(object.getString("currency"));
			mpageInfor.setCustomizetabId(object.getString("customizetabId"));
			mpageInfor.setDate(object.getString("date"));
			mpageInfor.setDetailDescription(object.getString("detailDescription"));
			mpageInfor.setDirector(object.getString("director"));
			mpageInfor.setDuration(object.getString("duration"));
			mpageInfor.setDataLable(object.getString("dataLable"));
			mpageInfor.setId(object.getString("id"));
			mpageInfor.setIsNew(object.getString("isNew"));
			mpageInfor.setMerchantId(object.getString("merchantId"));
			mpageInfor.setModifyTime(object.getString("modifyTime"));
			mpageInfor.setPhone(object.getString("phone"));
			mpageInfor.setPicture1(object.getString("picture1"));
			mpageInfor.setPicture2(object.getString("picture2"));
			mpageInfor.setPrice(object.getString("price"));
			mpageInfor.setRating1(object.getString("rating1"));
			mpageInfor.setRating1Lable(object.getString("rating1Lable"));
			mpageInfor.setRating2(object.getString("rating2"));
			mpageInfor.setRating2Lable(object.getString("rating2Lable"));
			mpageInfor.setShowDate(object.getString("showDate"));
			mpageInfor.setSubCategory(object.getString("subCategory"));
			mpageInfor.setSubCategoryText(object.getString("subCategoryText"));
			mpageInfor.setTitle(object.getString("title"));
			mpageInfor.setType(object.getString("type"));
			mpageInfor.setUnit(object.getString("unit"));
			// 返回的评论个数和分享的图片可能没有
			if(object.has("sharePic")){
				mpageInfor.setSharePic(object.getString("sharePic"));//分享图片
			}
			if(object.has("commentNum")){
				// A value getInt cannot turn into an int throws JSONException, caught below,
				// leaving commentNum at 0.
				mpageInfor.setCommentNum(object.getInt("commentNum"));//评论条数
			}
		} catch (JSONException e) {
			// The error is only printed; the caller gets the partly filled object with no signal
			// that keys were missing.
			e.printStackTrace();
		}
		return mpageInfor;
	}
	
	public String getActor() {
		return actor;
	}

	/**
	 * Only accessor for the private address field.
	 */
	public String getAddress() {
		return address;
	}
	public String getAppId() {
		return appId;
	}
	public String getBriefDescription() {
		return briefDescription;
	}
	public String getCategory() {
		return category;
	}
	public String getCategoryCode() {
		return categoryCode;
	}
	public String getCategoryText() {
		return categoryText;
	}
	public String getCountry() {
		return country;
	}
	public String getCurrency() {
		return currency;
	}
	public String getCustomizetabId() {
		return customizetabId;
	}
	
	public String getDataLable() {
		return dataLable;
	}

	public String getDate() {
		return date;
	}


	public String getDetailDescription() {
		return detailDescription;
	}
	
	public ArrayList<String> getDetailList() {
		return detailList;
	}

	public String getDirector() {
		return director;
	}


	public String getDuration() {
		return duration;
	}


	public String getId() {
		return id;
	}


	public String getIsNew() {
		return isNew;
	}


	public String getMerchantId() {
		return merchantId;
	}


	public String getModifyTime() {
		return modifyTime;
	}


	public String getPhone() {
		return phone;
	}

	
	public String getPicture1() {
		return picture1;
	}


	public String getPicture2() {
		return picture2;
	}


	public String getPrice() {
		return price;
	}


	public String getRating1() {
		return rating1;
	}


	public String getRating1Lable() {
		return rating1Lable;
	}


	public String getRating2() {
		return rating2;
	}


	public String getRating2Lable() {
		return rating2Lable;
	}


	public String getShowDate() {
		return showDate;
	}


	public String getSubCategory() {
		return subCategory;
	}


	public String getSubCategoryText() {
		return subCategoryText;
	}


	public String getTitle() {
		return title;
	}
	
	public String getType() {
		return type;
	}
	public String getURL() {
		return URL;
	}
	public String getUnit() {
		return unit;
	}
	public void setActor(String actor) {
		this.actor = actor;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}
	public void setBriefDescription(String briefDescription) {
		this.briefDescription = briefDescription;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public void setCategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
	}
	public void setCategoryText(String categoryText) {
		this.categoryText = categoryText;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	public void setCustomizetabId(String customizetabId) {
		this.customizetabId = customizetabId;
	}
	public void setDataLable(String dataLable) {
		this.dataLable = dataLable;
	}
	public void setDate(String date) {
		this.date = date;
	}
	
	public void setDetailDescription(String detailDescription) {
		this.detailDescription = detailDescription;
	}
	public void setDetailList(ArrayList<String> detailList) {
		this.detailList = detailList;
	}
	public void setDirector(String director) {
		this.director = director;
	}
	public void setDuration(String duration) {
		this.duration = duration;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIsNew(String isNew) {
		this.isNew = isNew;
	}	
	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}
	public void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPicture1(String picture1) {
		this.picture1 = picture1;
	}
	public void setPicture2(String picture2) {
		this.picture2 = picture2;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setRating1(String rating1) {
		this.rating1 = rating1;
	}
	public void setRating1Lable(String rating1Lable) {
		this.rating1Lable = rating1Lable;
	}
	public void setRating2(String rating2) {
		this.rating2 = rating2;
	}
	public void setRating2Lable(String rating2Lable) {
		this.rating2Lable = rating2Lable;
	}
	public void setShowDate(String showDate) {
		this.showDate = showDate;
	}
	public void setSubCategory(String subCategory) {
		this.subCategory = subCategory;
	}
	public void setSubCategoryText(String subCategoryText) {
		this.subCategoryText = subCategoryText;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setType(String type) {
		this.type = type;
	}
	/**
	 * Writes the upper-case URL field, the same one createFromJSON fills from the "URL" key.
	 */
	public void setURL(String url) {
		this.URL = url;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}

	
}

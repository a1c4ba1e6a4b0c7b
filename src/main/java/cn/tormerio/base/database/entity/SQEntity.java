package cn.tormerio.base.database.entity;

import cn.tormerio.base.vo.SQPageInfo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_sqArticle")
public class SQEntity {

	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private String productId;
	@DatabaseField
	private String tabId;
	@DatabaseField
	private String picture;
	@DatabaseField
	private String title;
	@DatabaseField
	private String briefDescription;
	@DatabaseField
	private String detailDescription;
	@DatabaseField
	private String isRecommend;
	@DatabaseField
	private String isAdvertisement;
	@DatabaseField
	private String address;
	@DatabaseField
	private String phone;
	@DatabaseField
	private String key1;
	@DatabaseField
	private String key2;
	@DatabaseField
	private String key3;
	@DatabaseField
	private String key4;
	@DatabaseField
	private String key5;

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setTabId(String tabId) {
		this.tabId = tabId;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setBriefDescription(String briefDescription) {
		this.briefDescription = briefDescription;
	}

	public void setDetailDescription(String detailDescription) {
		this.detailDescription = detailDescription;
	}

	public void setIsRecommend(String isRecommend) {
		this.isRecommend = isRecommend;
	}

	public void setIsAdvertisement(String isAdvertisement) {
		this.isAdvertisement = isAdvertisement;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setKey1(String key1) {
		this.key1 = key1;
	}

	public void setKey2(String key2) {
		this.key2 = key2;
	}

	public void setKey3(String key3) {
		this.key3 = key3;
	}

	public void setKey4(String key4) {
		this.key4 = key4;
	}

	public void setKey5(String key5) {
		this.key5 = key5;
	}

	public SQPageInfo toSQPageInfo() {
		SQPageInfo info = new SQPageInfo();
		info.setId(productId);
		info.setTitle(title);
		info.setBranchName(title);
		info.setPicture1(picture);
		info.setPic1(picture);
		info.setPhone(phone);
		info.setTel(phone);
		info.setAddress(address);
		info.setBriefDescription(briefDescription);
		info.setDetailDescription(detailDescription);
		info.setAdvertisement("true".equals(isAdvertisement));
		info.setRecommend("true".equals(isRecommend));
		return info;
	}
}

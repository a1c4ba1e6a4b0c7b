/*
 * Holds one listing record as strings plus two flags, and builds it from a JSON object by
 * reflection. createFromJSON walks every declared field and uses each field's name as the JSON
 * key. It reads isNew as a boolean and all other fields as strings, then writes each value
 * straight into the field without going through the setters. It skips isFirst, which only setFirst
 * changes. The getters and setters read and write the same fields with no checks, except
 * getRating1, which reduces rating1 to one character.
 */
package cn.tormerio.base.vo;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

public class PageInfo implements VO
{
	/**
	 * Every field declared here except isFirst is a required key for createFromJSON, so adding,
	 * removing or renaming a field changes the JSON it accepts.
	 */
	private String id;// Primary Key of PageInfo
	private String title;// Title of PageInfo
	private String category;// Category of PageInfo
	private String categoryText;// CategoryText of PageInfo
	private String subCategoryText;// SubCategoryText of PageInfo
	private String date;// Date of PageInfo
	private String country;// Country of PageInfo
	private String URL;// URL
	private String picture2;// Picture of PageInfo
	private String price;// Price of PageInfo
	private String unit;// Unit of PageInfo
	private String director;// Director of PageInfo
	private String actor;// Actor of PageInfo
	private String dataLable;// DataLable of PageInfo
	private String showDate;// ShowDate of PageInfo
	private String commentNum;// CommentNum of PageInfo
	private String briefDescription;// BriefDescription of PageInfo
	private String detailDescription;// DetailDescription of PageInfo
	private String rating1;// Rating of PageInfo
	private String rating1Lable;// Rating label of PageInfo
	private String rating2;// Rating of PageInfo
	private String rating2Lable;// Rating label of PageInfo
	private String duration;// Duration of PageInfo
	private String currency;// Currency of PageInfo
	/**
	 * createFromJSON reads only this field with getBoolean; being a Boolean, it can hold null when
	 * set through setIsNew.
	 */
	private Boolean isNew;// Is new tag to display
	private String createDate;// Creation time of PageInfo
	private String modifyTime;// Time of last possible modification of PageInfo
	private String subCategory;// SubCategory of PageInfo
	private String appId;// AppId of PageInfo
	private String merchantId;// MerchantId of PageInfo
	private String type;// Type of PageInfo
	/**
	 * createFromJSON skips this field, so it stays false until setFirst is called.
	 */
	private boolean isFirst;// 是否界面的第一条 , 这个参数只是在 UI 上展示第一个item的样式
	private String picture1;
	private String categoryCode;
	private String phone; // 餐饮网上预订电话
	private String customizetabId;

	// Field names double as JSON keys
	public static PageInfo createFromJSON(JSONObject jsonObj) throws JSONException
	{
		PageInfo pageInfo = new PageInfo();
		// getDeclaredFields returns the fields in no set order, so the order the keys are read in
		// is not fixed; a static field added to this class would also be read and set.
		for (Field field : PageInfo.class.getDeclaredFields())
		{
			String name = field.getName();
			if (name.equals("isFirst"))
			{
				continue;
			}
			Object temp;
			if (name.equals("isNew"))
			{
				// getBoolean and getString throw JSONException when the key is missing, which
				// leaves the method at once because these calls sit outside the try below, so one
				// absent key fails the whole record.
				temp = jsonObj.getBoolean(name);
			}
			else
			{
				temp = jsonObj.getString(name);
			}
			try
			{
				// setAccessible is needed because the fields are private; any reflection error
				// here is printed, only this field keeps its default, and the loop goes on.
				field.setAccessible(true);
				field.set(pageInfo, temp);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return pageInfo;
	}

	public String getActor()
	{
		return actor;
	}

	public String getAppId()
	{
		return appId;
	}

	public String getBriefDescription()
	{
		return briefDescription;
	}

	public String getCategory()
	{
		return category;
	}

	public String getCategoryCode()
	{
		return categoryCode;
	}

	public String getCategoryText()
	{
		return categoryText;
	}

	public String getCommentNum()
	{
		return commentNum;
	}

	public String getCountry()
	{
		return country;
	}

	public String getCreateDate()
	{
		return createDate;
	}

	public String getCurrency()
	{
		return currency;
	}

	public String getCustomizetabId()
	{
		return customizetabId;
	}

	public String getDataLable()
	{
		return dataLable;
	}

	public String getDate()
	{
		return date;
	}

	public String getDetailDescription()
	{
		return detailDescription;
	}

	public String getDirector()
	{
		return director;
	}

	public String getDuration()
	{
		return duration;
	}

	public String getId()
	{
		return id;
	}

	public Boolean getIsNew()
	{
		return isNew;
	}

	public String getMerchantId()
	{
		return merchantId;
	}

	public String getModifyTime()
	{
		return modifyTime;
	}

	public String getPhone()
	{
		return phone;
	}

	public String getPicture1()
	{
		return picture1;
	}

	public String getPicture2()
	{
		return picture2;
	}

	public String getPrice()
	{
		return price;
	}

	/**
	 * Returns the first character of rating1, for example '4' for "4.5"; when rating1 is null or
	 * empty, charAt throws and the catch falls back to '1'.
	 */
	public char getRating1()
	{
		char rating;
		try
		{
			rating = rating1.charAt(0);
		}
		catch (Exception e)
		{
			rating = '1';
		}
		return rating;
	}

	public String getRating1Lable()
	{
		return rating1Lable;
	}

	public String getRating2()
	{
		return rating2;
	}

	public String getRating2Lable()
	{
		return rating2Lable;
	}

	public String getShowDate()
	{
		return showDate;
	}

	public String getSubCategory()
	{
		return subCategory;
	}

	public String getSubCategoryText()
	{
		return subCategoryText;
	}

	public String getTitle()
	{
		return title;
	}

	public String getType()
	{
		return type;
	}

	public String getURL()
	{
		return URL;
	}

	public String getUnit()
	{
		return unit;
	}

	public boolean isFirst()
	{
		return isFirst;
	}

	/**
	 * Unboxes isNew, so isNew must be non-null here; getIsNew returns the Boolean itself, null
	 * included.
	 */
	public boolean isNew()
	{
		return isNew;
	}

	public void setActor(String actor)
	{
		this.actor = actor;
	}

	public void setAppId(String appId)
	{
		this.appId = appId;
	}

	public void setBriefDescription(String briefDescription)
	{
		this.briefDescription = briefDescription;
	}

	public void setCategory(String category)
	{
		this.category = category;
	}

	public void setCategoryCode(String categoryCode)
	{
		this.categoryCode = categoryCode;
	}

	public void setCategoryText(String categoryText)
	{
		this.categoryText = categoryText;
	}

	public void setCommentNum(String commentNum)
	{
		this.commentNum = commentNum;
	}

	public void setCountry(String country)
	{
		this.country = country;
	}

	public void setCreateDate(String createDate)
	{
		this.createDate = createDate;
	}

	public void setCurrency(String currency)
	{
		this.currency = currency;
	}

	public void setCustomizetabId(String customizetabId)
	{
		this.customizetabId = customizetabId;
	}

	public void setDataLable(String dataLable)
	{
		this.dataLable = dataLable;
	}

	public void setDate(String date)
	{
		this.date = date;
	}

	public void setDetailDescription(String detailDescription)
	{
		this.detailDescription = detailDescription;
	}

	public void setDirector(String director)
	{
		this.director = director;
	}

	public void setDuration(String duration)
	{
		this.duration = duration;
	}

	/**
	 * The only writer of isFirst, since createFromJSON leaves that field alone.
	 */
	public void setFirst(boolean isFirst)
	{
		this.isFirst = isFirst;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public void setIsNew(Boolean isNew)
	{
		this.isNew = isNew;
	}

	public void setMerchantId(String merchantId)
	{
		this.merchantId = merchantId;
	}

	public void setModifyTime(String modifyTime)
	{
		this.modifyTime = modifyTime;
	}

	public void setPhone(String phone)
	{
		this.phone = phone;
	}

	public void setPicture1(String picture1)
	{
		this.picture1 = picture1;
	}

	public void setPicture2(String picture2)
	{
		this.picture2 = picture2;
	}

	public void setPrice(String price)
	{
		this.price = price;
	}

	/**
	 * Stores the whole string; getRating1 later keeps only its first character.
	 */
	public void setRating1(String rating1)
	{
		this.rating1 = rating1;
	}

	public void setRating1Lable(String rating1Lable)
	{
		this.rating1Lable = rating1Lable;
	}

	public void setRating2(String rating2)
	{
		this.rating2 = rating2;
	}

	public void setRating2Lable(String rating2Lable)
	{
		this.rating2Lable = rating2Lable;
	}

	public void setShowDate(String showDate)
	{
		this.showDate = showDate;
	}

	public void setSubCategory(String subCategory)
	{
		this.subCategory = subCategory;
	}

	public void setSubCategoryText(String subCategoryText)
	{
		this.subCategoryText = subCategoryText;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public void setURL(String URL)
	{
		this.URL = URL;
	}

	public void setUnit(String unit)
	{
		this.unit = unit;
	}
}

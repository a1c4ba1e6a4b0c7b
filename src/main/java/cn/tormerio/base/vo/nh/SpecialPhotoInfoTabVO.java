/*
 * Parses a paged JSON response into paging counters and a list of page entries, each entry
 * carrying a list of image records. createFromJSON reads the counters, then hands every element of
 * "pageList" to SpecialPageInfo.createFromJSON, which hands each element of "productImageVOList"
 * to ProductImageVO.createFromJSON. The nested parsers fill fields by reflection, using each
 * declared field's name as the JSON key, so renaming or adding a field changes which key is
 * required. Missing counter keys and a missing or broken image array are only printed, while other
 * missing keys throw JSONException to the caller. OrderList is filled the same reflective way from
 * its own JSON object.
 */
package cn.tormerio.base.vo.nh;

import cn.tormerio.base.vo.VO;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpecialPhotoInfoTabVO implements VO, Serializable {
	
	/**
	 * These counters have no setters and are written only by createFromJSON; they keep 0 or false
	 * when their keys are absent.
	 */
	private int count;
	private int current;
	private boolean notQueryCount;
	private int pageCount;
	private ArrayList<SpecialPageInfo> pageInfoList;
	private int pages;
	
	public int getCount() {
		return count;
	}
	public int getCurrent() {
		return current;
	}
	public int getPageCount() {
		return pageCount;
	}
	public ArrayList<SpecialPageInfo> getPageInfoList() {
		return pageInfoList;
	}
	public int getPages() {
		return pages;
	}
	public boolean isNotQueryCount() {
		return notQueryCount;
	}
	public void setPageInfoList(ArrayList<SpecialPageInfo> pageInfoList) {
		this.pageInfoList = pageInfoList;
	}
	
	/**
	 * Returns a filled instance, or throws JSONException when "pageList" is missing or any entry
	 * lacks a required key.
	 */
	public static SpecialPhotoInfoTabVO createFromJSON(JSONObject object) throws JSONException{
		SpecialPhotoInfoTabVO specialPageInfo = new SpecialPhotoInfoTabVO();
		// All five counters share one try, so the first missing or wrongly typed key stops the
		// rest: without "current", count is set but current, notQueryCount, pageCount and pages
		// stay 0 or false.
		try {
			specialPageInfo.count = object.getInt("count");
			specialPageInfo.current = object.getInt("current");
			specialPageInfo.notQueryCount = object.getBoolean("notQueryCount");
			specialPageInfo.pageCount = object.getInt("pageCount");
			specialPageInfo.pages = object.getInt("pages");	
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Outside the try, so a missing "pageList" throws to the caller rather than yielding an
		// empty list.
		JSONArray jsonList = object.getJSONArray("pageList");
		ArrayList<SpecialPageInfo> specialList = new ArrayList<SpecialPageInfo>();
		for (int i = 0; i < jsonList.length(); i++) {
			// One failing element aborts the whole parse; no partial list is returned.
			specialList.add(SpecialPageInfo.createFromJSON(jsonList.getJSONObject(i)));
		}
		specialPageInfo.setPageInfoList(specialList);
		return specialPageInfo;		
	}
	
	public static class SpecialPageInfo implements VO {
		private String activationTime;
		private String appId;
		private String categoryCode;
		private String categoryName;
		private String createDate;
		private String currency;
		private String customizeTabId;
		private Boolean enable;
		private String id;
		private String modifyName;
		private String modifyTime;
		private String price;
		private String productCode;
		private String productId;
		private ArrayList<ProductImageVO> ProductImageVOList;
		private String productType;
		private String productName;
		private String rating;
		private String ratingLable;
		private String remark;
		private String unit;
		private String unit_text;
		
		public String getActivationTime() {
			return activationTime;
		}
		public String getAppId() {
			return appId;
		}
		public String getCategoryCode() {
			return categoryCode;
		}
		public String getCategoryName() {
			return categoryName;
		}
		public String getCreateDate() {
			return createDate;
		}
		public String getCurrency() {
			return currency;
		}
		public String getCustomizeTabId() {
			return customizeTabId;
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
		public String getPrice() {
			return price;
		}
		public String getProductCode() {
			return productCode;
		}
		public String getProductId() {
			return productId;
		}
	
		public String getProductType() {
			return productType;
		}
		public String getProductName() {
			return productName;
		}
		public String getRating() {
			return rating;
		}
		public String getRatingLable() {
			return ratingLable;
		}
		public String getRemark() {
			return remark;
		}
		public String getUnit() {
			return unit;
		}
		
		public String getUnit_text() {
			return unit_text;
		}
		public ArrayList<ProductImageVO> getProductImageVOList() {
			return ProductImageVOList;
		}

		public void setUnit_text(String unit_text) {
			this.unit_text = unit_text;
		}
		public void setProductImageVOList(
				ArrayList<ProductImageVO> productImageVOList) {
			ProductImageVOList = productImageVOList;
		}

		// Fills each declared field from the JSON key of the same name
		public static SpecialPageInfo createFromJSON(JSONObject object) throws JSONException{
			SpecialPageInfo specialPageInfo = new SpecialPageInfo();
			// getDeclaredFields gives no guaranteed order, so which missing key is hit first may
			// vary, but any such miss ends the method the same way.
			Field[] fields = SpecialPageInfo.class.getDeclaredFields();
			for (Field field : fields) {
				String name = field.getName();
				if(name.equals("orderList"))
					continue;
				// The field is named ProductImageVOList but read from the lower-case key
				// "productImageVOList"; a missing or malformed array is printed and leaves the
				// list null, since it is set only after the loop finishes.
				if(name.equals("ProductImageVOList")){
					try {
						JSONArray array = object.getJSONArray("productImageVOList");
						ArrayList<ProductImageVO> properties = new ArrayList<ProductImageVO>();
						for (int i = 0; i < array.length(); i++) {
							properties.add(ProductImageVO.createFromJSON(array.getJSONObject(i)));
						}
						specialPageInfo.setProductImageVOList(properties);
					} catch (Exception e) {
						e.printStackTrace();
					}
					continue;
				}
				Object value = null;
				// enable is read with getBoolean and autoboxed into the Boolean field; every other
				// field, unit_text included, needs a same-named key that getString can read.
				if(name.equals("enable"))
					value = object.getBoolean(name);
				else
					value = object.getString(name);
					// This try runs for every field, not only in the else branch; the getters
					// above sit outside it, so a missing key throws out of createFromJSON, while
					// only a failing set is printed and skipped.
					try {
						// Lets the private fields be written through reflection.
						field.setAccessible(true);
						field.set(specialPageInfo, value);
					} catch (Exception e) {
						e.printStackTrace();
					}
			}
			return specialPageInfo;		
		}
	}
	
	public static class ProductImageVO implements VO{
		private String activationTime;
		private String appProductVO;
		private String createDate;
		private String createName;
		private Boolean enable;
		private String id;
		private String imageURL;
		private String modifyName;
		private String modifyTime;
		private String title;
		private String version;
		public String getActivationTime() {
			return activationTime;
		}
		public String getAppProductVO() {
			return appProductVO;
		}
		public String getCreateDate() {
			return createDate;
		}
		public String getCreateName() {
			return createName;
		}
		public Boolean getEnable() {
			return enable;
		}
		public String getId() {
			return id;
		}
		public String getImageURL() {
			return imageURL;
		}
		public String getModifyName() {
			return modifyName;
		}
		public String getModifyTime() {
			return modifyTime;
		}
		public String getTitle() {
			return title;
		}
		public String getVersion() {
			return version;
		}
	
		
		/**
		 * Same reflective fill with no field skipped: every declared field, appProductVO and
		 * version included, needs a matching key or JSONException is thrown. When called from
		 * SpecialPageInfo that throw is caught there, and that entry's image list stays null.
		 */
		static ProductImageVO createFromJSON(JSONObject object) throws JSONException{
			ProductImageVO productImageVO = new ProductImageVO();
			Field[] fields = ProductImageVO.class.getDeclaredFields();
			for (Field field : fields) {
				String name = field.getName();
				Object value = null;
				if(name.equals("enable"))
					value = object.getBoolean(name);
				else
					value = object.getString(name);
					try {
						field.setAccessible(true);
						field.set(productImageVO, value);
					} catch (Exception e) {
						e.printStackTrace();
					}
			}
			return productImageVO;		
		}
	
	}
	
	/**
	 * Holds a product code, id and price; unlike the other nested classes its fields are public
	 * and it has setters.
	 */
	public static class OrderList {
		public String productCode;
		public Double price;
		public String productId;
		
		/**
		 * Fills all three fields reflectively; price is read with getDouble, so a missing or
		 * non-numeric "price", or a missing code or id, throws JSONException to the caller.
		 */
		public static OrderList createFromJSON(JSONObject object) throws JSONException{
			OrderList order = new OrderList();
			Field[] fields = OrderList.class.getDeclaredFields();
			for (Field field : fields) {
				String name = field.getName();
				Object value = null;
				if(name.equals("price"))
					value = object.getDouble(name);
				else
					value = object.getString(name);
					try {
						field.setAccessible(true);
						field.set(order, value);
					} catch (Exception e) {
						e.printStackTrace();
					}
			}
			return order;		
		}
		
		public Double getPrice() {
			return price;
		}
		public String getProductCode() {
			return productCode;
		}
		public String getProductId() {
			return productId;
		}
		public void setPrice(Double price) {
			this.price = price;
		}
		public void setProductCode(String productCode) {
			this.productCode = productCode;
		}
		public void setProductId(String productId) {
			this.productId = productId;
		}
	}
}

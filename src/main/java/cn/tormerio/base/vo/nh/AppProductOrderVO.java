/*
 * Models one product line of an order, with its images, and builds it from JSON by fixed keys.
 * createFromJSON reads amount, productCode, productName, productType, productId and price. It then
 * builds each element of productImageVOList through ProductImageVO.createFromJSON and stores the
 * list through its setter. Both factory methods throw JSONException on a missing key without
 * catching it, so the caller decides how to handle a failure, as AppOrderVO does. The other
 * getters and setters store and return values unchanged.
 */
package cn.tormerio.base.vo.nh;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品和预订产品 属性
 */
public class AppProductOrderVO {

    private String productName;
    private String productCode;
    private int amount;
    /**
     * Boxed, so it is null on an instance not built by createFromJSON.
     */
    private Double price;
    private String productId;
    /**
     * The field name starts with a capital letter while the JSON key is productImageVOList; the
     * setter connects the two.
     */
    private ArrayList<ProductImageVO> ProductImageVOList;
	private String productType;
    

    public static  AppProductOrderVO createFromJSON(JSONObject jsonObj) throws JSONException {
    	AppProductOrderVO productOrderVO = new AppProductOrderVO();
    	// Keys are read in this order, so a missing key leaves the method before any later key is
    	// read.
    	productOrderVO.setAmount(jsonObj.getInt("amount"));
    	productOrderVO.setProductCode(jsonObj.getString("productCode"));
    	// Logs productName at info level under the tag "gg"; the key is read here and again on the
    	// next line, so a missing productName throws here first.
    	Log.i("gg", "productName" + jsonObj.getString("productName"));
    	productOrderVO.setProductName(jsonObj.getString("productName"));
    	productOrderVO.setProductType(jsonObj.getString("productType"));
    	productOrderVO.setProductId(jsonObj.getString("productId"));
    	productOrderVO.setPrice(jsonObj.getDouble("price"));
    	ArrayList<ProductImageVO> productImageVOList = new ArrayList<ProductImageVO>();
    	JSONArray imgArray = jsonObj.getJSONArray("productImageVOList");
    	// An empty image array gives an empty list; if any element fails to parse, the whole
    	// product line fails.
    	for (int i = 0; i < imgArray.length(); i++) {
    		productImageVOList.add(ProductImageVO.createFromJSON(imgArray.getJSONObject(i)));
    	}
    	productOrderVO.setProductImageVOList(productImageVOList);

        return productOrderVO;
    }

    public int getAmount() {
        return amount;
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

    public ArrayList<ProductImageVO> getProductImageVOList() {
        return ProductImageVOList;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductType() {
        return productType;
    }


    public void setAmount(int amount) {
        this.amount = amount;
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

    public void setProductImageVOList(ArrayList<ProductImageVO> productImageVOList) {
        // The parameter differs from the field only in case, so the bare assignment writes
        // ProductImageVOList.
        ProductImageVOList = productImageVOList;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    /**
     * Holds one image of a product, as read from an element of productImageVOList.
     */
    public static class ProductImageVO {
        public String id;
        public int version;
        public String createName;
        public String modifyName;
        public String modifyTime;
        public String activationTime;
        public String createDate;
        /**
         * Boxed; createFromJSON fills it with getBoolean.
         */
        public Boolean enable;
        public String imageURL;
        public String title;

        public static ProductImageVO createFromJSON(JSONObject jsonObj) throws JSONException {
            // Every key read below must be present; enable is read as a boolean and version as an
            // int, the rest as strings.
            ProductImageVO productImageVO = new ProductImageVO();
            productImageVO.setActivationTime(jsonObj.getString("activationTime"));
            productImageVO.setCreateDate(jsonObj.getString("createDate"));
            productImageVO.setCreateName(jsonObj.getString("createName"));
            productImageVO.setCreateName(jsonObj.getString("createName"));
            productImageVO.setEnable(jsonObj.getBoolean("enable"));
            productImageVO.setId(jsonObj.getString("id"));
            productImageVO.setImageURL(jsonObj.getString("imageURL"));
            productImageVO.setModifyName(jsonObj.getString("modifyName"));
            productImageVO.setModifyTime(jsonObj.getString("modifyTime"));
            productImageVO.setTitle(jsonObj.getString("title"));
            productImageVO.setVersion(jsonObj.getInt("version"));
            return productImageVO;
        }

        public String getActivationTime() {
            return activationTime;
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

        public int getVersion() {
            return version;
        }

        public void setActivationTime(String activationTime) {
            this.activationTime = activationTime;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setCreateName(String createName) {
            this.createName = createName;
        }

        public void setEnable(Boolean enable) {
            this.enable = enable;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImageURL(String imageURL) {
            this.imageURL = imageURL;
        }

        public void setModifyName(String modifyName) {
            this.modifyName = modifyName;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVersion(int version) {
            this.version = version;
        }

    }
}

/*
 * ORMLite entity for one shopping-cart row in table "tb_ShoppingCart", holding product code,
 * title, image URL, unit, rating, amount and unit price. The class is also Serializable, so it can
 * travel in a Bundle or Intent.
 */
package cn.tormerio.base.vo.nh;

import java.io.Serializable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite builds rows through the implicit no-argument constructor, so adding a constructor with
 * parameters also needs an explicit no-argument one.
 */
@DatabaseTable(tableName = "tb_ShoppingCart")
public class ShoppingCart implements Serializable {

	/**
	 * The database assigns this key on insert. There is no accessor for it, so rows are identified
	 * through recordId and productCode.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private String recordId;
	@DatabaseField
	private String productCode;
	@DatabaseField
	private String title;
	@DatabaseField
	private String imageUrl;
	@DatabaseField
	private String unit;
	@DatabaseField
	private int rating;
	@DatabaseField
	private int amount;
	/**
	 * Stored as a float, so prices such as 0.1 are not exact and sums of them can drift by small
	 * fractions.
	 */
	@DatabaseField
	private float price;

	public String getRecordId() {
		return recordId;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public void setRating(int rating) {
		this.rating = rating;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}
}

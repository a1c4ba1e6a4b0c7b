/*
 * Stores one order's ID, time and total amount as a row mapped by ORMLite through @DatabaseField.
 * The database generates the integer id when a row is created.
 */
package cn.tormerio.base.vo.nh;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class Orders implements Serializable {
	/**
	 * ORMLite builds objects from rows through a no-argument constructor.
	 */
	public Orders() {
		super();
	}

	// 主键
	@DatabaseField(generatedId = true)
	private int id;
	// 订单ID
	@DatabaseField
	private String ordersId;
	// 订单 时间
	@DatabaseField
	private String Ordertime;

	// 商品 总金额
	@DatabaseField
	private float amountPrice;

	public float getAmountPrice() {
		return amountPrice;
	}

	public int getId() {
		return id;
	}

	public String getOrdersId() {
		return ordersId;
	}

	public String getOrdertime() {
		return Ordertime;
	}

	public void setAmountPrice(float amountPrice) {
		this.amountPrice = amountPrice;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setOrdersId(String ordersId) {
		this.ordersId = ordersId;
	}

	public void setOrdertime(String ordertime) {
		Ordertime = ordertime;
	}

	@Override
	public String toString() {
		// No separator is added between the parts: id 5 and ordersId "A1" give
		// this.id=5ordersId=A1.
		return "this.id=" + id + "ordersId=" + ordersId;
	}

}

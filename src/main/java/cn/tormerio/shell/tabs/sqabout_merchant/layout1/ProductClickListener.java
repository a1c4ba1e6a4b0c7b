/*
 * Callback that receives the position of a tapped product.
 */
package cn.tormerio.shell.tabs.sqabout_merchant.layout1;

public interface ProductClickListener {
	void doOnClick(int position);
}

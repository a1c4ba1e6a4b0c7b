/*
 * Three share-target callbacks that ShareItemsDialog calls, one for each tapped item.
 */
package cn.tormerio.base.views;

public interface DialogShareItemsBtClickinterface {

	void DialogSinaOnClick();

	void DialogTencentOnClick();

	void DialogWeChatOnClick();
}

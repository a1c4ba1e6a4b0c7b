/*
 * Callback through which an owner learns which position was clicked on the merchant list adapter.
 */
package cn.tormerio.shell.tabs.sqabout_merchant.layout1;

public interface ListViewAdapterClickListener {
    void sqAbout_MerchantLayout1ListViewAdapterDidClick(SQAbout_MerchantLayout1ListViewAdapter sQAbout_MerchantLayout1ListViewAdapter, int i);
}

/*
 * Receives the Alipay client's payment outcome for the order detail fragment and shows a
 * one-button confirm dialog for each result. On success it first broadcasts the order-update
 * action that ZXMarketModuleOrderLayout1Fragment registers a receiver for, then shows a success
 * dialog whose button reloads the detail. On failure it only shows a failure dialog whose button
 * closes it.
 */
package cn.tormerio.shell.tabs.zxmarketmoduleproductlist.layout1.order;

import android.content.Intent;
import android.content.IntentFilter;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.shell.base.alipay.AlipayClient;
import cn.tormerio.shell.base.alipay.AlipayClientListener;
import cn.tormerio.shell.liuanqicheweixiu.R;

final class PaymentResultListener implements AlipayClientListener {
    PaymentResultListener(ZXMarketModuleOrderLayout1DetailFragment detailfragment) {
        super();
        this.detailFragment = detailfragment;
    }

    final ZXMarketModuleOrderLayout1DetailFragment detailFragment;

    public final void alipayClientDidPayFail(AlipayClient alipayclient, String error) {
    	ConfirmDialog confirmdialog = new ConfirmDialog(this.detailFragment.context, 1);
    	// The message, button label and listener are set after show(), on a dialog that is already
    	// on screen.
    	confirmdialog.show();
    	confirmdialog.setDialogMessage("购买失败");
    	confirmdialog.setDialogSumitButText(R.string.str_fixed);
    	confirmdialog.setDialogBtClickinterfaceListen(new PaymentFailDialogListener(this, confirmdialog));
    }

    @Override
    public final void alipayClientDidPaySuccess(AlipayClient alipayclient, String resultStr) {
    	//告诉订单页面刷新数据
    	String orderRefresh="updateorder"+AppsProjectInfo.getInstance(this.detailFragment.context).appID;
		IntentFilter intentFilter = new IntentFilter();
		// The action must match the one built in
		// ZXMarketModuleOrderLayout1Fragment.RegisterReeiverBoast, "updateorder" followed by the
		// project appID, or the list fragment's receiver is never reached.
		Intent intent = new Intent(orderRefresh);
		this.detailFragment.context.sendBroadcast(intent);
    	// The success dialog comes after the broadcast; its listener reloads the detail when the
    	// button is pressed.
    	ConfirmDialog confirmdialog = new ConfirmDialog(this.detailFragment.context, 1);
    	confirmdialog.show();
    	confirmdialog.setDialogMessage("购买成功");
    	confirmdialog.setDialogSumitButText(R.string.str_fixed);
    	confirmdialog.setDialogBtClickinterfaceListen(new PaymentSuccessDialogListener(this, confirmdialog));
    }
}

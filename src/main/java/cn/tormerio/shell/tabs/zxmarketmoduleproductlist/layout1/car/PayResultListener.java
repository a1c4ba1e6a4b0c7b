/*
 * Receives the Alipay client's payment result for the online payment fragment and reports it in a
 * one-button confirm dialog built on that fragment's context. The outcome picks the dialog's
 * button listener: PaySuccessDialogListener pops the payment screen, and PayFailDialogListener
 * only closes the dialog.
 */
package cn.tormerio.shell.tabs.zxmarketmoduleproductlist.layout1.car;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.shell.base.alipay.AlipayClient;
import cn.tormerio.shell.base.alipay.AlipayClientListener;
import cn.tormerio.shell.liuanqicheweixiu.R;

final class PayResultListener implements AlipayClientListener {
    final ZXMarketModuleOrderFromFragment fragment;

    PayResultListener(ZXMarketModuleOrderFromFragment outer) {
        this.fragment = outer;
    }

    @Override
    public final void alipayClientDidPaySuccess(AlipayClient client,
            String str) {
        final ConfirmDialog dialog = new ConfirmDialog(fragment.context, 1);
        dialog.show();
        dialog.setDialogMessage("购买成功");
        dialog.setDialogSumitButText(R.string.str_fixed);
        // The listener is given this object so that the success button can reach
        // fragment.navigationFragment through it.
        dialog.setDialogBtClickinterfaceListen(new PaySuccessDialogListener(this, dialog));
    }

    @Override
    public final void alipayClientDidPayFail(AlipayClient client,
            String str) {
        final ConfirmDialog dialog = new ConfirmDialog(fragment.context, 1);
        dialog.show();
        dialog.setDialogMessage("购买失败");
        dialog.setDialogSumitButText(R.string.str_fixed);
        dialog.setDialogBtClickinterfaceListen(new PayFailDialogListener(this, dialog));
    }
}

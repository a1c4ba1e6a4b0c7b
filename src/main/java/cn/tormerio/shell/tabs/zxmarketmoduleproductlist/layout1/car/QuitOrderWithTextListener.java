/*
 * Confirm-dialog listener that keeps an extra text value next to the order data. The left button
 * closes the dialog and submits through the detail fragment, using the fragment's current count
 * plus the price, title, description, notify URL and status fixed at construction. The right
 * button only closes the dialog. The stored text is never passed to the submit call, and the
 * single-button and callback hooks are empty.
 */
package cn.tormerio.shell.tabs.zxmarketmoduleproductlist.layout1.car;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogBtClickInterface;

final class QuitOrderWithTextListener implements DialogBtClickInterface {
    final String description;
    final String notifyUrl;
    final ZXMarketModuleLayout1_Orders_DetailFragment fragment;
    final float price;
    final ConfirmDialog dialog;
    final String text;
    final String title;
    final String orderStatus;

    QuitOrderWithTextListener(ZXMarketModuleLayout1_Orders_DetailFragment fragment,
                              ConfirmDialog confirmDialog, String string, float price, String title, String description,
                              String notifyUrl, String orderStatus) {
        this.fragment = fragment;
        this.dialog = confirmDialog;
        // Extra text held by this listener; the submit call below does not use it.
        this.text = string;
        this.price = price;
        this.title = title;
        this.description = description;
        this.notifyUrl = notifyUrl;
        this.orderStatus = orderStatus;
    }

    @Override
    public final void DialogLeftBTOnClick() {
        dialog.DialgCancel();

        // Same call as in QuitOrderListener: the count comes from the fragment at click time, and
        // the other values come from the constructor.
        this.fragment.submitOrder(this.fragment.count, price,
                title, description, notifyUrl, orderStatus);
    }

    @Override
    public final void DialogOneButton() {
    }

    @Override
    public final void DialogRigtBTOnClick() {
        dialog.DialgCancel();
    }

    @Override
    public final void callBack() {
    }
}

/*
 * Confirm-dialog listener for placing an order. The left button closes the dialog and calls the
 * detail fragment's submitOrder with the fragment's current count plus the price, title,
 * description, notify URL and status captured when the listener was built. The right button only
 * closes the dialog. The single-button and callback hooks do nothing. The text field is set to
 * null here.
 */
package cn.tormerio.shell.tabs.zxmarketmoduleproductlist.layout1.car;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogBtClickInterface;

final class QuitOrderListener implements DialogBtClickInterface {
    /**
     * Fragment that receives the submit call; its count is read from here at click time.
     */
    final ZXMarketModuleLayout1_Orders_DetailFragment fragment;
    final String title;
    final String description;
    final String notifyUrl;
    final String orderStatus;
    final ConfirmDialog dialog;
    final String text;
    final float price;

    QuitOrderListener(ZXMarketModuleLayout1_Orders_DetailFragment fragment, ConfirmDialog dialog, float price,
                      String title, String description, String notifyUrl, String orderStatus) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.text = null;
        this.price = price;
        this.title = title;
        this.description = description;
        this.notifyUrl = notifyUrl;
        this.orderStatus = orderStatus;
    }

    /**
     * Close the dialog before submitting, so a slow submit does not leave it on screen.
     */
    @Override
    public final void DialogLeftBTOnClick() {
        dialog.DialgCancel();

        // Count is read when the button is pressed, not when the listener was built, so a count
        // changed after the dialog opened is the one submitted.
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

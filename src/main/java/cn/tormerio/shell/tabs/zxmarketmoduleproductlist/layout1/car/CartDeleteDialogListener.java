/*
 * Handles the buttons of the cart-item delete confirmation. The left button deletes the entry at
 * the stored position from the fragment's ordersDao and from cartList, refreshes the adapter and
 * reloads the cart. The right button and callBack only close the dialog.
 */
package cn.tormerio.shell.tabs.zxmarketmoduleproductlist.layout1.car;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogBtClickInterface;
import cn.tormerio.base.vo.nh.ShoppingCart;

import java.sql.SQLException;

final class CartDeleteDialogListener implements DialogBtClickInterface {
    final ZXMarketModuleCartLayout1Fragment cartFragment;
    final int position;
    final ConfirmDialog dialog;

    CartDeleteDialogListener(ZXMarketModuleCartLayout1Fragment fragment, int i,
            ConfirmDialog dialog) {
        this.cartFragment = fragment;
        this.position = i;
        this.dialog = dialog;
    }

    @Override
    public final void DialogRigtBTOnClick() {
        this.dialog.DialgCancel();
    }

    @Override
    public final void DialogOneButton() {
    }

    @Override
    public final void DialogLeftBTOnClick() {
        try {
            cartFragment.ordersDao.delete(this.cartFragment.cartList.get(this.position));
            // The element is looked up again at position and removed by object. A SQLException
            // from the database delete skips this removal and the refresh, but the dialog is still
            // closed below.
            this.cartFragment.cartList.remove(this.cartFragment.cartList.get(this.position));
            this.cartFragment.cartAdapter.notifyDataSetChanged();
            this.cartFragment.loadCart();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        this.dialog.DialgCancel();
    }

    @Override
    public final void callBack() {
        dialog.DialgCancel();
    }
}

/*
 * Click handler bound to one adapter row. It reads the adapter's listener at click time, so a
 * listener set or cleared later still applies, and it forwards the view and position.
 */
package cn.tormerio.shell.more.layout2;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
    final MoreLayout2Adapter adapter;
    final int position;

    ItemClickListener(MoreLayout2Adapter moreLayout2Adapter, int i) {
        this.adapter = moreLayout2Adapter;
        this.position = i;
    }

    public final void onClick(View view) {
        if (this.adapter.listener != null) {
            this.adapter.listener.didClick(view, this.position);
        }
    }
}

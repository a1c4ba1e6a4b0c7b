/*
 * One-shot pre-draw hook for MoreLayout2Fragment. The first time the list has a positive height,
 * it stores that height, resizes the list to height times the entry count, refreshes the adapter,
 * registers item clicks, requests focus and clears isScrooto.
 */
package cn.tormerio.shell.more.layout2;

import android.view.ViewTreeObserver;

final class PreDrawHeightListener implements ViewTreeObserver.OnPreDrawListener {
    final MoreLayout2Fragment fragment;

    PreDrawHeightListener(MoreLayout2Fragment moreLayout2Fragment) {
        this.fragment = moreLayout2Fragment;
    }

    public final boolean onPreDraw() {
        if (this.fragment.isScrooto && this.fragment.lv.getHeight() > 0) {
            this.fragment.itemHeigth = this.fragment.lv.getHeight();
            this.fragment.setListViewGetHeight(this.fragment.lv);
            this.fragment.lv_moreadapter.notifyDataSetChanged();
            this.fragment.lv.setOnItemClickListener(this.fragment);
            this.fragment.lv.requestFocus();
            this.fragment.isScrooto = false;
        }
        // Returning true lets every draw go ahead, including the one that triggered the resize.
        return true;
    }
}

/*
 * Before a draw, while the fragment's loading flag is set, scrolls chooseView to the recorded left
 * edge of the selected cell. It then clears the flag, so this happens once per load.
 */
package cn.tormerio.shell.tabs.zxmarketmoduleproductlist.layout1;

import android.view.ViewTreeObserver;

final class ScrollPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final ZXMarketModuleProductListLayout1_Choose_BaseFragment fragment;

	ScrollPreDrawListener(ZXMarketModuleProductListLayout1_Choose_BaseFragment fragment) {
		this.fragment = fragment;
	}

	public final boolean onPreDraw() {
		// This requires more recorded lefts than selectedIndex. For example, index 2 needs at
		// least 3 entries.
		if ((fragment.selectedIndex < fragment.categoryAdapter.cellLefts.size())
				&& (fragment.loading)) {
			int cellleft = fragment.categoryAdapter.cellLefts
					.get(fragment.selectedIndex);
			fragment.chooseView.ScrollTo(cellleft);
			fragment.loading = false;
		}
		return true;
	}
}

/*
 * A layout listener that copies the list header's measured height into the list view once a layout
 * pass has happened.
 */
package cn.tormerio.base.views;

import android.view.ViewTreeObserver;

final class GlobalLayoutHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
   GlobalLayoutHeightListener(AppsRefreshListView listView) {
	  this.view = listView;
   }

   @Override
   public final void onGlobalLayout() {
	  AppsRefreshListView listView = this.view;
	  int height = this.view.headerView.getHeight();
	  listView.headerHeight = height;
	  // Removing itself makes this run just once, after the first layout gives the header a real
	  // height.
	  this.view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
   }

   final AppsRefreshListView view;
}

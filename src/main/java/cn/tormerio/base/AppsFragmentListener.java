/*
 * Callbacks a fragment host implements so an AppsFragment can read and set the current fragment,
 * ask whether it is the root, set the title, show or hide the progress bar and navigation bar, and
 * reach and wire the share button. All but two methods take the calling fragment as argument.
 */
package cn.tormerio.base;

import android.view.View;
import android.widget.Button;

public interface AppsFragmentListener {
	AppsFragment appsFragmentGetCurrentFragment(AppsFragment fragment);

	void appsFragmentSetCurrentFragment(AppsFragment fragment);

	Boolean appsFragmentIsRoot(AppsFragment fragment);

	void appsFragmentSetTitle(AppsFragment fragment, String title);

	void appsFragmentProgressBarVisiable(AppsFragment fragment);

	void appsFragmentProgressBartINVISIBLE(AppsFragment fragment);

	View appsFragmentGetNavigationView();

	void appsFragmentInitNavigationBar(AppsFragment fragment);

	void appsFragmentShowNavigationBar(AppsFragment fragment, boolean isShow);

	Button appsFragmentgetShareBt(AppsFragment fragment);

	void appsFragmentsetShareBtClicktListener(AppsFragment fragment, ShareClickListener listener);

	void appsFragmentsetShareBtFlexiClicktListener(AppsFragment fragment, ShareFlexiClickListener listener);

	void appsFragmentsetShareBtVisiable(AppsFragment fragment);

	void appsFragmentsetShareBtINVISIBLE(AppsFragment fragment);

	View getFragmentContainerLayout();
}

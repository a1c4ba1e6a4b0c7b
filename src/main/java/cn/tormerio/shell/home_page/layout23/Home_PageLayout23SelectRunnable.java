/*
 * When run, pops the fragment back to its root and then selects the stored index, in that order.
 */
package cn.tormerio.shell.home_page.layout23;

final class Home_PageLayout23SelectRunnable implements Runnable {
	  final Home_PageLayout23Fragment fragment;
	  final int index;
	  Home_PageLayout23SelectRunnable(Home_PageLayout23Fragment fragment,int index)
	  {
	    this.fragment = fragment;
	    this.index = index;
	  }
	  public final void run()
	  {
		fragment.popToRoot();
        fragment.select(index);
	  }
	}

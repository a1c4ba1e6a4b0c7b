/*
 * Callback from the side menu to its activity, passing the clicked row position.
 */
package cn.tormerio.shell.home_page.layout24;

/**
 * 侧拉栏点击监听器，给activity
 */
public interface MenuListener {

	void menuFragmentDidSelect(int position);

}

/*
 * Callback interface with one method, onLoadMore, which takes no arguments and returns nothing.
 */
package cn.tormerio.base.views;

public interface LoadMoreListener {
	void onLoadMore();
}

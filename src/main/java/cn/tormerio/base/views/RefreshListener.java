/*
 * Extends LoadMoreListener with onRefresh, so implementers must provide both callbacks.
 */
package cn.tormerio.base.views;

public interface RefreshListener extends LoadMoreListener {
	void onRefresh();
}

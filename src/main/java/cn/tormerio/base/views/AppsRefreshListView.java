/*
 * ListView with a pull-to-refresh header and a load-more footer. The header is a container kept at
 * zero height. Dragging down while the first row is visible grows it by half the finger travel,
 * and releasing beyond headerHeight marks refreshing, holds the header at headerHeight and calls
 * onRefresh until stopRefresh collapses it. Tapping the footer, or coming to rest with the last
 * row visible, calls onLoadMore once and then waits for stopLoadMore. Item clicks are reported
 * with header-relative positions.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.tormerio.shell.liuanqicheweixiu.R;

public class AppsRefreshListView extends ListView implements AbsListView.OnScrollListener, View.OnClickListener {
	View headerView;
	/**
	 * Height the header must exceed on release to start a refresh, and the height it holds while
	 * refreshing.
	 */
	int headerHeight;
	private LinearLayout headerContainer;
	private TextView headerText;
	private TextView footerView;
	private RefreshListener listener;
	private GestureDetector detector;
	private boolean pullRefresh = true, pullLoad = true, refreshing, loadingMore, lastPage;
	/**
	 * -1 means no position is tracked between gestures.
	 */
	private float lastY = -1;

	public AppsRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		int rowHeight = (int) (50 * getResources().getDisplayMetrics().density);
		headerText = new TextView(context);
		headerText.setGravity(Gravity.CENTER);
		headerText.setText(R.string.apps_refresh_pull);
		headerView = headerText;
		headerContainer = new LinearLayout(context);
		// Bottom gravity pins the fixed-height text to the container's bottom edge, so a growing
		// container reveals it from below.
		headerContainer.setGravity(Gravity.BOTTOM);
		headerContainer.addView(headerText, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
		// Zero height hides the header until a pull.
		headerContainer.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
		addHeaderView(headerContainer, null, false);
		footerView = new TextView(context);
		footerView.setGravity(Gravity.CENTER);
		footerView.setMinHeight(rowHeight);
		footerView.setOnClickListener(this);
		addFooterView(footerView, null, false);
		updateFooter();
		getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutHeightListener(this));
		setOnScrollListener(this);
	}

	private void setHeaderHeight(int height) {
		AbsListView.LayoutParams params = (AbsListView.LayoutParams) headerContainer.getLayoutParams();
		// Clamped because dragging up can make shown + dy/2 negative.
		params.height = Math.max(0, height);
		headerContainer.setLayoutParams(params);
	}

	private void updateFooter() {
		footerView.setVisibility(pullLoad ? View.VISIBLE : View.GONE);
		// lastPage takes priority over loadingMore.
		footerView.setText(lastPage ? R.string.apps_no_more : loadingMore ? R.string.apps_loading_more : R.string.apps_load_more);
	}

	private void startLoadMore() {
		// The loadingMore guard blocks repeat calls until stopLoadMore.
		if (pullLoad && !lastPage && !loadingMore && listener != null) {
			loadingMore = true;
			updateFooter();
			listener.onLoadMore();
		}
	}

	@Override
	public void onClick(View v) {
		startLoadMore();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes the header and footer, so this position is the footer row.
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
			startLoadMore();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean intercept = super.onInterceptTouchEvent(ev);
		// The detector runs first and always sees the event. While it is on, only scrolls whose
		// vertical distance is at least the horizontal can be intercepted.
		return detector == null ? intercept : detector.onTouchEvent(ev) && intercept;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int shown = headerContainer.getHeight();
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			// With no tracked position, the first move counts as zero travel.
			float dy = lastY < 0 ? 0 : ev.getRawY() - lastY;
			lastY = ev.getRawY();
			if (pullRefresh && !refreshing && getFirstVisiblePosition() == 0 && (shown > 0 || dy > 0)) {
				// The header grows by half the travel, so an 80 px drag adds 40 px; returning true
				// keeps the list itself from scrolling meanwhile.
				setHeaderHeight(shown + (int) (dy / 2));
				// The label compares the height from before this move with headerHeight.
				headerText.setText(shown > headerHeight ? R.string.apps_refresh_release : R.string.apps_refresh_pull);
				return true;
			}
		} else if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			lastY = ev.getRawY();
		} else {
			// Up, cancel and any other action end tracking.
			lastY = -1;
			// With headerHeight 100, releasing at 130 starts a refresh and settles the header at
			// 100, while releasing at 70 collapses it.
			if (pullRefresh && !refreshing && shown > headerHeight) {
				refreshing = true;
				headerText.setText(R.string.apps_refreshing);
				setHeaderHeight(headerHeight);
				if (listener != null) {
					listener.onRefresh();
				}
			} else if (!refreshing) {
				setHeaderHeight(0);
			}
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void setOnItemClickListener(final AdapterView.OnItemClickListener l) {
		super.setOnItemClickListener(l == null ? null : new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Shifts positions past the header, so with one header, list position 1 is
				// reported as 0; footer positions fall outside the range and are dropped.
				int index = position - getHeaderViewsCount();
				if (index >= 0 && index < getCount() - getHeaderViewsCount() - getFooterViewsCount()) {
					l.onItemClick(parent, view, index, id);
				}
			}
		});
	}

	public void removeItemClickListener() {
		// Calls super directly so that no wrapper is installed.
		super.setOnItemClickListener(null);
	}

	public void isOpenGestureDetector(boolean open) {
		detector = !open ? null : new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				return Math.abs(distanceY) >= Math.abs(distanceX);
			}
		});
	}

	public void setHeadAndFootTextViewColor() {
		headerText.setTextColor(Color.WHITE);
		footerView.setTextColor(Color.WHITE);
	}

	public void setRefreshListViewListener(RefreshListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefresh = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoad = enable;
		updateFooter();
	}

	public void setIsLastPage(boolean last) {
		lastPage = last;
		updateFooter();
	}

	public void stopRefresh() {
		refreshing = false;
		headerText.setText(R.string.apps_refresh_pull);
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		loadingMore = false;
		updateFooter();
	}
}

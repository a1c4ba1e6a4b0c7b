/*
 * ListView that measures all of its rows at full height and ends with a tappable load-more footer.
 * The footer asks the listener for more only while lastPage is unset. It is visible only when
 * showMore is set and lastPage is not.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.tormerio.shell.liuanqicheweixiu.R;

public class AppsExpansListView extends ListView implements View.OnClickListener {
	private TextView footerView;
	private LoadMoreListener listener;
	private boolean showMore = true, lastPage;

	public AppsExpansListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		footerView = new TextView(context);
		footerView.setGravity(Gravity.CENTER);
		footerView.setMinHeight((int) (40 * getResources().getDisplayMetrics().density));
		footerView.setText(R.string.apps_load_more);
		footerView.setOnClickListener(this);
		// Not selectable, so the footer never fires item clicks; its own click listener handles
		// taps.
		addFooterView(footerView, null, false);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The bound is shifted right by 2 because the top two MeasureSpec bits hold the mode;
		// AT_MOST with this bound lets the list take its whole content height.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}

	@Override
	public void onClick(View v) {
		if (listener != null && !lastPage) {
			listener.onLoadMore();
		}
	}

	public void setMAppsExpansListViewLoadMoreListenter(LoadMoreListener listener) {
		this.listener = listener;
	}

	public void setIsLastPage(boolean last) {
		lastPage = last;
		footerView.setVisibility(showMore && !lastPage ? View.VISIBLE : View.GONE);
	}

	public void isShowMore(boolean show) {
		showMore = show;
		// Reapplies footer visibility using the stored lastPage.
		setIsLastPage(lastPage);
	}
}

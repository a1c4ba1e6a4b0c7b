package cn.tormerio.base;

import android.view.View;

final class HomePageClickListener implements View.OnClickListener {
	final AppsShowPageAdapter adapter;
	final int position;

	HomePageClickListener(AppsShowPageAdapter adapter2,
			final int position) {
		this.adapter = adapter2;
		this.position = position;
	}

	@Override
	public final void onClick(final View view) {
		if (this.adapter.a != null) {
			this.adapter.a.didClick(view, this.position);
		}
	}
}

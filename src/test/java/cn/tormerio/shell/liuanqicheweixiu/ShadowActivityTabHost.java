package cn.tormerio.shell.liuanqicheweixiu;

import android.app.LocalActivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.util.ReflectionHelpers;

/** Robolectric's TabHost shadow plus what the real one does for intent tabs: the first tab shows at once, and the
 * current tab's activity (through the LocalActivityManager) fills the tab content. */
@Implements(TabHost.class)
public class ShadowActivityTabHost extends ShadowTabHost {
	@RealObject
	TabHost host;
	/**
	 * Index of the tab whose activity fills the content, or -1 before any tab is shown.
	 */
	private int shown = -1;

	@Implementation
	@Override
	protected void addTab(TabHost.TabSpec spec) {
		super.addTab(spec);
		// Shows the first tab as soon as one is added, as the real TabHost does.
		if (shown == -1) {
			setCurrentTab(0);
		}
	}

	@Implementation
	@Override
	protected void setCurrentTab(int index) {
		List<TabHost.TabSpec> specs = ReflectionHelpers.getField(this, "tabSpecs");
		// Reselecting the shown tab, or an index out of range, does nothing, so the tab's activity
		// is not started again.
		if (index == shown || index < 0 || index >= specs.size()) {
			return;
		}
		shown = index;
		ShadowTabSpec spec = Shadow.extract(specs.get(index));
		LocalActivityManager lam = ReflectionHelpers.getField(host, "mLocalActivityManager");
		// The spec's tag is the child's id, so returning to a tab reuses its activity. The frame
		// is filled before the shadow's own switch runs.
		View content = lam.startActivity(specs.get(index).getTag(), spec.getContentAsIntent()).getDecorView();
		ViewGroup frame = host.getTabContentView();
		frame.removeAllViews();
		frame.addView(content);
		super.setCurrentTab(index);
	}
}

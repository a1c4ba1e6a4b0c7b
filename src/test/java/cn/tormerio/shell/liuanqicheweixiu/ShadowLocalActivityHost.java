/*
 * Replaces LocalActivityManager under Robolectric so tab hosts can embed child activities.
 * startActivity builds the activity for an id once, with the parent set, drives it to resumed and
 * returns its window; later calls with the same id reuse it. getActivity and getCurrentActivity
 * read from the same id map. The dispatch methods do nothing, so the parent's lifecycle calls
 * leave the children resumed.
 */
package cn.tormerio.shell.liuanqicheweixiu;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Hosts the child activities of a LocalActivityManager (tab hosts of home layouts 15 and 24) under Robolectric, whose
 * ActivityThread cannot start them: each child is built by Robolectric with its parent set, and stays resumed.
 */
@Implements(LocalActivityManager.class)
public class ShadowLocalActivityHost {
	private Activity parent;
	/**
	 * Keyed by tab id; each controller is created on first use and kept for the life of the
	 * shadow.
	 */
	private final Map<String, ActivityController<? extends Activity>> children = new HashMap<>();
	private String current;

	@Implementation
	protected void __constructor__(Activity parent, boolean singleMode) {
		this.parent = parent;
	}

	@Implementation
	protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
		ActivityController<? extends Activity> c = children.get(id);
		if (c == null) {
			c = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
			ReflectionHelpers.callInstanceMethod(c, "attach", ClassParameter.from(Bundle.class, null));
			ReflectionHelpers.setField(Activity.class, c.get(), "mParent", parent);
			c.create().start().postCreate(null).resume();
			children.put(id, c);
		}
		// current is updated even when an existing child is reused, so getCurrentActivity follows
		// whichever tab was started last.
		current = id;
		return c.get().getWindow();
	}

	@Implementation
	protected Activity getActivity(String id) {
		ActivityController<? extends Activity> c = children.get(id);
		return c == null ? null : c.get();
	}

	@Implementation
	protected Activity getCurrentActivity() {
		// Returns null until startActivity has run once, since children holds no null key.
		return getActivity(current);
	}

	@Implementation
	protected void dispatchCreate(Bundle state) {
	}

	@Implementation
	protected void dispatchResume() {
	}

	@Implementation
	protected void dispatchPause(boolean finishing) {
	}

	@Implementation
	protected void dispatchStop() {
	}

	@Implementation
	protected void dispatchDestroy(boolean finishing) {
	}
}

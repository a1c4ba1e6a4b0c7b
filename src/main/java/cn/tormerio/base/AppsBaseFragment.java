/*
 * Base fragment carrying a container view id for subclasses and a caller-set tag string.
 */
package cn.tormerio.base;

import android.support.v4.app.Fragment;

public class AppsBaseFragment extends Fragment {
	protected int containerId;
	private String uniqueTag;

	public String getUniqueTag() {
		return uniqueTag;
	}

	public void setUniqueTag(String uniqueTag) {
		this.uniqueTag = uniqueTag;
	}
}

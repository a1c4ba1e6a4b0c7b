/*
 * Callbacks for a container activity to set a title string or bring back its own title.
 */
package cn.tormerio.base;

public interface FragmentContainerActivityListener {
	void appsFragmentContainerActivitySetTitle(String title);

	void appsFragmentContainerActivityResumeTitle();
}

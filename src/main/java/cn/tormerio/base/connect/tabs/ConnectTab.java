/*
 * Plain public-field holder for six strings naming one tab's layout, title, ids and the class
 * names of its adapter and fragment, all set once by the constructor.
 */
package cn.tormerio.base.connect.tabs;

public class ConnectTab {

	public String sysTabName;
	public String layout;
	public String customizeTabId;
	public String title;
	public String adapterClassName;
	public String fragmentClassName;

	public ConnectTab(String sysTabName, String layout, String customizeTabId, String title, String adapterClassName,
			String fragmentClassName) {
		this.sysTabName = sysTabName;
		this.layout = layout;
		this.customizeTabId = customizeTabId;
		this.title = title;
		this.adapterClassName = adapterClassName;
		this.fragmentClassName = fragmentClassName;
	}
}

package cn.tormerio.shell.tabs.sqphoto_info_post_tab.layout1;

// A post tab's link to the merchant tab where its posters' pages are.
public final class PostTabConfig {
	public final String customizeTabId;

	public PostTabConfig(String postTabId, String merchantTabId) {
		this.customizeTabId = merchantTabId;
	}
}

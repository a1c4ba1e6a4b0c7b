package cn.tormerio.shell.tabs.sqphoto_info_post_tab.layout1;

// The post tab and the merchant tab its posters' pages live in.
public final class PostTabConfig {
	public final String postTabId;
	public final String customizeTabId;

	public PostTabConfig(String postTabId, String merchantTabId) {
		this.postTabId = postTabId;
		this.customizeTabId = merchantTabId;
	}
}

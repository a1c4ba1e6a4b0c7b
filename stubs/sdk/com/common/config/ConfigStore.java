// Stand-in for the vendor helper lib com.common ConfigStore: no stored config, every lookup answers the default.
package com.common.config;

public class ConfigStore {
	private static final ConfigStore instance = new ConfigStore();

	public static ConfigStore getInstance() {
		return instance;
	}

	public String getValue(String key, String defValue) {
		return defValue;
	}
}

/*
 * A lazily created singleton loads the token from ConfigUtils on first use, or creates and saves a
 * new one, and keeps it for the rest of the process.
 */
package cn.tormerio.client;

import android.content.Context;

import cn.tormerio.base.utilities.ConfigUtils;

import java.util.UUID;

// The push client's registration: this device's token, kept in tokenFile/token.
public class ClientConfig {
	private static ClientConfig instance;
	private final String token;

	private ClientConfig(Context context) {
		// A stored token is reused across launches; null means none has been saved yet.
		String t = (String) ConfigUtils.readConfig(context, "tokenFile", "token", null, 5);
		if (t == null) {
			// A random UUID with its hyphens removed gives a 32-character hexadecimal token.
			t = UUID.randomUUID().toString().replace("-", "");
			ConfigUtils.saveConfig(context, "tokenFile", "token", t, 5, true);
		}
		token = t;
	}

	/**
	 * Returns null until getInstance(Context) has run once, because only that overload creates the
	 * instance.
	 */
	public static ClientConfig getInstance() {
		return instance;
	}

	public static synchronized ClientConfig getInstance(Context context) {
		if (instance == null) {
			instance = new ClientConfig(context);
		}
		return instance;
	}

	public String getToken() {
		return token;
	}
}

/*
 * Sends a form-encoded POST on a daemon thread and reports the outcome to a listener on the main
 * thread. Each post snapshots the generation counter, and cancelRequest bumps it. Any callback
 * whose snapshot no longer matches is dropped, so a cancel suppresses the callbacks of every
 * request posted before it, though the network work itself still runs. A null body from send is
 * reported as failure.
 */
package cn.tormerio.base.utilities;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class HttpRequest {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private volatile int generation;

	public HttpRequest(Context context) {
	}

	public void post(final HttpRequestListener listener, final String url, final Map<String, String> params) {
		// Example: a request posted at generation 0, then cancelRequest makes it 1, so the later 0
		// != 1 check discards the result.
		final int gen = generation;
		Thread thread = new Thread(new Runnable() {
			public void run() {
				final String body = send(url, params);
				handler.post(new Runnable() {
					public void run() {
						if (gen != generation || listener == null) {
							return;
						}
						if (body == null) {
							listener.httpRequestDidFail(HttpRequest.this, url);
						} else {
							listener.httpRequestDidFinish(HttpRequest.this, url, body);
						}
					}
				});
			}
		});
		// A daemon thread does not by itself keep the VM running.
		thread.setDaemon(true);
		thread.start();
	}

	public void cancelRequest() {
		generation++;
	}

	/**
	 * Returns the response body, or null for any non-200 status or any exception; the connection
	 * is disconnected in every case.
	 */
	private static String send(String url, Map<String, String> params) {
		HttpURLConnection conn = null;
		try {
			StringBuilder form = new StringBuilder();
			if (params != null) {
				for (Map.Entry<String, String> e : params.entrySet()) {
					if (form.length() > 0) {
						form.append('&');
					}
					// Keys and values are UTF-8 URL-encoded and a null value is sent as empty, so
					// {a=x y, b=null} becomes a=x+y&b=.
					form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
							.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
				}
			}
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			int n;
			while ((n = in.read(b)) != -1) {
				buf.write(b, 0, n);
			}
			in.close();
			// Decoded as UTF-8 whatever charset the response declares.
			return new String(buf.toByteArray(), "UTF-8");
		} catch (Exception e) {
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}

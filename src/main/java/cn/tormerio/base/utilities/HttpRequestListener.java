/*
 * Receives HttpRequest outcomes on the main thread: the body on success, or only the URL on
 * failure.
 */
package cn.tormerio.base.utilities;

public interface HttpRequestListener {

	void httpRequestDidFinish(HttpRequest request, String url, String response);

	void httpRequestDidFail(HttpRequest request, String url);
}

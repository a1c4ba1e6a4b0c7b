/*
 * Serves every request from one context. Paths under /Apps123/upload/ return bytes from the
 * store's uploads or from shipped files. Any other path is cut to an endpoint name and looked up
 * in the JSONP table first, then in the plain one. Query and body are parsed into a Request,
 * either as a URL-encoded form or as multipart parts. The endpoint then runs while holding the
 * store's lock, and its result goes through Json.write. JSONP endpoints also get their reply
 * wrapped in the caller's callback name.
 */
package cn.tormerio.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// Stands in for the app's content server (<server>/Apps123/*.action): a loopback HTTP server seeded from
// stubs/server/data.json, state in memory; replies JSONP-wrapped as the app's callers cut them.
public class ContentServer {

	public static final String DATA = "stubs/server/data.json";
	public static final String FILES = "stubs/server/files/";
	private static final String UPLOAD = "/Apps123/upload/";
	/**
	 * Matches a name with a size suffix before the extension: for photo_r200x150.jpg, group 1 is
	 * photo and group 2 is .jpg, giving photo.jpg.
	 */
	private static final Pattern SIZED = Pattern.compile("(.+)_r\\d+x\\d+(\\.[^.]+)");

	private final HttpServer http;
	private final ExecutorService pool = Executors.newCachedThreadPool();
	private final Map<String, Endpoint> jsonp = new HashMap<>();
	private final Map<String, Endpoint> plain = new HashMap<>();
	public final Store store;

	private ContentServer(int port) throws IOException {
		// Binds to loopback only; a port of 0 lets the system pick one, which port() reports, so
		// the store's base URL is built after the bind.
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		// The seed file is read relative to the working directory; if it is missing, the
		// constructor throws an IOException, which start rethrows unchecked.
		store = new Store(new String(Files.readAllBytes(new File(DATA).toPath()), StandardCharsets.UTF_8),
				"http://127.0.0.1:" + port());
		// Every group registers before start, so no request can reach an empty table; reusing a
		// name in the same table replaces the earlier endpoint.
		StartupEndpoints.register(this);
		GalleryEndpoints.register(this);
		UploadEndpoints.register(this);
		HomeEndpoints.register(this);
		MemberEndpoints.register(this);
		ShopEndpoints.register(this);
		MerchantEndpoints.register(this);
		FlexiFormEndpoints.register(this);
		MessageEndpoints.register(this);
		FeedbackEndpoints.register(this);
		LinkEndpoints.register(this);
		ForumEndpoints.register(this);
		InfoEndpoints.register(this);
		CircleEndpoints.register(this);
		PostEndpoints.register(this);
		http.createContext("/", this::handle);
		http.setExecutor(pool);
		http.start();
	}

	public static ContentServer start(int port) {
		try {
			return new ContentServer(port);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static void main(String[] args) throws InterruptedException {
		ContentServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
		System.out.println("content server stand-in at " + s.store.base);
		// Joins its own thread, so main never returns and the server runs until the process is
		// killed.
		Thread.currentThread().join();
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		// Stops at once without waiting for open exchanges; shutdownNow also interrupts handlers
		// still running.
		http.stop(0);
		pool.shutdownNow();
	}

	// Registers ns_method; the reply is wrapped as CB(json).
	public void on(String name, Endpoint e) {
		jsonp.put(name, e);
	}

	// Registers ns_method with a plain JSON reply (uploads).
	public void onPlain(String name, Endpoint e) {
		plain.put(name, e);
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if (path.startsWith(UPLOAD)) {
				// The rest of the path is the file name, so /Apps123/upload/a.png asks for a.png.
				byte[] data = file(path.substring(UPLOAD.length()));
				send(ex, data == null ? 404 : 200, URLConnection.guessContentTypeFromName(path), data == null ? new byte[0] : data);
				return;
			}
			// /Apps123/tabs_addComment.action gives tabs_addComment; a path lacking the prefix or
			// suffix keeps it and is looked up as is.
			String name = path.replaceFirst("^/Apps123/", "").replaceFirst("\\.action$", "");
			// A name registered both ways is served as JSONP.
			Endpoint e = jsonp.containsKey(name) ? jsonp.get(name) : plain.get(name);
			if (e == null) {
				send(ex, 404, "text/plain", ("no endpoint " + name).getBytes(StandardCharsets.UTF_8));
				return;
			}
			Request req = read(ex, path);
			Object out;
			// Endpoint calls run one at a time on the shared store, although the cached pool
			// handles exchanges on many threads.
			synchronized (store) {
				out = e.call(req);
			}
			String body = Json.write(out);
			if (jsonp.containsKey(name)) {
				// With jsoncallback=cb the reply is cb({...}); without it the reply is
				// null({...}).
				body = req.param("jsoncallback", "null") + "(" + body + ")";
			}
			send(ex, 200, "text/html;charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
		} catch (Exception x) {
			x.printStackTrace();
			// Any exception, from parsing or from the endpoint, becomes a 500 whose body is the
			// exception's text.
			send(ex, 500, "text/plain", String.valueOf(x).getBytes(StandardCharsets.UTF_8));
		} finally {
			// Closing in finally releases the exchange on every path, including the 404 returns.
			ex.close();
		}
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
		// A length of -1 tells HttpServer that no body follows; 0 would mean a chunked body.
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			ex.getResponseBody().write(body);
		}
	}

	// An upload or a shipped file; name_rWxH.ext falls back to name.ext.
	private byte[] file(String name) throws IOException {
		// Only flat names are served, so a request cannot reach outside the uploads map or the
		// files folder.
		if (name.contains("/") || name.contains("..")) {
			return null;
		}
		// An upload takes precedence over a shipped file with the same name.
		byte[] data = store.uploads.get(name);
		File f = new File(FILES + name);
		if (data == null && f.isFile()) {
			data = Files.readAllBytes(f.toPath());
		}
		Matcher m = SIZED.matcher(name);
		// Each call strips one size suffix, so a_r1x1_r2x2.jpg tries a_r1x1.jpg, then a.jpg, then
		// gives null.
		return data == null && m.matches() ? file(m.group(1) + m.group(2)) : data;
	}

	private static Request read(HttpExchange ex, String path) throws IOException {
		Request req = new Request(path);
		form(req, ex.getRequestURI().getRawQuery());
		// Query fields are put first and body fields after them, so for a duplicate key the body
		// value is put last.
		byte[] body = ex.getRequestBody().readAllBytes();
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		// Takes the boundary with or without quotes: boundary="abc" gives abc and the delimiter
		// --abc.
		Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
		if (type != null && type.startsWith("multipart/") && b.find()) {
			// ISO-8859-1 maps each char to one byte, so the delimiter's bytes compare directly
			// with the body's.
			multipart(req, body, ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1));
		} else {
			// Any other body is read as a URL-encoded form; an empty body adds nothing.
			form(req, new String(body, StandardCharsets.UTF_8));
		}
		return req;
	}

	private static void form(Request req, String text) {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			// A pair without '=' gives a key with an empty value: a=1&b yields a to 1 and b to an
			// empty string.
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			req.params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
	}

	private static void multipart(Request req, byte[] body, byte[] delim) {
		int pos = indexOf(body, delim, 0);
		// Each part lies between two delimiters; the closing delimiter has none after it, so the
		// loop ends there.
		while (pos >= 0) {
			int start = pos + delim.length;
			int next = indexOf(body, delim, start);
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			// A part whose header block does not end before the next delimiter stops the parse.
			if (next < 0 || headEnd < 0 || headEnd > next) {
				break;
			}
			String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
			// The data runs from after the blank line up to the CRLF before the next delimiter;
			// the max keeps an empty part from giving a reversed range.
			byte[] data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
			String name = attr(head, "name"), fileName = attr(head, "filename");
			if (fileName != null) {
				req.files.put(name, new Request.Upload(fileName, data));
			} else if (name != null) {
				req.params.put(name, new String(data, StandardCharsets.UTF_8));
			}
			pos = next;
		}
	}

	private static String attr(String head, String key) {
		// Requiring ';' or whitespace before the key keeps name= from matching inside filename=.
		Matcher m = Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
		return m.find() ? m.group(1) : null;
	}

	private static int indexOf(byte[] a, byte[] b, int from) {
		// Scans byte by byte from 'from' and returns the first full match, or -1 when fewer bytes
		// remain than the pattern holds.
		outer: for (int i = from; i <= a.length - b.length; i++) {
			for (int j = 0; j < b.length; j++) {
				if (a[i + j] != b[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}
}

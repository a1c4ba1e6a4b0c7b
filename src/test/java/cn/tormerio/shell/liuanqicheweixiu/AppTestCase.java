package cn.tormerio.shell.liuanqicheweixiu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.util.ReflectionHelpers;

import cn.tormerio.base.vo.AppsDataInfo;

import cn.tormerio.stub.server.ContentServer;

/** Starts the content-server stand-in once, and the app from its launcher, as a person would. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestCase {

	/**
	 * One server for the whole JVM, shared by all tests. Its store keeps changes between tests, so
	 * tests that edit it put the values back themselves.
	 */
	static ContentServer server;

	public static synchronized ContentServer server() {
		if (server == null) {
			// Started at most once on the fixed port 18080, because server() is synchronized and
			// the field is never cleared.
			server = ContentServer.start(18080);
		}
		return server;
	}

	/**
	 * Written under target/test-classes so it comes before the shipped asset on the class path.
	 */
	static final File DATA_INFO = new File("target/test-classes/assets/projectinfo/doc/data.info");

	/** Makes the app read this data.info (it shadows the shipped one on the class path) until the test ends. */
	public static void useDataInfo(String json) {
		try {
			DATA_INFO.getParentFile().mkdirs();
			Files.write(DATA_INFO.toPath(), json.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new AssertionError(e);
		}
		// Clears the AppsDataInfo singleton so the next getInstance reads the new file, not an
		// earlier parse.
		ReflectionHelpers.setStaticField(AppsDataInfo.class, "instance", null);
	}

	/** The shipped data.info, for tests that change a part of it. */
	public static String shippedDataInfo() {
		try {
			return new String(Files.readAllBytes(new File("src/main/assets/projectinfo/doc/data.info").toPath()), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	/** Lets the test's last requests answer now, so that no late reply runs in the next test. */
	@After
	public void drainRequests() {
		// Five rounds of a 40 ms sleep plus a looper idle give late background replies about 200
		// ms to land. Errors thrown by replies to screens already gone are swallowed, so they
		// cannot fail the finished test or the next one.
		for (int i = 0; i < 5; i++) {
			try {
				Thread.sleep(40);
				idle();
			} catch (Throwable lateReplyOfAClosedScreen) {
			}
		}
	}

	@After
	public void restoreDataInfo() {
		// Clears the singleton only when a test file existed. Tests on the shipped data.info keep
		// their instance.
		if (DATA_INFO.delete()) {
			ReflectionHelpers.setStaticField(AppsDataInfo.class, "instance", null);
		}
	}

	/** Launches AppsSplashActivity and returns the home activity it opens. */
	public static Activity startApp() {
		server();
		Activity splash = Robolectric.buildActivity(AppsSplashActivity.class).setup().get();
		// The main looper is paused, so five seconds of its time are run here to let the splash's
		// delayed work start the next activity.
		shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		if (next == null) {
			throw new AssertionError("the splash opened no activity");
		}
		// Robolectric only records the splash's intent, so the home activity is built from that
		// intent here.
		Activity home = Robolectric.buildActivity(activityClass(next), next).setup().get();
		idle();
		return home;
	}

	@SuppressWarnings("unchecked")
	static Class<? extends Activity> activityClass(Intent intent) {
		try {
			// Needs an explicit component in the intent.
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Runs the main looper until the condition holds, letting background requests answer. */
	public static void waitUntil(BooleanSupplier condition) {
		// A 30-second wall-clock limit. Each round runs one second of looper time, then sleeps 20
		// ms so background threads can post their replies.
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	public static void idle() {
		// In PAUSED looper mode nothing posted to the main thread runs until this is called.
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
	}

	/** The texts an activity's window shows. */
	public static List<String> screen(Activity a) {
		return texts(a.getWindow().getDecorView());
	}

	public static void waitFor(Activity a, String text) {
		waitUntil(() -> screen(a).contains(text));
	}

	public static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		idle();
	}

	/** The texts of the visible views under root, in order. */
	/** Taps the entry showing this text, as a user would: its clickable container, or its row in a list or grid. */
	public static void tap(Activity a, String text) {
		View v = find(a.getWindow().getDecorView(), text);
		assertTrue(text + " not on screen: " + screen(a), v != null);
		// Climbs to the first ancestor that has a click listener or sits directly in an
		// AdapterView.
		while (!v.hasOnClickListeners() && !(v.getParent() instanceof AdapterView)) {
			v = (View) v.getParent();
		}
		if (v.hasOnClickListeners()) {
			v.performClick();
		} else {
			AdapterView<?> list = (AdapterView<?>) v.getParent();
			int pos = list.getPositionForView(v);
			list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
		}
		idle();
	}

	public static View find(View v, String text) {
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		// contentEquals needs the whole text to match, not a part of it. Hidden subtrees are never
		// searched.
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), text);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}

	public static List<String> texts(View root) {
		List<String> out = new ArrayList<>();
		collect(root, out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		// Views that are not VISIBLE are left out together with all their children. Empty texts
		// are dropped.
		if (v == null || v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			CharSequence t = ((TextView) v).getText();
			if (t != null && t.length() > 0) {
				out.add(t.toString());
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), out);
			}
		}
	}
}

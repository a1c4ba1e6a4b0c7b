/*
 * Static helpers for text and a few Android lookups: empty checks, width-weighted counting and
 * truncation, path and suffix editing, HTML entity and tag stripping, color and unit normalising,
 * screen-based sizing and content URI resolution. Width counting treats ASCII as half a unit and
 * every other char as a full unit.
 */
package cn.tormerio.base.utilities;

import java.lang.reflect.Constructor;
import java.util.Locale;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;
import android.provider.MediaStore;
import android.view.inputmethod.InputMethodManager;

public class StringUtils {

	/**
	 * Indexed by unit code; code 0 and any code outside the array give an empty string in
	 * filterUnit.
	 */
	private static final String[] UNITS = { "", "件", "个", "份", "套", "台", "辆", "次", "斤", "公斤", "天" };

	public static String getString(Context context, int resId) {
		return context.getResources().getString(resId);
	}

	public static boolean stringIsEmpty(String s) {
		// The literal text "null" also counts as empty, but only exactly, not when padded with
		// spaces.
		return s == null || s.trim().length() == 0 || "null".equals(s);
	}

	/** Whether a picked file's path names a picture the app uploads (jpg, jpeg or png, any case). */
	public static boolean isPicturePath(String path) {
		if (path == null || path.length() == 0) {
			return false;
		}
		// Locale.US keeps case folding independent of the device locale.
		String lowerPath = path.toLowerCase(Locale.US);
		return lowerPath.endsWith("jpg") || lowerPath.endsWith("jpeg") || lowerPath.endsWith("png");
	}

	public static void hideKeyboard(Context context, IBinder windowToken) {
		if (context == null) {
			return;
		}
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(windowToken, 0);
		}
	}

	/**
	 * Half-width units: ASCII counts 1 and every other char counts 2.
	 */
	private static int units(char c) {
		return c < 0x80 ? 1 : 2;
	}

	public static int getWordCount(String s) {
		if (s == null) {
			return 0;
		}
		int n = 0;
		for (int i = 0; i < s.length(); i++) {
			n += units(s.charAt(i));
		}
		// Rounds half units up: two ASCII letters and one non-ASCII char count 1+1+2=4, giving 2,
		// while "abc" counts 3, also giving 2.
		return (n + 1) / 2;
	}

	public static String splitString(String s, int n) {
		if (s == null) {
			return null;
		}
		int count = 0;
		for (int i = 0; i < s.length(); i++) {
			count += units(s.charAt(i));
			// n is measured in half units, and the cut falls before the char that first pushes the
			// count past n. For example, two ASCII letters followed by a non-ASCII char with n=3
			// keep only the letters.
			if (count > n) {
				return s.substring(0, i);
			}
		}
		return s;
	}

	public static int getCharCount(String s) {
		return s == null ? 0 : s.length();
	}

	public static String abstractLastFix(String path) {
		if (path == null) {
			return null;
		}
		// With no slash, lastIndexOf gives -1 and the whole string is returned; "a/b/c.jpg" gives
		// "c.jpg".
		return path.substring(path.lastIndexOf('/') + 1);
	}

	public static String appsLastFix(String name, String suffix) {
		// name must be non-null; "photo.jpg" with "_s" gives "photo_s.jpg", and "photo" gives
		// "photo_s".
		int dot = name.lastIndexOf('.');
		if (dot < 0) {
			return name + suffix;
		}
		return name.substring(0, dot) + suffix + name.substring(dot);
	}

	public static boolean isEqual(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	public static String filterHtmlEncoding(String s) {
		if (s == null) {
			return null;
		}
		// &amp; is decoded last, so "&amp;lt;" ends as the text "&lt;" rather than "<".
		return s.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
				.replace("&#39;", "'").replace("&amp;", "&");
	}

	public static String filterHtmlTag(String s) {
		// Removes every run from '<' to the next '>' inclusive.
		return s == null ? null : s.replaceAll("<[^>]*>", "");
	}

	public static String upperFirstLetterHomePageLayout(String layout) {
		if (layout == null || layout.length() == 0) {
			return layout;
		}
		return Character.toUpperCase(layout.charAt(0)) + layout.substring(1);
	}

	public static String filterHorizontalCharacter(String name) {
		return name == null ? null : name.replace('-', '_');
	}

	public static String filterHorizontalCharacterAndLowerCase(String name) {
		return name == null ? null : name.replace('-', '_').toLowerCase();
	}

	public static String getTextColor(String color) {
		// Empty, blank or "null" input falls back to black.
		if (stringIsEmpty(color)) {
			return "#000000";
		}
		color = color.trim();
		if (!color.startsWith("#")) {
			color = "#" + color;
		}
		// Three-digit shorthand is doubled per channel, so "f0a" becomes "#ff00aa"; other lengths
		// pass through unchanged.
		if (color.length() == 4) {
			char r = color.charAt(1), g = color.charAt(2), b = color.charAt(3);
			color = "#" + r + r + g + g + b + b;
		}
		return color;
	}

	public static Object createInstanceByConstructor(String className, Class<?>[] types, Object[] args) {
		try {
			Constructor<?> c = Class.forName(className).getDeclaredConstructor(types);
			// setAccessible lets private constructors be used; any failure is printed and gives
			// null.
			c.setAccessible(true);
			return c.newInstance(args);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String filterUnit(int code) {
		return code >= 0 && code < UNITS.length ? UNITS[code] : "";
	}

	public static String filterUnit(String code) {
		if (stringIsEmpty(code)) {
			return "";
		}
		try {
			// Numeric text is trimmed and looked up, so " 3 " reads UNITS[3]; non-numeric text
			// such as "box" is returned as given.
			return filterUnit(Integer.parseInt(code.trim()));
		} catch (NumberFormatException e) {
			return code;
		}
	}

	public static String filterCurrency(Integer code) {
		if (code == null) {
			return "¥";
		}
		// Codes 2 to 5 select a symbol; null and every other code give ¥.
		switch (code.intValue()) {
		case 2:
			return "$";
		case 3:
			return "€";
		case 4:
			return "£";
		case 5:
			return "HK$";
		default:
			return "¥";
		}
	}

	public static int screenWidth(Activity activity) {
		return activity.getResources().getDisplayMetrics().widthPixels;
	}

	public static int fitScreenWidth(Context context, float ratio) {
		// Screen width divided by ratio, truncated: 1080 px with ratio 2.5 gives 432.
		return (int) (context.getResources().getDisplayMetrics().widthPixels / ratio);
	}

	public static int[] fitSize(Context context, int width, int height) {
		// Scales a size laid out for a 320 px wide screen: at 1080 px the factor is 3.375, so
		// 100x50 becomes 337x168.
		float f = context.getResources().getDisplayMetrics().widthPixels / 320f;
		return new int[] { (int) (width * f), (int) (height * f) };
	}

	public static String getRealFilePath(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		String scheme = uri.getScheme();
		// A missing scheme or a file scheme already carries a filesystem path. Other URIs are
		// queried for the media DATA column, giving null when there is no cursor or no row.
		if (scheme == null || "file".equals(scheme)) {
			return uri.getPath();
		}
		String path = null;
		Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(0);
			}
			cursor.close();
		}
		return path;
	}

	public static boolean matchEmail(String s) {
		return s != null && s.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	}

	public static String objToString(Object obj) {
		return obj == null ? null : obj.toString();
	}

	public static String replaceCallback(String json, String callback) {
		if (json == null) {
			return null;
		}
		json = json.trim();
		// Strips a JSONP wrapper, so "cb({...})" with callback "cb" gives "{...}"; any other input
		// comes back trimmed.
		if (json.startsWith(callback + "(") && json.endsWith(")")) {
			return json.substring(callback.length() + 1, json.length() - 1);
		}
		return json;
	}

	public static String getAppVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			// Any lookup failure gives an empty string.
			return "";
		}
	}
}

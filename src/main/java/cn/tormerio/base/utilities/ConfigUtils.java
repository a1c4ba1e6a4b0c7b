/*
 * Reads and writes single SharedPreferences values in a named private file, with an int code
 * choosing the type: 1 int, 2 boolean, 3 float, 4 long, anything else string. A key must be read
 * with the same code it was saved with, since a getter of another type throws ClassCastException.
 */
package cn.tormerio.base.utilities;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigUtils {

	public static Object readConfig(Context context, String file, String key, Object defValue, int type) {
		SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
		switch (type) {
		case 1:
			// A null default becomes 0, false, 0f or 0L; a default of another boxed type throws
			// ClassCastException, e.g. an Integer default with type 4.
			return sp.getInt(key, defValue == null ? 0 : (Integer) defValue);
		case 2:
			return sp.getBoolean(key, defValue == null ? false : (Boolean) defValue);
		case 3:
			return sp.getFloat(key, defValue == null ? 0f : (Float) defValue);
		case 4:
			return sp.getLong(key, defValue == null ? 0L : (Long) defValue);
		default:
			// The string branch passes a null default on unchanged.
			return sp.getString(key, (String) defValue);
		}
	}

	public static void saveConfig(Context context, String file, String key, Object value, int type, boolean commit) {
		SharedPreferences.Editor editor = context.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
		switch (type) {
		case 1:
			// value must be the matching boxed type; null fails unboxing with NullPointerException
			// in the typed branches, while the string branch passes it on.
			editor.putInt(key, (Integer) value);
			break;
		case 2:
			editor.putBoolean(key, (Boolean) value);
			break;
		case 3:
			editor.putFloat(key, (Float) value);
			break;
		case 4:
			editor.putLong(key, (Long) value);
			break;
		default:
			editor.putString(key, (String) value);
		}
		// commit writes synchronously and its result is dropped, while apply writes in the
		// background.
		if (commit) {
			editor.commit();
		} else {
			editor.apply();
		}
	}
}

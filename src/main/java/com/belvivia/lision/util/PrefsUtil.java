/*
 * Reads and writes strings and ints in one private SharedPreferences file named "preferences",
 * with the session id kept under the key "sid". Writes use apply, so they are saved to disk
 * asynchronously but can be read back in the same process at once.
 */
package com.belvivia.lision.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtil {

	public static String getString(Context context, String key) {
		SharedPreferences prefs = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
		// A missing key returns null.
		return prefs.getString(key, null);
	}
	public static void putString(Context context, String key, String value) {
		SharedPreferences prefs = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// A null value removes the key, so getString then returns null again.
		if (value != null) {
			editor.putString(key, value);
		} else {
			editor.remove(key);
		}
		editor.apply();
	}

	
	public static int getInt(Context context, String key) {
		SharedPreferences prefs = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
		// A missing key reads as 0, so a stored 0 cannot be told apart from an absent key. A key
		// holding a non-int value throws ClassCastException.
		return prefs.getInt(key, 0);
	}
	public static void putInt(Context context, String key, int value) {
		SharedPreferences prefs = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(key, value);
		editor.apply();
	}
    public static String getSid(Context context) {
        return getString(context, "sid");
    }
    public static void setSid(Context context, String value) {
        putString(context, "sid", value);
	}
    
}

/*
 * Stores and reads typed values in the private "LZCX" preferences file using numeric type codes: 1
 * String, 2 boolean, 3 int, 4 float. It also keeps one shared Toast, so a new message replaces the
 * text of the one showing instead of queuing another.
 */
package com.fentanix.mytrip.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

/**
 * 保存临时数据到SharedPreferences和Toast提示
 */

public class PrefsToast {

	/**
	 * value must match the type code or the cast throws ClassCastException; an unknown code writes
	 * nothing but still commits.
	 */
	public static void putPreference(Context context, String key, Object value, int type) {

		SharedPreferences prefs = context.getSharedPreferences("LZCX", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		switch (type) {
			case 1:
				editor.putString(key, (String) value);
				break;
			case 2:
				editor.putBoolean(key, (boolean) value);
				break;
			case 3:
				editor.putInt(key, (int) value);
				break;
			// Falls through into default, which only breaks.
			case 4:
				editor.putFloat(key, (float) value);
			default:
				break;
		}
		editor.commit();
	}

	public static Object getPreference(Context context, String key, int type) {
		SharedPreferences prefs = context.getSharedPreferences("LZCX", Context.MODE_PRIVATE);

		// Missing keys give "", false, 0 or 0f; an unknown type code returns "".
		switch (type) {
			case 1:
				return prefs.getString(key, "");
			case 2:
				return prefs.getBoolean(key, false);
			case 3:
				if (prefs.contains(key))
				return prefs.getInt(key, 0);
				else return 0;
			case 4:
				return prefs.getFloat(key, 0f);
			default:
				return "";
		}
	}

	private static Toast toast;

	/**
	 * Toast弹出提示
	 */
	public static void showToast(Context context, String txt) {

		if (toast == null) {
			// Created with the application context so the cached toast does not hold the caller's
			// activity.
			toast = Toast.makeText(context.getApplicationContext(), txt, Toast.LENGTH_SHORT);
		} else {
			toast.setText(txt);
		}
		toast.show();
	}

	public static void cancelToast() {
		if (toast != null) {
			toast.cancel();
			// Cleared so the next showToast builds a fresh Toast.
			toast = null;
		}
	}

}

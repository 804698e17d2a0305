/*
 * Returns the app's version name and version code as constants fixed in the code.
 */
package com.belvivia.lision.util;

import android.content.Context;

/**
 * 应用程序信息。
 * 
 */
public class AppInfo {

	public static String getVersionName(Context context) {
		return "1.0.1";
	}

	public static int getVersionCode(Context context) {
		return 1039;
	}

}

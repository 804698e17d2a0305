/*
 * Tests for null, empty or whitespace-only strings; trim strips characters up to U+0020.
 */
package com.belvivia.lision.util;

public class StringUtil {

	public static boolean isEmpty(String string) {
		return string == null || string.trim().length() == 0;
	}

}

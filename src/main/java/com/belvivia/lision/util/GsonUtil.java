/*
 * Builds Gson instances that read and write dates as yyyy-MM-dd HH:mm:ss. fromJson creates a new
 * one on each call.
 */
package com.belvivia.lision.util;

public class GsonUtil {

    public static boolean enabled = true;
	public static com.google.gson.Gson createGson() {
		com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
		return builder.setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    }

	public static <T> T fromJson(String json, Class<T> clazz) {
		return createGson().fromJson(json, clazz);
	}

}

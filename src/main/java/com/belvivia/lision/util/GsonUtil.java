package com.belvivia.lision.util;

public class GsonUtil {

    public static boolean enabled = true;
	public static com.b.a.k createGson() {
		com.b.a.r builder = new com.b.a.r();
		// Dates in JSON are parsed with the pattern yyyy-MM-dd HH:mm:ss.
		return builder.a("yyyy-MM-dd HH:mm:ss").a();
    }

	/**
	 * A new instance is built for every call.
	 */
	public static <T> T fromJson(String json, Class<T> clazz) {
		return createGson().a(json, clazz);
	}

}

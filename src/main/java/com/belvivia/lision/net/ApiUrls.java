/*
 * Builds the client endpoint URLs by resolving short names against HOME, the home endpoint under
 * the server's client path.
 */
package com.belvivia.lision.net;

import com.belvivia.lision.util.UrlUtils;

/**
 * 提供接口访问link的java类
 */
public class ApiUrls {
    private static final String HOST = "https://www.audio-host.example/audioserver";
    private static final String BASE_URL = HOST + "/client/";

    private static final String HOME = BASE_URL + "home";

    public static final String home = buildUrl("home");
    public static final String login = buildUrl("login");
    public static final String logout = buildUrl("logout");
    public static final String version = buildUrl("version");
    public static final String register = buildUrl("register");
    public static final String user = buildUrl("user");
    public static final String report = buildUrl("report");
    public static final String session = buildUrl("session");

    /**
     * Null or empty paths give null; any other path is resolved relative to HOME through
     * UrlUtils.resolveUrl.
     */
    public static final String buildUrl(String path) {
        if (path == null || path.length() == 0) {
            return null;
        }
        return UrlUtils.resolveUrl(HOME, path);
    }
}

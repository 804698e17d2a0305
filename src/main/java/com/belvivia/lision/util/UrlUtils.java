/*
 * Builds request addresses: it resolves a relative address against a base, or appends one encoded
 * query parameter.
 */
package com.belvivia.lision.util;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

public class UrlUtils {

    public static String resolveUrl(String baseUrl, String relative) {
        try {
            // Returns null if either address is malformed.
            return new URL(new URL(baseUrl), relative).toString();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String appendParam(String url, String key, String value) {
        StringBuilder builder = new StringBuilder();
        try {
            // The separator depends on whether a '?' is already present; for example, "a?x=1" plus
            // page=2 gives "a?x=1&page=2".
            builder.append(url.indexOf('?') != -1 ? '&' : '?')
                    .append(URLEncoder.encode(key, "UTF-8"))
                    .append('=')
                    .append(URLEncoder.encode(value, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported
        }
        return url + builder;
    }
}

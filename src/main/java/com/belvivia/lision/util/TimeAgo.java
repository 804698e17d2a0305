/*
 * Describes how long ago a millisecond timestamp was, as a Chinese relative phrase, using whole
 * units rounded down.
 */
package com.belvivia.lision.util;

public class TimeAgo {

    public static String timeAgo(long timestamp) {
        long delta = System.currentTimeMillis() - timestamp;
        String result;
        // A future timestamp gives a negative delta and also lands here.
        if (delta < 1L * 60L * 1000L) {
            result = "刚刚";
        } else if (delta < 45L * 60L * 1000L) {
            long minutes = toMinutes(delta);
            // Example: 150 000 ms gives 2 minutes. From 45 minutes on, the hour branch applies
            // instead.
            result = (minutes > 0 ? minutes : 1) + "分钟前";
        } else if (delta < 24L * 60L * 60L * 1000L) {
            long hours = toHours(delta);
            result = (hours > 0 ? hours : 1) + "小时前";
        } else if (delta < 30L * 24L * 60L * 60L * 1000L) {
            long days = toDays(delta);
            result = (days > 0 ? days : 1) + "天前";
        } else if (delta < 336L * 24L * 60L * 60L * 1000L) {
            // Months are 30-day blocks, so 335 days gives 11. From 336 days on, the text is the
            // "long ago" phrase.
            long months = toMonths(delta);
            result = (months > 0 ? months : 1) + "月前";
        } else {
            result = "很久以前";
        }
        return result;
    }

    private static long toSeconds(long date) {
        return date / 1000L;
    }

    private static long toMinutes(long date) {
        return toSeconds(date) / 60L;
    }

    private static long toHours(long date) {
        return toMinutes(date) / 60L;
    }

    private static long toDays(long date) {
        return toHours(date) / 24L;
    }

    private static long toMonths(long date) {
        return toDays(date) / 30L;
    }

}

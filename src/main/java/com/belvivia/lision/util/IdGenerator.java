package com.belvivia.lision.util;

import com.landavex.tagcloud.TagItem;

import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Ids and nicknames for chat items that arrive without a uid.
 */
public class IdGenerator {

    private static final Random RANDOM = new Random();

    public static Random random() {
        return RANDOM;
    }

    /**
     * A uid no server user has: "local-" and a random UUID.
     */
    public static String nextUid() {
        return "local-" + UUID.randomUUID();
    }

    /**
     * An anonymous nickname such as "游客123" that no tag in the map shows yet.
     */
    public static String nextUser(Map<String, TagItem> tags) {
        // Names run from 游客100 to 游客999. The loop retries until it finds one no tag shows, so it
        // needs fewer than 900 of them taken.
        for (; ; ) {
            String name = "游客" + (RANDOM.nextInt(900) + 100);
            boolean used = false;
            for (TagItem item : tags.values()) {
                if (name.equals(item.getText())) {
                    used = true;
                    break;
                }
            }
            if (!used) {
                return name;
            }
        }
    }
}

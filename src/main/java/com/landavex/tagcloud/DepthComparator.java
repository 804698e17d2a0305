package com.landavex.tagcloud;

import java.util.Comparator;

/**
 * Sorts by ascending scale, so items farther back come first and are drawn first.
 */
final class DepthComparator implements Comparator {

    public int compareDepth(TagItem a1, TagItem a2) {
        return a1.getScale() > a2.getScale() ? 1 : -1;
    }

    public int compare(Object obj, Object obj1) {
        return compareDepth((TagItem) obj, (TagItem) obj1);
    }
}

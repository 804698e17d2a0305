package com.landavex.tagcloud;

import java.util.Comparator;

/**
 * Sorts by ascending scale, so items farther back come first and are drawn first.
 */
final class DepthComparator implements Comparator {

    public int compareDepth(TagItem first, TagItem second) {
        return Float.compare(first.getScale(), second.getScale());
    }

    public int compare(Object obj, Object obj1) {
        return compareDepth((TagItem) obj, (TagItem) obj1);
    }
}

/*
 * Orders tags from far to near by projected scale, so TagCloud's sorted list puts back tags first.
 */
package com.landavex.tagcloud;

import java.util.Comparator;

final class DepthComparator implements Comparator<TagItem> {

    public int compareDepth(TagItem first, TagItem second) {
        return Float.compare(first.getScale(), second.getScale());
    }

    public int compare(TagItem first, TagItem second) {
        return compareDepth(first, second);
    }
}

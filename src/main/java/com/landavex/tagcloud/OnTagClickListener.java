/*
 * Marker type with no methods; TagCloudView keeps the listener in a field.
 */
package com.landavex.tagcloud;

public interface OnTagClickListener {
}

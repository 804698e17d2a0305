/*
 * Receives true on touch down and false on lift or cancel.
 */
package com.landavex.tagcloud;

public interface OnPressListener {

    void onPressChanged(boolean pressed);
}

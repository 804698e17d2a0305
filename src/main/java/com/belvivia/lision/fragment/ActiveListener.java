/*
 * Callback through which a fragment reports whether an active target exists.
 */
package com.belvivia.lision.fragment;

public interface ActiveListener {

    void onActiveChanged(boolean isActive);
}

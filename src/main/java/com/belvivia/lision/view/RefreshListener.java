package com.belvivia.lision.view;

public interface RefreshListener {

    /**
     * Called to apply the status bar style.
     */
    void applyStatusBarStyle();
}

package com.belvivia.lision.view;

/**
 * It has a single method, so a lambda can implement it.
 */
public interface ScrolledListener {

    /**
     * Called once, when the result view has scrolled to its bottom and removed the first child of
     * its content.
     */
    void onScrolledToBottom();
}

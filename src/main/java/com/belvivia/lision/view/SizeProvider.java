package com.belvivia.lision.view;

public interface SizeProvider {
    /**
     * Returns the size in use.
     */
    int getSize();
}

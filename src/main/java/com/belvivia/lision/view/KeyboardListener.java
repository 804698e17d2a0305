/*
 * Callbacks that CommentsView fires, through a posted runnable, on keyboard open or close.
 */
package com.belvivia.lision.view;

public interface KeyboardListener {
    void onKeyboardShown();

    void onKeyboardHidden();
}

/*
 * TextView that always reports itself focused, because TextView's marquee scrolling only runs
 * while focused. Focus losses and window-focus losses are not passed to TextView, so the text
 * keeps scrolling after focus moves elsewhere.
 */
package com.belvivia.lision.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeTextView extends TextView {

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context) {
        super(context);
    }

    @Override
    public boolean isFocused() {
        //解决Marquee仅在获得焦点时不滚动问题
        return true;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // only pass focus gains on, so the marquee keeps running
        if (focused) {
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean focused) {
        // Only window focus gains reach TextView. A loss, such as a dialog opening on top, is
        // dropped.
        if (focused) {
            super.onWindowFocusChanged(focused);
        }
    }
}

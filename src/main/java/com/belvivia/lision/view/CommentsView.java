/*
 * Detects the soft keyboard opening or closing and tells a KeyboardListener. Both fitSystemWindows
 * and onSizeChanged produce a verdict, and each verdict is posted as a KeyboardEventRunnable, so
 * the listener is called later on the UI thread rather than inside the inset or size callback.
 */
package com.belvivia.lision.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CommentsView extends RelativeLayout {
	KeyboardListener keyboardListener;

	public CommentsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CommentsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CommentsView(Context context) {
		super(context);
	}

	private void notifyKeyboardChanged(boolean opened){
		if(keyboardListener != null){
			post(new KeyboardEventRunnable(this, opened));
		}
	}

	@Override
	protected final boolean fitSystemWindows(Rect insets) {
		if (Build.VERSION.SDK_INT >= 19 && insets != null) {
			// A bottom inset above 200 px counts as keyboard open.
			boolean open = insets.bottom > 200;
			notifyKeyboardChanged(open);
			insets.left = 0;
			insets.top = 0;
			insets.right = 0;
		}
		return super.fitSystemWindows(insets);
	}

	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The first size change (oldh 0) is skipped. A height change under 200 px counts as open:
		// 1800 to 1000 gives -800, so true.
		if(oldh != 0)
		notifyKeyboardChanged(h - oldh < 200);
	}

	public void setKeyboardListener(KeyboardListener keyboardListener) {
		this.keyboardListener = keyboardListener;
	}
}

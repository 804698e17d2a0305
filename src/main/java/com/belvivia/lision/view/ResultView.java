/*
 * Scroll view that never intercepts touches and declines ACTION_DOWN, moving mainly by a Scroller
 * animation. scrollToBottom starts the animation, and computeScroll steps it each frame. When the
 * position reaches targetScrollY, computeScroll removes the first child of the content, fires
 * ScrolledListener once and sets scrolledToBottom. After that, inset and size changes pin the
 * scroll to the bottom. After inflation, inset changes and size changes, a ResultLayoutUpdater is
 * posted to run later on the UI thread.
 */
package com.belvivia.lision.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Scroller;

import com.belvivia.lision.R;

public class ResultView extends ScrollView {
    private Scroller scroller;
    /**
     * Set once by computeScroll and never cleared in this class.
     */
    private boolean scrolledToBottom;
    int initialScrollY;
    /**
     * Not assigned in this class. scrollToBottom passes it as the dy offset and computeScroll
     * compares it with the absolute position, so the two agree only when the animation starts from
     * scroll 0.
     */
    int targetScrollY;

    /**
     * Found by id in onFinishInflate; each is null if the inflated layout lacks that id.
     */
    View resultView, navigationView, containerView;
    private ScrolledListener scrollListener;

    public ResultView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);

    }

    public ResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
    }

    public ResultView(Context context) {
        super(context);
        scroller = new Scroller(context);
    }

    private void postScrollAdjust() {
        post(new ResultLayoutUpdater(this));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepts, so children always see touches first.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean superTouchEvent;
        switch (ev.getAction()) {
            // Down events are declined; every other action goes to ScrollView.
            case MotionEvent.ACTION_DOWN:
                superTouchEvent = false;
                break;
            default:
                superTouchEvent = super.onTouchEvent(ev);
        }
        return superTouchEvent;
    }

    public void startScrollAnimation(int dx, int dy, int duration) {
        // Starts from the current scroll position; invalidate leads to computeScroll stepping the
        // animation.
        scroller.startScroll(getScrollX(), getScrollY(), dx, dy, duration);
        invalidate();
    }

    public boolean isScrolledToBottom() {
        return scrolledToBottom;
    }

    public boolean scrollToBottom(int duration) {
        boolean result = false;
        // Returns true only if already at the bottom. Otherwise it starts the animation and
        // returns false at once, before any scrolling happens.
        if (scrolledToBottom) {
            result = true;
        } else {
            startScrollAnimation(0, targetScrollY, duration);
        }
        return result;
    }

    /**
     * advances the scroll animation and removes the first child once the target is reached
     */
    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
            // scrolledToBottom makes this run once. The content must be a ViewGroup with at least
            // one child, because its first child is removed without checks.
            if (!scrolledToBottom && scroller.getCurrY() == targetScrollY) { // animation complete
                ((ViewGroup) getChildAt(0)).removeViewAt(0);
                if (scrollListener != null) {
                    scrollListener.onScrolledToBottom();
                }
                scrolledToBottom = true;
            }
        }
        super.computeScroll();
    }

    @SuppressLint("NewApi")
    @Override
    protected final boolean fitSystemWindows(Rect insets) {
        boolean notify = false;
        if (Build.VERSION.SDK_INT >= 19 && insets != null) {
            // Re-pinning after insets happens only on API 19 and later with non-null insets, and
            // only once the bottom has been reached.
            notify = scrolledToBottom;
            insets.left = 0;
            insets.top = 0;
            insets.right = 0;
        }
        boolean result = super.fitSystemWindows(insets);

        postScrollAdjust();

        if (notify) {
            // Bottom position is content height - view height + vertical padding: 2400 - 1600 + 0
            // gives 800.
            scrollTo(0, getChildAt(0).getHeight() - getHeight() + getPaddingBottom() + getPaddingTop());
        }

        return result;
    }

    public int getNavigationBarHeight() {
        // Looks up the platform dimen by name and returns 0 when no such resource exists.
        int resourceId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        int result = 0;
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public int getStatusBarHeight() {
        // Same lookup as getNavigationBarHeight, for the status bar dimen.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int result = 0;
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        resultView = findViewById(R.id.ll_ac_result_result);
        navigationView = findViewById(R.id.ll_ac_result_navigation);
        containerView = findViewById(R.id.vp_ac_result_container);
        // Posted so the adjustment runs after the first layout, when sizes are known.
        postScrollAdjust();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        postScrollAdjust();
        // Keeps the view pinned to the bottom when its size changes after reaching it.
        if (scrolledToBottom) {
            scrollTo(0, getChildAt(0).getHeight() - getHeight() + getPaddingBottom() + getPaddingTop());
        }
    }

    public void setScrolledListener(ScrolledListener scrollListener) {
        this.scrollListener = scrollListener;
    }
}

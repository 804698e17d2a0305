/*
 * Takes two children from XML, back at index 0 and front at index 1, and places them itself after
 * FrameLayout's layout. The front sits at the padding edge when closed, or shifted left by the
 * back view's width when open, with the back view just to its right. open and close animate
 * through ViewDragHelper and a settle runnable. onTouchEvent treats touches as a click until they
 * become a horizontal drag, then feeds them to the helper.
 */
package com.belvivia.lision.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

/**
 * Row whose front view (child 1) slides left to show the back view (child 0) laid out to its right.
 * A horizontal drag past the touch slop moves the views; anything shorter stays a click.
 */
public class SwipeView extends FrameLayout {
    public SwipeState state = SwipeState.Close;
    /**
     * Width of the back view, measured in onLayout; opening moves the front view left by this
     * much.
     */
    public int dragRange;
    public View frontView;
    public View backView;
    int viewWidth;
    SwipeListener swipeListener;
    final ViewDragHelper dragHelper;
    private final Runnable settleRunnable = new SwipeSettleRunnable(this);
    /**
     * Copy of the last ACTION_DOWN, kept so the helper can be given the start of a gesture that
     * only later turns out to be a drag.
     */
    private MotionEvent downEvent;
    private boolean dragging;

    public SwipeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        dragHelper = ViewDragHelper.create(this, new SwipeDragCallback(this));
    }

    public SwipeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new SwipeDragCallback(this));
    }

    public SwipeView(Context context) {
        super(context);
        dragHelper = ViewDragHelper.create(this, new SwipeDragCallback(this));
    }

    public void setOnSwipeStatusChangeListener(SwipeListener listener) {
        swipeListener = listener;
    }

    public void open() {
        // smoothSlideViewTo returns true while movement is still needed, and the settle runnable
        // then continues the animation frame by frame.
        if (dragHelper.smoothSlideViewTo(frontView, getPaddingLeft() - dragRange, frontView.getTop())) {
            postOnAnimation(settleRunnable);
        }
    }

    public void close() {
        if (dragHelper.smoothSlideViewTo(frontView, getPaddingLeft(), frontView.getTop())) {
            postOnAnimation(settleRunnable);
        }
    }

    /**
     * Closes at once, without animation or listener calls, for a recycled row.
     */
    public void reset() {
        // Aborting first stops any running settle, so it cannot move the views after they are
        // placed.
        dragHelper.abort();
        state = SwipeState.Close;
        layoutChildren();
    }

    private void layoutChildren() {
        // With no padding and a 120px back view, an open row puts the front's left edge at -120
        // and the back view from the front's right edge, 120px wide.
        int left = state == SwipeState.Open ? getPaddingLeft() - dragRange : getPaddingLeft();
        frontView.layout(left, frontView.getTop(), left + frontView.getMeasuredWidth(), frontView.getBottom());
        backView.layout(frontView.getRight(), backView.getTop(), frontView.getRight() + dragRange, backView.getBottom());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        backView = getChildAt(0);
        frontView = getChildAt(1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // FrameLayout positions both children first, then layoutChildren overrides their left and
        // right edges from state.
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getMeasuredWidth();
        dragRange = backView.getMeasuredWidth();
        layoutChildren();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (downEvent != null) {
                downEvent.recycle();
            }
            // The system recycles the event after dispatch, so a copy is kept; the previous copy
            // is recycled first.
            downEvent = MotionEvent.obtain(event);
            dragging = false;
        } else if (!dragging && downEvent != null && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = Math.abs(event.getX() - downEvent.getX());
            // A drag needs more horizontal travel than both the touch slop and the vertical
            // travel, e.g. dx 20 and dy 5 with a slop of 8.
            if (dx > dragHelper.getTouchSlop() && dx > Math.abs(event.getY() - downEvent.getY())) {
                // From here on the gesture is a drag: the list may not take it and it is no click.
                dragging = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                MotionEvent cancel = MotionEvent.obtain(event);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                // Sending a cancel to the default handling clears the pressed state and pending
                // click before the drag takes over.
                super.onTouchEvent(cancel);
                cancel.recycle();
                // Replays the saved down event so the helper tracks from where the touch began.
                dragHelper.processTouchEvent(downEvent);
            }
        }
        if (dragging) {
            dragHelper.processTouchEvent(event);
            return true;
        }
        return super.onTouchEvent(event);
    }
}

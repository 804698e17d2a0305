/*
 * Drives a SwipeView's horizontal drag through ViewDragHelper. Either the front or the back child
 * can be captured, and dragging one shifts the other by the same dx, so the two move as a pair. On
 * release the view snaps open or closed at the halfway point. Each position change also updates
 * SwipeView.state and notifies the listener once per entry into Close, Open or Swiping.
 */
package com.belvivia.lision.view;

import androidx.customview.widget.ViewDragHelper;
import android.view.View;

class SwipeDragCallback extends ViewDragHelper.Callback
{
    final SwipeView swipeView;

    SwipeDragCallback(SwipeView view)
    {
        super();
        swipeView = view;
    }

    @Override
    public int getViewHorizontalDragRange(View child)
    {
        return swipeView.dragRange;
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx)
    {
        // For the front view, a rightward position snaps back to the padding edge, and any
        // position past dragRange to the left is held at dragRange left of that edge.
        if (child == swipeView.frontView)
        {
            if (left > 0)
            {
                left = swipeView.getPaddingLeft();
            }
            if (left < -swipeView.dragRange)
            {
                left = swipeView.getPaddingLeft() - swipeView.dragRange;
            }
        } else
        if (child == swipeView.backView && left < swipeView.viewWidth - swipeView.dragRange)
        {
            // The back view cannot go further left than viewWidth minus dragRange, offset by the
            // padding.
            left = (swipeView.viewWidth - swipeView.dragRange) + swipeView.getPaddingLeft();
        }
        return left;
    }

    @Override
    public void onViewReleased(View releasedChild, float xVelocity, float yVelocity)
    {
        super.onViewReleased(releasedChild, xVelocity, yVelocity);
        // Example: with dragRange 200, a front left of -120 is past -100, so the view opens, while
        // -80 closes it.
        if (swipeView.frontView.getLeft() < -swipeView.dragRange / 2)
        {
            swipeView.open();
            return;
        } else
        {
            swipeView.close();
            return;
        }
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy)
    {
        super.onViewPositionChanged(changedView, left, top, dx, dy);
        if (changedView == swipeView.frontView)
        {
            // Moving the back view by the same dx keeps the pair aligned.
            swipeView.backView.layout(dx + swipeView.backView.getLeft(), swipeView.backView.getTop(), dx + swipeView.backView.getRight(), swipeView.backView.getBottom());
        } else
        if (changedView == swipeView.backView)
        {
            swipeView.frontView.layout(dx + swipeView.frontView.getLeft(), swipeView.frontView.getTop(), dx + swipeView.frontView.getRight(), swipeView.frontView.getBottom());
        }
        // The state is reassigned only when it differs, so each listener callback fires once per
        // transition rather than on every pixel moved.
        if (swipeView.frontView.getLeft() == swipeView.getPaddingLeft() && swipeView.state != SwipeState.Close)
        {
            swipeView.state = SwipeState.Close;
            if (swipeView.swipeListener != null)
            {
                swipeView.swipeListener.onSwipeClosed(swipeView);
            }
        } else
        if (swipeView.frontView.getLeft() == swipeView.getPaddingLeft() - swipeView.dragRange && swipeView.state != SwipeState.Open)
        {
            swipeView.state = SwipeState.Open;
            if (swipeView.swipeListener != null)
            {
                swipeView.swipeListener.onSwipeOpened(swipeView);
            }
        } else
        if (swipeView.state != SwipeState.Swiping && swipeView.frontView.getLeft() != swipeView.getPaddingLeft() && swipeView.frontView.getLeft() != swipeView.getPaddingLeft() - swipeView.dragRange)
        {
            // The old state is kept so the listener learns which state swiping started from.
            SwipeState previousState = swipeView.state;
            swipeView.state = SwipeState.Swiping;
            if (swipeView.swipeListener != null)
            {
                swipeView.swipeListener.onSwipeStateChanged(swipeView, previousState);
            }
        }
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId)
    {
        // Only the two children can be dragged, and touches on any other view are not captured.
        return child == swipeView.frontView || child == swipeView.backView;
    }

    @Override
    public void onViewCaptured(View capturedChild, int activePointerId)
    {
        super.onViewCaptured(capturedChild, activePointerId);
    }
}

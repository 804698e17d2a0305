/*
 * Footer loading layout that PullToRefreshListView builds from the content layout resource it
 * passes in. Every pull, refresh, release, reset and drawable hook overridden here does nothing,
 * so any visible reaction to pull state comes from LoadingLayout itself or from the owning list.
 */
package com.belvivia.lision.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Orientation;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.belvivia.lision.R;

class FooterLoadingLayout extends LoadingLayout {
    /**
     * The list view that created this footer, passed in first by its constructor.
     */
    final PullToRefreshListView owner;

    FooterLoadingLayout(PullToRefreshListView owner, Context context, int contentResId,
                        Mode mode,
                        Orientation scrollDirection,
                        TypedArray attrs) {
        // All arguments except the owner go unchanged to LoadingLayout.
        super(context, contentResId, mode, scrollDirection, attrs);
        this.owner = owner;
    }

    @Override
    protected void onPullImpl(float value) {
    }

    @Override
    protected void onLoadingDrawableSet(Drawable drawable) {

    }

    @Override
    protected void pullToRefreshImpl() {
    }

    @Override
    protected void refreshingImpl() {
    }

    @Override
    protected void releaseToRefreshImpl() {
    }

    @Override
    protected void resetImpl() {
    }

    @Override
    protected int getDefaultDrawableResId() {
        // The empty onLoadingDrawableSet(Drawable) override ignores whatever drawable the superclass
        // passes to it.
        return R.drawable.icon_finger;
    }
}

package com.belvivia.lision.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import com.handmark.pulltorefresh.library.a.f;
import com.handmark.pulltorefresh.library.k;
import com.handmark.pulltorefresh.library.q;
import com.belvivia.lision.R;

/**
 * Footer whose overridden callbacks all do nothing.
 */
class FooterLoadingLayout extends f {
    final PullToRefreshListView owner;

    FooterLoadingLayout(PullToRefreshListView owner, Context context, int contentResId,
                        k mode,
                        q scrollDirection,
                        TypedArray attrs) {
        super(context, contentResId, mode, scrollDirection, attrs);
        // Stored after super returns, so owner is still null during the superclass constructor.
        this.owner = owner;
    }

    @Override
    protected void a(float value) {
    }

    @Override
    protected void a(Drawable drawable) {

    }

    @Override
    protected void b() {
    }

    @Override
    protected void c() {
    }

    @Override
    protected void d() {
    }

    @Override
    protected void e() {
    }

    @Override
    protected int getDefaultDrawableResId() {
        // The empty a(Drawable) override ignores whatever drawable the superclass passes to it.
        return R.drawable.icon_finger;
    }
}

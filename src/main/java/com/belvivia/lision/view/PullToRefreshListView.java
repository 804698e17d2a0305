/*
 * Vertical pull-to-refresh list whose footer switches into refreshing when pulled past a third of
 * its size, then locks in place. onScrollChanged calls setRefreshing and, once the scroll equals
 * the footer size, sets footerLocked. While locked, onInterceptTouchEvent and onTouchEvent replace
 * the base drag handling. Only a release more than 20 px below the press point calls
 * onRefreshComplete and clears the lock. The footer layout carries an underlined text view that
 * clicks through a ForwardClickListener.
 */
package com.belvivia.lision.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.AnimationStyle;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Orientation;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.belvivia.lision.R;

public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {
    /**
     * Set when the scroll equals the footer size while isRefreshing() is true. Cleared only in
     * onTouchEvent.
     */
    private boolean footerLocked = false;
    /**
     * Y of the last ACTION_DOWN seen while locked. Both touch handlers measure the drag distance
     * from it.
     */
    private float lastTouchY = 0;
    /**
     * Package-visible, unlike the other fields, and assigned only through setListener.
     */
    ClickCallback listener;

    public PullToRefreshListView(Context context) {
        super(context);
        initView();
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PullToRefreshListView(Context context, Mode mode) {
        super(context, mode);
        initView();
    }

    public PullToRefreshListView(Context context, Mode mode, AnimationStyle animStyle) {
        super(context, mode, animStyle);
        initView();
    }

    private void initView() {
        setClipChildren(false);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        return createListView(context, attrs);
    }

    @Override
    protected LoadingLayout createLoadingLayout(Context context, Mode mode, TypedArray attrs) {
        LoadingLayout loadingLayout;
        // Only the end (footer) layout is custom; the start layout comes from the library
        // unchanged.
        if (Mode.PULL_FROM_END.equals(mode)) {
            loadingLayout = new FooterLoadingLayout(this, context,
                    R.layout.v_home_footer, mode, getPullToRefreshScrollDirection(), attrs);
            // v_home_footer must contain this id, because the cast view is used without a null
            // check.
            TextView channelView = (TextView) loadingLayout.getAutoLayout().findViewById(R.id.tv_v_home_footer_channel);
            channelView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // underlined text
            channelView.getPaint().setAntiAlias(true); // make text prettier
            // The click handler gets this list, not the text view.
            channelView.setOnClickListener(new ForwardClickListener(this));
        } else {
            loadingLayout = super.createLoadingLayout(context, mode, attrs);
        }
        return loadingLayout;
    }

    @SuppressLint("NewApi")
    protected final ListView createListView(Context context, AttributeSet attrs) {
        ListView listView;
        // OverScrollListView is used on Gingerbread and later, InnerListView before it; both
        // receive this view as owner.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            listView = new OverScrollListView(this, context, attrs);
        } else {
            listView = new InnerListView(this, context, attrs);
        }
        // Gives the inner list the framework list id.
        listView.setId(android.R.id.list);
        return listView;
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    /**
     * While the footer is locked, only a downward drag is intercepted.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Unlocked, the library's pull handling decides.
        if (!footerLocked) {
            return super.onInterceptTouchEvent(event);
        }

        // Returns false except on a move more than 20 px below the press. Pressing at 300 and
        // moving to 325 gives 25, so the gesture is taken; an upward move never is.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // only allow drag down while locked
                if (event.getY() - lastTouchY > 20) {
                    return true;
                }
                break;
            default:
        }
        return false;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // oldt < t means only a growing scroll starts a refresh, so easing back does not.
        if (!isRefreshing()) {
            // Scrolling further past a third of the footer size calls setRefreshing(). With a 120 px
            // footer, that is beyond 40 px.
            if (oldt < t && t > getFooterSize() / 3) {
                setRefreshing(); // impose footer
            }
        } else {
            // An exact match is required; a scroll that passes the footer size without equalling
            // it does not lock.
            if (t == getFooterSize()) { // footer is locked
                footerLocked = true; // lock drag
            }
        }
    }

    /**
     * While the footer is locked, releasing after a downward drag unlocks it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Unlocked touches go to the library's pull handling.
        if (!footerLocked) {
            return super.onTouchEvent(event);
        }

        // While locked, every event is reported as unhandled, and moves change nothing.
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release more than 20 px below the press point calls onRefreshComplete() and
                // unlocks. A shorter or upward release keeps the lock.
                if (event.getY() - lastTouchY > 20) {
                    onRefreshComplete();
                    footerLocked = false;
                }
                break;
            default:
        }
        return false;
    }

    /**
     * Replaces any earlier callback; null is stored as given.
     */
    public void setListener(ClickCallback listener) {
        this.listener = listener;
    }
}

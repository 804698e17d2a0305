/*
 * ScrollView whose height is capped at half the screen height, whatever height spec the parent
 * passes.
 */
package com.belvivia.lision.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.belvivia.lision.util.ScreenUtil;

public class MaxHeightScrollView extends ScrollView {
    public MaxHeightScrollView(Context context) {
        super(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            int screenH = ScreenUtil.getScreenHeight(getContext());
            int maxH = screenH / 2;
            // AT_MOST lets shorter content keep its own height; on a 1920 px screen the cap is
            // 960. If the screen height lookup throws, the parent's original spec is used.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxH, MeasureSpec.AT_MOST);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

/*
 * Draws a filled circle with a stroked ring inset inside it. onMeasure forces a square whose side
 * is the height spec's size. onDraw takes half the measured width as the radius, so the fill
 * touches all four edges. Every constructor calls initPaints, because onDraw uses both paints.
 */
package com.belvivia.lision.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.belvivia.lision.R;
import com.belvivia.lision.util.ScreenUtil;

public class HomeCornerView extends View {
    private Paint fillPaint;
    private Paint strokePaint;

    public HomeCornerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    public HomeCornerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public HomeCornerView(Context context) {
        super(context);
        initPaints();
    }

    private void initPaints() {
        fillPaint = new Paint();
        fillPaint.setColor(getResources().getColor(R.color.gray_home_banner));
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint();
        strokePaint.setColor(getResources().getColor(R.color.red));
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        // The ring is 8 dp thick and its centre line sits 14 dp inside the fill edge, so its outer
        // edge stays 10 dp inside the fill.
        strokePaint.setStrokeWidth(ScreenUtil.dp2px(getContext(), 8f));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int radius = getMeasuredWidth() / 2;
        // The canvas is the view's own, so the centre is radius from its left and top edges wherever
        // the view sits in its parent.
        final int centerX = radius;
        final int centerY = radius;
        // Example: a 200 px view at density 2 gives radius 100 and ring radius 100 - 28 = 72.
        final int ringRadius = radius - ScreenUtil.dp2px(getContext(), 14f);
        canvas.drawCircle(centerX, centerY, radius, fillPaint);
        canvas.drawCircle(centerX, centerY, ringRadius, strokePaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the height spec's size is used, for both sides, so the width spec has no effect on
        // the result.
        int size = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(size, size);
    }
}

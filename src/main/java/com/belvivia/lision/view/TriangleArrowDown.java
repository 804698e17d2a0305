/*
 * Draws a filled downward triangle in R.color.red. The top edge spans the full width and the tip
 * sits at the bottom centre. onSizeChanged rebuilds the path for each new size and onDraw only
 * fills it, so nothing is drawn before the first size change.
 */
package com.belvivia.lision.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.belvivia.lision.R;

public class TriangleArrowDown extends View {
    private Paint fillPaint = new Paint();
    private Path path = new Path();

    public TriangleArrowDown(Context context) {
        // The shorter constructors chain down to the three-argument one, which sets up the paint.
        this(context, null);
    }

    public TriangleArrowDown(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TriangleArrowDown(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs,defStyle);

        fillPaint.setColor(ContextCompat.getColor(getContext(), R.color.red));
        fillPaint.setAntiAlias(true);
        fillPaint.setStrokeWidth(1);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, fillPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        path.reset();
        path.moveTo(0, 0);
        // w - 1 and h - 1 keep the corners on the last pixel row and column: for 40 by 20 the
        // points are (0,0), (39,0) and (20,19).
        path.lineTo(w - 1, 0);
        path.lineTo(w / 2, h - 1);
        path.close();
    }
}

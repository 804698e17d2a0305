/*
 * Animated volume indicator that redraws continuously in one of two modes read from XML
 * attributes: six layered sine waves, or a strip of bars scrolling right. Each onDraw draws a
 * frame, then refreshAnimation pulls a volume from the VolumeSource if one is set and schedules
 * the next frame 20 ms later, so drawing keeps looping once started. setVolume raises targetHeight
 * for loud enough input. advanceWave and advanceRects move height up toward targetHeight, then let
 * it decay to a floor.
 */
package com.belvivia.lision.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.belvivia.lision.ResourceIds;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Voice dynamic line view<br>
 * draw a dynamic wave line
 */
public class VoiceLineView extends View {

    /**
     * Bars in rect mode, oldest first; created lazily in drawRects.
     */
    private List<Rect> rects;
    private int color = Color.BLACK;
    private int lineColor = Color.BLACK;
    /**
     * Created in initAttributes only in line mode, so drawWave depends on mode not being rect.
     */
    List<Path> paths;
    /**
     * Per-point envelope rewritten inside drawWave's loop; nothing is carried between frames.
     */
    private float amplitude = 1;
    /**
     * Wave phase in radians, advanced 1.5 per wave update.
     */
    private float phase = 0;
    private float maxVolume = 100;
    /**
     * Current wave or bar height in px. It grows toward targetHeight and decays to a floor of 5
     * for waves or 10 for bars.
     */
    private float height = 5;
    private int mode;
    private final int modeLine = 0;
    private final int modeRect = 1;
    private float rectWidth = 25;
    private float rectGap = 5;
    private float rectHeight = 4;
    /**
     * Horizontal translation of the bar strip in px, advanced 6 per frame.
     */
    private long offsetX = 50;
    // horizontal step between two points of a wave
    private int step = 1;

    private float lineWidth = 4;
    // visible volume, if volume < maxVolume * sensitivity / 25, stay invisible
    private int sensitivity = 4;
    // volume changing mode, increasing
    private boolean volumeRising = false;
    // height to grow towards while volumeRising is set
    private float targetHeight = 1;
    // minimum milliseconds between two wave updates
    private int frameInterval = 3 * 30;
    // time of the last wave update
    private long lastFrameTime = 0;
    private VolumeSource volumeSource;
    private Paint paint;

    public VoiceLineView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public VoiceLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    public VoiceLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.voiceView);
        mode = typedArray.getInt(8, modeLine);
        color = typedArray.getColor(2, Color.BLACK);
        maxVolume = typedArray.getFloat(7, 100);
        sensitivity = typedArray.getInt(9, 4);
        // Bar sizes are read only in rect mode. Line colour, width, frame interval, step and the
        // six paths are set only in line mode.
        if(mode == modeRect){
            rectWidth = typedArray.getDimension(4, 25f);
            rectGap = typedArray.getDimension(5, 5f);
            rectHeight = typedArray.getDimension(6, 4f);
        }else {
            lineColor = typedArray.getColor(0, Color.BLACK);
            lineWidth = typedArray.getDimension(1, 4F);
            frameInterval = typedArray.getInt(3, 90);
            step = typedArray.getInt(10, 1);
            paths = new ArrayList<>(6);
            // Six paths: one full-opacity main wave plus five fainter ones.
            for (int i = 0; i < 6; i++) {
                paths.add(new Path());
            }
        }
        typedArray.recycle();
    }

    /**
     * draw in Canvas
     */
    private void drawWave(Canvas canvas) {
        // update attributes value
        advanceWave();
        // initialize paint
        if (paint == null) {
            paint = new Paint();
            paint.setColor(color);
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            // Created on the first frame only; the stroke width is overwritten per path below.
            paint.setStrokeWidth(4);
        }
        // draw path
        canvas.save();
        // Vertical centre line that every wave is offset from.
        int y = getHeight() / 2;
        for (int i = 0; i < paths.size(); i++) {
            paths.get(i).reset();
            paths.get(i).moveTo(getWidth(), getHeight() / 2);
        }
        // Walks right to left in step px; step must be positive for the loop to advance.
        for (float x = getWidth() - 1; x >= 0; x -= (float) step) {
            // Parabolic envelope 4h·x/W·(1 − x/W): zero at both ends, h at the centre. With h 20,
            // W 400 and x 200: 40 − 20 = 20.
            amplitude = height * 4 * x / getWidth() - height * 4 * x * x
                    / getWidth() / getWidth();
            for (int n = 1; n <= paths.size(); n++) {
                // Wave n shifts its angle by 1.22^n degrees, so the six waves are slightly offset
                // from each other.
                float py = amplitude
                        * (float) Math
                        .sin(((double) x - Math.pow(1.22, n)) * Math.PI
                                / 180 - phase);
                paths.get(n - 1).lineTo(
                        x,
                        (float) (py * 2 * n / paths.size() - py * 15 / paths
                                .size()) + y);
            }
        }
        for (int i = 0; i < paths.size(); i++) {
            if (i == 0) {
                paint.setAlpha(255);
                paint.setStrokeWidth(4F);
            } else {
                // max 130
                paint.setAlpha((paths.size() - i) * 130 / paths.size());
                // max 2
                paint.setStrokeWidth(2F * (paths.size() - i) / paths.size());
            }
            if (paint.getAlpha() > 0) {
                canvas.drawPath(paths.get(i), paint);
            }
        }
        canvas.restore();
    }

    /**
     * update attributes value
     */
    private void advanceWave() {
        // The first call always counts as an update. Later calls advance only after more than
        // frameInterval ms, so phase and height move at that rate while frames come every 20 ms.
        if (lastFrameTime == 0) {
            lastFrameTime = System.currentTimeMillis();
            phase += 1.5;
        } else if (System.currentTimeMillis() - lastFrameTime > frameInterval) {
            lastFrameTime = System.currentTimeMillis();
            phase += 1.5;
        } else {
            return;
        }
        // Growth adds getHeight()/30 per update (integer), for example 10 px for a 300 px view,
        // until height reaches targetHeight or volumeRising is cleared.
        if (height < targetHeight && volumeRising) {
            height += (getHeight() / 30);
        } else {
            volumeRising = false;
            // Decay for a 300 px view: 45, 35, 25, 15, 5, then held at 5. Below 10 it would drop
            // by only 5 per update.
            if (height <= 5) {
                height = 5;
            } else if (height < getHeight() / 30) {
                height -= getHeight() / 60;
            } else {
                height -= getHeight() / 30;
            }
        }
    }

    /**
     * draw in Canvas
     */
    private void drawRects(Canvas canvas) {
        if (paint == null) {
            paint = new Paint();
            paint.setColor(color);
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4);
        }
        if (rects == null) {
            rects = new LinkedList<>();
        }
        // One bar plus its gap. offsetX grows 6 per frame, so offsetX mod span is under 6 in
        // exactly one frame per span, and one bar is added per span travelled.
        int span = (int) (rectGap + rectWidth);
        if (offsetX % span < 6) {
            // The right edge is −10 − offsetX plus the remainder, so after the translate it lands
            // 5 to 10 px left of the view and then slides right. Height adds nothing at the floor
            // of 10: with a 200 px view, rectHeight 4 and height 30, top is 83 and bottom is 117.
            Rect rect = new Rect(
                    (int) (-rectWidth - 10 - offsetX + offsetX % span),
                    (int) (getHeight() / 2 - rectHeight / 2 - (height == 10 ? 0 : height / 2))
                    , (int) (-10 - offsetX + offsetX % span)
                    , (int) (getHeight() / 2 + rectHeight / 2 + (height == 10 ? 0 : height / 2)));
            // With width 300 and span 30, the oldest bar is dropped once the list exceeds 12, so
            // at most 13 bars remain after the add.
            if (rects.size() > (float) getWidth() / (float) (rectGap + rectWidth) + 2) {
                rects.remove(0);
            }
            rects.add(rect);
        }
        // Stored bars keep fixed coordinates; only this growing translation moves them right.
        canvas.translate(offsetX, 0);
        for (int i = rects.size() - 1; i >= 0; i--) {
            canvas.drawRect(rects.get(i), paint);
        }
        // Unlike wave mode, offset and height advance every frame, with no frame interval check.
        advanceRects();
    }

    private void advanceRects() {
        offsetX += 6;
        // Same rise and decay as advanceWave, but with a floor of 10, which drawRects treats as no
        // extra height.
        if (height < targetHeight && volumeRising) {
            height += (getHeight() / 30);
        } else {
            volumeRising = false;
            if (height <= 10) {
                height = 10;
            } else if (height < getHeight() / 30) {
                height -= getHeight() / 60;
            } else {
                height -= getHeight() / 30;
            }
        }
    }

    /**
     * Called at the end of every onDraw, which keeps the redraw loop running.
     */
    public void refreshAnimation() {
        if (volumeSource != null) {
            // Volume is pulled from the source once per frame.
            setVolume(this.volumeSource.getVolume());
        }
        if(mode == modeRect){
            postInvalidateDelayed(20);
        }else {
            postInvalidateDelayed(20);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Any mode value other than rect falls through to the wave branch.
        if (mode == modeRect) {
            drawRects(canvas);
        } else {
            drawWave(canvas);
        }
        refreshAnimation();
    }

    public void setVolumeSource(VolumeSource volumeSource) {
        this.volumeSource = volumeSource;
    }

    /**
     * @param size current voice volume
     */
    public void setVolume(int size) {
        // Volumes at or below maxVolume·sensitivity/25 are ignored; the defaults give 100·4/25 =
        // 16. Louder input sets targetHeight to view height × size / 2 / maxVolume: a 300 px view
        // and size 50 give 75.
        if ((float) size > maxVolume * sensitivity / 25) {
            volumeRising = true;
            targetHeight = getHeight() * size / 2 / maxVolume;
        }
    }
}

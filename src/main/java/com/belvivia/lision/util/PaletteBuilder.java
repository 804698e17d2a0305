/*
 * Finds a bitmap's dominant colour. Each pixel joins the nearest of eight fixed seed colours by
 * squared RGB distance, and each cluster's centre moves to the mean of its members. The mean of
 * the cluster with the most members, multiplied by scale, becomes the Swatch. Callers chain resize
 * and setScale before computeSwatch, or call generate to run it on an AsyncTask and receive the
 * result through a PaletteCallback.
 */
package com.belvivia.lision.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;

/**
 * A builder class for generating {@link Swatch} instances.
 *
 */
public final class PaletteBuilder {

    private Bitmap bitmap;
    private float scale;

    public PaletteBuilder(Bitmap bitmap) {
        if (bitmap == null) {
            throw new NullPointerException("Palette.Builder: bitmap must not be null.");
        }
        this.bitmap = bitmap;
        this.scale = 1.0f;
    }

    public AsyncTask<?, ?, ?> generate(PaletteCallback callback) {
        // AsyncTask.execute must be called from the main thread, so generate must be too.
        AsyncTask<Void, Void, Swatch> task = new PaletteTask(this, callback);
        return task.execute();
    }
    
    public Swatch computeSwatch() {
        final ColorBox[] boxes = {
                new ColorBox(Color.WHITE),
                new ColorBox(Color.BLACK),
                new ColorBox(Color.RED),
                new ColorBox(Color.GREEN),
                new ColorBox(Color.BLUE),
                new ColorBox(Color.YELLOW),
                new ColorBox(Color.CYAN),
                new ColorBox(Color.MAGENTA)
        };
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // All pixels are read at once, so a 1000×1000 bitmap needs a four-million-byte int array,
        // and resize beforehand bounds this cost.
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pixel : pixels) {
            int minColorDistance = Integer.MAX_VALUE;
            ColorBox minColorBox = null;
            for (ColorBox colorBox : boxes) {
                int distance = colorBox.distance(pixel);
                // Strict less-than means a tie goes to the earlier seed in the array, for example
                // white before black. Alpha is ignored.
                if (distance < minColorDistance) {
                    minColorDistance = distance;
                    minColorBox = colorBox;
                }
            }
            // Centres move as samples arrive, so the result depends on pixel order. It is a single
            // pass, not a converged clustering.
            minColorBox.addSample(pixel);
        }
        ColorBox maxColorBox = null;
        for (ColorBox colorBox : boxes) {
            // Ties keep the earlier box. A zero-size bitmap leaves every box empty, so white wins
            // and getRgb returns its seed colour.
            if (maxColorBox == null || colorBox.getPopulation() > maxColorBox.getPopulation()) {
                maxColorBox = colorBox;
            }
        }
        int color = maxColorBox.getRgb();
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        // Scale values above 1 could push a channel past 255, which Color.rgb does not clamp, so
        // each channel stops at 255.
        r = Math.min((int) (r * scale), 255);
        g = Math.min((int) (g * scale), 255);
        b = Math.min((int) (b * scale), 255);
        color = Color.rgb(r, g, b);
        return new Swatch(color);
    }

    public PaletteBuilder setScale(float scale) {
        this.scale = scale;
        return this;
    }
    public PaletteBuilder resize(int maxSize) {
        int w = this.bitmap.getWidth();
        int h = this.bitmap.getHeight();
        int max = w * h;
        // Example: 1000×500 with maxSize 100 gives scale 10000/500000 = 0.02 and sqrt ≈ 0.1414, so
        // about 141×70 pixels. The area drops below maxSize² and the aspect ratio is kept.
        if (max > maxSize * maxSize) {
            float scale = (float) (maxSize * maxSize) / (float) max;
            float sqrt = (float) Math.sqrt(scale);
            w = (int) (w * sqrt);
            h = (int) (h * sqrt);

            // Passing false turns off bilinear filtering, so pixels are sampled nearest-neighbour.
            this.bitmap = Bitmap.createScaledBitmap(this.bitmap, w, h, false);
        }
        return this;
    }

}

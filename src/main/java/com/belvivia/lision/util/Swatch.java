/*
 * Holds one colour as a packed int produced by PaletteBuilder, and from starts a builder for a
 * given bitmap.
 */
package com.belvivia.lision.util;

import android.graphics.Bitmap;

/**
 * A dominant color computed by {@link PaletteBuilder}.
 */

public class Swatch {

    private int rgb;
    private int population;

    Swatch(int color) {
        rgb = color;
        population = -1;
    }
    public int getRgb() {
        return rgb;
    }
    public static PaletteBuilder from(Bitmap bitmap) {
        return new PaletteBuilder(bitmap);
    }

}

package com.belvivia.lision.util;

import android.graphics.Color;

/**
 * Color cluster used by {@link PaletteBuilder}; keeps the running mean of its samples.
 */
class ColorBox {
    private int red;
    private int green;
    private int blue;
    private long redSum;
    private long greenSum;
    private long blueSum;
    private int population;

    public ColorBox(int color) {
        this.red = Color.red(color);
        this.green = Color.green(color);
        this.blue = Color.blue(color);
        // The starting colour only places the box until its first sample; the sums hold samples
        // alone, so the mean of the first sample is that sample.
        this.redSum = 0;
        this.greenSum = 0;
        this.blueSum = 0;
        this.population = 0;
    }
    public int getPopulation() {
        return this.population;
    }
    /**
     * Squared Euclidean distance, at most 3*255² = 195075, which fits in an int.
     */
    public int distance(int color) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int redDiff = red - this.red;
        int greenDiff = green - this.green;
        int blueDiff = blue - this.blue;
        return redDiff * redDiff + greenDiff * greenDiff + blueDiff * blueDiff;
    }
    public int getRgb() {
        return Color.rgb(this.red, this.green, this.blue);
    }
    public void addSample(int color) {
        this.redSum = this.redSum + Color.red(color);
        this.greenSum = this.greenSum + Color.green(color);
        this.blueSum = this.blueSum + Color.blue(color);
        ++this.population;
        // Integer division truncates; for example, a sum of 511 over 2 samples gives 255.
        this.red = (int) (this.redSum / this.population);
        this.green = (int) (this.greenSum / this.population);
        this.blue = (int) (this.blueSum / this.population);
    }

}

package com.belvivia.lision;

/**
 * Styleable attribute arrays of the app's custom views, in the index order the views read them.
 */
public final class ResourceIds {

    /** VoiceLineView: line colour, line width, colour, frame interval, rect width, rect gap,
     * rect height, max volume, mode, sensitivity, step. */
    public static final int[] voiceView = {
            R.attr.voiceLineColor, R.attr.voiceLineWidth, R.attr.voiceColor, R.attr.voiceFrameInterval,
            R.attr.voiceRectWidth, R.attr.voiceRectGap, R.attr.voiceRectHeight, R.attr.voiceMaxVolume,
            R.attr.voiceMode, R.attr.voiceSensitivity, R.attr.voiceStep
    };

    /** TagCloudView: auto scroll mode, radius percent, scroll speed. */
    public static final int[] TagCloudView = {
            R.attr.autoScrollMode, R.attr.radiusPercent, R.attr.scrollSpeed
    };

    /**
     * Holds only constant arrays, so it is never instantiated. The array elements can still be
     * changed, and moving one shifts the index every view reads.
     */
    private ResourceIds() {
    }
}

package com.belvivia.lision.util;

/**
 * A callback interface that notifies clients when the {@link Swatch} has been generated.
 */
public interface PaletteCallback {
    
    /**
     * Called on the main thread with the result.
     */
    public void onGenerated(Swatch swatch);

}

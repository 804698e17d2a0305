package com.belvivia.lision.view;

public interface VolumeSource {
    /**
     * Returns the current volume.
     */
    int getVolume();
}

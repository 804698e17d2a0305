/*
 * Serializable holder that pairs one Banner audio entry with its list of FoundItem targets;
 * accessors only, and both fields are null until set.
 */
package com.belvivia.lision.model;

import java.io.Serializable;
import java.util.List;

public class TargetDetail implements Serializable {

    private Banner audio;
    private List<FoundItem> targets;

    public Banner getAudio() {
        return audio;
    }

    public List<FoundItem> getTargets() {
        return targets;
    }

    public void setAudio(Banner audio) {
        this.audio = audio;
    }

    public void setTargets(List<FoundItem> targets) {
        this.targets = targets;
    }
}

/*
 * Serializable holder that pairs one audio entry, typed as Banner, with its list of comments;
 * plain accessors, no validation, and both fields stay null until set.
 */
package com.belvivia.lision.model;

import java.io.Serializable;
import java.util.List;

public class AudioDetail implements Serializable {

    private Banner audio;
    private List<Comment> comments;

    public Banner getAudio() {
        return audio;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public void setAudio(Banner audio) {
        this.audio = audio;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }
}

package com.belvivia.lision.model;

/**
 * The answer of a like toggle; also posted on the EventBus.
 */
public class LikeInfoResponse {

    /**
     * Both values come from one answer, so a receiver should apply them together.
     */
    private boolean liked;
    private int likes;

    public boolean isLiked() {
        return liked;
    }

    public int getLikes() {
        return likes;
    }
}

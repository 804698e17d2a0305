/*
 * Read-only data for one audio programme: nine text fields such as name, picture and link, the
 * flags requiresSid and liked, and the counters likes and recognitions. The class declares only
 * getters, so nothing in it changes a value once the object is filled.
 */
package com.belvivia.lision.model;

import java.io.Serializable;

/**
 * An audio programme: a home banner and the head of a result or comments page.
 */
public class Banner implements Serializable {

    private String name;
    private String picture;
    private String link;
    private String result;
    /**
     * like is a String, distinct from the liked flag and the likes count.
     */
    private String like;
    private String subject;
    private String chat;
    private String comment;
    private String description;
    private boolean requiresSid;
    private boolean liked;
    private int likes;
    private int recognitions;

    public String getChat() {
        return chat;
    }

    public String getComment() {
        return comment;
    }

    public String getDescription() {
        return description;
    }

    public String getLike() {
        return like;
    }

    public boolean isLiked() {
        return liked;
    }

    public int getLikes() {
        return likes;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public int getRecognitions() {
        return recognitions;
    }

    public boolean isRequiresSid() {
        return requiresSid;
    }

    public String getResult() {
        return result;
    }

    public String getSubject() {
        return subject;
    }
}

/*
 * Holds one comment's ids, author, text, icon and time, all as strings, with a getter and a setter
 * for each of the six fields.
 */
package com.belvivia.lision.model;

import java.io.Serializable;

/**
 * A comment on an audio; timestamp is the epoch time in ms as a String.
 */
public class Comment implements Serializable {

    private String cid;
    private String uid;
    private String user;
    private String content;
    /**
     * Stored as text, so any date arithmetic must parse it first; nothing here checks its format.
     */
    private String timestamp;
    private String icon;

    public String getCid() {
        return cid;
    }

    public String getContent() {
        return content;
    }

    public String getIcon() {
        return icon;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getUid() {
        return uid;
    }

    public String getUser() {
        return user;
    }

    /**
     * Setters store values unchecked, null included.
     */
    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUser(String user) {
        this.user = user;
    }
}

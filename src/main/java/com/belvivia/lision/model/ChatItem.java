package com.belvivia.lision.model;

import java.io.Serializable;

/**
 * A chat line of the interact page; a pushed chat fills message from the key content.
 */
public class ChatItem implements Serializable {

    /**
     * When a pushed chat has no uid, this can be one made by IdGenerator.nextUid, which starts
     * with "local-".
     */
    private String uid;
    private String user;
    private String message;

    public String getMessage() {
        return message;
    }

    public String getUid() {
        return uid;
    }

    public String getUser() {
        return user;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUser(String user) {
        this.user = user;
    }
}

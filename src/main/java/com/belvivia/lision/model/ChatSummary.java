/*
 * Serializable value object for a chat listing: a timestamp kept as text, a user count and a list
 * of chat items, with plain accessors. The strings and the list are null, and users is 0, until
 * set.
 */
package com.belvivia.lision.model;

import java.io.Serializable;
import java.util.List;

public class ChatSummary implements Serializable{

    private String timestamp;
    private int users;
    private List<ChatItem> chats;

    public List<ChatItem> getChats() {
        return chats;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public int getUsers() {
        return users;
    }

    public void setChats(List<ChatItem> chats) {
        this.chats = chats;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setUsers(int users) {
        this.users = users;
    }
}

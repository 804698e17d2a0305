/*
 * Serializable value object with an integer code, a name, a log text and a link, exposed through
 * plain getters and setters. code defaults to 0 and the strings to null until set, and no field is
 * checked or derived.
 */
package com.belvivia.lision.model;

import java.io.Serializable;

public class ServerStatus implements Serializable {

    private int code;
    private String name;
    private String log;
    private String link;

    public int getCode() {
        return code;
    }

    public String getLink() {
        return link;
    }

    public String getLog() {
        return log;
    }

    public String getName() {
        return name;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public void setName(String name) {
        this.name = name;
    }
}

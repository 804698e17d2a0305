/*
 * Read-only fields for one found-page entry: icon, name, title, two link strings, a view count and
 * two flags. Only getters are declared.
 */
package com.belvivia.lision.model;

import java.io.Serializable;

/**
 * A target of an audio shown on the found page.
 */
public class FoundItem implements Serializable {

    private String icon;
    private int views;
    private String name;
    /**
     * linkTo and link are separate strings, each with its own getter.
     */
    private String linkTo;
    private boolean active;
    private String title;
    private String link;
    private boolean requiresSid;

    public boolean isActive() {
        return active;
    }

    public String getIcon() {
        return icon;
    }

    public String getLink() {
        return link;
    }

    public String getLinkTo() {
        return linkTo;
    }

    public String getName() {
        return name;
    }

    public boolean isRequiresSid() {
        return requiresSid;
    }

    public String getTitle() {
        return title;
    }

    public int getViews() {
        return views;
    }
}

package com.belvivia.lision.model;

import java.io.Serializable;

/**
 * The signed-in user as the server returns it; Serializable so it can travel in an Intent.
 */
public class User implements Serializable {

    /**
     * account and icon have no setters. On an existing User, only name, email and gender can
     * change.
     */
    private String account;
    private String name;
    private String email;
    private String gender;
    private String icon;

    public String getAccount() {
        return account;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setName(String name) {
        this.name = name;
    }
}

/*
 * Plain data class with three int counters (recognitions, likes, targets) and four text fields
 * (name, title, recognized, picture), each with a getter and a setter. Counters default to 0 and
 * text to null. It does not implement Serializable, so it cannot be put into an Intent extra as a
 * Serializable the way the other models can.
 */
package com.belvivia.lision.model;

public class TrackInfo {

    private String name;
    private int recognitions;
    private String title;
    private int likes;
    private int targets;
    /**
     * recognized is kept as text, separate from the recognitions count; nothing here parses or
     * relates the two.
     */
    private String recognized;
    private String picture;

    public int getLikes() {
        return likes;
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

    public String getRecognized() {
        return recognized;
    }

    public int getTargets() {
        return targets;
    }

    public String getTitle() {
        return title;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setRecognitions(int recognitions) {
        this.recognitions = recognitions;
    }

    public void setRecognized(String recognized) {
        this.recognized = recognized;
    }

    public void setTargets(int targets) {
        this.targets = targets;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

/*
 * Groups a help text, a list of Banner audio entries and a list of recent TrackInfo items behind
 * plain accessors with no checks; unlike AudioDetail or ChatSummary, it does not implement
 * Serializable.
 */
package com.belvivia.lision.model;

import java.util.List;

public class HomeData {

    private String help;
    private List<Banner> audios;
    private List<TrackInfo> recent;

    public List<Banner> getAudios() {
        return audios;
    }

    public String getHelp() {
        return help;
    }

    public List<TrackInfo> getRecent() {
        return recent;
    }

    public void setAudios(List<Banner> audios) {
        this.audios = audios;
    }

    public void setHelp(String help) {
        this.help = help;
    }

    public void setRecent(List<TrackInfo> recent) {
        this.recent = recent;
    }

}

package com.jalrotro.aibei.ui.my.bean;

/**
 * What the invite share sends: title, text, link and logo image URL.
 */
public class ShareBean {
    private String title;
    private String description;
    private String link;
    private String logUrl;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }

    public String getLogUrl() {
        return logUrl;
    }
}

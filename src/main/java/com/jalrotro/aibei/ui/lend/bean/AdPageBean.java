package com.jalrotro.aibei.ui.lend.bean;

/**
 * The splash advertisement: its image and the page it opens.
 */
public class AdPageBean {
    private String url;
    private String androidImageUrl1080;

    public String getUrl() {
        return url;
    }

    public String getAndroidImageUrl1080() {
        return androidImageUrl1080;
    }
}

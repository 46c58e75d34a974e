/*
 * Wraps one suggestion text string as a request parameter object.
 */
package com.jalrotro.aibei.bean.request;

public class FeedBackParams {

    private String suggestedContent;


    public void setSuggestedContent(String suggestedContent) {
        this.suggestedContent = suggestedContent;
    }


    public String getSuggestedContent() {
        return suggestedContent;
    }
}

/*
 * Stand-in for the Sobot chat SDK's chat settings: it holds what the app sets.
 */
package com.sobot.chat.api.model;

public class Information {
    private String appkey;
    private boolean useVoice;

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setUseVoice(boolean useVoice) {
        this.useVoice = useVoice;
    }
}

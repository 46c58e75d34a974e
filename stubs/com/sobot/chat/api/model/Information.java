/*
 * Stand-in for the Sobot chat SDK's chat settings: nothing reads them, as there is no chat.
 */
package com.sobot.chat.api.model;

public class Information {
    public void setAppkey(String appkey) {
    }

    public void setUseVoice(boolean useVoice) {
    }
}

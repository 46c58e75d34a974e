/*
 * Request values for pack info (source, channel code and app version), set only through setters
 * and null until set.
 */
package com.jalrotro.aibei.bean.request;

public class PackInfoParams {
    private String source;
    private String channelCode;
    private String appVersion;

    public void setSource(String source) {
        this.source = source;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}

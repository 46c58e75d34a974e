package com.jalrotro.aibei.packing.base;

import com.jalrotro.aibei.app.App;

/**
 * Addresses of the web pages the pack screens link to: the app's own user agreement and about
 * pages from ApiConfig, read once, when this class is first used.
 */
public class AgreementUrls {
    public static final String PROTOCOL_URL = App.getApiConfig().userAgreementUrl;
    public static final String ABOUT_URL = App.getApiConfig().aboutUrl;
}

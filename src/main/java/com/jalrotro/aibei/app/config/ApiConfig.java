package com.jalrotro.aibei.app.config;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.jalrotro.aibei.app.App;
import com.jalrotro.aibei.util.ConfigPrefs;

/**
 * Server addresses. The base URL is the one saved under "baseUrlKey" (debug server choice), else
 * the first of baseUrls; every address ends with "/". The web page fields are taken from the base
 * URL when the instance is made, so App.getApiConfig() always gives the current ones.
 */
public class ApiConfig {
    private static final String BASE_URL_KEY = "baseUrlKey";
    private static final String DEFAULT_CHANNEL = "official";

    public static final String[] baseUrls = {
            "http://127.0.0.1:8080/",
            "http://localhost:8080/",
            "http://127.0.0.1:8081/"
    };

    private final String baseUrl = getBaseUrl();
    public final String userAgreementUrl = baseUrl + "h5/agreement.html";
    public final String aboutUrl = baseUrl + "h5/about.html";
    public final String bankUrl = baseUrl + "h5/bank.html";
    public final String couponUrl = baseUrl + "h5/coupon.html";
    public final String helpUrl = baseUrl + "h5/help.html";

    public static String getBaseUrl() {
        String savedUrl = ConfigPrefs.getString(BASE_URL_KEY);
        return savedUrl.isEmpty() ? baseUrls[0] : savedUrl;
    }

    public void setBaseUrl(String baseUrl) {
        ConfigPrefs.put(BASE_URL_KEY, baseUrl);
    }

    /**
     * The channel named by the manifest meta-data UMENG_CHANNEL, else "official".
     */
    public static String getChannel() {
        try {
            ApplicationInfo info = App.getContext().getPackageManager().getApplicationInfo(
                    App.getContext().getPackageName(), PackageManager.GET_META_DATA);
            String channel = info.metaData == null ? null : info.metaData.getString("UMENG_CHANNEL");
            if (channel != null) {
                return channel;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return DEFAULT_CHANNEL;
    }
}

package com.jalrotro.aibei.packing.widgets;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links inside the same WebView instead of handing them to a browser.
 */
public class CustomWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // false lets this WebView load the link itself.
        return false;
    }
}

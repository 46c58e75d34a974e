/*
 * A WebView set up at construction for script-driven pages: JavaScript, DOM storage, database,
 * file access and wide viewport are on, and mixed content is refused on Lollipop and later. The
 * inner clients forward load progress, page completion and the last received title to a single
 * WebViewListener. Downloads go to the system as a view intent, and SSL errors cancel the load.
 * setListener must be called before any page loads, because the clients call the listener
 * directly.
 */
package com.jalrotro.aibei.widget.app.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Customise web view
 */
public class AppWebView extends WebView {
    private Context context;
    private WebViewListener listener;
    /**
     * Url of the most recently finished page, returned by getFinishUrl.
     */
    private String finishUrl;
    /**
     * Title from onReceivedTitle, held until a page finishes and then delivered.
     */
    private String pageTitle;

    public AppWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        applySettings();
    }

    public void setListener(WebViewListener listener) {
        this.listener = listener;
    }

    public String getFinishUrl() {
        return finishUrl;
    }

    private void applySettings() {
        this.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        WebSettings localWebSettings = this.getSettings();
        localWebSettings.setJavaScriptEnabled(true);
        localWebSettings.setAllowFileAccess(true);
        localWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        localWebSettings.setDomStorageEnabled(true);
        localWebSettings.setUseWideViewPort(true);
        localWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        localWebSettings.setLoadWithOverviewMode(true);
        localWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        localWebSettings.setDatabaseEnabled(true);

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            localWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        this.setDownloadListener(new DownloadHandler());
        this.setWebViewClient(new PageClient());
        this.setWebChromeClient(new ChromeClient());
    }

    public interface WebViewListener {
        void onProgress(int newProgress);

        void onPageLoaded(WebView view, String url);

        void onTitleReceived(String title);
    }

    private class ChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // 100 is mapped to 0, so a completed load shows an empty progress bar; 60 passes
            // through as 60.
            newProgress = newProgress == 100 ? 0 : newProgress;
            listener.onProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            pageTitle = title;
        }
    }

    private class PageClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the request instead of proceeding, so the page does
            // not load.
            handler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            finishUrl = url;
            // onPageLoaded runs first, so a title it restores is then overwritten by the page
            // title. pageTitle holds whatever title was received last, possibly from an earlier
            // page, or null.
            listener.onPageLoaded(view, url);
            listener.onTitleReceived(pageTitle);
        }
    }

    private class DownloadHandler implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // startActivity throws ActivityNotFoundException if no app handles the url.
            context.startActivity(intent);
        }
    }
}

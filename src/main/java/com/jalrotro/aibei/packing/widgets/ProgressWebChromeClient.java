package com.jalrotro.aibei.packing.widgets;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.jalrotro.aibei.packing.util.StatusBarPresenter;

/**
 * Shows the page's load progress in the bar, which hides when loading ends. With a presenter,
 * the page title goes to the title bar.
 */
public class ProgressWebChromeClient extends WebChromeClient {
    private ProgressBar progressBar;
    private StatusBarPresenter statusBarPresenter;

    public ProgressWebChromeClient(ProgressBar progressBar) {
        this(progressBar, null);
    }

    public ProgressWebChromeClient(ProgressBar progressBar, StatusBarPresenter statusBarPresenter) {
        this.progressBar = progressBar;
        this.statusBarPresenter = statusBarPresenter;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        progressBar.setProgress(newProgress);
        progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (statusBarPresenter != null) {
            statusBarPresenter.setTitle(title);
        }
    }
}

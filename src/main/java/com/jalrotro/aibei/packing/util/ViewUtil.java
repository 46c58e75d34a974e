package com.jalrotro.aibei.packing.util;

import android.os.CountDownTimer;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * View helpers of the pack screens.
 */
public class ViewUtil {

    /**
     * Settings the pack web pages need: JavaScript, DOM storage and pages fitted to the width.
     */
    public static void setupWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    /**
     * Disables the view and shows the seconds left ("60秒", "59秒", ...); when they run out the
     * view gets its text back and can be tapped again.
     */
    public static void startCountdown(final TextView view, int seconds) {
        final CharSequence text = view.getText();
        view.setEnabled(false);
        new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                view.setText((millisUntilFinished + 999) / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                view.setText(text);
                view.setEnabled(true);
            }
        }.start();
    }
}

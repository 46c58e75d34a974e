/*
 * Wraps an AppWebView beneath an AppToolBar and a progress bar, all inflated from one layout and
 * bound through ButterKnife. setPage stores the home url and title and adds a session header read
 * from preferences; loadUrl and reloadPage send that header. The listener set in init shows
 * progress and titles. Whenever the home url finishes loading, it clears the history and notifies
 * the PageFinishedCallback. It also switches the toolbar controls on canGoBack: with history, back
 * steps back and a close icon reloads the home page; without history, the controls hide and the
 * stored title returns.
 */
package com.jalrotro.aibei.widget.app.webview;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.packing.util.PrefUtil;
import com.jalrotro.aibei.widget.app.AppToolBar;

import java.util.HashMap;
import java.util.Map;

/**
 * Customise WebView
 * 封装 toolbar与WebView
 */
@Instrumented
public class AppToolBarWebView extends LinearLayout {
    /**
     * init casts this to Activity, so the view must be inflated with an Activity context or
     * construction throws ClassCastException.
     */
    private Context context;

    @BindView(R.id.app_tool_bar)
    AppToolBar appToolBar;
    @BindView(R.id.web_progressbar)
    ProgressBar webProgressbar;
    @BindView(R.id.app_web_view)
    AppWebView webView;

    private String url;
    private CharSequence title;
    private PageFinishedCallback callback;
    /**
     * Sent with loadUrl and reloadPage; it holds "sessionid" only after setPage.
     */
    private Map<String, String> extraHeaders = new HashMap<>();

    public AppToolBarWebView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_toolbar_webview, this);
        // The BindView fields stay null until this call, so init must run after it.
        ButterKnife.bind(this, view);
        init();
    }

    /**
     * Call before loading, so the session header is present and onPageLoaded can recognise the
     * home url.
     */
    public void setPage(String url, CharSequence title) {
        this.url = url;
        this.title = title;
        updateTitle();
        putSessionHeader();
    }

    public void loadUrl(String url) {
        // This url is separate from the stored home url; if they differ, the history clearing and
        // the callback do not fire for this load.
        webView.loadUrl(url, extraHeaders);
    }

    public void destroyWeb() {
        // History and cache are cleared first, because the WebView cannot be used after destroy.
        webView.clearHistory();
        webView.clearCache(true);
        webView.destroy();
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }

    public void setToolBarVisible(boolean visible) {
        appToolBar.setRightIconVisible(visible);
        appToolBar.setBackVisible(visible);
    }

    public void setCallback(PageFinishedCallback callback) {
        this.callback = callback;
    }

    private void init() {
        // Both controls start hidden until a page with back history finishes loading.
        setBackVisible(false);
        setToolBarVisible(false);
        //绑定java返回方法给js调用
        webView.addJavascriptInterface(new NativeMethodBridge((Activity) context), "nativeMethod");
        webView.setListener(new AppWebView.WebViewListener() {
            @Override
            public void onProgress(int progress) {
                webProgressbar.setProgress(progress);
            }

            @Override
            public void onTitleReceived(String title) {
                appToolBar.setTitle(title);
            }

            @Override
            public void onPageLoaded(WebView view, String url) {
                // clear history for backward navigation
                if (url.equals(AppToolBarWebView.this.url)) {
                    view.clearHistory();
                    if (callback != null) {
                        callback.onPageFinished(AppToolBarWebView.this, url);
                    }
                }

                if (view.canGoBack()) {
                    setToolBarVisible(true);
                    // A new handler is set on every finished page that has history, replacing the
                    // previous one.
                    appToolBar.setOnBackClick(new OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            // Each click is reported to VdsAgent before it is handled.
                            VdsAgent.onClick(this, v);
                            handleBack();
                        }
                    });

                    appToolBar.setRightIcon(R.drawable.icon_close);
                    appToolBar.setRightIconClickListener(new OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            setBackVisible(false);
                            // The reload targets the home url, so the history is cleared again
                            // when it finishes.
                            reloadPage();
                        }
                    });
                } else {
                    setToolBarVisible(false);
                    setBackVisible(false);
                    updateTitle();
                }
            }
        });
    }

    private void handleBack() {
        // With no history, only an Activity context is finished; otherwise the click does nothing.
        if (webView.canGoBack()) {
            webView.goBack();
        } else if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    private void reloadPage() {
        updateTitle();
        // The stored home url and headers are passed to VdsAgent.loadUrl instead of
        // webView.loadUrl.
        VdsAgent.loadUrl(webView, url, extraHeaders);
    }

    private void updateTitle() {
        appToolBar.setTitle(title);
    }

    private void setBackVisible(boolean visible) {
        appToolBar.setRightIconVisible(visible);
    }

    private void putSessionHeader() {
        // Read once per setPage, so a token changed later is not sent until setPage runs again.
        String session = PrefUtil.getString("token");
        extraHeaders.put("sessionid", session);
    }

    public void reload() {
        // Reloads the current page, which may differ from the home url.
        webView.reload();
    }

    public interface PageFinishedCallback {
        void onPageFinished(AppToolBarWebView appToolBarWebView, String url);
    }
}

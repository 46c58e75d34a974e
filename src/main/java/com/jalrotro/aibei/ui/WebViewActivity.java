/*
 * Shows the single URL passed in the "url" extra in an AppToolBarWebView. It closes itself when
 * the URL is empty, sends Back through the page history first, and releases the web view on
 * destroy.
 */
package com.jalrotro.aibei.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import butterknife.BindView;

import com.jalrotro.aibei.R;
import com.jalrotro.aibei.base.ui.BaseActivity;
import com.jalrotro.aibei.widget.app.webview.AppToolBarWebView;

public class WebViewActivity extends BaseActivity {
    @BindView(R.id.web_view)
    AppToolBarWebView webView;
    private String url;

    public static void start(Context context, String url) {
        Intent starter = new Intent(context, WebViewActivity.class);
        starter.putExtra("url", url);
        context.startActivity(starter);
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK so the screen can be started from a context that is not an
     * activity, as the push receiver's handleSkip does.
     */
    public static void startInNewTask(Context context, String url) {
        Intent starter = new Intent(context, WebViewActivity.class);
        starter.putExtra("url", url);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.destroyWeb();
    }

    @Override
    public void onBackPressed() {
        // Walks back through the web history before leaving. With no history left, the activity
        // finishes.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected boolean showToolBar() {
        return false;
    }

    @Override
    protected void initView() {
        hideLoading();
        url = getIntent().getStringExtra("url");
        loadPage();
    }

    public void loadPage() {
        // A missing or empty extra closes the screen at once instead of loading nothing.
        if (TextUtils.isEmpty(url)) {
            finish();
        } else {
            webView.setPage(url, "");
            webView.loadUrl(url);
        }
    }
}

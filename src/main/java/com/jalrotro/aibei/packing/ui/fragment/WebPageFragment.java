/*
 * Shows a web page whose title, url and back-button choice come from fragment arguments, and loads
 * it with the headers from HttpManager. initViews reads the arguments first, since the title bar,
 * the WebView setup and the load all depend on them. The back control steps back through WebView
 * history and closes the host activity only when there is no history left.
 */
package com.jalrotro.aibei.packing.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.binding.DiscoverTitleBinding;
import com.jalrotro.aibei.binding.FragmentWebBinding;
import com.jalrotro.aibei.packing.base.BasePackFragment;
import com.jalrotro.aibei.packing.http.HttpManager;
import com.jalrotro.aibei.packing.util.ViewUtil;
import com.jalrotro.aibei.packing.widgets.CustomWebViewClient;
import com.jalrotro.aibei.packing.widgets.ProgressWebChromeClient;

@Instrumented
public class WebPageFragment extends BasePackFragment<FragmentWebBinding> implements View.OnClickListener {
    private String title;
    private String url;
    /**
     * Read from isHideBack, defaulting to false when the key is absent, so callers that omit it
     * get a visible back control.
     */
    private boolean hideBack;

    @Override
    protected DiscoverTitleBinding getStatusBarConfig() {
        return binding.toolbar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web;
    }

    @Override
    protected void initViews() {
        readArguments();
        initTitleBar();
        initWebView();
        loadPage();
    }

    private void readArguments() {
        Bundle args = getArguments();
        title = args.getString("page_title");
        url = args.getString("url");
        hideBack = args.getBoolean("isHideBack", false);
    }

    private void initTitleBar() {
        if (!TextUtils.isEmpty(title)) {
            statusBarPresenter.setTitleWithBack(title, this);
        }
        if (hideBack) {
            binding.toolbar.backIcon.setVisibility(View.GONE);
            binding.toolbar.backText.setVisibility(View.GONE);
        } else {
            statusBarPresenter.showBack();
        }
    }

    private void initWebView() {
        ViewUtil.setupWebView(binding.webView);
        binding.webView.setWebViewClient(new CustomWebViewClient());
        // Without a fixed title, the page title is shown in the title bar
        binding.webView.setWebChromeClient(new ProgressWebChromeClient(binding.progressBar,
                TextUtils.isEmpty(title) ? statusBarPresenter : null));
    }

    private void loadPage() {
        // loadUrl applies the header map to this request.
        binding.webView.loadUrl(url, HttpManager.getHeaders());
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_left:
                // With history present, tv_left acts as in-page back. For example, after following
                // one link the first tap returns to the start page and the second closes the
                // activity.
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack();
                } else {
                    activity.finish();
                }
                break;
            default:
                break;
        }
    }
}

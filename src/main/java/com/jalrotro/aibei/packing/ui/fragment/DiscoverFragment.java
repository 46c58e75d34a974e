/*
 * Shows a web page whose address comes from the server. initViews sets up the title bar, gives the
 * web view its clients, then requests the address. On success, a non-empty address is loaded into
 * the web view with the headers from HttpManager. An empty result or a failed request leaves the
 * web view blank.
 */
package com.jalrotro.aibei.packing.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.jalrotro.aibei.R;
import com.jalrotro.aibei.binding.DiscoverTitleBinding;
import com.jalrotro.aibei.binding.FragmentDiscoverPackBinding;
import com.jalrotro.aibei.packing.base.BasePackFragment;
import com.jalrotro.aibei.packing.http.HttpManager;
import com.jalrotro.aibei.packing.http.HttpResult;
import com.jalrotro.aibei.packing.http.HttpSubscriber;
import com.jalrotro.aibei.packing.util.ViewUtil;
import com.jalrotro.aibei.packing.widgets.CustomWebViewClient;
import com.jalrotro.aibei.packing.widgets.ProgressWebChromeClient;

public class DiscoverFragment extends BasePackFragment<FragmentDiscoverPackBinding> {
    @Override
    protected DiscoverTitleBinding getStatusBarConfig() {
        return binding.layoutToolbar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discover_pack;
    }

    @Override
    protected void initViews() {
        initTitleBar();
        initWebView();
        loadDiscoverUrl();
    }

    private void initTitleBar() {
        // The title goes on titleBar, while the toolbar's own title text and divider line are
        // hidden.
        titleBar.setTitle("发现");
        binding.layoutToolbar.titleText.setVisibility(View.GONE);
        binding.layoutToolbar.titleLine.setVisibility(View.GONE);
    }

    private void initWebView() {
        ViewUtil.setupWebView(binding.webView);
        binding.webView.setWebViewClient(new CustomWebViewClient());
        // Page-load progress is shown on binding.progressBar through ProgressWebChromeClient.
        binding.webView.setWebChromeClient(new ProgressWebChromeClient(binding.progressBar));
    }

    private void loadDiscoverUrl() {
        HttpManager.getApi().getDiscoverUrl()
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber() {
                    @Override
                    protected void onSuccess(Object result) {
                        loadUrl((String) result);
                    }

                    protected void loadUrl(String result) {
                        // Skips a null or empty address, so loadUrl is only called with a real
                        // value.
                        if (!TextUtils.isEmpty(result)) {
                            binding.webView.loadUrl(result, HttpManager.getHeaders());
                        }
                    }

                    @Override
                    protected void onFailure(HttpResult.HttpErrorResult errorResult) {
                    }
                });
    }

}

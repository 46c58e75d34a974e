/*
 * Hosts the discover tab as a web page whose URL is read once from the "findUrl" preference in
 * initView. The page is loaded then, reloaded on every resume, and loaded again when a
 * RefreshEvent arrives on the main thread. A padding view the height of the status bar sits above
 * it.
 */
package com.jalrotro.aibei.ui.discover;

import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.jalrotro.aibei.R;
import com.jalrotro.aibei.base.ui.BaseFragment;
import com.jalrotro.aibei.events.RefreshEvent;
import com.jalrotro.aibei.packing.util.PrefUtil;
import com.jalrotro.aibei.util.ClickUtil;
import com.jalrotro.aibei.util.DeviceUtil;
import com.jalrotro.aibei.widget.app.webview.AppToolBarWebView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiscoverFragment extends BaseFragment {
    @BindView(R.id.paddingView)
    View paddingView;
    @BindView(R.id.discover_web_view)
    AppToolBarWebView webView;
    private String url;

    public static DiscoverFragment newInstance() {
        return new DiscoverFragment();
    }

    @Override
    protected int getLayoutId() {
        // Side effect: the status bar colour is set whenever the layout id is requested.
        DeviceUtil.setStatusBarColor(getActivity());
        return R.layout.fragment_discover;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(RefreshEvent event) {
        loadUrl();
    }

    @Override
    protected void initView() {
        String title = getString(R.string.tab_title_discover);
        url = PrefUtil.getString("findUrl");
        webView.setPage(url, title);
        // Hides the web view's toolbar after each page finishes loading.
        webView.setCallback(new AppToolBarWebView.PageFinishedCallback() {
            @Override
            public void onPageFinished(AppToolBarWebView view, String url) {
                view.setToolBarVisible(false);
            }
        });
        loadUrl();
        adjustPaddingView();
    }

    private void loadUrl() {
        webView.loadUrl(url);
    }


    private void adjustPaddingView() {
        // Applies only from Lollipop up. The cast needs paddingView's parent to be a LinearLayout,
        // and the view's height becomes the status bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) paddingView.getLayoutParams();
            params.height = ClickUtil.getStatusBarHeight(getActivity());
            paddingView.setLayoutParams(params);
        }
    }

    @Override
    public void onResume() {
        // Reloads before super.onResume(), so returning to the tab refreshes the page.
        webView.reload();
        super.onResume();
    }
}

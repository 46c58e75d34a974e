/*
 * Binds the required web_view view into WebViewActivity.webView after the base binding runs, and
 * clears that field on unbind.
 */
package com.jalrotro.aibei.ui;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.jalrotro.aibei.R;
import com.jalrotro.aibei.base.ui.BaseActivity_ViewBinding;
import com.jalrotro.aibei.widget.app.webview.AppToolBarWebView;

public class WebViewActivity_ViewBinding<T extends WebViewActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public WebViewActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", AppToolBarWebView.class);
    }

    @Override
    public void unbind() {
        // Copied into a local before super.unbind(), so the field clear below does not depend on
        // what the base unbind does to target.
        T target = this.target;

        super.unbind();

        target.webView = null;
    }
}

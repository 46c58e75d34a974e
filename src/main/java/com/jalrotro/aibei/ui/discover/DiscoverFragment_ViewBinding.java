/*
 * Looks up the fragment's padding view and web view by id in the source view and assigns them to
 * its fields. unbind clears both fields and the target.
 */
package com.jalrotro.aibei.ui.discover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrotro.aibei.R;
import com.jalrotro.aibei.widget.app.webview.AppToolBarWebView;

public class DiscoverFragment_ViewBinding<T extends DiscoverFragment> implements Unbinder {
    protected T target;

    @UiThread
    public DiscoverFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
        target.webView = Utils.findRequiredViewAsType(source, R.id.discover_web_view, "field 'webView'", AppToolBarWebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.paddingView = null;
        target.webView = null;

        // Nulling target is what lets a repeated unbind be detected.
        this.target = null;
    }
}

/*
 * Assigns the three BindView fields of an AppToolBarWebView from the inflated view, failing when
 * an id is missing or has the wrong type, and clears them again on unbind. unbind works only once;
 * a second call throws.
 */
package com.jalrotro.aibei.widget.app.webview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrotro.aibei.R;
import com.jalrotro.aibei.widget.app.AppToolBar;

public class AppToolBarWebView_ViewBinding<T extends AppToolBarWebView> implements Unbinder {
    /**
     * Holds the target until unbind; null afterwards marks the bindings as cleared.
     */
    protected T target;

    @UiThread
    public AppToolBarWebView_ViewBinding(T target, View source) {
        this.target = target;
        target.appToolBar = Utils.findRequiredViewAsType(source, R.id.app_tool_bar, "field 'appToolBar'", AppToolBar.class);
        target.webProgressbar = Utils.findRequiredViewAsType(source, R.id.web_progressbar, "field 'webProgressbar'", ProgressBar.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.app_web_view, "field 'webView'", AppWebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.appToolBar = null;
        target.webProgressbar = null;
        // The fields are nulled so the target no longer refers to the bound views.
        target.webView = null;

        this.target = null;
    }
}

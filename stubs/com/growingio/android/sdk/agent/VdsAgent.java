/*
 * Stand-in for the GrowingIO SDK's VdsAgent: there is no analytics service here, so nothing is
 * recorded. Each call only does the plain work that the instrumented code wraps.
 */
package com.growingio.android.sdk.agent;

import android.app.Dialog;
import android.text.Editable;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import java.util.Map;

public class VdsAgent {

    public static void onClick(Object listener, View view) {
    }

    public static void onCheckedChanged(Object listener, RadioGroup group, int checkedId) {
    }

    public static void showDialog(Dialog dialog) {
        dialog.show();
    }

    public static void showAsDropDown(PopupWindow popupWindow, View anchor) {
        popupWindow.showAsDropDown(anchor);
    }

    public static void loadUrl(View webView, String url, Map<String, String> additionalHttpHeaders) {
        ((WebView) webView).loadUrl(url, additionalHttpHeaders);
    }

    public static Editable trackEditTextSilent(EditText editText) {
        return editText.getText();
    }
}

/*
 * Loading dialog in the alert_dialog style that the user cannot cancel. Its body is inflated once
 * in the constructor, along with a text view lookup, and is attached only when show() runs.
 */
package com.jalrotro.aibei.widget.app;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.aibei.R;

/**
 * @desc loading动画
 */

@Instrumented
public class AppLoadingDialog extends AlertDialog {
    private final View contentView;
    private TextView loadingText;


    public AppLoadingDialog(@NonNull Context context) {
        super(context, R.style.alert_dialog);
        setCancelable(false);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        loadingText = contentView.findViewById(R.id.loading_text);
    }

    @Override
    public void show() {
        super.show();
        // Setting the view after super.show() replaces the content that AlertDialog installs while
        // it is first created during show.
        setContentView(contentView);
    }
}

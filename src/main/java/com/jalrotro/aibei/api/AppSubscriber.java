/*
 * Base RxJava subscriber for API calls that can show a loading dialog from onStart until the
 * stream ends, and that turns failures into toasts. EndSubscriber routes both completion and error
 * into onEnd, which dismisses the dialog; onError here adds the choice of message and the
 * logged-out cleanup.
 */
package com.jalrotro.aibei.api;

import android.content.Context;
import android.text.TextUtils;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.aibei.app.App;
import com.jalrotro.aibei.events.CodeEvent;
import com.jalrotro.aibei.util.EventBus;
import com.jalrotro.aibei.util.NetworkUtil;
import com.jalrotro.aibei.util.ToastUtil;
import com.jalrotro.aibei.widget.app.AppLoadingDialog;

import java.net.SocketTimeoutException;

import retrofit2.HttpException;

@Instrumented
public class AppSubscriber<T> extends EndSubscriber<T> {
    private AppLoadingDialog dialog;
    private Context mContext;

    public AppSubscriber() {
    }

    public AppSubscriber(Context mContext) {
        this.mContext = mContext;
        // enableLoading is consulted only here, so a subclass must return true from it for the
        // dialog to exist; the no-argument constructor never creates one.
        if (enableLoading()) {
            dialog = new AppLoadingDialog(mContext);
        }
    }

    protected boolean enableLoading() {
        return false;
    }

    @Override
    public void onStart() {
        // The loading dialog is shown through VdsAgent.showDialog.
        if (isDialogEnable()) {
            VdsAgent.showDialog(dialog);
        }
    }

    @Override
    public void onEnd() {
        if (isDialogEnable()) {
            dialog.dismiss();
        }
    }

    private boolean isDialogEnable() {
        return enableLoading() && dialog != null;
    }

    @Override
    public void onError(Throwable e) {
        // Runs first so that onEnd dismisses the dialog before any toast or session cleanup.
        super.onError(e);
        // Connectivity is checked before the exception type, so a timeout while offline still
        // reports no network.
        if (!NetworkUtil.isNetworkAvailable(App.getContext())) {
            showToast(ApiException.ERROR_NO_NETWORK);
        } else if (e instanceof java.net.SocketTimeoutException) {
            showToast(ApiException.ERROR_TIMEOUT);
        } else if (e instanceof HttpException) {
            String msg = e.getMessage();
            if (TextUtils.isEmpty(msg)) {
                showToast(ApiException.ERROR_SERVER);
            } else {
                showToast(msg);
            }
        } else if (e instanceof ApiException && ApiException.CODE_NOT_LOGIN.equals(((ApiException) e).getCode())) {
            EventBus.post(new CodeEvent(App.getContext(),0));
            showToast("请先登录");
            App.getUserSession().clear();
            App.sessionManager.clearToken();
        } else {
            showToast(e.getMessage());
        }
    }

    private void showToast(String msg) {
        ToastUtil.show(msg);
    }
}

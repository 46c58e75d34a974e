package com.jalrotro.aibei.packing.http;

import android.content.Context;

import com.jalrotro.aibei.api.ApiException;
import com.jalrotro.aibei.packing.util.ToastUtil;
import com.jalrotro.aibei.packing.widgets.ProgressHudHelper;

import java.io.IOException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

/**
 * Subscriber for the pack API (used after HttpManager.handleObservable). A failed reply toasts
 * its reason and goes to onFailure(HttpErrorResult); any other error (network, server, parsing)
 * goes to onFailure(String), which toasts the message.
 */
public abstract class HttpSubscriber<T> extends Subscriber<T> {
    /**
     * Non-null only with the (Context) constructor, which shows the loading HUD.
     */
    private Context context;

    public HttpSubscriber() {
    }

    public HttpSubscriber(Context context) {
        this.context = context;
    }

    @Override
    public void onStart() {
        if (context != null) {
            ProgressHudHelper.show(context);
        }
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onCompleted() {
        dismissLoading();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onError(Throwable e) {
        dismissLoading();
        if (e instanceof HttpManager.ErrorResultException) {
            HttpResult<T>.HttpErrorResult errorResult =
                    (HttpResult<T>.HttpErrorResult) ((HttpManager.ErrorResultException) e).errorResult;
            ToastUtil.show(errorResult.getReason());
            onFailure(errorResult);
        } else {
            e.printStackTrace();
            if (e instanceof SocketTimeoutException) {
                onFailure(ApiException.ERROR_TIMEOUT);
            } else if (e instanceof IOException) {
                onFailure(ApiException.ERROR_NO_NETWORK);
            } else {
                onFailure(ApiException.ERROR_SERVER);
            }
        }
    }

    private void dismissLoading() {
        if (context != null) {
            ProgressHudHelper.dismiss();
        }
    }

    protected abstract void onSuccess(T t);

    protected void onFailure(String msg) {
        ToastUtil.show(msg);
    }

    protected abstract void onFailure(HttpResult<T>.HttpErrorResult errorResult);
}

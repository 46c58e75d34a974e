package com.jalrotro.aibei.base.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

/**
 * The base activity binds no views of its own (SplashActivity has no layout at all); subclasses'
 * bindings add theirs.
 */
public class BaseActivity_ViewBinding<T extends BaseActivity> implements Unbinder {
    protected T target;

    @UiThread
    public BaseActivity_ViewBinding(T target, View source) {
        this.target = target;
    }

    @Override
    @CallSuper
    public void unbind() {
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
    }
}

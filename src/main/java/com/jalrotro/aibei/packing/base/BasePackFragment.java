package com.jalrotro.aibei.packing.base;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrotro.aibei.binding.DiscoverTitleBinding;
import com.jalrotro.aibei.packing.callback.PermissionCallback;
import com.jalrotro.aibei.packing.util.StatusBarPresenter;

/**
 * Base of the pack fragments (hosted by a BasePackActivity): binds getLayoutId(), gives a title bar
 * presenter when getStatusBarConfig() names the layout's bar, then calls initViews(). onReload()
 * runs each time the fragment comes back into view after another screen.
 */
public abstract class BasePackFragment<B extends ViewDataBinding> extends Fragment {
    protected B binding;
    protected BasePackActivity<?> activity;
    protected Context hostContext;
    /**
     * Both are the presenter of getStatusBarConfig()'s bar (back view hidden), null without one; a
     * fragment may set statusBarPresenter itself.
     */
    protected StatusBarPresenter titleBar;
    protected StatusBarPresenter statusBarPresenter;
    private boolean resumedOnce;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected DiscoverTitleBinding getStatusBarConfig() {
        return null;
    }

    protected void onReload() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostContext = context;
        activity = (BasePackActivity<?>) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        DiscoverTitleBinding titleBinding = getStatusBarConfig();
        if (titleBinding != null) {
            titleBar = new StatusBarPresenter(activity, titleBinding, false);
            statusBarPresenter = titleBar;
        }
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (resumedOnce) {
            onReload();
        }
        resumedOnce = true;
    }

    protected void navigateTo(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(hostContext, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    protected void checkPermissions(String[] permissions, PermissionCallback callback) {
        activity.checkPermissions(permissions, callback);
    }
}

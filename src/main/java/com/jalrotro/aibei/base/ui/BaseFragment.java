/*
 * Creates the fragment view in onCreateView: it inflates the layout without attaching it, binds it
 * with ButterKnife, registers with EventBus if asked, then calls initView(). API access and
 * scheduling go through the host activity cached in onAttach, so both need the fragment to be
 * attached.
 */
package com.jalrotro.aibei.base.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrotro.aibei.api.BaseApi;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import rx.Observable;

/**
 * Base of the main app's fragments: inflates getLayoutId(), binds it with ButterKnife, registers
 * with EventBus when useEventBus() and reaches the API through its BaseActivity.
 */
public abstract class BaseFragment extends Fragment {
    protected BaseActivity activity;
    protected LayoutInflater inflater;

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not a BaseActivity.
        activity = (BaseActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters with the view rather than in onDestroy, to pair with the registration in
        // onCreateView. A view rebuilt from the back stack then registers again without a double
        // registration, which greenrobot EventBus rejects with an exception.
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected boolean useEventBus() {
        return false;
    }

    protected BaseApi getApi() {
        return activity.getApi();
    }

    protected <T> Observable<T> applySchedulers(Observable<T> observable) {
        return activity.applySchedulers(observable);
    }
}

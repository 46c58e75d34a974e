/*
 * onCreate builds the screen in a fixed order: the activity_base frame, the subclass layout inside
 * its content area, ButterKnife binding, optional EventBus registration, then initView().
 * Subclasses steer the frame through the showToolBar, showLoading and useEventBus hooks, and
 * onCreate reads all three. Permission checks go through one PermissionHelper, which only answers
 * once onRequestPermissionsResult is passed on to it.
 */
package com.jalrotro.aibei.base.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;

import com.jalrotro.aibei.R;
import com.jalrotro.aibei.api.BaseApi;
import com.jalrotro.aibei.packing.callback.PermissionCallback;
import com.jalrotro.aibei.widget.app.AppToolBar;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Base of the main app's screens: a toolbar above the content of getLayoutId() (-1: no layout),
 * an optional loading view over the content, ButterKnife binding, EventBus registration and the
 * API helpers.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected BaseActivity activity;
    private AppToolBar toolBar;
    private View loadingView;
    /**
     * Created by the field initializer before onCreate runs. It holds at most one pending
     * permission callback for this activity.
     */
    private final PermissionHelper permissionHelper = new PermissionHelper(this);

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // With -1 the frame is skipped and no content is set, so toolBar and loadingView stay
        // null. The null checks in hideLoading, setToolBarTitle and hideToolBar exist for that
        // case.
        if (getLayoutId() != -1) {
            setContentView(R.layout.activity_base);
            toolBar = findViewById(R.id.base_tool_bar);
            toolBar.setVisibility(showToolBar() ? View.VISIBLE : View.GONE);
            loadingView = findViewById(R.id.base_loading);
            loadingView.setVisibility(showLoading() ? View.VISIBLE : View.GONE);
            // Inflated straight into base_content with attachToRoot true, so its views are in the
            // activity's hierarchy before ButterKnife looks them up.
            getLayoutInflater().inflate(getLayoutId(), findViewById(R.id.base_content), true);
            // Moves the loading view above its siblings, so content inflated after it does not
            // cover it.
            loadingView.bringToFront();
        }
        // Runs after inflation so that bound fields find their views.
        ButterKnife.bind(this);
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        // Called last, so the subclass sees bound views and, when it asked for one, a registered
        // bus.
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // useEventBus() must return the same value here as in onCreate, so that registration and
        // unregistration pair up.
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected boolean showToolBar() {
        return true;
    }

    protected boolean showLoading() {
        return false;
    }

    protected boolean useEventBus() {
        return false;
    }

    protected void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    public void setToolBarTitle(CharSequence title) {
        if (toolBar != null) {
            toolBar.setTitle(title);
        }
    }

    protected void hideToolBar() {
        if (toolBar != null) {
            toolBar.setVisibility(View.GONE);
        }
    }

    protected BaseApi getApi() {
        return BaseApi.getInstance();
    }

    /**
     * Subscribes on the io pool and delivers results on the main thread, so the callbacks may
     * touch views.
     */
    protected <T> Observable<T> applySchedulers(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    protected LayoutInflater getInflater() {
        return getLayoutInflater();
    }

    protected void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    protected void openActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    /**
     * Calls onGranted at once when every permission is held; otherwise asks for the missing ones
     * and answers from onRequestPermissionsResult.
     */
    protected void checkPermissions(String[] permissions, PermissionCallback callback) {
        permissionHelper.checkPermissions(permissions, callback);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the helper can answer the callback saved by checkPermissions. A subclass
        // that overrides this must call super.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}

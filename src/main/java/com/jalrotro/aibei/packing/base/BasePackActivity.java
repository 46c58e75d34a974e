package com.jalrotro.aibei.packing.base;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.jalrotro.aibei.base.ui.PermissionHelper;
import com.jalrotro.aibei.binding.DiscoverTitleBinding;
import com.jalrotro.aibei.packing.callback.PermissionCallback;
import com.jalrotro.aibei.packing.util.DensityUtils;
import com.jalrotro.aibei.packing.util.StatusBarPresenter;
import com.jalrotro.aibei.packing.widgets.AlertFragmentDialog;

/**
 * Base of the pack activities: binds getLayoutId() as the content, gives a title bar presenter when
 * getStatusBarConfig() names the layout's bar, then calls initViews().
 */
public abstract class BasePackActivity<B extends ViewDataBinding> extends AppCompatActivity {
    protected B binding;
    protected BasePackActivity<B> activity;
    /**
     * Null unless getStatusBarConfig() gives a title bar; its back view goes back.
     */
    protected StatusBarPresenter titleBar;
    private final PermissionHelper permissionHelper = new PermissionHelper(this);

    public abstract int getLayoutId();

    protected abstract void initViews();

    /**
     * The title bar included in the layout, read once the layout is bound; null for none.
     */
    protected DiscoverTitleBinding getStatusBarConfig() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        DiscoverTitleBinding titleBinding = getStatusBarConfig();
        if (titleBinding != null) {
            titleBar = new StatusBarPresenter(this, titleBinding, true);
        }
        initViews();
    }

    public void navigateTo(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * Calls onGranted at once when every permission is held; otherwise asks for the missing ones.
     */
    public void checkPermissions(String[] permissions, PermissionCallback callback) {
        permissionHelper.checkPermissions(permissions, callback);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Lays the content under a translucent status bar and, once the view is laid out, moves the
     * view's content down by the bar's height (a fixed height grows by as much).
     */
    public void asyncInitStatusBar(final View view) {
        DensityUtils.setTranslucentStatusBar(this);
        view.post(new Runnable() {
            @Override
            public void run() {
                int statusBarHeight = DensityUtils.getStatusBarHeight(activity);
                ViewGroup.LayoutParams params = view.getLayoutParams();
                if (params != null && params.height > 0) {
                    params.height += statusBarHeight;
                    view.setLayoutParams(params);
                }
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                        view.getPaddingRight(), view.getPaddingBottom());
            }
        });
    }

    /**
     * Tells that a permission was refused for good and offers the app's system settings, where it
     * can be granted; "取消" also closes this screen when finishOnCancel is true.
     */
    public void showPermissionDenied(String message, final boolean finishOnCancel) {
        new AlertFragmentDialog.Builder(this)
                .setContent(message + "，请在设置中授权")
                .setLeftBtnText("取消")
                .setLeftCallBack(new AlertFragmentDialog.OnLeftClickListener() {
                    @Override
                    public void onLeftClick() {
                        if (finishOnCancel) {
                            finish();
                        }
                    }
                })
                .setRightBtnText("去设置")
                .setRightCallBack(new AlertFragmentDialog.OnRightClickListener() {
                    @Override
                    public void onRightClick() {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    }
                })
                .build();
    }
}

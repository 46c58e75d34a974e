/*
 * Acts as the launch screen that gates the app on write-storage permission and a server version
 * check. The first onResume asks for the permission. On grant, requestVersion calls the version
 * API, and handleVersion stores the returned Audit value. After a 1000 ms delay, delayHandler
 * opens MainPackActivity for message 1 or MainActivity for message 2, or UrlSelectorActivity in
 * debug builds. Either network failure callback takes the message 2 path. Denial opens a dialog
 * that either retries the request or sends the user to the app's settings page, and its left
 * button finishes the activity.
 */
package com.jalrotro.aibei.packing.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.jalrotro.aibei.R;
import com.jalrotro.aibei.app.App;
import com.jalrotro.aibei.binding.SplashPackBinding;
import com.jalrotro.aibei.packing.base.BasePackActivity;
import com.jalrotro.aibei.packing.callback.PermissionCallback;
import com.jalrotro.aibei.packing.http.HttpManager;
import com.jalrotro.aibei.packing.http.HttpResult;
import com.jalrotro.aibei.packing.http.HttpSubscriber;
import com.jalrotro.aibei.packing.util.PrefUtil;
import com.jalrotro.aibei.packing.vo.VersionVo;
import com.jalrotro.aibei.packing.widgets.AlertFragmentDialog;
import com.jalrotro.aibei.ui.main.MainActivity;
import com.jalrotro.aibei.ui.main.UrlSelectorActivity;

import java.util.List;

public class SplashPackActivity extends BasePackActivity<SplashPackBinding> {
    private String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Both branches call finish after navigating, so Back never returns to the splash. For
     * UrlSelectorActivity, 0 stands for the MainPackActivity path and 1 for the MainActivity path.
     */
    private Handler delayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (App.isDebug()) {
                        UrlSelectorActivity.start(activity, 0);
                    } else {
                        navigateTo(MainPackActivity.class);
                    }
                    finish();
                    break;
                case 2:
                    if (App.isDebug()) {
                        UrlSelectorActivity.start(activity, 1);
                    } else {
                        navigateTo(MainActivity.class);
                    }
                    finish();
                    break;
            }
        }
    };
    /**
     * Keeps onResume from asking again while a request is open. onResume also runs after the
     * permission dialog and on return from settings. It is reset on grant and when the settings
     * page is opened.
     */
    private boolean permissionRequested;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash_pack;
    }

    @Override
    protected void initViews() {
        // When launched from the launcher into a task that already has other activities, the
        // splash finishes so that task is shown instead of restarting the app.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
            }
        }
    }

    private void requestVersion() {
        // Success casts the payload to VersionVo. Both failure overloads fall back to message 2
        // after 1000 ms, but only the String one also calls the superclass handler.
        HttpManager.getApi().version()
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber(activity) {
                    @Override
                    protected void onSuccess(Object data) {
                        handleVersion((VersionVo) data);
                    }

                    @Override
                    protected void onFailure(String msg) {
                        delayHandler.sendEmptyMessageDelayed(2, 1000);
                        super.onFailure(msg);
                    }

                    @Override
                    protected void onFailure(HttpResult.HttpErrorResult result) {
                        delayHandler.sendEmptyMessageDelayed(2, 1000);
                    }
                });
    }

    protected void handleVersion(VersionVo versionVo) {
        // Stored before navigating, so MainPackActivity can read it when it sets up the Discover
        // tab. Example: Audit 1 sends message 1 and the Discover tab shows. Audit 2 also sends
        // message 1, but the tab stays hidden because only 1 shows it. Audit 0 sends message 2.
        PrefUtil.putInt("Audit", versionVo.getAudit());
        if (versionVo.getAudit() == 0) {
            delayHandler.sendEmptyMessageDelayed(2, 1000);
        } else {
            delayHandler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!permissionRequested) {
            checkPermissions(permissions, permissionCallback);
            permissionRequested = true;
        }
    }

    private PermissionCallback permissionCallback = new PermissionCallback() {
        @Override
        public void onGranted() {
            // Clearing the flag lets a later onResume check the permission again.
            permissionRequested = false;
            requestVersion();
        }

        @Override
        public void onDenied(List<String> permissions, boolean neverAskAgain) {
            // neverAskAgain false lets the request be repeated from the dialog. With true the system
            // dialog is no longer shown, so the user is sent to the app settings page.
            if (!neverAskAgain) {
                // The left button exits. The right button repeats the request with the same
                // callback, so each new result comes back through onDenied or onGranted.
                new AlertFragmentDialog.Builder(activity)
                        .setLeftBtnText("退出")
                        .setLeftCallBack(new AlertFragmentDialog.OnLeftClickListener() {
                            @Override
                            public void onLeftClick() {
                                finish();
                            }
                        })
                        .setContent("为了能正常使用\"" + App.getAppName() + "\"，请授予所需权限")
                        .setRightBtnText("授权")
                        .setRightCallBack(new AlertFragmentDialog.OnRightClickListener() {
                            @Override
                            public void onRightClick() {
                                // The qualified name is needed because the permissions parameter
                                // of onDenied hides the field.
                                checkPermissions(SplashPackActivity.this.permissions, permissionCallback);
                            }
                        })
                        .build();
            } else {
                new AlertFragmentDialog.Builder(activity)
                        .setLeftBtnText("退出")
                        .setLeftCallBack(new AlertFragmentDialog.OnLeftClickListener() {
                            @Override
                            public void onLeftClick() {
                                finish();
                            }
                        })
                        .setContent("\"" + App.getAppName() + "\"缺少必要权限\n" + "请手动授予\"" + App.getAppName() + "\"访问您的权限")
                        .setRightBtnText("授权")
                        .setRightCallBack(new AlertFragmentDialog.OnRightClickListener() {
                            @Override
                            public void onRightClick() {
                                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // ACTION_APPLICATION_DETAILS_SETTINGS needs a "package:" URI
                                // naming this app.
                                intent.setData(Uri.parse("package:" + getPackageName()));
                                startActivity(intent);
                                // When the user comes back from settings, onResume checks again
                                // and continues through onGranted if access was given there.
                                permissionRequested = false;
                            }
                        })
                        .build();
            }
        }
    };
}

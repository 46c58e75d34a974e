/*
 * Decides where the app goes at launch. Each resume may request storage write permission; once it
 * is granted, a first-run preference either opens GuideActivity or fetches pack info, whose status
 * picks one of two handler messages posted after 1000 ms. Message 2 opens MainActivity with the ad
 * image and link from the ad request in initView; message 1, also used when the request fails,
 * opens MainPackActivity. In debug builds both messages open UrlSelectorActivity instead, with
 * target 1 or 0. A denied permission shows a dialog that either retries the request or opens the
 * app's system settings page.
 */
package com.jalrotro.aibei.ui.main;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;

import com.jalrotro.aibei.api.AppSubscriber;
import com.jalrotro.aibei.app.App;
import com.jalrotro.aibei.app.config.ApiConfig;
import com.jalrotro.aibei.base.ui.BaseActivity;
import com.jalrotro.aibei.bean.PackInfo;
import com.jalrotro.aibei.bean.request.PackInfoParams;
import com.jalrotro.aibei.packing.callback.PermissionCallback;
import com.jalrotro.aibei.packing.ui.activity.MainPackActivity;
import com.jalrotro.aibei.packing.util.PrefUtil;
import com.jalrotro.aibei.packing.widgets.AlertFragmentDialog;
import com.jalrotro.aibei.ui.lend.bean.AdPageBean;
import com.jalrotro.aibei.util.AppVersionUtil;

import java.util.List;

public class SplashActivity extends BaseActivity {

    /**
     * Static, set by the ad request in initView and read when message 2 fires; if that request has
     * not succeeded by then they stay null, and MainActivity then takes its path without the
     * splash overlay.
     */
    private static String adUrl;
    private static String adImageUrl;
    /**
     * Guards onResume so the permission request runs once, until a grant or a trip to settings
     * resets it.
     */
    private boolean permissionRequested;
    private String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Both cases finish the splash after starting the next screen.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (App.isDebug()) {
                        UrlSelectorActivity.start(activity, 0);
                    } else {
                        openActivity(MainPackActivity.class);
                    }
                    finish();
                    break;
                case 2:
                    if (App.isDebug()) {
                        UrlSelectorActivity.start(activity, 1);
                    } else {
                        startActivity(new Intent(SplashActivity.this, MainActivity.class)
                                .putExtra("img", adImageUrl).putExtra("url", adUrl));
                    }
                    finish();
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return -1;
    }

    @Override
    protected void initView() {

        // Runs alongside the permission flow; it only stores the ad fields, and no navigation
        // waits for it.
        applySchedulers(getApi().adPage())
                .subscribe(new AppSubscriber(this) {

                    @Override
                    public void onNext(Object data) {
                        //广告图
                        handleAdPage((AdPageBean) data);
                    }

                    public void handleAdPage(AdPageBean adPageBean) {

                        adUrl = adPageBean.getUrl();
                        adImageUrl = adPageBean.getAndroidImageUrl1080();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                });

        hideToolBar();

        // When this activity is not the task root but was started by a launcher MAIN intent, the
        // task already holds other activities, so the splash just finishes and leaves them in
        // front.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                    && action.equals(Intent.ACTION_MAIN)) {
                finish();
            }
        }
    }

    /**
     * 请求包信息
     */
    private void fetchPackInfo() {

        // The request sends source "2", the build channel and the version name; the response
        // stores findStatus and findUrl for MainActivity's discover tab, then status "0" selects
        // message 2 and any other value message 1.
        PackInfoParams params = new PackInfoParams();
        params.setSource("2");
        params.setChannelCode(ApiConfig.getChannel());
        params.setAppVersion(AppVersionUtil.getVersionName(this));
        applySchedulers(getApi().packInfo(params)).subscribe(new AppSubscriber() {
            @Override
            public void onNext(Object data) {
                handlePackInfo((PackInfo) data);
            }

            public void handlePackInfo(PackInfo packInfo) {
                PrefUtil.put("findStatus", packInfo.getFindStatus());
                PrefUtil.put("findUrl", packInfo.getFindUrl());
                if ("0".equals(packInfo.getStatus())) {
                    handler.sendEmptyMessageDelayed(2, 1000);
                } else {
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed request still moves on, choosing message 1 after the same 1000 ms
                // delay.
                handler.sendEmptyMessageDelayed(1, 1000);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 第一次权限为拒绝时, 再次申请权限. 防止从设置也页面回来的情况
        if (!permissionRequested) {
            checkPermissions(permissions, permissionCallback);
            permissionRequested = true;
        }
    }

    private PermissionCallback permissionCallback = new PermissionCallback() {
        @Override
        public void onGranted() {
            // 权限被允许，正常进行
            permissionRequested = false;
            if (PrefUtil.getBoolean("is_first_enter_app")) {
                fetchPackInfo();
            } else {
                openActivity(GuideActivity.class);
                finish();
            }
        }

        @Override
        public void onDenied(List<String> deniedPermissions, boolean neverAskAgain) {
            // 权限被拒绝(用户点击拒绝)
            if (neverAskAgain) {
                // With never-ask-again set, the system prompt no longer appears, so this dialog
                // opens the app's details settings page and clears permissionRequested, which
                // makes onResume request again on return; the exit button finishes the splash.
                new AlertFragmentDialog.Builder(activity)
                        .setNegativeText("退出").setNegativeListener(new AlertFragmentDialog.OnNegativeClickListener() {
                            @Override
                            public void onClick() {
                                finish();
                            }
                        })
                        .setMessage("\"" + App.getAppName() + "\"缺少必要权限\n请手动授予" +
                                "\"" + App.getAppName() + "\"访问您的权限")
                        .setPositiveText("授权").setPositiveListener(new AlertFragmentDialog.OnPositiveClickListener() {
                            @Override
                            public void onClick() {
                                Intent intent = new Intent(Settings
                                        .ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.parse("package:" + getPackageName()));
                                startActivity(intent);
                                permissionRequested = false;
                            }
                        })
                        .show();
            } else {
                // Without never-ask-again, the positive button simply repeats the request with the
                // same callback.
                new AlertFragmentDialog.Builder(activity)
                        .setNegativeText("退出").setNegativeListener(new AlertFragmentDialog.OnNegativeClickListener() {
                            @Override
                            public void onClick() {
                                finish();
                            }
                        })
                        .setMessage("为了能正常使用\"" + App.getAppName() + "\"，请授予所需权限")
                        .setPositiveText("授权").setPositiveListener(new AlertFragmentDialog.OnPositiveClickListener() {
                            @Override
                            public void onClick() {
                                checkPermissions(permissions, permissionCallback);
                            }
                        })
                        .show();
            }
        }
    };
}

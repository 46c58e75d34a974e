/*
 * Settings screen that shows the app version, with a red dot when an upgrade is available, plus
 * entries for about, feedback, logout and password change. Each entry logs an analytics event and
 * opens the matching screen or dialog. Logout goes through a confirm dialog, then calls the API.
 * Whether that call succeeds or fails, it clears the session and token, opens the login check
 * screen and finishes. Any LoginEvent on the event bus also closes this screen.
 */
package com.jalrotro.aibei.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.api.AppSubscriber;
import com.jalrotro.aibei.app.App;
import com.jalrotro.aibei.base.ui.BaseActivity;
import com.jalrotro.aibei.dialog.AlertFragmentDialog;
import com.jalrotro.aibei.events.LoginEvent;
import com.jalrotro.aibei.packing.ui.activity.ContainerFullActivity;
import com.jalrotro.aibei.ui.login.activity.LoginCheckActivity;
import com.jalrotro.aibei.ui.login.activity.UpdatePwdActivity;
import com.jalrotro.aibei.util.ClickUtil;
import com.jalrotro.aibei.util.DeviceUtil;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Instrumented
public class SettingActivity extends BaseActivity {
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    private UpgradeInfo upgradeInfo;

    public static void start(Context context) {
        Intent starter = new Intent(context, SettingActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more;
    }

    @Override
    protected boolean useEventBus() {
        // Returning true opts this activity into the base class's event bus handling, which
        // onLogout relies on.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged in onResume, so the event counts every return to this screen, not just its
        // creation.
        MobclickAgent.onEvent(this, "setting_browse");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(LoginEvent event) {
        // Closes this screen on any LoginEvent, without inspecting it, on the main thread.
        finish();
    }

    @Override
    protected void initView() {
        setToolBarTitle("设置");
        upgradeInfo = Beta.getUpgradeInfo();
        mTvVersion.setText("版本v" + DeviceUtil.getVersionName(this));
        // A null result from Beta.getUpgradeInfo() is treated as no pending upgrade, so any left
        // drawable is removed.
        if (upgradeInfo == null) {
            mTvVersion.setCompoundDrawables(null, null, null, null);
        } else {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.shape_red_circle);
            // setCompoundDrawables uses the drawable's own bounds, so they must be set first;
            // without this the dot would have empty bounds and not show.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mTvVersion.setCompoundDrawables(drawable, null, null, null);
        }
    }

    @OnClick({R.id.tv_about_my, R.id.layout_feedback, R.id.tv_exit, R.id.layout_modification_login_password})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Repeat taps reported by ClickUtil are ignored; otherwise the view id picks one of the
        // four entries bound to this method.
        if (!ClickUtil.isFastClick()) {
            switch (view.getId()) {
                case R.id.tv_about_my://关于我们
                    MobclickAgent.onEvent(this, "about_my");
                    // ContainerFullActivity receives the title, the name of the page to host, and
                    // the about URL from the API config as extras.
                    Bundle bundle = new Bundle();
                    bundle.putString("page_title", "关于我们");
                    bundle.putString("page_name", "WebPageFragment");
                    bundle.putString("url", App.getApiConfig().aboutUrl);
                    openActivity(ContainerFullActivity.class, bundle);
                    break;
                case R.id.layout_feedback://反馈建议
                    MobclickAgent.onEvent(this, "feedback");
                    FeedBackActivity.start(this);
                    break;
                case R.id.tv_exit://退出登录
                    MobclickAgent.onEvent(this, "exit");
                    showLogoutDialog();
                    break;
                case R.id.layout_modification_login_password://修改登录密码
                    MobclickAgent.onEvent(this, "modification_login_password");
                    UpdatePwdActivity.start(this);
                    break;
            }
        }
    }

    private void showLogoutDialog() {
        // Built with setCancelable(false) and an empty cancel listener, so only confirming leads
        // anywhere.
        new AlertFragmentDialog.Builder(this)
                .setCancelable(false)
                .setTitle("温馨提示")
                .setMessage("您确定要退出登录吗")
                .setNegativeText("取消")
                .setOnCancelListener(new AlertFragmentDialog.OnCancelListener() {
                    @Override
                    public void onCancel() {
                    }
                })
                .setPositiveText("确定")
                .setConfirmListener(new AlertFragmentDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        logout();
                    }
                })
                .show();
    }

    private void logout() {
        applySchedulers(getApi().logout())
                .subscribe(new AppSubscriber<Object>(this) {
                    @Override
                    public void onNext(Object o) {
                        // The local session and token are cleared before LoginCheckActivity opens,
                        // so the next screen starts logged out.
                        App.getUserSession().clear();
                        App.instance.clearToken();
                        LoginCheckActivity.start(SettingActivity.this);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Repeats the success path after the base handling, so a failed server
                        // logout still logs the user out locally.
                        super.onError(e);
                        App.getUserSession().clear();
                        App.instance.clearToken();
                        LoginCheckActivity.start(SettingActivity.this);
                        finish();
                    }

                    @Override
                    protected boolean enableLoading() {
                        // Returns true to turn on AppSubscriber's loading option for this request.
                        return true;
                    }
                });
    }
}

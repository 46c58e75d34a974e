/*
 * Profile tab. On every resume it shows either the stored phone, followed by a server refresh, or
 * a login/register prompt. Each click first checks for a session and sends users without one to
 * login. With a session, three ids open the settings, change-password and feedback screens in
 * container activities. The userPhone preference it reads and writes is shared with LoginFragment
 * and PasswordFragment.
 */
package com.jalrotro.aibei.packing.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.binding.MyPackFragmentBinding;
import com.jalrotro.aibei.app.App;
import com.jalrotro.aibei.packing.util.PrefUtil;
import com.jalrotro.aibei.packing.base.BasePackFragment;
import com.jalrotro.aibei.packing.http.HttpManager;
import com.jalrotro.aibei.packing.http.HttpResult;
import com.jalrotro.aibei.packing.http.HttpSubscriber;
import com.jalrotro.aibei.packing.ui.activity.ContainerActivity;
import com.jalrotro.aibei.packing.ui.activity.ContainerFullActivity;
import com.jalrotro.aibei.packing.vo.UserInfoVo;

@Instrumented
public class MyFragment extends BasePackFragment<MyPackFragmentBinding> implements View.OnClickListener {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_pack;
    }

    @Override
    protected void initViews() {
        binding.setFragment(this);
        initStatusBar();
    }

    private void initStatusBar() {
        activity.asyncInitStatusBar(binding.topLayout);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing in onResume rather than initViews lets the tab pick up a login or logout done
        // in another activity.
        refreshUserInfo();
    }

    private void refreshUserInfo() {
        if (App.instance.hasSession()) {
            // Shows the cached phone at once; loadUserInfo then replaces it with the server value.
            binding.userText.setText(PrefUtil.getString("userPhone"));
            loadUserInfo();
        } else {
            binding.userText.setText("登录 / 注册");
        }
    }

    private void loadUserInfo() {
        HttpManager.getApi().getUserInfo()
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber() {
                    @Override
                    protected void onSuccess(Object result) {
                        showUserInfo((UserInfoVo) result);
                    }

                    protected void showUserInfo(UserInfoVo result) {
                        // Writes the server phone back to the preference, so the change-password
                        // screen later masks this value.
                        PrefUtil.putString("userPhone", result.getUserPhone());
                        binding.userText.setText(result.getUserPhone());
                    }

                    @Override
                    protected void onFailure(HttpResult.HttpErrorResult errorResult) {
                    }
                });
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The session check comes before the id switch, so without a session any click here opens
        // login.
        if (!App.instance.hasSession()) {
            navigateToLogin();
        } else {
            switch (v.getId()) {
                case R.id.tv_setting: {
                    Bundle params = new Bundle();
                    params.putString("page_title", "设置");
                    params.putString("page_name", "SettingFragment");
                    navigateTo(ContainerActivity.class, params);
                    break;
                }
                case R.id.tv_change_pwd: {
                    Bundle params = new Bundle();
                    // No page_title is given; PasswordFragment sets its own title from page_name.
                    params.putString("page_name", "ChangePasswordFragment");
                    navigateTo(ContainerFullActivity.class, params);
                    break;
                }
                case R.id.tv_praise: {
                    Bundle params = new Bundle();
                    params.putString("page_title", "意见反馈");
                    params.putString("page_name", "PraiseFragment");
                    navigateTo(ContainerActivity.class, params);
                    break;
                }
            }
        }
    }

    private void navigateToLogin() {
        Bundle params = new Bundle();
        params.putString("page_name", "LoginFragment");
        navigateTo(ContainerFullActivity.class, params);
    }

}

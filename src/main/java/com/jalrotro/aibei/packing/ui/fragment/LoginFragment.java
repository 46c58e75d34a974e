/*
 * Login screen. It keeps the login button enabled only while both phone and password look usable,
 * then posts the credentials together with client details. initViews registers with EventBus, and
 * onDestroy unregisters, so the two calls are paired with the fragment's life. A RefreshEvent
 * closes the screen. On success, the access token and the typed phone are written to PrefUtil, the
 * user is saved in the session, and the activity finishes. A saved phone prefills the field on the
 * next visit, and the current phone text is passed on to the forgotten-password screen.
 */
package com.jalrotro.aibei.packing.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.binding.LoginFragmentBinding;
import com.jalrotro.aibei.app.App;
import com.jalrotro.aibei.bean.UserBean;
import com.jalrotro.aibei.bean.request.LoginParams;
import com.jalrotro.aibei.events.RefreshEvent;
import com.jalrotro.aibei.packing.callback.TextChangeCallback;
import com.jalrotro.aibei.packing.util.PrefUtil;
import com.jalrotro.aibei.packing.util.ToastUtil;
import com.jalrotro.aibei.packing.base.BasePackFragment;
import com.jalrotro.aibei.packing.http.HttpManager;
import com.jalrotro.aibei.packing.http.HttpResult;
import com.jalrotro.aibei.packing.http.HttpSubscriber;
import com.jalrotro.aibei.packing.ui.activity.ContainerFullActivity;
import com.jalrotro.aibei.packing.widgets.TextWatcherAdapter;
import com.jalrotro.aibei.util.AppVersionUtil;
import com.jalrotro.aibei.util.DeviceUtil;
import com.tencent.open.utils.Global;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Instrumented
public class LoginFragment extends BasePackFragment<LoginFragmentBinding> implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initViews() {
        // Must stay paired with the unregister call in onDestroy, or the fragment stays subscribed
        // after it is gone.
        EventBus.getDefault().register(this);
        binding.setFragment(this);
        initStatusBar();
        initTextWatchers();
        restoreSavedPhone();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(RefreshEvent event) {
        // The isFinishing check avoids calling finish again on an activity that is already
        // closing, for example after a successful login.
        if (!activity.isFinishing()) activity.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initTextWatchers() {
        binding.phoneEdit.addTextChangedListener(new TextWatcherAdapter(new TextChangeCallback<String>() {
            @Override
            public void onChanged(String phone) {
                // Each watcher checks its own new text and also reads the other field, so the
                // button reflects both fields whichever one changed last. The phone needs at least
                // 11 characters here; 10 digits keeps the button disabled.
                if (phone.length() < 11) {
                    binding.loginButton.setEnabled(false);
                } else {
                    if (TextUtils.isEmpty(VdsAgent.trackEditTextSilent(binding.passwordEdit).toString())) {
                        binding.loginButton.setEnabled(false);
                    } else {
                        binding.loginButton.setEnabled(true);
                    }
                }
            }
        }));
        binding.passwordEdit.addTextChangedListener(new TextWatcherAdapter(new TextChangeCallback<String>() {
            @Override
            public void onChanged(String password) {
                // Mirrors the phone watcher: an empty password disables the button, and otherwise
                // the phone field must have at least 11 characters.
                if (TextUtils.isEmpty(password)) {
                    binding.loginButton.setEnabled(false);
                } else {
                    String phone = VdsAgent.trackEditTextSilent(binding.phoneEdit).toString();
                    if (!TextUtils.isEmpty(phone) && phone.length() >= 11) {
                        binding.loginButton.setEnabled(true);
                    } else {
                        binding.loginButton.setEnabled(false);
                    }
                }
            }
        }));
    }

    private void restoreSavedPhone() {
        String phone = PrefUtil.getString("userPhone");
        PrefUtil.getString("password");
        if (!TextUtils.isEmpty(phone)) {
            // setText fires the phone watcher, so a stored 11-digit phone still leaves the button
            // disabled until a password is typed.
            binding.phoneEdit.setText(phone);
        }
    }

    private void initStatusBar() {
        activity.asyncInitStatusBar(binding.titleLayout);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_login:
                submit();
                break;
            case R.id.tv_register: {
                Bundle params = new Bundle();
                params.putString("page_name", "RegisterFragment");
                navigateTo(ContainerFullActivity.class, params);
                break;
            }
            case R.id.iv_close:
                activity.finish();
                break;
            case R.id.tv_forget_pwd: {
                Bundle params = new Bundle();
                params.putString("page_name", "ForgetPasswordFragment");
                // The typed phone goes along as userPhone, which PasswordFragment uses in reset
                // mode to prefill its phone field.
                params.putString("userPhone", VdsAgent.trackEditTextSilent(binding.phoneEdit).toString());
                navigateTo(ContainerFullActivity.class, params);
                break;
            }
        }
    }

    private void submit() {
        String phone = VdsAgent.trackEditTextSilent(binding.phoneEdit).toString();
        String password = VdsAgent.trackEditTextSilent(binding.passwordEdit).toString();
        // Here the phone must be exactly 11 characters, while the watcher accepts 11 or more. So a
        // 12-character entry enables the button, but submit shows the phone toast and sends
        // nothing.
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            if (TextUtils.isEmpty(password)) {
                ToastUtil.show("请输入密码");
            } else {
                login(phone, password);
            }
        } else {
            ToastUtil.show("请正确输入手机号");
        }
    }

    /**
     * 登录
     */
    private void login(final String phone, final String password) {
        // Besides the credentials, the request carries client details: system source, app name,
        // client type, app version, package name and device id.
        final LoginParams params = new LoginParams();
        params.setUsername(phone);
        params.setPassword(password);
        params.setUserSource(new LoginParams.UserSourceBean());
        params.getUserSource().setSystemSource("ANDROID");
        params.getUserSource().setAppName(AppVersionUtil.getAppName());
        params.getUserSource().setClientType("ANDROID");
        params.getUserSource().setAppVersion(DeviceUtil.getAppVersion(activity));
        params.getUserSource().setPackageId(Global.getPackageName());
        params.getUserSource().setDeviceId(DeviceUtil.getDeviceId(App.getContext()));

        HttpManager.getApi().login(params)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber(activity) {
                    @Override
                    protected void onSuccess(Object result) {
                        saveLogin((UserBean) result);
                    }

                    protected void saveLogin(UserBean login) {
                        PrefUtil.putString("token", login.getAccessToken());
                        // Stores the phone as typed, not a value from the response. MyFragment
                        // shows this stored phone until its own request refreshes it.
                        PrefUtil.putString("userPhone", phone);
                        App.getUserSession().saveUser(login);
                        // A successful login finishes the screen directly; onLogin also finishes
                        // it when a RefreshEvent arrives.
                        activity.finish();
                    }

                    @Override
                    protected void onFailure(HttpResult.HttpErrorResult errorResult) {
                    }
                });
    }

}

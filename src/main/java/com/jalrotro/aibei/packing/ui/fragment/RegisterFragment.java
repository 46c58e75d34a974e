/*
 * First registration step: gathers a phone number and SMS code, can request the code, and forwards
 * both to RegisterEndFragment in ContainerActivity. Two text watchers keep the register button
 * enabled only while the phone text has at least 11 characters and the code at least 6. Getting a
 * code takes two chained requests: checkPhone first asks whether the number is already registered,
 * and only an unregistered number leads to sendSmsCode. The fragment listens on the default
 * EventBus between initViews and onDestroy, and any LoginEvent finishes the host activity.
 */
package com.jalrotro.aibei.packing.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.binding.RegisterFragmentBinding;
import com.jalrotro.aibei.bean.SmsCodeBean;
import com.jalrotro.aibei.packing.base.BasePackFragment;
import com.jalrotro.aibei.packing.callback.LoginEvent;
import com.jalrotro.aibei.packing.callback.TextChangeCallback;
import com.jalrotro.aibei.packing.http.HttpManager;
import com.jalrotro.aibei.packing.http.HttpResult;
import com.jalrotro.aibei.packing.http.HttpSubscriber;
import com.jalrotro.aibei.packing.ui.activity.ContainerActivity;
import com.jalrotro.aibei.packing.util.AppUtils;
import com.jalrotro.aibei.packing.util.ToastUtil;
import com.jalrotro.aibei.packing.util.ViewUtil;
import com.jalrotro.aibei.packing.widgets.TextWatcherAdapter;
import com.jalrotro.aibei.ui.login.bean.CheckPhoneBean;
import com.jalrotro.aibei.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Instrumented
public class RegisterFragment extends BasePackFragment<RegisterFragmentBinding> implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
        binding.setFragment(this);
        initStatusBar();
        initTextWatchers();
    }

    private void initStatusBar() {
        activity.asyncInitStatusBar(binding.titleLayout);
    }

    private void initTextWatchers() {
        // Each watcher checks the new value of its own field and reads the other field directly,
        // because either field may change last. For example, an 11-character phone with a
        // 5-character code keeps the button disabled until the sixth code character arrives.
        binding.phoneEdit.addTextChangedListener(new TextWatcherAdapter(new TextChangeCallback<String>() {
            @Override
            public void onChanged(String value) {
                // The watchers only count characters; digit and format checks happen in the click
                // path through AppUtils.
                if (value.length() < 11) {
                    binding.registerButton.setEnabled(false);
                } else {
                    String smsCode = VdsAgent.trackEditTextSilent(binding.smsCodeEdit).toString();
                    if (!TextUtils.isEmpty(smsCode) && smsCode.length() >= 6) {
                        binding.registerButton.setEnabled(true);
                    } else {
                        binding.registerButton.setEnabled(false);
                    }
                }
            }
        }));
        binding.smsCodeEdit.addTextChangedListener(new TextWatcherAdapter(new TextChangeCallback<String>() {
            @Override
            public void onChanged(String value) {
                if (value.length() < 6) {
                    binding.registerButton.setEnabled(false);
                } else {
                    String phone = VdsAgent.trackEditTextSilent(binding.phoneEdit).toString();
                    if (!TextUtils.isEmpty(phone) && phone.length() >= 11) {
                        binding.registerButton.setEnabled(true);
                    } else {
                        binding.registerButton.setEnabled(false);
                    }
                }
            }
        }));
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_login:
                EventBus.getDefault().post(new LoginEvent());
                break;
            case R.id.btn_next:
                // The phone and code are validated again on click, this time trimmed, since the
                // watchers counted untrimmed characters.
                String phone = VdsAgent.trackEditTextSilent(binding.phoneEdit).toString().trim();
                if (AppUtils.checkPhone(phone)) {
                    String smsCode = VdsAgent.trackEditTextSilent(binding.smsCodeEdit).toString().trim();
                    if (AppUtils.checkSmsCode(smsCode)) {
                        // page_name names RegisterEndFragment, and userPhone and smsCode are the
                        // keys that fragment reads back in readArguments.
                        Bundle args = new Bundle();
                        args.putString("page_title", "设置密码");
                        args.putString("page_name", "RegisterEndFragment");
                        args.putString("userPhone", phone);
                        args.putString("smsCode", smsCode);
                        navigateTo(ContainerActivity.class, args);
                    }
                }
                break;
            case R.id.iv_close:
                activity.finish();
                break;
            case R.id.tv_get_sms_code:
                checkPhoneAndSendCode();
                break;
            default:
                break;
        }

    }

    /**
     * Re-reads and re-validates the phone field instead of taking the number from the caller, so
     * an edit made while checkPhone was pending is the number that gets the code.
     */
    private void sendSmsCode() {
        String phone = VdsAgent.trackEditTextSilent(binding.phoneEdit).toString().trim();
        if (AppUtils.checkPhone(phone)) {
            HttpManager.getApi().registerCode(phone)
                    .compose(HttpManager.<SmsCodeBean>handleObservable(this))
                    .subscribe(new HttpSubscriber<SmsCodeBean>() {
                        @Override
                        protected void onSuccess(SmsCodeBean data) {
                            onCodeSent(data);
                        }

                        protected void onCodeSent(SmsCodeBean data) {
                            ToastUtil.show("验证码已发送");
                            // The countdown runs on binding.loginText with a start value of 60.
                            ViewUtil.startCountdown(binding.loginText, 60);
                        }

                        @Override
                        protected void onFailure(HttpResult.HttpErrorResult result) {

                        }
                    });
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * LoginEvent is posted both from this screen's login link and from RegisterEndFragment; each
     * registered screen finishes its own activity when it receives one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent loginEvent) {
        activity.finish();
    }

    private void checkPhoneAndSendCode() {
        String phone = VdsAgent.trackEditTextSilent(binding.phoneEdit).toString().trim();
        // This path uses StringUtil.isPhoneNumber, while the next-button path uses
        // AppUtils.checkPhone. A number rejected here gets a toast and no request.
        if (StringUtil.isPhoneNumber(phone)) {
            HttpManager.getApi().checkPhone(phone).compose(HttpManager.handleObservable(this))
                    .subscribe(new HttpSubscriber<CheckPhoneBean>() {
                        @Override
                        protected void onSuccess(CheckPhoneBean data) {
                            onPhoneChecked(data);
                        }

                        protected void onPhoneChecked(CheckPhoneBean data) {
                            // isIsRegister true means the number already has an account, so no
                            // code is requested and a toast is shown instead.
                            if (!data.isIsRegister()) {
                                sendSmsCode();
                            } else {
                                com.jalrotro.aibei.util.ToastUtil.show("该手机号码已注册");
                            }
                        }

                        @Override
                        protected void onFailure(HttpResult.HttpErrorResult result) {

                        }
                    });
        } else {
            com.jalrotro.aibei.util.ToastUtil.show("手机号码输入不正确");
        }
    }
}

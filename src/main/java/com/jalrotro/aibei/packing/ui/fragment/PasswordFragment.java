/*
 * Handles two flows, chosen by page_name: changing the logged-in user's password, and resetting a
 * forgotten one. initMode runs first: it sets isChangePassword, switches which views show,
 * relabels the two password fields, and in change mode loads the phone from preferences. onClick
 * reads the fields on each press; in reset mode it rereads the phone field into phone before use.
 * It then either requests an SMS code or submits. After a successful change or reset, the session
 * is cleared and the activity finishes.
 */
package com.jalrotro.aibei.packing.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.binding.PasswordFragmentBinding;
import com.jalrotro.aibei.app.App;
import com.jalrotro.aibei.bean.ForgetPwdParams;
import com.jalrotro.aibei.bean.SmsCodeBean;
import com.jalrotro.aibei.bean.request.ResetPwdParams;
import com.jalrotro.aibei.packing.util.AppUtils;
import com.jalrotro.aibei.packing.util.PrefUtil;
import com.jalrotro.aibei.packing.util.ToastUtil;
import com.jalrotro.aibei.packing.util.ViewUtil;
import com.jalrotro.aibei.packing.base.BasePackFragment;
import com.jalrotro.aibei.packing.http.HttpManager;
import com.jalrotro.aibei.packing.http.HttpResult;
import com.jalrotro.aibei.packing.http.HttpSubscriber;
import com.jalrotro.aibei.util.ClickUtil;

/**
 * 找回密码与修改密码
 */
@Instrumented
public class PasswordFragment extends BasePackFragment<PasswordFragmentBinding> implements View.OnClickListener {
    /**
     * In change mode it is set once from PrefUtil. In reset mode it is overwritten from the phone
     * field on each SMS or confirm press, and requestSmsCode reads it.
     */
    private String phone;
    /**
     * Set by initMode; it decides every branch in onClick.
     */
    private boolean isChangePassword;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_password;
    }

    @Override
    protected void initViews() {
        binding.setFragment(this);
        initMode();
        initStatusBar();
    }

    private void initMode() {
        Bundle params = getArguments();
        // getArguments must be non-null here. Any page_name other than ChangePasswordFragment,
        // such as ForgetPasswordFragment, gives reset mode.
        if (TextUtils.equals("ChangePasswordFragment", params.getString("page_name"))) {
            isChangePassword = true;
            binding.phoneInputLayout.setVisibility(View.GONE);
            binding.phoneLineView.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the SMS row's space in the layout.
            binding.smsCodeLayout.setVisibility(View.INVISIBLE);
            binding.phoneLayout.setVisibility(View.VISIBLE);
            binding.titleText.setText("修改密码");
            this.phone = PrefUtil.getString("userPhone");
            // In change mode the first field holds the old password and the second the new one. In
            // reset mode they hold the new password and its confirmation.
            binding.passwordEdit.setHint("输入原密码");
            binding.passwordConfirmEdit.setHint("设置新密码");
            // Masks the middle digits, so "12345678901" becomes "123****8901". This needs a stored
            // phone of at least seven characters.
            binding.phoneText.setText(String.format("%s****%s", phone.substring(0, 3), phone.substring(7)));
        } else {
            isChangePassword = false;
            binding.phoneInputLayout.setVisibility(View.VISIBLE);
            binding.phoneLineView.setVisibility(View.VISIBLE);
            binding.smsCodeLayout.setVisibility(View.VISIBLE);
            binding.phoneLayout.setVisibility(View.GONE);
            binding.titleText.setText("找回密码");
            binding.passwordEdit.setHint("设置新密码");
            binding.passwordConfirmEdit.setHint("确认密码");
            String phone = params.getString("userPhone");
            if (!TextUtils.isEmpty(phone)) {
                binding.phoneEdit.setText(phone);
            }
        }
    }

    private void initStatusBar() {
        activity.asyncInitStatusBar(binding.titleText);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // isFastClick filters out quick repeated taps before any action runs.
        if (!ClickUtil.isFastClick()) {
            switch (v.getId()) {
                case R.id.iv_close:
                    activity.finish();
                    break;
                case R.id.tv_get_sms_code:
                    if (isChangePassword) {
                        if (AppUtils.isPhoneValid(phone)) {
                            requestSmsCode("upwd");
                        }
                    } else {
                        // Reading the field on each tap means edits made after the screen opened
                        // are used.
                        phone = VdsAgent.trackEditTextSilent(binding.phoneEdit).toString().trim();
                        if (AppUtils.isPhoneValid(phone)) {
                            requestSmsCode("resetpwd");
                        }
                    }
                    break;
                case R.id.btn_confirm:
                    String smsCode = VdsAgent.trackEditTextSilent(binding.smsCodeEdit).toString().trim();
                    String password = VdsAgent.trackEditTextSilent(binding.passwordEdit).toString().trim();
                    String passwordConfirm = VdsAgent.trackEditTextSilent(binding.passwordConfirmEdit).toString().trim();
                    // The assignment inside the condition stores the trimmed phone text before
                    // validating it. In reset mode an invalid phone ends the click with nothing
                    // sent.
                    if (!isChangePassword && !AppUtils.isPhoneValid((phone = VdsAgent.trackEditTextSilent(binding.phoneEdit).toString().trim()))) {
                        break;
                    } else if (isChangePassword) {
                        // Change mode skips the SMS code check and sends the two password fields
                        // once isPasswordConfirmed accepts them.
                        if (AppUtils.isPasswordConfirmed(password, passwordConfirm)) {
                            resetPassword(password, passwordConfirm);
                        }
                    } else if (AppUtils.isSmsCodeValid(smsCode) && AppUtils.isPasswordValid(password, passwordConfirm)) {
                        forgetPassword(phone, password, smsCode);
                    }
                    break;
            }
        }
    }

    /**
     * 获取验证码
     */
    private void requestSmsCode(String bizType) {
        // Sends the code request for the current value of phone.
        HttpManager.getApi().forgetPwdCode(phone)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber(activity) {
                    @Override
                    protected void onSuccess(Object result) {
                        onSmsCodeSent((SmsCodeBean) result);
                    }

                    protected void onSmsCodeSent(SmsCodeBean result) {
                        // After the code is sent, loginText starts a 60-second countdown.
                        ViewUtil.startCountdown(binding.loginText, 60);
                        ToastUtil.show("验证码已发送");
                    }

                    @Override
                    protected void onFailure(HttpResult.HttpErrorResult errorResult) {
                    }
                });
    }

    private void resetPassword(String oldPassword, String newPassword) {
        // oldPassword and newPassword come from the two fields. Equal values are rejected with a
        // toast and nothing is sent, so a change always differs from the old password.
        if (TextUtils.equals(oldPassword, newPassword)) {
            ToastUtil.show("两次输入的密码一致，请重新输入");
        } else {
            ResetPwdParams params = new ResetPwdParams();
            params.setUsername(phone);
            params.setOldPassword(oldPassword);
            params.setPassword(newPassword);
            HttpManager.getApi().resetPwd(params)
                    .compose(HttpManager.handleObservable(this))
                    .subscribe(new HttpSubscriber<Object>(activity) {
                        @Override
                        protected void onSuccess(Object result) {
                            ToastUtil.show("密码修改成功，请重新登录");
                            // After a change, the user is sent to login and the session is cleared
                            // before this screen closes.
                            App.instance.goToLogin();
                            App.getUserSession().clear();
                            activity.finish();
                        }

                        @Override
                        protected void onFailure(HttpResult<Object>.HttpErrorResult errorResult) {
                        }
                    });
        }
    }

    /**
     * 忘记密码
     */
    private void forgetPassword(String username, String password, String smsCode) {
        ForgetPwdParams params = new ForgetPwdParams();
        params.setUsername(username);
        params.setMobileSmsCode(smsCode);
        params.setPassword(password);
        HttpManager.getApi().forgetPwd(params)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<Object>(activity) {
                    @Override
                    protected void onSuccess(Object result) {
                        ToastUtil.show("密码设置成功");
                        // A reset also clears the token and the session, so the next login must
                        // use the new password.
                        App.instance.clearToken();
                        App.getUserSession().clear();
                        activity.finish();
                    }

                    @Override
                    protected void onFailure(HttpResult<Object>.HttpErrorResult errorResult) {
                    }
                });
    }
}

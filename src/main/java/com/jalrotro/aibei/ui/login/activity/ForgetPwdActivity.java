/*
 * Runs the password-reset screen for a phone number passed in through start. It shows the number,
 * runs a resend countdown, fills in the SMS code and submits the code with a new password. One
 * Handler drives the state: message 1 ticks the shared countdown once a second, message 10 copies
 * the observer's smsCode into the input, and any other message ends the countdown. Tapping resend
 * asks for SMS read permission, requests a new code and restarts the countdown from the server's
 * remaining time. A successful submit shows a dialog whose button signs the user out and opens the
 * login check screen.
 */
package com.jalrotro.aibei.ui.login.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.api.AppSubscriber;
import com.jalrotro.aibei.app.App;
import com.jalrotro.aibei.base.ui.BaseActivity;
import com.jalrotro.aibei.bean.ForgetPwdParams;
import com.jalrotro.aibei.bean.SmsCodeBean;
import com.jalrotro.aibei.dialog.AlertFragmentDialog;
import com.jalrotro.aibei.util.ClickUtil;
import com.jalrotro.aibei.util.ToastUtil;
import com.jalrotro.aibei.widget.TextChangeWatcher;
import com.jalrotro.aibei.widget.app.AppLoadingDialog;
import com.umeng.analytics.MobclickAgent;

import rx.functions.Action1;

/**
 * Description : 忘记密码
 */
@Instrumented
public class ForgetPwdActivity extends BaseActivity {

    @BindView(R.id.et_verification)
    EditText mEtVerification;
    @BindView(R.id.tv_verification)
    TextView mTvVerification;
    @BindView(R.id.tv_number)
    TextView mTvNumber;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;

    /**
     * The number the code goes to and the username on submit; it is trimmed when read from the
     * intent.
     */
    private String phone;
    /**
     * Seconds the next countdown starts from. It begins as the value passed to start and is later
     * replaced by the server's time left after each resend.
     */
    private long timeLeft;
    /**
     * Remaining seconds of the running countdown. setCountdownState resets it from timeLeft on
     * every call, and the handler decrements it.
     */
    private long countdown;

    /**
     * The login screen opens this screen through start. initPhoneAndCountdown reads back the keys
     * phone and timeL, so both keys must stay in step with it.
     */
    public static void start(Context context, String phone, long timeLeft) {
        Intent intent = new Intent(context, ForgetPwdActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("timeL", timeLeft);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgetpwd;
    }

    @Override
    protected void initView() {
        setToolBarTitle("忘记密码");
        // registerSmsObserver registers the SMS content observer. onDestroy unregisters it.
        registerSmsObserver();
        initPhoneAndCountdown();
        initSubmitButton();
    }

    private void initSubmitButton() {
        // This first check only tests for non-blank text. After any edit, the listeners below
        // apply a six-character minimum to both fields.
        if (VdsAgent.trackEditTextSilent(mEtVerification).toString().trim().isEmpty() || VdsAgent.trackEditTextSilent(mEtPassword).toString().trim().isEmpty()) {
            mTvSubmit.setEnabled(false);
        } else {
            mTvSubmit.setEnabled(true);
        }
        mEtVerification.addTextChangedListener(new TextChangeWatcher(new Action1<String>() {
            @Override
            public void call(String s) {
                updateSubmitState(s);
            }

            public void updateSubmitState(String s){
                // The edited code's length is checked untrimmed while the password is trimmed. For
                // example, code 12345 with password abcdef keeps the button disabled, and code
                // 123456 enables it.
                if(s.length() < 6 || VdsAgent.trackEditTextSilent(mEtPassword).toString().trim().length() < 6){
                    mTvSubmit.setEnabled(false);
                }else {
                    mTvSubmit.setEnabled(true);
                }
            }
        }));
        mEtPassword.addTextChangedListener(new TextChangeWatcher(new Action1<String>() {
            @Override
            public void call(String s) {
                updateSubmitState(s);
            }

            public void updateSubmitState(String s){
                // Same rule from the password side: the edited password is trimmed, the code is
                // read from its field, and both need at least six characters.
                if(s.trim().length() < 6 || VdsAgent.trackEditTextSilent(mEtVerification).toString().trim().length() < 6){
                    mTvSubmit.setEnabled(false);
                }else {
                    mTvSubmit.setEnabled(true);
                }
            }
        }));
    }

    private void initPhoneAndCountdown() {
        phone = getIntent().getStringExtra("phone");
        timeLeft = getIntent().getLongExtra("timeL", 0);
        // Without a phone number, the screen only shows a toast and the countdown is not started.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast("手机号码获取失败，请重试");
        } else {
            phone = phone.trim();
            mTvNumber.setText(phone);
            // Counts down from the time passed in. With timeLeft 0, the first tick finds countdown
            // at 0 and switches the link to its resend state at once.
            setCountdownState(true);
        }
    }

    /**
     * Both branches reset countdown from timeLeft. true posts the first tick and greys out and
     * disables the link; false shows the resend text in the theme colour and enables the link.
     */
    private void setCountdownState(boolean countdownState) {
        countdown = timeLeft;
        if (countdownState) {
            // Only the first tick is posted here; each later tick reposts itself from
            // handleMessage.
            handler.sendEmptyMessage(1);
            mTvVerification.setTextColor(ContextCompat.getColor(this, R.color.global_label_color));
            mTvVerification.setEnabled(false);
        } else {
            mTvVerification.setText("重新发送");
            mTvVerification.setTextColor(ContextCompat.getColor(this, R.color.theme_color));
            mTvVerification.setEnabled(true);
        }
    }

    private SmsContentObserver smsObserver;
    private Uri smsUri = Uri.parse("content://sms/");

    private void registerSmsObserver() {
        smsObserver = new SmsContentObserver(handler);
        //注册短信变化监听
        this.getContentResolver().registerContentObserver(smsUri, true, smsObserver);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, which
     * is the main thread, so every view update below runs there.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Shows the value and then decrements it. With countdown 3, the label reads 3,
                    // 2 and 1 one second apart, and the fourth message finds 0 and restores the
                    // resend state.
                    if (countdown > 0) {
                        mTvVerification.setText(countdown + "秒");
                        handler.sendEmptyMessageDelayed(1, 1000);
                        countdown--;
                    } else {
                        setCountdownState(false);
                    }
                    break;
                case 10:
                    // Copies the observer's smsCode into the field and moves the cursor to its
                    // end. Setting the text also fires the verification watcher, which
                    // re-evaluates the submit button.
                    mEtVerification.setText(smsObserver.smsCode);
                    mEtVerification.setSelection(smsObserver.smsCode.length());
                    break;
                // Any other message code also ends the countdown and re-enables the resend link.
                default:
                    setCountdownState(false);
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration done in registerSmsObserver.
        this.getContentResolver().unregisterContentObserver(smsObserver);
        // Stops the countdown, which would otherwise go on touching this screen's views.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onEvent(this, "forget_pwd");
    }

    @OnClick({R.id.tv_verification, R.id.tv_submit})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Rapid repeat taps return here before either action starts.
        if (ClickUtil.isFastClick()) return;
        switch (v.getId()) {
            case R.id.tv_verification:
                // A new dialog is created on each tap, shown in onStart and dismissed in onEnd.
                final AppLoadingDialog loadingDialog = new AppLoadingDialog(this);
                MobclickAgent.onEvent(this, "get_code");
                // A code is requested only when READ_SMS is granted. If permission is denied,
                // nothing is sent and the link stays as it was.
                new com.tbruyelle.rxpermissions.RxPermissions(this)
                        .request(Manifest.permission.READ_SMS)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                onPermissionResult(granted);
                            }

                            public void onPermissionResult(Boolean granted) {
                                if (granted) {
                                    applySchedulers(getApi().forgetPwdCode(phone)).subscribe(new AppSubscriber<Object>() {
                                        @Override
                                        public void onNext(Object data) {
                                            onCodeSent((SmsCodeBean) data);
                                        }

                                        @Override
                                        public void onStart() {
                                            VdsAgent.showDialog(loadingDialog);
                                        }

                                        public void onCodeSent(SmsCodeBean smsCodeBean) {
                                            // The server's remaining time replaces timeLeft, so
                                            // the new countdown starts from it rather than from
                                            // the value passed to start.
                                            timeLeft = smsCodeBean.getTimeLeft();
                                            setCountdownState(true);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                            mTvVerification.setText("重新发送");
                                        }

                                        @Override
                                        public void onEnd() {
                                            loadingDialog.dismiss();
                                        }
                                    });
                                }
                            }
                        });
                break;
            case R.id.tv_submit:
                MobclickAgent.onEvent(this, "reset_pwd");
                // Both inputs are trimmed before sending, and the username is the phone number
                // read at startup.
                String code = VdsAgent.trackEditTextSilent(mEtVerification).toString().trim();
                String password = VdsAgent.trackEditTextSilent(mEtPassword).toString().trim();
                ForgetPwdParams forgetPwdParams = new ForgetPwdParams();
                forgetPwdParams.setUsername(phone);
                forgetPwdParams.setMobileSmsCode(code);
                forgetPwdParams.setPassword(password);
                applySchedulers(getApi().forgetPwd(forgetPwdParams))
                        .subscribe(new AppSubscriber<Object>() {
                            @Override
                            public void onNext(Object data) {
                                // The dialog is built non-cancelable, so the only way out is the
                                // confirm button.
                                new AlertFragmentDialog.Builder(ForgetPwdActivity.this)
                                        .setContent("登录密码设置成功")
                                        .setRightBtnText("确定")
                                        .setConfirmListener(new AlertFragmentDialog.ConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                returnToLogin();
                                            }
                                        })
                                        .setCancelable(false)
                                        .build();
                            }
                        });
                break;
        }
    }

    /**
     * Clears the stored token and logs out the user session before opening the login check screen
     * and closing this one.
     */
    private void returnToLogin() {
        App.instance.clearToken();
        App.getUserSession().logout();
        LoginCheckActivity.start(this);
        finish();
    }
}

/*
 * Signs in a user whose phone number arrives in the intent; the login button is enabled once the
 * password holds six characters. Tapping login sends the password with device and app details and,
 * on success, saves the returned user and closes the screen. Tapping forgot-password first
 * requests a reset code for the same number, then opens ForgetPwdActivity with the server's
 * remaining wait time and clears the password field. The screen also closes when a RefreshEvent is
 * posted on the event bus, which useEventBus enables.
 */
package com.jalrotro.aibei.ui.login.activity;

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
import com.jalrotro.aibei.bean.SmsCodeBean;
import com.jalrotro.aibei.bean.UserBean;
import com.jalrotro.aibei.bean.request.LoginParams;
import com.jalrotro.aibei.events.RefreshEvent;
import com.jalrotro.aibei.util.AppVersionUtil;
import com.jalrotro.aibei.util.ClickUtil;
import com.jalrotro.aibei.util.DeviceUtil;
import com.jalrotro.aibei.util.ToastUtil;
import com.jalrotro.aibei.widget.TextChangeWatcher;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * Description : 登录
 */
@Instrumented
public class LoginActivity extends BaseActivity {

    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(R.id.tv_forget_pwd)
    TextView mTvForgetPwd;

    /**
     * Used both as the login username and as the number reset codes go to; it is not checked for
     * empty here.
     */
    private String phone;

    /**
     * Optional hint for the password field from the message extra. A missing extra leaves it null,
     * which the TextUtils check treats as empty.
     */
    private String hintMessage = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onEvent(this, "login");
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Runs on the main thread for each RefreshEvent; the isFinishing check avoids calling finish
     * on a screen that is already closing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(RefreshEvent event) {
        if (!isFinishing()) finish();
    }

    @Override
    protected void initView() {
        setToolBarTitle("登录");
        phone = getIntent().getStringExtra("phone");
        hintMessage = getIntent().getStringExtra("message");
        initInputViews();
    }

    private void initInputViews() {
        if (!TextUtils.isEmpty(hintMessage)) {
            mEtPassword.setHint(hintMessage);
        }
        mTvUserName.setText(phone);
        // The first check accepts any non-blank text, but every edit applies the six-character
        // rule in the listener below.
        if (VdsAgent.trackEditTextSilent(mEtPassword).toString().trim().isEmpty()) {
            mTvLogin.setEnabled(false);
        } else {
            mTvLogin.setEnabled(true);
        }
        mEtPassword.addTextChangedListener(new TextChangeWatcher(new Action1<String>() {
            @Override
            public void call(String s) {
                updateLoginState(s);
            }

            public void updateLoginState(String s) {
                // The length is checked untrimmed, while the login request sends the trimmed text,
                // so two spaces followed by abcd pass this check but send only abcd.
                if (s.length() < 6) {
                    mTvLogin.setEnabled(false);
                } else {
                    mTvLogin.setEnabled(true);
                }
            }
        }));
    }

    @OnClick({R.id.tv_login, R.id.tv_forget_pwd})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Rapid repeat taps return here before any request is made.
        if (ClickUtil.isFastClick()) return;
        switch (v.getId()) {
            case R.id.tv_login:
                MobclickAgent.onEvent(this, "login_login");
                LoginParams params = new LoginParams();
                params.setUsername(phone);
                params.setPassword(VdsAgent.trackEditTextSilent(mEtPassword).toString().trim());
                // The user-source object must exist before the calls below, since each one fetches
                // it again through getUserSource.
                params.setUserSource(new LoginParams.UserSourceBean());
                params.getUserSource().setSystemSource("ANDROID");
                params.getUserSource().setAppName(AppVersionUtil.getAppName());
                //客户端类型
                params.getUserSource().setClientType("ANDROID");
                // 获取当前apk的版本号(名)
                params.getUserSource().setAppVersion(DeviceUtil.getVersionName(this));
                params.getUserSource().setPackageId(this.getPackageName());
                //获取设备ID
                params.getUserSource().setDeviceId(DeviceUtil.getDeviceId(App.getContext()));
                applySchedulers(getApi().login(params))
                        .subscribe(new AppSubscriber<UserBean>(this) {
                            @Override
                            public void onNext(UserBean userBean) {
                                onLoginSuccess(userBean);
                            }

                            public void onLoginSuccess(UserBean userBean) {
                                // The returned user is stored in the session before the screen
                                // closes.
                                App.getUserSession().saveUser(userBean);
                                finish();
                            }

                            @Override
                            protected boolean enableLoading() {
                                return true;
                            }
                        });
                break;
            case R.id.tv_forget_pwd:
                MobclickAgent.onEvent(this, "login_forget_pwd");
                applySchedulers(getApi().forgetPwdCode(phone))
                        .subscribe(new AppSubscriber<Object>() {
                            @Override
                            public void onNext(Object data) {
                                onCodeReceived((SmsCodeBean) data);
                            }

                            public void onCodeReceived(SmsCodeBean smsCodeBean) {
                                long timeLeft = smsCodeBean.getTimeLeft();
                                // Only a wait between 1 and 59 seconds shows the toast; for
                                // example, 42 shows the 42-second message. Values of 0 and of 60
                                // or more show nothing, but the reset screen still opens.
                                if (timeLeft > 0 && timeLeft < 60) {
                                    ToastUtil.showToast("验证码发送频繁，" + timeLeft + "秒后可点击获取");
                                }
                                // The reset screen starts its countdown from this value, and 0
                                // makes its resend link available at once.
                                ForgetPwdActivity.start(activity, phone, timeLeft);
                                // The typed password is cleared once the reset screen has been
                                // opened.
                                mEtPassword.setText("");
                            }
                        });
                break;
        }
    }
}

/*
 * Second step of sign-up. It takes the phone number and the remaining resend wait from the intent
 * and counts that wait down on the resend label. It then sends the code, password, channel and
 * device details to the register endpoint. A Handler drives the countdown with message 1 once a
 * second, fills the code field on message 10 from the SMS content observer, and treats any other
 * message as the end of the countdown. timeLeft holds the start of a countdown and countdown the
 * value still to show, and setCountdownState copies one into the other. Submit is enabled by the
 * field watchers and disabled while a register request runs; a successful register stores the
 * token and user and closes the screen.
 */
package com.jalrotro.aibei.ui.login.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.api.AppSubscriber;
import com.jalrotro.aibei.app.App;
import com.jalrotro.aibei.base.ui.BaseActivity;
import com.jalrotro.aibei.bean.SmsCodeBean;
import com.jalrotro.aibei.bean.UserBean;
import com.jalrotro.aibei.bean.request.RegisterParams;
import com.jalrotro.aibei.packing.ui.activity.ContainerFullActivity;
import com.jalrotro.aibei.packing.util.PrefUtil;
import com.jalrotro.aibei.util.AppVersionUtil;
import com.jalrotro.aibei.util.ClickUtil;
import com.jalrotro.aibei.util.DeviceUtil;
import com.jalrotro.aibei.util.SpanUtils;
import com.jalrotro.aibei.util.StringUtil;
import com.jalrotro.aibei.util.ToastUtil;
import com.jalrotro.aibei.widget.ClearEditText;
import com.jalrotro.aibei.widget.TextChangeWatcher;
import com.umeng.analytics.MobclickAgent;

import rx.functions.Action1;

@Instrumented
public class RegisterActivity extends BaseActivity {
    @BindView(R.id.tv_number)
    TextView mTvUserNumber;//验证码发送至这个号码
    @BindView(R.id.tv_verification)
    TextView mTvVerification;//重新发送 或 n秒
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;//提交
    @BindView(R.id.tv_agreement)
    TextView mTvAgreeent;//注册即同意用户协议
    @BindView(R.id.et_verification)
    EditText mEtVerification;
    @BindView(R.id.et_password)
    ClearEditText mEtPassword;

    /**
     * Registered in registerSmsObserver and unregistered in onDestroy.
     */
    private SmsObserver smsObserver;
    /**
     * Observed with descendants included, so changes under any path below this URI notify
     * smsObserver.
     */
    private Uri smsUri = Uri.parse("content://sms/");
    private String phoneNumber;//手机号码
    /**
     * The number of seconds to count from. It is 0 when the intent carries no "timeL", which ends
     * the countdown on the first tick.
     */
    private long timeLeft = 0;//倒计时时间
    /**
     * Seconds still to display, decremented by the Handler once per tick.
     */
    private long countdown;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_pwd;
    }

    @Override
    protected void initView() {
        setToolBarTitle("注册");

        mTvAgreeent.setText("注册即同意《" + getString(R.string.app_name) + "用户协议》");
        mEtVerification.requestFocus();
        mEtVerification.setSelection(0);
        // Index 5 is the 《 bracket in the text set above, so the theme colour covers the bracket,
        // the app name and the agreement title to the end.
        SpanUtils.setColorSpan(mTvAgreeent, 5, mTvAgreeent.getText().length(), ContextCompat.getColor(activity, R.color.theme_color));

        // initPhoneAndCountdown may call finish(), but that only schedules the close, so the
        // observer and submit watchers below are still set up.
        initPhoneAndCountdown();
        registerSmsObserver();
        initSubmitButton();
    }

    /**
     * Sets Submit's initial state and adds watchers. Submit turns on only
     * when the code and the trimmed password both have 6 or more characters.
     */
    private void initSubmitButton() {
        // This sets the starting state only: here any non-blank text in both fields enables
        // Submit, before the 6-character rule from the watchers applies.
        if (VdsAgent.trackEditTextSilent(mEtVerification).toString().trim().isEmpty() || VdsAgent.trackEditTextSilent(mEtPassword).toString().trim().isEmpty()) {
            mTvSubmit.setEnabled(false);
        } else {
            mTvSubmit.setEnabled(true);
        }

        mEtVerification.addTextChangedListener(new TextChangeWatcher(new Action1<String>() {
            @Override
            public void call(String s) {
                // Each watcher tests both fields: the code needs 6 or more characters, and so does
                // the trimmed password. For example, a 6-digit code with the password abc12 leaves
                // Submit off until a sixth password character is typed.
                if (s.length() >= 6 && VdsAgent.trackEditTextSilent(mEtPassword).toString().trim().length() >= 6) {
                    mTvSubmit.setEnabled(true);
                } else {
                    mTvSubmit.setEnabled(false);
                }
            }
        }));

        mEtPassword.addTextChangedListener(new TextChangeWatcher(new Action1<String>() {
            @Override
            public void call(String s) {
                if (s.trim().length() >= 6 && VdsAgent.trackEditTextSilent(mEtVerification).toString().trim().length() >= 6) {
                    mTvSubmit.setEnabled(true);
                } else {
                    mTvSubmit.setEnabled(false);
                }
            }
        }));
    }

    private void initPhoneAndCountdown() {
        phoneNumber = getIntent().getStringExtra("phone");
        timeLeft = getIntent().getLongExtra("timeL", 0);

        if (null != phoneNumber) {
            mTvUserNumber.setText(phoneNumber);
        }
        // A number StringUtil.isEmpty rejects closes the screen, since every request here needs
        // it; any other number is trimmed before use.
        if (StringUtil.isEmpty(phoneNumber)) {
            ToastUtil.showToast("手机号码获取失败，请重试");
            finish();
        } else {
            phoneNumber = phoneNumber.trim();
            setCountdownState(true);
        }
    }


    private void setCountdownState(boolean state) {
        // Both branches reset countdown from timeLeft, so the next countdown starts from the
        // latest value set.
        countdown = timeLeft;
        if (state) {
            // The first tick is queued rather than run here, so the label is disabled and greyed
            // before it shows the first number.
            handler.sendEmptyMessage(1);
            mTvVerification.setTextColor(ContextCompat.getColor(this, R.color.global_label_color));
            mTvVerification.setEnabled(false);
        } else {
            mTvVerification.setText("重新发送");
            mTvVerification.setTextColor(ContextCompat.getColor(this, R.color.repayment_status));
            mTvVerification.setEnabled(true);
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Example: countdown 3 shows 3秒, 2秒 and 1秒 a second apart, then at 0 the label
                    // turns back into the enabled resend link. Until then, each tick reposts
                    // itself after 1000 ms.
                    if (countdown > 0) {
                        mTvVerification.setText(countdown + "秒");
                        handler.sendEmptyMessageDelayed(1, 1000);
                        countdown--;
                    } else {
                        setCountdownState(false);
                    }
                    break;

                case 10:
                    // Message 10 puts smsObserver.code into the code field and moves the cursor
                    // after it.
                    mEtVerification.setText(smsObserver.code);//获取验证码
                    mEtVerification.setSelection(smsObserver.code.length());
                    break;
                // Any other message ends the countdown and re-enables the resend label.
                default:
                    setCountdownState(false);
                    break;
            }
        }
    };

    private void registerSmsObserver() {
        smsObserver = new SmsObserver(handler);
        // The observer is built with this Handler, whose message 10 fills the code field;
        // onDestroy unregisters it.
        getContentResolver().registerContentObserver(smsUri, true, smsObserver);
    }

    @OnClick({R.id.tv_verification, R.id.tv_submit, R.id.tv_agreement})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // ClickUtil.isFastDoubleClick drops rapid repeat taps on all three views, on top of the
        // binder's debouncing.
        if (!ClickUtil.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.tv_verification:                                 //验证码
                    MobclickAgent.onEvent(this, "register_get_code");
                    // A new code request restarts the countdown from the server's timeLeft. The
                    // label is only enabled once a countdown has finished, so one tick chain runs
                    // at a time.
                    applySchedulers(getApi().registerCode(phoneNumber))
                            .subscribe(new AppSubscriber<SmsCodeBean>(this) {
                                @Override
                                protected boolean enableLoading() {
                                    return true;
                                }

                                @Override
                                public void onNext(SmsCodeBean bean) {
                                    timeLeft = bean.getTimeLeft();
                                    setCountdownState(true);
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    super.onError(throwable);
                                    mTvVerification.setText("重新发送");
                                }
                            });
                    break;

                case R.id.tv_submit:                                       //注册
                    MobclickAgent.onEvent(this, "register__submit");
                    String smsCode = VdsAgent.trackEditTextSilent(mEtVerification).toString().trim();
                    String password = VdsAgent.trackEditTextSilent(mEtPassword).toString().trim();
                    String channel = App.getApiConfig().getChannel();

                    // The phone number from the previous screen is the username. The user source
                    // block reports the platform, app name, version, package and device id.
                    RegisterParams params = new RegisterParams();
                    params.setUsername(phoneNumber);
                    params.setPassword(password);
                    params.setMobileSmsCode(smsCode);
                    params.setSourceChannel(channel);
                    params.setNickname("");
                    params.setUserSource(new RegisterParams.UserSourceBean());
                    params.getUserSource().setSystemSource("ANDROID");
                    params.getUserSource().setAppName(AppVersionUtil.getAppName());
                    params.getUserSource().setClientType("ANDROID");
                    params.getUserSource().setAppVersion(DeviceUtil.getVersionName(this));
                    params.getUserSource().setPackageId(App.getContext().getPackageName());
                    params.getUserSource().setDeviceId(DeviceUtil.getDeviceId(App.getContext()));

                    applySchedulers(getApi().register(params))
                            .subscribe(new AppSubscriber<UserBean>(this) {
                                @Override
                                protected boolean enableLoading() {
                                    return true;
                                }

                                // Submit stays off from the start of the request until onEnd turns
                                // it back on.
                                @Override
                                public void onStart() {
                                    mTvSubmit.setEnabled(false);
                                }

                                @Override
                                public void onNext(UserBean userBean) {
                                    mTvSubmit.setEnabled(true);
                                    // The access token is stored under "token" and the user is
                                    // saved in the session before the screen closes.
                                    PrefUtil.putString("token", userBean.getAccessToken());
                                    App.getUserSession().saveUser(userBean);
                                    finish();
                                }

                                @Override
                                public void onEnd() {
                                    mTvSubmit.setEnabled(true);
                                }
                            });
                    break;

                case R.id.tv_agreement:                                 //用户使用协议
                    MobclickAgent.onEvent(this, "register__agreement");
                    // The agreement opens in ContainerFullActivity, which gets a title, a page
                    // name and the agreement URL in the bundle.
                    Bundle bundle = new Bundle();
                    bundle.putString("page_title", "用户注册协议");
                    bundle.putString("page_name", "WebPageFragment");
                    bundle.putString("url", App.getApiConfig().userAgreementUrl);
                    openActivity(ContainerFullActivity.class, bundle);
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onEvent(this, "register_browse");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in registerSmsObserver.
        getContentResolver().unregisterContentObserver(smsObserver);
        // Stops the countdown, which would otherwise go on touching this screen's views.
        handler.removeCallbacksAndMessages(null);
    }
}

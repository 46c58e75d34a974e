/*
 * First step of sign-in. The user types a phone number on an in-app number pad, and the Next
 * button asks the server whether that number is registered. It then opens either the password
 * login or the registration screen. initView shows the pad, sets Next's starting state and wires
 * the phone field; initPhoneInput and bindKeyboardInput route touches and pad keys into the field,
 * and a text watcher enables Next from 11 characters on. The keyboardUtil field holds the current
 * pad and is replaced on every attach, so isKeyboardShowing and hideKeyboard only act on the
 * latest one. The screen closes itself on either subscribed event.
 */
package com.jalrotro.aibei.ui.login.activity;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.api.AppSubscriber;
import com.jalrotro.aibei.base.ui.BaseActivity;
import com.jalrotro.aibei.events.CodeEvent;
import com.jalrotro.aibei.events.RefreshEvent;
import com.jalrotro.aibei.ui.login.bean.CheckPhoneBean;
import com.jalrotro.aibei.util.StringUtil;
import com.jalrotro.aibei.util.ToastUtil;
import com.jalrotro.aibei.widget.ClearEditText;
import com.jalrotro.aibei.widget.TextChangeWatcher;
import com.jalrotro.aibei.widget.keyboard.KeyboardNumberUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

@Instrumented
public class LoginCheckActivity extends BaseActivity {
    @BindView(R.id.et_phone_number)
    ClearEditText mEtPhoneNumber;
    @BindView(R.id.llCustomerKb)
    LinearLayout mLlCustomerKb;
    @BindView(R.id.tv_next)
    TextView mTvNext;

    /**
     * Null until the first attachKeyboard call; each attach replaces it with a new instance.
     */
    private KeyboardNumberUtil keyboardUtil;
    /**
     * Set from the trimmed field text on each Next click, and read later by the server callback to
     * fill the extras.
     */
    private String phoneNumber;


    public static void start(Context context) {
        Intent intent = new Intent(context, LoginCheckActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_phone;
    }

    @Override
    protected boolean useEventBus() {
        // Returning true opts this screen into the event bus, which the two @Subscribe methods
        // below rely on.
        return true;
    }

    @Override
    protected void initView() {
        setToolBarTitle("登录");

        // The pad is shown right away, so the user can type without touching the field first.
        if (!isKeyboardShowing()) {
            showKeyboard();
        }

        // This sets the starting state only: here Next turns on for any non-blank text, while the
        // watcher added in initPhoneInput later requires 11 characters.
        if (VdsAgent.trackEditTextSilent(mEtPhoneNumber).toString().trim().isEmpty()) {
            mTvNext.setEnabled(false);
        } else {
            mTvNext.setEnabled(true);
        }
        initPhoneInput();
    }

    /**
     * Reports whether a custom keyboard exists and is showing. It is false
     * before the first attach.
     */
    private boolean isKeyboardShowing() {
        if (null != keyboardUtil)
            return keyboardUtil.isShowing();
        return false;
    }


    private void initPhoneInput() {
        // Returning true consumes every touch, so the field's own touch handling never runs; a
        // touch either clears the text or brings up the custom pad.
        mEtPhoneNumber.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 点击右侧清除图标区域时清空输入，否则弹出数字键盘
                final boolean isClean = (event.getX() > mEtPhoneNumber.getWidth()
                        - mEtPhoneNumber.getTotalPaddingRight()) && (event.getX() < mEtPhoneNumber.getWidth()
                        - mEtPhoneNumber.getPaddingRight());
                // The clear zone is the strip between the total right padding, which includes the
                // right drawable, and the plain right padding. For example, width 600, total right
                // padding 80 and right padding 20 clear the text for 520 < x < 580.
                if (isClean) {
                    mEtPhoneNumber.setText("");
                } else {
                    // onTouch runs for every event of a gesture, not just the first, and this
                    // guard skips re-attaching while the current pad reports it is showing.
                    if (!isKeyboardShowing()) {
                        showKeyboard();
                    }
                }
                return true;
            }
        });

        mEtPhoneNumber.addTextChangedListener(new TextChangeWatcher(new Action1<String>() {
            @Override
            public void call(String s) {
                // Text of 10 or fewer characters keeps Next off, and from 11 on it turns on; the
                // number's format is only checked when Next is clicked.
                if (s.length() < 11) {
                    mTvNext.setEnabled(false);
                } else {
                    mTvNext.setEnabled(true);
                }
            }
        }));

    }

    /**
     * Attaches and shows the custom number keyboard for the phone field.
     */
    private void showKeyboard() {
        attachKeyboard(mLlCustomerKb, KeyboardNumberUtil.CUSTOMER_KEYBOARD_TYPE.NUMBER, mEtPhoneNumber);
    }

    /**
     * Order matters here. The system keyboard is hidden first, using the window token of whatever
     * has focus. Then the field takes focus, and only then is a new pad built and shown and its
     * callbacks bound.
     */
    private void attachKeyboard(View view, KeyboardNumberUtil.CUSTOMER_KEYBOARD_TYPE keyboardType, EditText etInput) {
        // 隐藏系统键盘
        if (getCurrentFocus() != null)
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        etInput.requestFocus();
        keyboardUtil = new KeyboardNumberUtil(this, view, keyboardType, etInput);
        keyboardUtil.showKeyboard();
        // This must follow the assignment above, since bindKeyboardInput sets the callback on the
        // new keyboardUtil.
        bindKeyboardInput(etInput);
    }

    private void bindKeyboardInput(final EditText editText) {
        // Any loss of focus on the field hides the pad; this listener is set again on each attach.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    hideKeyboard();
                }
            }
        });

        keyboardUtil.setKeyboardCallback(new KeyboardNumberUtil.KeyboardCallback() {
            @Override
            public void onKeyboardShow() {
            }

            @Override
            public void onKeyboardHide() {
            }

            @Override
            public void onKeyClick(View view, int position) {
            }

            @Override
            public void onDelete() {
                // On an empty field the delete key does nothing. Otherwise one character is
                // dropped from the end, e.g. 1381 becomes 138, and the cursor moves back to the
                // end.
                if (editText.length() > 0) {
                    editText.setText(VdsAgent.trackEditTextSilent(editText).subSequence(0, editText.length() - 1));
                    editText.setSelection(VdsAgent.trackEditTextSilent(editText).length());
                }
            }

            @Override
            public void onInput(String code) {
                // Edits go through the field, so the text watcher from initPhoneInput runs and
                // updates Next.
                editText.append(code);
                editText.setSelection(VdsAgent.trackEditTextSilent(editText).length());
            }

            @Override
            public void onClear() {
                editText.setText("");
                editText.setSelection(VdsAgent.trackEditTextSilent(editText).length());
            }
        });

    }

    /**
     * Hides the custom keyboard. It does nothing before the first
     * attach.
     */
    protected void hideKeyboard() {
        if (null != keyboardUtil) {
            keyboardUtil.hideKeyboard();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When Next can take focus, this pulls focus off the phone field; once bindKeyboardInput
        // has run, that focus loss hides the pad.
        mTvNext.requestFocus();
        MobclickAgent.onEvent(this, "register_phone_activity");
    }

    /**
     * Both subscribers close this screen on the main thread, whatever the event carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginSuccess(RefreshEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Logout(CodeEvent event) {
        finish();
    }

    @OnClick(R.id.tv_next)
    public void onClick() {
        MobclickAgent.onEvent(this, "register_next");
        hideKeyboard();
        phoneNumber = VdsAgent.trackEditTextSilent(mEtPhoneNumber).toString().trim();
        // The trimmed number must pass StringUtil.isMobileNumber before any request is sent;
        // otherwise only the error toast appears.
        boolean mobileNO = StringUtil.isMobileNumber(phoneNumber);
        if (mobileNO) {
            applySchedulers(getApi().checkPhone(phoneNumber)).subscribe(new AppSubscriber<CheckPhoneBean>() {
                @Override
                public void onNext(CheckPhoneBean checkPhoneBean) {
                    boolean isRegister = checkPhoneBean.isIsRegister();
                    // An unregistered number goes to RegisterActivity, with the server's remaining
                    // wait passed as "timeL". The toast shows only for 1 to 59 seconds: 45 gives
                    // the 45-second message, while 0 or 60 show nothing. The screen opens either
                    // way.
                    if (!isRegister) {
                        long timeLeft = checkPhoneBean.getTimeLeft();
                        if (timeLeft > 0 && timeLeft < 60) {
                            ToastUtil.showToast("验证码发送频繁，" + timeLeft + "秒后可点击获取");
                        }
                        Intent intent = new Intent(LoginCheckActivity.this, RegisterActivity.class);
                        intent.putExtra("phone", phoneNumber);
                        intent.putExtra("timeL", timeLeft);
                        startActivity(intent);
                    } else {
                        // A registered number goes to LoginActivity with the number and the tag
                        // StringUtil.getPhoneTag derives from it.
                        Intent intent = new Intent(LoginCheckActivity.this, LoginActivity.class);
                        intent.putExtra("tag", StringUtil.getPhoneTag(phoneNumber));
                        intent.putExtra("phone", phoneNumber);
                        startActivity(intent);
                    }
                }
            });
        } else {
            ToastUtil.showToast("手机号码输入不正确");
        }
    }
}

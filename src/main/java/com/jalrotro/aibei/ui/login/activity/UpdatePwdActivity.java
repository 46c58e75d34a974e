/*
 * Lets a signed-in user change their login password. Two password fields decide whether the
 * complete button is enabled. The button sends the stored phone number with the old and new
 * passwords to the reset call; after the success dialog is confirmed, the session is cleared and
 * the login check screen opens. The forget-password link asks for an SMS code and opens
 * ForgetPwdActivity with the wait time. EventBus events close the screen when a count reaches five
 * or a login event arrives.
 */
package com.jalrotro.aibei.ui.login.activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.api.AppSubscriber;
import com.jalrotro.aibei.app.App;
import com.jalrotro.aibei.base.ui.BaseActivity;
import com.jalrotro.aibei.bean.SmsCodeBean;
import com.jalrotro.aibei.bean.request.ResetPwdParams;
import com.jalrotro.aibei.dialog.AlertFragmentDialog;
import com.jalrotro.aibei.events.CountEvent;
import com.jalrotro.aibei.events.LoginEvent;
import com.jalrotro.aibei.packing.util.PrefUtil;
import com.jalrotro.aibei.util.ToastUtil;
import com.jalrotro.aibei.widget.TextChangeWatcher;
import com.jalrotro.aibei.widget.app.AppLoadingDialog;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe:修改密码
 */
@Instrumented
public class UpdatePwdActivity extends BaseActivity {

    @BindView(R.id.et_old_pwd)
    EditText mEtOldPwd;
    @BindView(R.id.et_new_pwd)
    EditText mEtNewPwd;
    @BindView(R.id.tv_complete)
    TextView mTvComplete;
    /**
     * Read from preferences in initView. Both requests in onClick send it: as the username for the
     * reset, and as the number for the SMS code.
     */
    private String userPhone;

    /**
     * Uses a plain intent with no extras; the phone number comes from preferences, not from the
     * intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, UpdatePwdActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_updata_resetpwd;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Only a count of exactly 5 closes the screen; any other count is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CountEvent event) {
        if (5 == event.getCount()) {
            finish();
        }
    }

    /**
     * Any LoginEvent closes the screen, whatever it carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(LoginEvent event) {
        finish();
    }

    @Override
    protected void initView() {
        setToolBarTitle("修改密码");
        initPwdFields();
        watchPwdFields();
        // Read once here, so both requests use the number stored when the screen opened.
        userPhone = PrefUtil.getString("userPhone");

    }

    /**
     * 监听新旧密码输入框的内容变化
     */
    private void watchPwdFields() {
        // Each watcher checks the length of the field that changed, then both fields' lengths.
        mEtOldPwd.addTextChangedListener(new TextChangeWatcher(s -> checkPwdLength(s)));
        mEtNewPwd.addTextChangedListener(new TextChangeWatcher(s -> checkPwdLength(s)));

    }

    /**
     * Receives the changed field's text untrimmed. Below six characters it disables the button
     * without looking at the other field; otherwise updateCompleteState decides from both trimmed
     * fields. Example: old "abcdef" and new "abc" disables; typing the new one to "abcdefg"
     * reaches updateCompleteState, which sees 6 and 7 and enables.
     */
    public void checkPwdLength(String str) {
        if (str.length() < 6) {
            //当密码长度小于6时设置完成按钮不可点击
            mTvComplete.setEnabled(false);
        } else {
            updateCompleteState();
        }
    }

    private void updateCompleteState() {
        // Both trimmed passwords need six characters, whichever field changed last.
        if (mEtOldPwd.getText().toString().trim().length() < 6 || mEtNewPwd.getText().toString().trim().length() < 6) {
            mTvComplete.setEnabled(false);
        } else {
            mTvComplete.setEnabled(true);
        }
    }

    private void initPwdFields() {
        mEtOldPwd.requestFocus();
        mEtOldPwd.setSelection(0);
        // At start this checks only for blank fields, not the six-character minimum, which the
        // watchers enforce once typing begins.
        if (mEtOldPwd.getText().toString().trim().isEmpty() || mEtNewPwd.getText().toString().trim().isEmpty()) {
            mTvComplete.setEnabled(false);
        } else {
            mTvComplete.setEnabled(true);
        }
        //控制密码输入框为密码示类型
        mEtOldPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mEtNewPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Caps each field at 16 characters. With the 6-character minimum, a password is 6 to 16
        // characters after trimming.
        mEtOldPwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        mEtNewPwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
    }

    /**
     * Both the forget-password link and the complete button route here through the binding class;
     * the view id picks the branch.
     */
    @OnClick({R.id.tv_forget_pwd, R.id.tv_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_pwd://忘记密码
                MobclickAgent.onEvent(UpdatePwdActivity.this, "forget_pwd");
                // Asks for an SMS code for the stored phone. Whatever wait time comes back, the
                // user is still taken on to ForgetPwdActivity.
                applySchedulers(getApi().forgetPwdCode(userPhone)).subscribe(new AppSubscriber() {
                    @Override
                    public void onNext(Object data) {
                        handleResponse((SmsCodeBean) data);
                    }

                    void handleResponse(SmsCodeBean smsCodeBean) {
                        long timeLeft = smsCodeBean.getTimeLeft();
                        // Only a wait of 1 to 59 seconds shows the toast; 0, negative values, or
                        // 60 and up show nothing. Example: timeLeft 45 shows the toast and passes
                        // 45 as the "timeL" extra.
                        if (timeLeft > 0 && timeLeft < 60) {
                            ToastUtil.showToast("验证码发送频繁，" + timeLeft + "秒后可点击获取");
                        }
                        Intent intent = new Intent(UpdatePwdActivity.this, ForgetPwdActivity.class);
                        intent.putExtra("phone", userPhone);
                        intent.putExtra("timeL", timeLeft);
                        startActivity(intent);
                        // Both fields are emptied after ForgetPwdActivity starts, so returning
                        // here starts from blank fields.
                        mEtOldPwd.setText("");
                        mEtNewPwd.setText("");
                    }
                });
                break;
            case R.id.tv_complete:
                MobclickAgent.onEvent(UpdatePwdActivity.this, "complete");
                // Compares trimmed text, the same form that is sent, so " abc123" and "abc123"
                // count as the same password and no request is made.
                if (mEtOldPwd.getText().toString().trim().equals(mEtNewPwd.getText().toString().trim())) {
                    ToastUtil.showToast("您输入的新密码与老密码一致，请重新输入");
                } else {
                    // The username is the stored phone, and both passwords are sent trimmed.
                    ResetPwdParams resetPwdParams = new ResetPwdParams();
                    resetPwdParams.setUsername(userPhone);
                    resetPwdParams.setOldPassword(mEtOldPwd.getText().toString().trim());
                    resetPwdParams.setPassword(mEtNewPwd.getText().toString().trim());
                    // A new dialog is made for each click; onStart shows it and onEnd hides it.
                    AppLoadingDialog loadingDialog = new AppLoadingDialog(this);
                    applySchedulers(getApi().resetPwd(resetPwdParams)).subscribe(new AppSubscriber<Object>() {

                        @Override
                        public void onStart() {
                            loadingDialog.show();
                        }

                        @Override
                        public void onNext(Object data) {
                            // The session stays intact until the user taps confirm in this dialog.
                            new AlertFragmentDialog.Builder(UpdatePwdActivity.this).setContent("修改登录密码成功").setConfirmBtnText("确定").setConfirmListener(new AlertFragmentDialog.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    returnToLogin();
                                }
                            }).show();
                        }

                        @Override
                        public void onEnd() {
                            loadingDialog.dismiss();//隐藏加载中对话框
                        }
                    });

                }
                break;
            default:
                break;
        }
    }


    /**
     * 清除登录信息并跳转到登录界面
     */
    private void returnToLogin() {
        // Token and session are cleared before the login screen starts, so it opens with no
        // signed-in user; finish() then removes this screen from the back stack.
        App.instance.clearToken();
        App.getUserSession().clear();
        LoginCheckActivity.start(this);
        finish();
    }

}

/*
 * Second registration step: takes the phone number and SMS code handed over by the previous step,
 * asks for a password twice and submits a registration request. initViews registers the fragment
 * on the default EventBus before reading arguments, and onDestroy unregisters it. A LoginEvent,
 * posted by the login link or after a successful registration, reaches goLogin on the main thread
 * and finishes the host activity, so both paths end by leaving this screen.
 */
package com.jalrotro.aibei.packing.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.app.App;
import com.jalrotro.aibei.app.config.ApiConfig;
import com.jalrotro.aibei.binding.FragmentRegisterEndBinding;
import com.jalrotro.aibei.bean.UserBean;
import com.jalrotro.aibei.bean.request.RegisterParams;
import com.jalrotro.aibei.packing.base.AgreementUrls;
import com.jalrotro.aibei.packing.base.BasePackFragment;
import com.jalrotro.aibei.packing.callback.LoginEvent;
import com.jalrotro.aibei.packing.http.HttpManager;
import com.jalrotro.aibei.packing.http.HttpResult;
import com.jalrotro.aibei.packing.http.HttpSubscriber;
import com.jalrotro.aibei.packing.ui.activity.ContainerFullActivity;
import com.jalrotro.aibei.packing.util.AppUtils;
import com.jalrotro.aibei.packing.util.ToastUtil;
import com.jalrotro.aibei.util.AppVersionUtil;
import com.jalrotro.aibei.util.DeviceUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Instrumented
public class RegisterEndFragment extends BasePackFragment<FragmentRegisterEndBinding> implements View.OnClickListener {
    /**
     * Phone number and SMS code from the fragment arguments, read once in initViews and sent
     * unchanged as the username and code of the register request.
     */
    private String phone;
    private String smsCode;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register_end;
    }

    @Override
    protected void initViews() {
        // This registration pairs with the unregister in onDestroy; without it goLogin would never
        // receive a LoginEvent.
        EventBus.getDefault().register(this);
        binding.setFragment(this);
        readArguments();
        initListeners();
    }

    private void readArguments() {
        // The keys userPhone and smsCode match the ones RegisterFragment puts in the Bundle when
        // it navigates here.
        Bundle fragmentArgs = getArguments();
        phone = fragmentArgs.getString("userPhone");
        smsCode = fragmentArgs.getString("smsCode");
    }

    private void initListeners() {
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_login:
                EventBus.getDefault().post(new LoginEvent());
                break;
            case R.id.tv_agreement:
                // Opens the agreement page in ContainerFullActivity; page_name names
                // WebPageFragment, which reads page_title and url under these same keys.
                Bundle args = new Bundle();
                args.putString("page_title", "用户注册协议");
                args.putString("page_name", "WebPageFragment");
                args.putString("url", AgreementUrls.PROTOCOL_URL);
                navigateTo(ContainerFullActivity.class, args);
                break;
            case R.id.btn_register:
                submitRegister();
                break;
            default:
                break;
        }
    }

    private void submitRegister() {
        // Both fields are trimmed, so passwords with surrounding spaces are compared and sent
        // without them.
        String password = VdsAgent.trackEditTextSilent(binding.passwordInput).toString().trim();
        String confirmPassword = VdsAgent.trackEditTextSilent(binding.confirmPasswordInput).toString().trim();
        if (AppUtils.checkPassword(password, confirmPassword)) {
            register(password);
        }
    }

    private void register(final String password) {
        App.getApp();
        String channel = ApiConfig.getChannel();
        RegisterParams params = new RegisterParams();
        params.setUsername(phone);
        params.setPassword(password);
        params.setMobileSmsCode(smsCode);
        params.setSourceChannel(channel);
        // The nickname is sent as an empty string. The user source object is attached before its
        // fields are filled, because the setters below reach it through getUserSource.
        params.setNickname("");
        RegisterParams.UserSourceBean bean = new RegisterParams.UserSourceBean();
        params.setUserSource(bean);
        params.getUserSource().setSystemSource("ANDROID");
        params.getUserSource().setAppName(AppVersionUtil.getAppName());
        params.getUserSource().setClientType("ANDROID");
        params.getUserSource().setAppVersion(DeviceUtil.getVersionName(activity));
        params.getUserSource().setPackageId(App.getContext().getPackageName());
        params.getUserSource().setDeviceId(DeviceUtil.getDeviceId(App.getContext()));
        // On success the returned user is saved to the user session and a LoginEvent is posted,
        // which this fragment receives itself and which finishes the activity.
        HttpManager.getApi().register(params)
                .compose(HttpManager.<UserBean>handleObservable(this))
                .subscribe(new HttpSubscriber<UserBean>() {
                    @Override
                    protected void onSuccess(UserBean data) {
                        onRegistered(data);
                    }

                    protected void onRegistered(UserBean data) {
                        ToastUtil.show("注册成功,请登录");
                        App.getUserSession().saveUser(data);
                        EventBus.getDefault().post(new LoginEvent());
                    }

                    @Override
                    protected void onFailure(HttpResult.HttpErrorResult result) {

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread whatever thread posted the event, so the activity is finished from
     * the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goLogin(LoginEvent loginEvent) {
        activity.finish();
    }
}

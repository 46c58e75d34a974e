/*
 * Settings screen with two actions: opening the about page in ContainerFullActivity through
 * WebPageFragment, and logging out. Logout clears the token held by App.instance, ends the user
 * session and then finishes the host activity.
 */
package com.jalrotro.aibei.packing.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.app.App;
import com.jalrotro.aibei.binding.FragmentSettingBinding;
import com.jalrotro.aibei.packing.base.AgreementUrls;
import com.jalrotro.aibei.packing.base.BasePackFragment;
import com.jalrotro.aibei.packing.ui.activity.ContainerFullActivity;

@Instrumented
public class SettingFragment extends BasePackFragment<FragmentSettingBinding> implements View.OnClickListener {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initViews() {
        binding.setFragment(this);
        initData();
    }

    private void initData() {

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_about_us:
                // Uses the same page_title, page_name and url keys that WebPageFragment reads in
                // readArguments.
                Bundle args = new Bundle();
                args.putString("page_title", "关于我们");
                args.putString("page_name", "WebPageFragment");
                args.putString("url", AgreementUrls.ABOUT_URL);
                navigateTo(ContainerFullActivity.class, args);
                break;
            case R.id.btn_logout:
                App.instance.clearToken();
                App.getUserSession().logout();
                activity.finish();
                break;
            default:
                break;
        }

    }
}

/*
 * Shows the about page: a label with the app's version name and two links that each open a web
 * page in ContainerFullActivity. initViews hands this fragment to the binding and fills the
 * version label, and onClick builds the bundle for whichever link was tapped.
 */
package com.jalrotro.aibei.packing.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.binding.FragmentAboutBinding;
import com.jalrotro.aibei.packing.util.AppUtils;
import com.jalrotro.aibei.packing.base.BasePackFragment;
import com.jalrotro.aibei.packing.base.AgreementUrls;
import com.jalrotro.aibei.packing.ui.activity.ContainerFullActivity;

/**
 * Description:关于页
 */
@Instrumented
public class AboutFragment extends BasePackFragment<FragmentAboutBinding> implements View.OnClickListener {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about;
    }

    @Override
    protected void initViews() {
        binding.setAboutFragment(this);
        showVersion();
    }

    private void showVersion() {
        // With a version name of 1.2.3 the label reads 版本号 v1.2.3.
        binding.tvVersion.setText(String.format("版本号 v%s", AppUtils.getVersionName(hostContext)));
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Reports the click to the GrowingIO agent before handling it.
        VdsAgent.onClick(this, view);
        Bundle bundle;
        // Both links send the same page_name and differ only in page_title and url; any other view
        // id does nothing.
        switch (view.getId()) {
            case R.id.tv_agreement:
                bundle = new Bundle();
                bundle.putString("page_title", "用户服务协议");
                bundle.putString("page_name", "WebPageFragment");
                bundle.putString("url", AgreementUrls.PROTOCOL_URL);
                navigateTo(ContainerFullActivity.class, bundle);
                break;

            case R.id.tv_introduce:
                bundle = new Bundle();
                bundle.putString("page_title", "平台介绍");
                bundle.putString("page_name", "WebPageFragment");
                bundle.putString("url", AgreementUrls.ABOUT_URL);
                navigateTo(ContainerFullActivity.class, bundle);
                break;
        }
    }
}

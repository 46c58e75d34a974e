/*
 * Hosts a single fragment picked by the "page_name" extra, with no title bar of its own. showPage
 * builds the fragment through createFragment, passes the whole extras bundle as its arguments and
 * places it into full_container. A missing bundle or an unknown name leaves the container empty.
 */
package com.jalrotro.aibei.packing.ui.activity;

import android.os.Bundle;

import com.jalrotro.aibei.R;
import com.jalrotro.aibei.binding.ContainerFullBinding;
import com.jalrotro.aibei.packing.base.BasePackActivity;
import com.jalrotro.aibei.packing.base.BasePackFragment;
import com.jalrotro.aibei.packing.ui.fragment.ContactFragment;
import com.jalrotro.aibei.packing.ui.fragment.DiaryFragment;
import com.jalrotro.aibei.packing.ui.fragment.LoginFragment;
import com.jalrotro.aibei.packing.ui.fragment.PasswordFragment;
import com.jalrotro.aibei.packing.ui.fragment.RegisterFragment;
import com.jalrotro.aibei.packing.ui.fragment.WebPageFragment;
import com.jalrotro.aibei.packing.ui.fragment.WriteDiaryFragment;

/**
 * 不可设置StatusBar的片段的容器Activity
 *
 */

public class ContainerFullActivity extends BasePackActivity<ContainerFullBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_container_full;
    }

    @Override
    protected void initViews() {
        showPage();
    }

    private void showPage() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Unlike ContainerActivity, no page_title is read. page_name must be non-null, since
            // switching on a null String throws NullPointerException.
            String pageName = bundle.getString("page_name");
            BasePackFragment fragment = createFragment(pageName);
            if (fragment != null) {
                // Arguments are set before the transaction, so the fragment can read the bundle as
                // soon as it is created.
                fragment.setArguments(bundle);
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.full_container, fragment)
                        .commitAllowingStateLoss();
            }
        }
    }

    /**
     * Several names share one class: ChangePasswordFragment and ForgetPasswordFragment both give
     * PasswordFragment, and DiaryDetailFragment and WriteDiaryFragment both give
     * WriteDiaryFragment. The name stays in the arguments, so each fragment can branch on it. Any
     * other name yields null.
     */
    private BasePackFragment createFragment(String pageName) {
        BasePackFragment fragment;
        switch (pageName) {
            case "LoginFragment":
                fragment = new LoginFragment();
                break;
            case "RegisterFragment":
                fragment = new RegisterFragment();
                break;
            case "ChangePasswordFragment":
            case "ForgetPasswordFragment":
                fragment = new PasswordFragment();
                break;
            case "WebPageFragment":
                fragment = new WebPageFragment();
                break;
            case "ContactFragment":
                fragment = new ContactFragment();
                break;
            case "DiaryFragment":
                fragment = new DiaryFragment();
                break;
            case "DiaryDetailFragment":
            case "WriteDiaryFragment":
                fragment = new WriteDiaryFragment();
                break;
            default:
                fragment = null;
                break;
        }
        return fragment;
    }
}

/*
 * Hosts a single fragment picked by intent extras, under a title bar that this activity supplies.
 * On startup showPage reads "page_name" and "page_title" from the extras and sets the title when
 * it is non-empty. createFragment then maps the name to a new fragment, which gets the whole
 * extras bundle as its arguments and is placed into fl_container. A missing extras bundle or an
 * unknown name leaves the container empty.
 */
package com.jalrotro.aibei.packing.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.jalrotro.aibei.R;
import com.jalrotro.aibei.binding.ContainerBinding;
import com.jalrotro.aibei.binding.DiscoverTitleBinding;
import com.jalrotro.aibei.packing.base.BasePackActivity;
import com.jalrotro.aibei.packing.base.BasePackFragment;
import com.jalrotro.aibei.packing.ui.fragment.AboutFragment;
import com.jalrotro.aibei.packing.ui.fragment.ContactDetailFragment;
import com.jalrotro.aibei.packing.ui.fragment.FestivalFragment;
import com.jalrotro.aibei.packing.ui.fragment.PraiseFragment;
import com.jalrotro.aibei.packing.ui.fragment.RegisterEndFragment;
import com.jalrotro.aibei.packing.ui.fragment.SettingFragment;

/**
 * 可设置StatusBar片段的容器Activity
 *
 */

public class ContainerActivity extends BasePackActivity<ContainerBinding> {

    /**
     * Hands the base class the title layout from the binding; ContainerFullActivity has no such
     * override.
     */
    @Override
    protected DiscoverTitleBinding getStatusBarConfig() {
        return binding.titleLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_container;
    }

    @Override
    protected void initViews() {
        showPage();
    }

    private void showPage() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // page_name must be present whenever extras exist, because createFragment switches on
            // it and a switch on a null String throws NullPointerException.
            String pageName = bundle.getString("page_name");
            String pageTitle = bundle.getString("page_title");
            // A missing or empty title leaves the bar's existing title unchanged.
            if (!TextUtils.isEmpty(pageTitle)) {
                titleBar.setTitle(pageTitle);
            }
            BasePackFragment fragment = createFragment(pageName);
            if (fragment != null) {
                // The fragment receives every extra, including page_name and page_title, so
                // callers pass fragment-specific values in the same intent.
                fragment.setArguments(bundle);
                // commitAllowingStateLoss does not throw if the activity state is already saved,
                // but such a transaction may be lost on restore.
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fl_container, fragment)
                        .commitAllowingStateLoss();
            }
        }
    }

    /**
     * Two names, ContactLocalFragment and ContactCloudFragment, create the same class; the name
     * stays in the arguments bundle, so the two cases can still be told apart there. Any other
     * name returns null.
     */
    private BasePackFragment createFragment(String pageName) {
        BasePackFragment fragment;
        switch (pageName) {
            case "RegisterEndFragment":
                fragment = new RegisterEndFragment();
                break;
            case "AboutFragment":
                fragment = new AboutFragment();
                break;
            case "ContactLocalFragment":
            case "ContactCloudFragment":
                fragment = new ContactDetailFragment();
                break;
            case "FestivalFragment":
                fragment = new FestivalFragment();
                break;
            case "SettingFragment":
                fragment = new SettingFragment();
                break;
            case "PraiseFragment":
                fragment = new PraiseFragment();
                break;
            default:
                fragment = null;
                break;
        }
        return fragment;
    }
}

/*
 * Runs a three-tab home screen in which a RadioGroup chooses whether the Home, Discover or My
 * fragment is visible in R.id.container. Each fragment is created and added the first time its tab
 * is selected. After that it is only hidden or shown, never replaced, so it keeps its views and
 * state. currentTab holds the id of the visible tab, with 0 meaning none yet. The Discover tab is
 * visible only when the stored "Audit" value is exactly 1. Leaving by the back key needs two
 * presses within 2000 ms.
 */
package com.jalrotro.aibei.packing.ui.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.binding.MainPackBinding;
import com.jalrotro.aibei.packing.base.BasePackActivity;
import com.jalrotro.aibei.packing.ui.fragment.DiscoverFragment;
import com.jalrotro.aibei.packing.ui.fragment.HomeFragment;
import com.jalrotro.aibei.packing.ui.fragment.MyFragment;
import com.jalrotro.aibei.packing.util.PrefUtil;
import com.jalrotro.aibei.packing.util.ToastUtil;

@Instrumented
public class MainPackActivity extends BasePackActivity<MainPackBinding> implements RadioGroup.OnCheckedChangeListener {
    private HomeFragment homeFragment;
    private DiscoverFragment discoverFragment;
    private MyFragment myFragment;
    private FragmentManager fragmentManager;
    /**
     * Stores a radio button id. 0 is used as "nothing shown" because Android resource ids are
     * never 0.
     */
    private int currentTab = 0;
    /**
     * Wall-clock time of the last back press that showed the exit toast. 0 means the first press
     * always shows the toast.
     */
    private long lastBackPressTime = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_pack;
    }

    @Override
    protected void initViews() {
        initDiscoverTab();
        // fragmentManager and the listener must both be set before checkTab. Checking a button
        // fires onCheckedChanged, which builds and commits the Home fragment through
        // fragmentManager.
        fragmentManager = getSupportFragmentManager();
        binding.radioGroup.setOnCheckedChangeListener(this);
        checkTab(R.id.rb_home);
    }

    private void initDiscoverTab() {
        // Reads the value SplashPackActivity.handleVersion stored. The default 0 and any value
        // other than 1 hide the tab.
        if (PrefUtil.getInt("Audit", 0) == 1) {
            binding.rbDiscover.setVisibility(View.VISIBLE);
        } else {
            binding.rbDiscover.setVisibility(View.GONE);
        }
    }

    /**
     * Tabs change only through the listener. RadioGroup.check ignores an id that is already
     * checked, so reselecting the current tab triggers no hide or show.
     */
    public void checkTab(int tabId) {
        binding.radioGroup.check(tabId);
    }

    @Override
    public void onBackPressed() {
        // Example: lastBackPressTime 0, a press at 10000 gives a gap over 2000, so the toast shows
        // and 10000 is stored. A press at 11500 gives 1500, which is not over 2000, so
        // super.onBackPressed runs. A press at 12500 instead would toast again.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtil.show("再按一次退出程序");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    @Instrumented
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Reports the change to the GrowingIO SDK before the tab is switched.
        VdsAgent.onCheckedChanged(this, group, checkedId);
        // Sets each of the three buttons explicitly, so only the chosen one stays checked.
        switch (checkedId) {
            case R.id.rb_discover:
                binding.rbDiscover.setChecked(true);
                binding.rbHome.setChecked(false);
                binding.rbMy.setChecked(false);
                break;
            case R.id.rb_home:
                binding.rbHome.setChecked(true);
                binding.rbDiscover.setChecked(false);
                binding.rbMy.setChecked(false);
                break;
            case R.id.rb_my:
                binding.rbMy.setChecked(true);
                binding.rbDiscover.setChecked(false);
                binding.rbHome.setChecked(false);
                break;
        }
        // Hide runs before show, as two separate transactions committed in that order, so the old
        // tab is hidden before the new one appears.
        hideCurrentFragment();
        showFragment(checkedId);
    }

    private void hideCurrentFragment() {
        // On the first selection nothing has been shown yet, so there is nothing to hide.
        if (currentTab != 0) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            switch (currentTab) {
                case R.id.rb_discover:
                    fragmentTransaction.hide(discoverFragment);
                    break;
                case R.id.rb_home:
                    fragmentTransaction.hide(homeFragment);
                    break;
                case R.id.rb_my:
                    fragmentTransaction.hide(myFragment);
                    break;
            }
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * A non-null fragment field means that fragment was already added, so show is enough.
     * Otherwise it is created and added once.
     */
    private void showFragment(int checkedId) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        switch (checkedId) {
            case R.id.rb_discover:
                if (discoverFragment == null) {
                    discoverFragment = new DiscoverFragment();
                    fragmentTransaction.add(R.id.container, discoverFragment);
                } else {
                    fragmentTransaction.show(discoverFragment);
                }
                break;
            case R.id.rb_home:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    fragmentTransaction.add(R.id.container, homeFragment);
                } else {
                    fragmentTransaction.show(homeFragment);
                }
                break;
            case R.id.rb_my:
                if (myFragment == null) {
                    myFragment = new MyFragment();
                    fragmentTransaction.add(R.id.container, myFragment);
                } else {
                    fragmentTransaction.show(myFragment);
                }
                break;
        }
        fragmentTransaction.commitAllowingStateLoss();
        // Updated after the commit, so the next hideCurrentFragment targets the tab shown here.
        currentTab = checkedId;
    }
}

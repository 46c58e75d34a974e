/*
 * Hosts the app's three bottom tabs (lend/home, discover, account), each backed by a fragment that
 * is added once and afterwards only shown or hidden. Tab changes come from the RadioGroup
 * listener, from EventBus events and from other screens, and all of them end in selectTab, which
 * checks the matching button, switches the visible fragment and records currentStatus. Discover
 * and account need a login: when the user is logged out, the previous button is re-checked and the
 * login screen opens, while selectedStatus keeps the wanted tab so a later RefreshEvent can finish
 * the switch. On creation it also handles the splash image passed in by the intent, sets the push
 * alias, requests the activity popup and checks for an upgrade.
 */
package com.jalrotro.aibei.ui.main;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.jalrotro.aibei.R;
import com.jalrotro.aibei.api.AppSubscriber;
import com.jalrotro.aibei.app.App;
import com.jalrotro.aibei.base.ui.BaseActivity;
import com.jalrotro.aibei.base.ui.BaseFragment;
import com.jalrotro.aibei.bean.UserBean;
import com.jalrotro.aibei.dialog.ActivityFragmentDialog;
import com.jalrotro.aibei.events.CountEvent;
import com.jalrotro.aibei.events.FragmentStatusEvent;
import com.jalrotro.aibei.events.LoginEvent;
import com.jalrotro.aibei.events.PositionEvent;
import com.jalrotro.aibei.events.RefreshEvent;
import com.jalrotro.aibei.events.SimpleEvent;
import com.jalrotro.aibei.events.ValueEvent;
import com.jalrotro.aibei.packing.util.PrefUtil;
import com.jalrotro.aibei.ui.WebViewActivity;
import com.jalrotro.aibei.ui.discover.DiscoverFragment;
import com.jalrotro.aibei.ui.home.HomeFragment;
import com.jalrotro.aibei.ui.lend.bean.SystemPopBean;
import com.jalrotro.aibei.ui.login.activity.LoginCheckActivity;
import com.jalrotro.aibei.ui.main.FragmentFactory.FragmentStatus;
import com.jalrotro.aibei.ui.my.fragment.MyselfFragment;
import com.jalrotro.aibei.util.SplashView;
import com.jalrotro.aibei.util.ToastUtil;
import com.jalrotro.aibei.widget.MyRadioButton;
import com.tencent.bugly.beta.Beta;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    @BindView(R.id.container)
    FrameLayout mContainer;
    @BindView(R.id.group)
    RadioGroup mGroup;
    @BindView(R.id.rb_account)
    MyRadioButton mRbAccount;
    @BindView(R.id.rb_discover)
    MyRadioButton mRbDiscover;
    @BindView(R.id.rb_lend)
    MyRadioButton mRbLend;

    /**
     * Created once in initFragments; switchFragment maps each FragmentStatus to one of these
     * three.
     */
    private HomeFragment homeFragment;
    private DiscoverFragment discoverFragment;
    private MyselfFragment myselfFragment;

    /**
     * Time in milliseconds of the last back press that showed the exit hint; starting at 0 makes
     * the first press always show it.
     */
    private long lastBackPressTime = 0;
    /**
     * Tab whose fragment is visible now; it starts at None so the first selectTab(Lend) is not
     * skipped by the equality check in selectTab.
     */
    private FragmentStatus currentStatus = FragmentStatus.None;
    /**
     * Kept in the same order as tabButtons: index 0 lend/home, 1 discover, 2 account.
     */
    private List<Fragment> fragments = new ArrayList<>(3);
    private List<MyRadioButton> tabButtons = new ArrayList<>(3);
    /**
     * Tab the user last asked for, set even when a login is required first; onlogin compares it
     * with currentStatus to complete a pending switch.
     */
    private FragmentStatus selectedStatus = FragmentStatus.None;
    /**
     * Button that redirectToLogin re-checks when a tab press is cancelled; only the lend case
     * updates it, so as written it stays rb_lend.
     */
    private int lastCheckedId = R.id.rb_lend;

    @NonNull
    private static Intent createIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    public static void start(Context context) {
        context.startActivity(createIntent(context));
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK so it works from a non-activity context; when the intent reaches
     * an existing instance through onNewIntent, the position is rebroadcast as a ValueEvent, and
     * initView does not read KEY_POSITION.
     */
    public static void startWithPosition(Context context, int position) {
        Intent intent = createIntent(context);
        intent.putExtra("KEY_POSITION", position);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected boolean showToolBar() {
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing extra reads as -1, so only non-negative positions are posted, for subscribers
        // elsewhere to act on.
        int position = intent.getIntExtra("KEY_POSITION", -1);
        if (position >= 0) {
            EventBus.getDefault().post(new ValueEvent(position));
        }
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit: a first press at t=10000 shows the hint and stores
        // 10000; a press at t=11500 gives 1500, not over 2000, so default back handling runs; a
        // press at t=12500 instead shows the hint again.
        if ((System.currentTimeMillis() - lastBackPressTime) > 2 * 1000) {
            ToastUtil.showToast("再按一次退出程序");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * After a login refresh, re-registers the push alias and, if the user tapped discover or
     * account before logging in, switches to that tab now.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onlogin(RefreshEvent event) {
        setJPushAlias();
        if (selectedStatus != currentStatus)
            selectTab(selectedStatus);
    }

    /**
     * A LoginEvent always falls back to the lend tab, which needs no login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(final LoginEvent event) {
        selectTab(FragmentStatus.Lend);
    }

    /**
     * Calls selectTab directly, without the login check that checkedListener applies.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTab(FragmentStatusEvent event) {
        selectTab(event.getFragmentStatus());
    }

    /**
     * Only CountEvent is handled: count 1 sets the alias, shows lend and rebroadcasts
     * PositionEvent(1); count 2 only rebroadcasts PositionEvent(2); other counts do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SimpleEvent event) {
        if (event instanceof CountEvent) {
            int count = ((CountEvent) event).getCount();
            if (count == 1) {
                setJPushAlias();
                selectTab(FragmentStatus.Lend);
                EventBus.getDefault().post(new PositionEvent(count));
            } else if (count == 2) {
                EventBus.getDefault().post(new PositionEvent(count));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-attached on every resume because redirectToLogin detaches it before re-checking the
        // previous button; coming back from the login screen restores tab handling.
        mGroup.setOnCheckedChangeListener(checkedListener);
        setJPushAlias();
    }


    /**
     * Maps a checked button to its tab; selectedStatus is set first in every case so the wanted
     * tab survives a login redirect, and discover or account only switch when the user is logged
     * in.
     */
    RadioGroup.OnCheckedChangeListener checkedListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.rb_lend:
                    selectedStatus = FragmentStatus.Lend;
                    selectTab(FragmentStatus.Lend);
                    lastCheckedId = checkedId;
                    break;
                case R.id.rb_discover:
                    selectedStatus = FragmentStatus.Discover;
                    if (App.isLoggedIn()) {
                        selectTab(FragmentStatus.Discover);
                    } else {
                        redirectToLogin();
                    }
                    break;
                case R.id.rb_account:
                    selectedStatus = FragmentStatus.Account;
                    if (App.isLoggedIn()) {
                        selectTab(FragmentStatus.Account);
                    } else {
                        redirectToLogin();
                    }
                    break;
            }
        }
    };


    @Override
    protected void initView() {

        //活动图和广告图都传过来显示活动处理
        String imageurl = getIntent().getStringExtra("img");
        String adActionUrl = getIntent().getStringExtra("url");
        String splashUrl = getIntent().getStringExtra("img1");

        // An "img" extra, which SplashActivity sends with the ad image, shows the splash overlay
        // with the value 5 and the launcher icon, and a click opens the action URL in
        // WebViewActivity; without it only the "img1" and action URLs are passed to setSplashData.
        if (imageurl != null) {
            SplashView.setSplashData(this, imageurl, adActionUrl);
            SplashView.show(this, 5, R.mipmap.ic_launcher, new SplashView.OnSplashActionListener() {

                //广告图点击事件
                @Override
                public void onImageClick(String actionUrl) {
                    Log.d("SplashView", "img clicked. actionUrl: " + actionUrl);
                    WebViewActivity.start(MainActivity.this, actionUrl);
                }

                //广告图消失
                @Override
                public void onDismiss(boolean initiativeDismiss) {
                    Log.d("SplashView", "dismissed, initiativeDismiss: " + initiativeDismiss);
                }
            });

        } else {
            //广告图
            SplashView.setSplashData(this, splashUrl, adActionUrl);
        }
        // Fragments must exist before initTabs, because the initial check can fire checkedListener
        // and reach switchFragment, which loops over the fragments list; discover visibility is
        // set before that first check.
        setJPushAlias();
        initFragments();
        updateDiscoverTabVisibility();
        initTabs();
        showSystemPop();
        Beta.checkUpgrade(false, false);
    }

    private void updateDiscoverTabVisibility() {
        // The discover tab appears only when the "findStatus" preference, stored by SplashActivity
        // from the pack info, equals "1"; null or any other value hides it with GONE.
        if ("1".equals(PrefUtil.getString("findStatus"))) {
            mRbDiscover.setVisibility(View.VISIBLE);
        } else {
            mRbDiscover.setVisibility(View.GONE);
        }
    }

    /**
     * 为底部标签加载Fragment
     */
    private void initFragments() {
        // All three fragments go into the same container in one transaction, with the non-home
        // ones hidden, so later switches only toggle visibility and each fragment keeps its state.
        homeFragment = HomeFragment.newInstance();

        discoverFragment = DiscoverFragment.newInstance();
        myselfFragment = MyselfFragment.newInstance();

        fragments.add(homeFragment);
        fragments.add(discoverFragment);
        fragments.add(myselfFragment);


        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.container, homeFragment);
        transaction.add(R.id.container, discoverFragment);
        transaction.add(R.id.container, myselfFragment);
        transaction.show(homeFragment).hide(discoverFragment).hide(myselfFragment).commit();
    }

    /**
     * tabButtons must follow the order of fragments; checking lend goes through checkedListener,
     * which sets selectedStatus and calls selectTab(Lend).
     */
    private void initTabs() {
        tabButtons.add(mRbLend);
        tabButtons.add(mRbDiscover);
        tabButtons.add(mRbAccount);
        mGroup.setOnCheckedChangeListener(checkedListener);
        checkTab(FragmentStatus.Lend);
    }

    /**
     * 选择标签
     */
    private void updateCheckedButton(MyRadioButton rb) {
        for (MyRadioButton tab : tabButtons) {
            tab.setChecked(tab.equals(rb));
        }
    }

    /**
     * Checks through the group, not the button, so the group's listener handles the change.
     */
    private void checkTab(FragmentStatus status) {
        mGroup.check(getButtonId(status));
    }

    /**
     * 向极光推送设置别名
     */
    private void setJPushAlias() {
        // Only logged-in users get an alias: the user's uid, or an empty string when the session
        // holds no user.
        if (App.isLoggedIn()) {
            UserBean userBean = App.getUserSession().getUser();
            String uid = userBean != null ? userBean.getUid() : "";
            JPushInterface.setAlias(getApplicationContext(), 1, uid);
        }
    }

    /**
     * 转换最底部的Fragment
     */
    public void switchFragment(FragmentStatus status) {
        // Starts at home, so None or any unlisted status shows the home fragment.
        BaseFragment target = homeFragment;
        switch (status) {
            case Lend:
                target = homeFragment;
                break;
            case Discover:
                target = discoverFragment;
                break;
            case Account:
                target = myselfFragment;
                break;
        }

        // One transaction per fragment: the target is shown and every other one hidden;
        // commitAllowingStateLoss lets this run from event callbacks after state was saved, though
        // such a change is not kept if the activity is restored.
        for (Fragment fragment : fragments) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (fragment.equals(target)) {
                transaction.show(fragment).commitAllowingStateLoss();
            } else {
                transaction.hide(fragment).commitAllowingStateLoss();
            }
        }
    }

    private void redirectToLogin() {
        // The listener is removed first so re-checking the previous button does not re-enter
        // onCheckedChanged; onResume puts it back when the login screen returns.
        mGroup.setOnCheckedChangeListener(null);
        ((RadioButton) findViewById(lastCheckedId)).setChecked(true);
        LoginCheckActivity.start(this);
    }

    public int getButtonId(FragmentStatus status) {
        // Falls back to rb_lend for None or any unlisted status.
        int id = R.id.rb_lend;
        switch (status) {
            case Lend:
                id = R.id.rb_lend;
                break;
            case Discover:
                id = R.id.rb_discover;
                break;
            case Account:
                id = R.id.rb_account;
                break;
        }
        return id;
    }

    public void selectTab(FragmentStatus status) {
        // Selecting the visible tab again does nothing; the button is checked before the fragment
        // switch and currentStatus is updated last, so a None status changes no button but still
        // shows home.
        if (status != currentStatus) {
            if (status == FragmentStatus.Lend) {
                updateCheckedButton(mRbLend);
            } else if (status == FragmentStatus.Account) {
                updateCheckedButton(mRbAccount);
            } else if (status == FragmentStatus.Discover) {
                updateCheckedButton(mRbDiscover);
            }
            switchFragment(status);
            currentStatus = status;
        }
    }

    /**
     * 活动
     */
    private void showSystemPop() {

        // The popup dialog appears only when a message window exists, showActivityPop() is true,
        // its type is 1, and both the image URL and the link are non-empty.
        applySchedulers(getApi().systemPop())
                .subscribe(new AppSubscriber() {
                    @Override
                    public void onNext(Object bean) {
                        handleSystemPop((SystemPopBean) bean);
                    }

                    public void handleSystemPop(SystemPopBean activityBean) {

                        if (activityBean.getMessageWindow() == null || !activityBean
                                .showActivityPop()) {
                            return;
                        }
                        String imgUrl = activityBean.getMessageWindow().getAvatar();
                        final String actionUrl = activityBean.getMessageWindow().getLink();
                        boolean isActivity = 1 == activityBean.getMessageWindow().getType();
                        //活动图和点击事件不能为null或空
                        if (isActivity && !TextUtils.isEmpty(imgUrl) && !TextUtils.isEmpty
                                (actionUrl)) {
                            showActivityDialog(imgUrl, actionUrl);
                        }
                    }
                });

    }

    /**
     * 显示活动的dialog
     */
    private void showActivityDialog(String imgUrl, String actionUrl) {
        // The dialog is shown first; the analytics event then depends on which of three image file
        // names the URL contains, and any other image logs nothing.
        ActivityFragmentDialog dialog = ActivityFragmentDialog.newInstance(imgUrl, actionUrl);
        FragmentManager fragmentManager = getSupportFragmentManager();
        dialog.show(fragmentManager, "ActivityFragmentDialog");
        // 按活动图统计弹窗展示
        if (imgUrl.contains("xyhedw0@2x.png")) {
            MobclickAgent.onEvent(this, "Home_NoLimit_NewUser");
        } else if (imgUrl.contains("lyhedw0@2x.png")) {
            MobclickAgent.onEvent(this, "Home_NoLimit_OldUser");
        } else if (imgUrl.contains("sqsbyd@2x.png")) {
            MobclickAgent.onEvent(this, "Home_Audit_Refuse");
        }
    }
}

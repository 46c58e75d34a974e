/*
 * Checks the Me tab's entries. Logged out, the page shows the login prompt and the setting entry
 * opens login. Logged in, the setting, change-password and feedback entries each open their own
 * page.
 */
package com.jalrotro.aibei.packing.ui.fragment;

import com.jalrotro.aibei.R;
import com.jalrotro.aibei.packing.ui.PackTestCase;
import com.jalrotro.aibei.packing.ui.activity.ContainerActivity;
import com.jalrotro.aibei.packing.ui.activity.ContainerFullActivity;
import com.jalrotro.aibei.packing.ui.activity.MainPackActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class MyFragmentTest extends PackTestCase {

    @Test
    public void entriesAskForLoginFirst() {
        MainPackActivity activity = open(MainPackActivity.class, null);
        // The Me tab is reached through the main page's rb_my button.
        click(activity, R.id.rb_my);
        assertTrue(showsText(activity, "登录 / 注册"));

        click(activity, R.id.tv_setting);

        assertStarted(activity, ContainerFullActivity.class, "LoginFragment");
    }

    @Test
    public void entriesOpenTheirPagesWhenLoggedIn() {
        login(PHONE, PASSWORD);
        final MainPackActivity activity = open(MainPackActivity.class, null);
        click(activity, R.id.rb_my);
        // The phone number appears once the tab has loaded the logged-in user, so the entries are
        // clicked only after that.
        await(() -> showsText(activity, PHONE));

        click(activity, R.id.tv_setting);
        assertStarted(activity, ContainerActivity.class, "SettingFragment");
        click(activity, R.id.tv_change_pwd);
        assertStarted(activity, ContainerFullActivity.class, "ChangePasswordFragment");
        click(activity, R.id.tv_praise);
        assertStarted(activity, ContainerActivity.class, "PraiseFragment");
    }
}

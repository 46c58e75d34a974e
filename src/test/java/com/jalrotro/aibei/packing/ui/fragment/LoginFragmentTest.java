/*
 * Logs in through the login page's form. Correct credentials close the page, store a session and
 * save the phone under "userPhone". A wrong password shows 密码错误, keeps the page open and stores no
 * session.
 */
package com.jalrotro.aibei.packing.ui.fragment;

import com.jalrotro.aibei.R;
import com.jalrotro.aibei.app.App;
import com.jalrotro.aibei.packing.ui.PackTestCase;
import com.jalrotro.aibei.packing.ui.activity.ContainerFullActivity;
import com.jalrotro.aibei.packing.util.PrefUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LoginFragmentTest extends PackTestCase {

    @Test
    public void loginStoresTheSessionAndCloses() {
        final ContainerFullActivity activity = openFull("LoginFragment");
        type(activity, R.id.et_phone, PHONE);
        type(activity, R.id.et_pwd, PASSWORD);

        click(activity, R.id.btn_login);

        // The login request completes asynchronously, so the test waits for the page to finish
        // before checking the session.
        await(activity::isFinishing);
        assertTrue(App.instance.hasSession());
        assertEquals(PHONE, PrefUtil.getString("userPhone"));
    }

    @Test
    public void wrongPasswordIsRefused() {
        final ContainerFullActivity activity = openFull("LoginFragment");
        type(activity, R.id.et_phone, PHONE);
        type(activity, R.id.et_pwd, "654321");

        click(activity, R.id.btn_login);

        await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertFalse(App.instance.hasSession());
    }
}

/*
 * Covers the password login screen opened for a registered phone. A wrong password shows the
 * server's reason and stays logged out. The right one finishes both this screen and an open login
 * check screen and stores a token that authenticates later requests. Forgot password sends a code
 * and opens the reset screen with a sixty-second countdown.
 */
package com.jalrotro.aibei.ui.login.activity;

import android.content.Intent;
import android.widget.EditText;

import com.jalrotro.aibei.ScreenTestCase;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.UserInput;
import com.jalrotro.aibei.api.BaseApi;
import com.jalrotro.aibei.app.App;
import com.jalrotro.aibei.bean.request.PageParams;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends ScreenTestCase {
    private static final String PHONE = "13800000000";

    /**
     * The screen takes the phone number from the phone extra.
     */
    private LoginActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("phone", PHONE);
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /**
     * Types the password and taps login, the same path for every test.
     */
    private void login(LoginActivity activity, String password) {
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        UserInput.click(activity.findViewById(R.id.tv_login));
    }

    @Test
    public void wrongPasswordShowsTheServersReason() {
        LoginActivity activity = open();

        // The registered password is 123456, so this one is refused.
        login(activity, "654321");

        // The toast text comes from the server's reply.
        await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertFalse(App.isLoggedIn());
    }

    @Test
    public void rightPasswordSavesTheSessionAndClosesTheWaitingScreens() {
        // A login check screen is left open underneath to show that a successful login also closes
        // it.
        LoginCheckActivity waiting = Robolectric.buildActivity(LoginCheckActivity.class).setup().get();
        LoginActivity activity = open();

        login(activity, "123456");

        await(activity::isFinishing);
        assertTrue(waiting.isFinishing());
        // The saved token goes with a request that needs a login.
        assertNotNull(BaseApi.getInstance().mHistoryList(new PageParams()).toBlocking().first());
    }

    @Test
    public void forgotPasswordSendsACodeAndOpensTheResetScreen() {
        LoginActivity activity = open();

        UserInput.click(activity.findViewById(R.id.tv_forget_pwd));

        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ForgetPwdActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(PHONE, intent.getStringExtra("phone"));
        // The reset screen is opened with a sixty-second resend countdown.
        assertEquals(60, intent.getLongExtra("timeL", 0));
        assertNotNull(printedSmsCode(PHONE));
    }
}

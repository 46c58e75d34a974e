/*
 * Runs both password pages end to end against the test server. The forget flow requests an SMS
 * code, reads the code the server printed, and submits it with the new password typed twice. The
 * change flow enters the current and the new password. Each test ends by logging in with
 * NEW_PASSWORD, which confirms the server stored the change.
 */
package com.jalrotro.aibei.packing.ui.fragment;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.jalrotro.aibei.R;
import com.jalrotro.aibei.app.App;
import com.jalrotro.aibei.packing.ui.PackTestCase;
import com.jalrotro.aibei.packing.ui.activity.ContainerFullActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * PasswordFragment as ForgetPasswordFragment (reset with an SMS code) and as
 * ChangePasswordFragment (old and new password).
 */
public class PasswordFragmentTest extends PackTestCase {
    private static final String NEW_PASSWORD = "654321";

    @Test
    public void forgetPasswordSetsANewOne() {
        // The phone arrives as the "userPhone" extra rather than being typed.
        final ContainerFullActivity activity = openFull("ForgetPasswordFragment", "userPhone", PHONE);
        click(activity, R.id.tv_get_sms_code);
        // The code is sent asynchronously, so the test waits until the server has printed one for
        // this phone.
        await(() -> printedSmsCode(PHONE) != null);
        type(activity, R.id.et_sms_code, printedSmsCode(PHONE));
        type(activity, R.id.et_pwd, NEW_PASSWORD);
        type(activity, R.id.et_pwd_confirm, NEW_PASSWORD);
        // A user takes more than the fast-click interval to type.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        click(activity, R.id.btn_confirm);

        await(activity::isFinishing);
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
        login(PHONE, NEW_PASSWORD);
    }

    @Test
    public void changePasswordSendsToLogin() {
        login(PHONE, PASSWORD);
        final ContainerFullActivity activity = openFull("ChangePasswordFragment");
        // The masked number keeps the first three and last four digits, so this check needs PHONE
        // to start with 138 and end with 0000.
        assertEquals("138****0000", ((TextView) activity.findViewById(R.id.tv_phone)).getText().toString());
        // On this page, et_pwd takes the current password and et_pwd_confirm takes the new one.
        type(activity, R.id.et_pwd, PASSWORD);
        type(activity, R.id.et_pwd_confirm, NEW_PASSWORD);

        click(activity, R.id.btn_confirm);

        await(activity::isFinishing);
        assertFalse(App.instance.hasSession());
        // The login page is started from the application context, so the intent is read from
        // App.instance's shadow rather than the activity's.
        Intent next = shadowOf(App.instance).getNextStartedActivity();
        assertEquals(ContainerFullActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("LoginFragment", next.getStringExtra("page_name"));
        login(PHONE, NEW_PASSWORD);
    }
}

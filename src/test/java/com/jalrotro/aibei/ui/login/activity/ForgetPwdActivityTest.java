/*
 * Covers the password reset screen for a known phone number. The first test sends a code, enters
 * the code the server printed and a new password, confirms the success dialog and then logs in
 * with the new password. The second test checks that a password of fewer than six characters after
 * trimming keeps submit disabled, and that destroying the screen stops its countdown.
 */
package com.jalrotro.aibei.ui.login.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrotro.aibei.ScreenTestCase;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.UserInput;
import com.jalrotro.aibei.app.App;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class ForgetPwdActivityTest extends ScreenTestCase {
    private static final String PHONE = "13800000000";

    @Test
    public void resetsWithTheCodeThenTheNewPasswordLogsIn() {
        // READ_SMS is granted before the screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_SMS);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForgetPwdActivity.class)
                .putExtra("phone", PHONE).putExtra("timeL", 0L);
        ForgetPwdActivity activity = Robolectric.buildActivity(ForgetPwdActivity.class, intent).setup().get();

        UserInput.click(activity.findViewById(R.id.tv_verification));
        // Waits until the test server has printed a code for PHONE, which is then typed in as a
        // user would.
        await(() -> printedSmsCode(PHONE) != null);
        ((EditText) activity.findViewById(R.id.et_verification)).setText(printedSmsCode(PHONE));
        ((EditText) activity.findViewById(R.id.et_password)).setText("654321");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        UserInput.click(activity.findViewById(R.id.tv_submit));

        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("登录密码设置成功", shadowOf(dialog).getMessage().toString());
        // Confirming the dialog sends the user to the login check screen; the reset alone leaves
        // them logged out.
        UserInput.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));

        assertEquals(LoginCheckActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(App.isLoggedIn());
        // Logging in with 654321 proves the server stored the new password.
        login(PHONE, "654321");
    }

    @Test
    public void submitNeedsATrimmedPasswordOfSixAndLeavingStopsTheCountdown() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForgetPwdActivity.class)
                .putExtra("phone", PHONE).putExtra("timeL", 3L);
        ActivityController<ForgetPwdActivity> screen = Robolectric.buildActivity(ForgetPwdActivity.class, intent).setup();
        ForgetPwdActivity activity = screen.get();
        ((EditText) activity.findViewById(R.id.et_verification)).setText("123456");
        ((EditText) activity.findViewById(R.id.et_password)).setText("  abc  ");
        // "  abc  " trims to abc, three characters, short of six, so submit stays disabled.
        assertFalse(activity.findViewById(R.id.tv_submit).isEnabled());

        TextView resend = activity.findViewById(R.id.tv_verification);
        // After destroy, two seconds of looper time leave the label at 3秒, so the countdown no
        // longer ticks.
        screen.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("3秒", resend.getText().toString());
    }
}

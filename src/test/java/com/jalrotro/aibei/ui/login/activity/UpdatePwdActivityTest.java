/*
 * Covers the change-password screen for a logged-in user: a successful change that ends the
 * session and leads back to the login check, the rule that enables the complete button, and a new
 * password equal to the old one being refused. openLoggedIn runs before each test, logging in with
 * the old password 123456 before building the screen. change fills both fields and taps complete.
 */
package com.jalrotro.aibei.ui.login.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.jalrotro.aibei.ScreenTestCase;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.UserInput;
import com.jalrotro.aibei.app.App;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UpdatePwdActivityTest extends ScreenTestCase {
    private static final String PHONE = "13800000000";
    private UpdatePwdActivity activity;

    @Before
    public void openLoggedIn() {
        login(PHONE, "123456");
        activity = Robolectric.buildActivity(UpdatePwdActivity.class).setup().get();
    }

    private void change(String oldPassword, String newPassword) {
        ((EditText) activity.findViewById(R.id.et_old_pwd)).setText(oldPassword);
        ((EditText) activity.findViewById(R.id.et_new_pwd)).setText(newPassword);
        UserInput.click(activity.findViewById(R.id.tv_complete));
    }

    @Test
    public void changedPasswordLogsIn() {
        change("123456", "abcdef");

        // Success shows a dialog instead of leaving at once. Only its positive button leads on, to
        // the login check with the session cleared, after which the login helper succeeds with the
        // new password abcdef.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("修改登录密码成功", shadowOf(dialog).getMessage().toString());
        UserInput.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));

        assertEquals(LoginCheckActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(App.isLoggedIn());
        login(PHONE, "abcdef");
    }

    @Test
    public void completeNeedsBothTrimmedPasswordsOfSixCharacters() {
        EditText oldPassword = activity.findViewById(R.id.et_old_pwd);
        EditText newPassword = activity.findViewById(R.id.et_new_pwd);
        View complete = activity.findViewById(R.id.tv_complete);

        // The new password is set before the old one, so the button is shown to react to either
        // field. " abc12 " is seven characters raw but five once trimmed, so the button stays off
        // until a full six-character value.
        newPassword.setText("abc");
        oldPassword.setText("123456");
        assertFalse(complete.isEnabled());
        newPassword.setText(" abc12 ");
        assertFalse(complete.isEnabled());
        newPassword.setText("abcdef");
        assertTrue(complete.isEnabled());
    }

    @Test
    public void samePasswordIsRefused() {
        // The toast is read straight after the tap with nothing awaited, and no dialog exists, so
        // the equal-password refusal happens within the click itself.
        change("123456", "123456");

        assertEquals("您输入的新密码与老密码一致，请重新输入", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}

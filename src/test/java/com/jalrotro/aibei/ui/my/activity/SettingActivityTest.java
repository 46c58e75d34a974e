/*
 * Checks the settings screen: logging out through a confirmation dialog, which clears the session,
 * finishes the screen and opens the login check, and the version label with the about, feedback
 * and change-password entries. clickAndGetStarted idles a second before each tap so taps made in a
 * row each get through, then returns the intent the tap started.
 */
package com.jalrotro.aibei.ui.my.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.jalrotro.aibei.ScreenTestCase;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.UserInput;
import com.jalrotro.aibei.app.App;
import com.jalrotro.aibei.packing.ui.activity.ContainerFullActivity;
import com.jalrotro.aibei.ui.login.activity.LoginCheckActivity;
import com.jalrotro.aibei.ui.login.activity.UpdatePwdActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class SettingActivityTest extends ScreenTestCase {

    private Intent clickAndGetStarted(SettingActivity activity, int id) {
        // Past the fast-click guard of the previous tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        UserInput.click(activity.findViewById(id));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void logoutClearsTheSessionAndOpensLogin() {
        // Logged in first so that logging out has a session to clear.
        login("13800000000", "123456");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();

        // Tapping exit only asks. The session is cleared after the positive button, and finishing
        // is awaited because it may come after the click returns.
        UserInput.click(activity.findViewById(R.id.tv_exit));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您确定要退出登录吗", shadowOf(dialog).getMessage().toString());
        UserInput.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));

        await(activity::isFinishing);
        assertFalse(App.isLoggedIn());
        assertEquals(LoginCheckActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showsTheVersionAndOpensEachEntry() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();

        // The label joins a fixed prefix with the build's version name, v1.0.0 in this build.
        assertEquals("版本v1.0.0", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());
        // About starts the full-screen container with the about URL from the API config instead of
        // a screen of its own.
        Intent about = clickAndGetStarted(activity, R.id.tv_about_my);
        assertEquals(ContainerFullActivity.class.getName(), about.getComponent().getClassName());
        assertEquals(App.getApiConfig().aboutUrl, about.getStringExtra("url"));
        assertEquals(FeedBackActivity.class.getName(),
                clickAndGetStarted(activity, R.id.layout_feedback).getComponent().getClassName());
        assertEquals(UpdatePwdActivity.class.getName(),
                clickAndGetStarted(activity, R.id.layout_modification_login_password).getComponent().getClassName());
        // Opening the entries leaves the settings screen open beneath them, unlike logout.
        assertFalse(activity.isFinishing());
    }
}

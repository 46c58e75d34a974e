/*
 * Checks where the splash screen routes once storage permission is settled. It opens the guide on
 * the first run; on later runs it opens the main screen while the server answers and the pack
 * screen once the server is stopped. A denied permission shows a dialog instead. launchGranted
 * grants the permission before building the splash screen, advances the looper in 100 ms steps
 * until some screen is started, and returns that intent.
 */
package com.jalrotro.aibei.ui.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.jalrotro.aibei.ScreenTestCase;
import com.jalrotro.aibei.packing.ui.activity.MainPackActivity;
import com.jalrotro.aibei.util.ConfigPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends ScreenTestCase {

    private Intent launchGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstRunOpensTheGuide() {
        assertEquals(GuideActivity.class.getName(), launchGranted().getComponent().getClassName());
    }

    @Test
    public void laterRunFollowsThePackStatus() {
        // Setting this flag marks the first run as done, so the launch routes past the guide.
        ConfigPrefs.put("is_first_enter_app", true);

        assertEquals(MainActivity.class.getName(), launchGranted().getComponent().getClassName());

        // With the server the test case provides stopped, the same launch routes to
        // MainPackActivity instead of MainActivity.
        server.stop();
        assertEquals(MainPackActivity.class.getName(), launchGranted().getComponent().getClassName());
    }

    @Test
    public void deniedPermissionShowsTheDialog() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // No permission is granted here, so setup requests it; its request code is read back so
        // that the denial answers that same request.
        int requestCode = shadowOf(activity).getLastRequestedPermission().requestCode;

        activity.onRequestPermissionsResult(requestCode, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();

        // Only checks that the message mentions permission, written as 权限, not its full wording.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("权限"));
    }
}

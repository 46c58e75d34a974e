/*
 * Checks SplashPackActivity's storage permission flow. With the permission granted, it stores the
 * server's audit value and opens MainPackActivity. After a denial it shows a dialog whose positive
 * button either asks again or opens the app's settings page. Which one depends on whether the
 * system would still show a rationale.
 */
package com.jalrotro.aibei.packing.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import com.jalrotro.aibei.UserInput;
import com.jalrotro.aibei.app.App;
import com.jalrotro.aibei.packing.ui.PackTestCase;
import com.jalrotro.aibei.packing.util.PrefUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashPackActivityTest extends PackTestCase {

    /**
     * Answers the splash's last permission request. It checks that the request was for
     * WRITE_EXTERNAL_STORAGE, delivers the given result and runs what the result posted.
     */
    private static void answer(SplashPackActivity activity, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // The system's permission screen counts as a started activity: take it off the list.
        nextStarted(activity);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
        idle();
    }

    @Test
    public void grantedPermissionStoresAuditAndOpensThePackFace() {
        shadowOf(App.instance).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Already granted, so no request is made and the splash goes straight on to the server
        // call.
        final SplashPackActivity activity = Robolectric.buildActivity(SplashPackActivity.class).setup().get();

        await(() -> PrefUtil.getInt("Audit", 0) == 1);
        // Advances the looper clock one second, so a start posted with a delay after the reply
        // comes due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // the seed's audit is 1; only 0 goes on to the loan app
        Intent next = nextStarted(activity);
        assertEquals(MainPackActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself after starting the main screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deniedPermissionAsksAgainFromTheDialog() {
        SplashPackActivity activity = Robolectric.buildActivity(SplashPackActivity.class).setup().get();
        // A true rationale after a denial means the system may still ask, so the dialog's button
        // asks again.
        shadowOf(activity.getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        answer(activity, PackageManager.PERMISSION_DENIED);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("为了能正常使用\"" + App.getAppName() + "\"，请授予所需权限", shadowOf(dialog).getMessage().toString());

        // UserInput.click runs the looper, so the new request exists before answer reads it.
        UserInput.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        answer(activity, PackageManager.PERMISSION_GRANTED);

        await(() -> PrefUtil.getInt("Audit", 0) == 1);
    }

    @Test
    public void permanentDenialSendsToTheSettings() {
        SplashPackActivity activity = Robolectric.buildActivity(SplashPackActivity.class).setup().get();
        // A false rationale after a denial means the system will not ask again, so the dialog's
        // button opens the app's settings instead.
        shadowOf(activity.getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
        answer(activity, PackageManager.PERMISSION_DENIED);

        UserInput.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));

        // answer already removed the permission screen, so the next start is the settings intent.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStarted(activity).getAction());
    }
}

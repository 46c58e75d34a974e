/*
 * Opens the launcher activity and then follows each activity that the current one starts, for at
 * most ten screens. For each screen it runs the main looper in 100 ms steps until a start request
 * appears or 50 steps (5 s of looper time) pass. It then prints the screen's visible texts and
 * builds the requested activity from the intent's component class. The walk ends on the first
 * screen that starts nothing. The server runs for the whole walk and is stopped at the end.
 */
package com.jalrotro.aibei;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrotro.aibei.app.App;
import com.jalrotro.aibei.packing.ui.activity.SplashPackActivity;
import com.jalrotro.aibei.ui.main.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its users do, under Robolectric: the server replacement runs in this process,
 * the app's base URL setting points at it, the launcher activity opens (SplashPackActivity with
 * -Dlauncher=pack) and each activity reached is printed with the texts on its screen.
 * Not part of the test run: see the README for the command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(0);
        // Set before any activity is built, so the launcher's first request already goes to the
        // in-process server.
        App.getApiConfig().setBaseUrl(server.baseUrl());
        // Granted up front, so the walk does not stop at the system's permission screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Class<?> launcher = "pack".equals(System.getProperty("launcher"))
                ? SplashPackActivity.class : SplashActivity.class;
        Activity activity = show(launcher, intent);
        // Bounds the walk, so a screen that keeps restarting another one cannot loop forever.
        for (int step = 0; step < 10; step++) {
            Intent next = null;
            for (int tick = 0; tick < 50 && next == null; tick++) {
                // Advancing the looper clock runs delayed posts such as a splash timer, and the
                // real sleep gives background reply threads time to post back.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            // Printed before the null check, so the final screen, which starts nothing, is shown
            // too.
            print(activity.getWindow().getDecorView());
            if (next == null) {
                break;
            }
            // The earlier activity is left as it is; only the newest one is printed from here on.
            activity = show(Class.forName(next.getComponent().getClassName()), next);
        }
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private static Activity show(Class<?> cls, Intent intent) {
        System.out.println("== " + cls.getSimpleName());
        return Robolectric.buildActivity((Class<Activity>) cls, intent).setup().get();
    }

    /**
     * Skips a view that is not VISIBLE together with its whole subtree, prints each non-empty
     * TextView text (buttons included) indented three spaces, and walks children in their order.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

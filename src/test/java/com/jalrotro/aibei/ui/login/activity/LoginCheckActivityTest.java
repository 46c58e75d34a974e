/*
 * Covers the phone check screen and its on-screen number pad. A registered number goes to password
 * login and an unregistered one to registration, each carrying the phone. A malformed number is
 * refused with a toast and starts nothing. The pad's delete and clear keys edit the field; it
 * hides after Next and reappears on a touch of the field.
 */
package com.jalrotro.aibei.ui.login.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.jalrotro.aibei.ScreenTestCase;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.UserInput;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LoginCheckActivityTest extends ScreenTestCase {

    private LoginCheckActivity open() {
        return Robolectric.buildActivity(LoginCheckActivity.class).setup().get();
    }

    /**
     * Types the number on the custom pad, taps Next and waits for the screen the server's answer
     * starts.
     */
    private Intent next(LoginCheckActivity activity, String phone) {
        UserInput.typeOnPad(activity.findViewById(R.id.llCustomerKb), phone);
        UserInput.click(activity.findViewById(R.id.tv_next));
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void registeredPhoneGoesToPasswordLogin() {
        Intent intent = next(open(), "13800000000");

        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("13800000000", intent.getStringExtra("phone"));
    }

    @Test
    public void unregisteredPhoneGoesToRegister() {
        // This number is not registered on the test server, so registration is opened.
        Intent intent = next(open(), "13900000001");

        assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("13900000001", intent.getStringExtra("phone"));
    }

    @Test
    public void invalidNumberIsRefused() {
        LoginCheckActivity activity = open();
        // Eleven digits but not a valid mobile pattern, so the check fails before any request.
        UserInput.typeOnPad(activity.findViewById(R.id.llCustomerKb), "12345678901");

        UserInput.click(activity.findViewById(R.id.tv_next));

        assertEquals("手机号码输入不正确", ShadowToast.getTextOfLatestToast());
        // No screen is started for a refused number.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * The pad's delete and clear keys edit the field, the pad hides when Next is tapped and a
     * touch on the field brings it back.
     */
    @Test
    public void numberPadDeletesClearsHidesAndShows() {
        LoginCheckActivity activity = open();
        View pad = activity.findViewById(R.id.llCustomerKb);
        EditText phone = activity.findViewById(R.id.et_phone_number);

        // 1, 3, 8 then delete leaves 13.
        UserInput.tap(pad, "1", "3", "8", "删除");
        assertEquals("13", phone.getText().toString());
        UserInput.tap(pad, "清空");
        assertEquals("", phone.getText().toString());

        // Tapping Next hides the pad even with an empty field.
        UserInput.click(activity.findViewById(R.id.tv_next));
        assertEquals(View.GONE, pad.getVisibility());
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at (1, 1) on the field is enough to bring the pad back.
        phone.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(View.VISIBLE, pad.getVisibility());
    }
}

/*
 * Drives the registration screen under Robolectric through the paths a user takes. These are
 * arriving from the login check with a new number, submitting the texted code with a password,
 * having a wrong code refused, opening the agreement page, having an incoming SMS fill the code
 * field, the resend countdown and its cleanup, and the rules that enable submit. Only the two
 * submit tests go through openFromTheCheck, because a code must have been sent before it can be
 * typed; the others open RegisterActivity directly with a "phone" extra. Timed steps advance the
 * main looper by hand instead of waiting on real time.
 */
package com.jalrotro.aibei.ui.login.activity;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrotro.aibei.ScreenTestCase;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.ReadOnlyProvider;
import com.jalrotro.aibei.UserInput;
import com.jalrotro.aibei.app.App;
import com.jalrotro.aibei.packing.ui.activity.ContainerFullActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterActivityTest extends ScreenTestCase {
    /**
     * Eleven-digit number typed on the check screen's keypad and used to look up the code sent to
     * it.
     */
    private static final String PHONE = "13900000001";
    /**
     * Set by openFromTheCheck or by each test that builds the screen itself; submit reads its
     * fields from it.
     */
    private RegisterActivity activity;

    /**
     * Checks the new number on the login page, opens the registration that the check starts and
     * returns the code that the check sent.
     */
    private String openFromTheCheck() {
        // setup() takes the check screen through create, start and resume, so its keypad and next
        // button exist before typing.
        LoginCheckActivity check = Robolectric.buildActivity(LoginCheckActivity.class).setup().get();
        UserInput.typeOnPad(check.findViewById(R.id.llCustomerKb), PHONE);
        UserInput.click(check.findViewById(R.id.tv_next));
        // The next screen may be started some time after the click, so the test waits until an
        // intent is queued before taking it.
        await(() -> shadowOf(check).peekNextStartedActivity() != null);
        // The intent the check started becomes the registration screen's launch intent, so the
        // screen opens with whatever the check put in it.
        activity = Robolectric.buildActivity(RegisterActivity.class, shadowOf(check).getNextStartedActivity()).setup().get();
        // Read after the screen opens, since the tap on next is what asked for the code to be
        // sent.
        return printedSmsCode(PHONE);
    }

    private void submit(String code, String password) {
        ((EditText) activity.findViewById(R.id.et_verification)).setText(code);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        // The user takes a moment to type, past the fast-click guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Both fields are filled before the tap because the submit button's state depends on both;
        // see submitNeedsASixDigitCodeAndASixCharacterPassword.
        UserInput.click(activity.findViewById(R.id.tv_submit));
    }

    @Test
    public void registersWithThePrintedCode() {
        String code = openFromTheCheck();

        submit(code, "abc123");

        // Finishing is the screen's sign of success; the session check and a fresh login with
        // abc123 then confirm the account was made with that password.
        await(activity::isFinishing);
        assertTrue(App.isLoggedIn());
        login(PHONE, "abc123");
    }

    @Test
    public void wrongCodeIsRefused() {
        String code = openFromTheCheck();
        // Replaces only the sixth digit with the next one, wrapping 9 to 0, so the code stays six
        // digits and submit stays enabled: 482913 becomes 482914 and 482919 becomes 482910. It
        // needs at least six characters with a digit at index 5.
        String wrong = code.substring(0, 5) + (char) ('0' + (code.charAt(5) - '0' + 1) % 10);

        submit(wrong, "abc123");

        // The refusal shows only as a toast, so the test waits for that text, then checks that the
        // screen stayed open and no session began.
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertFalse(App.isLoggedIn());
    }

    @Test
    public void agreementLinkOpensTheAgreementPage() {
        // Opened directly with just the phone extra, since no code is needed to reach the
        // agreement link.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra("phone", PHONE);
        activity = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();

        UserInput.click(activity.findViewById(R.id.tv_agreement));

        // The link starts a full-screen container whose extras name the fragment to show and the
        // URL to load, not a page of its own.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContainerFullActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("WebPageFragment", page.getStringExtra("page_name"));
        assertEquals(App.getApiConfig().userAgreementUrl, page.getStringExtra("url"));
    }

    /**
     * The phone's SMS store, holding one new message.
     */
    public static class SmsStore extends ReadOnlyProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Answers every query, whatever its URI, projection or selection, with one row in a
            // single body column.
            MatrixCursor cursor = new MatrixCursor(new String[]{"body"});
            // The six digits sit inside other text, so the screen has to pull them out of the
            // body; the fill test expects exactly 482913.
            cursor.addRow(new Object[]{"【爱贝】您的验证码为482913，5分钟内有效"});
            return cursor;
        }
    }

    @Test
    public void incomingSmsFillsTheCode() {
        // Granted before the screen is built, so any permission check the screen makes while it
        // sets up already sees the grant.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_SMS);
        Robolectric.setupContentProvider(SmsStore.class, "sms");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra("phone", PHONE);
        activity = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();

        // Notifying a change on the inbox URI is how an arriving message is simulated; observers
        // are called through the main looper, hence the idle before reading the field.
        activity.getContentResolver().notifyChange(Uri.parse("content://sms/inbox"), null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("482913", ((EditText) activity.findViewById(R.id.et_verification)).getText().toString());
    }

    @Test
    public void codeCountdownEndsInResend() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class)
                .putExtra("phone", PHONE).putExtra("timeL", 3L);
        // A timeL of 3 starts the countdown at three seconds, so the whole countdown fits in three
        // looper seconds.
        activity = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        TextView resend = activity.findViewById(R.id.tv_verification);

        // Right after setup the label shows all 3 seconds with the button disabled; two looper
        // seconds later it reads 1, one tick per second, and one more second reaches the resend
        // state with the button enabled.
        assertEquals("3秒", resend.getText().toString());
        assertFalse(resend.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("1秒", resend.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("重新发送", resend.getText().toString());
        assertTrue(resend.isEnabled());
        UserInput.click(resend);
        // Tapping resend has to send a new code to the phone for the printed-code lookup to find
        // one.
        await(() -> printedSmsCode(PHONE) != null);
    }

    @Test
    public void submitNeedsASixDigitCodeAndASixCharacterPassword() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra("phone", PHONE);
        activity = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        EditText code = activity.findViewById(R.id.et_verification);
        EditText password = activity.findViewById(R.id.et_password);
        View submit = activity.findViewById(R.id.tv_submit);

        // A 5-digit code keeps submit off and a 6-digit code with abc123 turns it on. The password
        // abc12 turns it off again, and "  abc  " is seven characters raw but three once trimmed,
        // so the length is counted after trimming.
        code.setText("12345");
        password.setText("abc123");
        assertFalse(submit.isEnabled());
        code.setText("123456");
        assertTrue(submit.isEnabled());
        password.setText("abc12");
        assertFalse(submit.isEnabled());
        password.setText("  abc  ");
        assertFalse(submit.isEnabled());
    }

    @Test
    public void leavingStopsTheCountdown() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class)
                .putExtra("phone", PHONE).putExtra("timeL", 3L);
        // The controller is kept so that the screen can be destroyed through its lifecycle.
        ActivityController<RegisterActivity> screen = Robolectric.buildActivity(RegisterActivity.class, intent).setup();
        TextView resend = screen.get().findViewById(R.id.tv_verification);

        // Two looper seconds would move the label from 3 to 1 on a live screen; after destroy it
        // stays at 3, so destroying the screen cancels the pending ticks.
        screen.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals("3秒", resend.getText().toString());
    }
}

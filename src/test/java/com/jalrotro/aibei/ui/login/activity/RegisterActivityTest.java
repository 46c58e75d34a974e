package com.jalrotro.aibei.ui.login.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.jalrotro.aibei.AppTestCase;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.UserInput;
import com.jalrotro.aibei.app.App;
import com.jalrotro.aibei.packing.ui.activity.ContainerFullActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterActivityTest extends AppTestCase {
    private static final String PHONE = "13900000001";
    private RegisterActivity activity;

    /**
     * Opens the screen as LoginCheckActivity does for a new number, asks for a code and returns
     * the code the server printed.
     */
    private String openAndRequestCode() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class)
                .putExtra("phone", PHONE).putExtra("timeL", 0L);
        activity = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        UserInput.click(activity.findViewById(R.id.tv_verification));
        await(() -> printedSmsCode(PHONE) != null);
        return printedSmsCode(PHONE);
    }

    private void submit(String code, String password) {
        ((EditText) activity.findViewById(R.id.et_verification)).setText(code);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        // The user takes a moment to type, past the fast-click guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        UserInput.click(activity.findViewById(R.id.tv_submit));
    }

    @Test
    public void registersWithThePrintedCode() {
        String code = openAndRequestCode();

        submit(code, "abc123");

        await(activity::isFinishing);
        assertTrue(App.isLoggedIn());
        login(PHONE, "abc123");
    }

    @Test
    public void wrongCodeIsRefused() {
        String code = openAndRequestCode();
        String wrong = code.substring(0, 5) + (char) ('0' + (code.charAt(5) - '0' + 1) % 10);

        submit(wrong, "abc123");

        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertFalse(App.isLoggedIn());
    }

    @Test
    public void agreementLinkOpensTheAgreementPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra("phone", PHONE);
        activity = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();

        UserInput.click(activity.findViewById(R.id.tv_agreement));

        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContainerFullActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("WebPageFragment", page.getStringExtra("page_name"));
        assertEquals(App.getApiConfig().userAgreementUrl, page.getStringExtra("url"));
    }
}

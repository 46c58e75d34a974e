/*
 * Walks through registration starting from the login page. Step one takes NEW_PHONE and an SMS
 * code, then starts step two with the phone as an extra; step two takes a password. The success
 * test checks that all three activities finish and a session exists. The other test passes a wrong
 * code and checks that it is refused.
 */
package com.jalrotro.aibei.packing.ui.fragment;

import android.content.Intent;

import com.jalrotro.aibei.R;
import com.jalrotro.aibei.app.App;
import com.jalrotro.aibei.packing.ui.PackTestCase;
import com.jalrotro.aibei.packing.ui.activity.ContainerActivity;
import com.jalrotro.aibei.packing.ui.activity.ContainerFullActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Both registration steps: RegisterFragment (phone and SMS code) and RegisterEndFragment (password).
 */
public class RegisterFragmentTest extends PackTestCase {
    private static final String NEW_PHONE = "13900000001";

    /**
     * Kept as fields so the success test can check that these activities finish too.
     */
    private ContainerFullActivity login;
    private ContainerFullActivity first;

    /**
     * Step 1 with the code the server printed, or with another one; returns step 2.
     */
    private ContainerActivity passFirstStep(boolean printedCode) {
        login = openFull("LoginFragment");
        click(login, R.id.tv_register);
        first = open(assertStarted(login, ContainerFullActivity.class, "RegisterFragment"));
        type(first, R.id.et_phone, NEW_PHONE);
        click(first, R.id.tv_get_sms_code);
        await(() -> printedSmsCode(NEW_PHONE) != null);
        String code = printedSmsCode(NEW_PHONE);
        // A wrong code keeps the first five characters and adds one digit that differs from the
        // code's last character: 123456 becomes 123450, and 123450 becomes 123451. The code must
        // be at least five characters long.
        type(first, R.id.et_sms_code, printedCode ? code : code.substring(0, 5) + (code.endsWith("0") ? "1" : "0"));
        click(first, R.id.btn_next);
        // Step one accepts either code. The wrong one is refused only when step two registers.
        Intent next = assertStarted(first, ContainerActivity.class, "RegisterEndFragment");
        assertEquals(NEW_PHONE, next.getStringExtra("userPhone"));
        ContainerActivity second = open(next);
        type(second, R.id.et_pwd, "abc123");
        type(second, R.id.et_pwd_confirm, "abc123");
        return second;
    }

    /**
     * The new user is logged in, so the login page that led here closes as well.
     */
    @Test
    public void registerWithThePrintedCodeClosesBothStepsAndLogin() {
        final ContainerActivity second = passFirstStep(true);

        click(second, R.id.btn_register);

        await(second::isFinishing);
        assertEquals("注册成功,请登录", ShadowToast.getTextOfLatestToast());
        assertTrue(first.isFinishing());
        assertTrue(login.isFinishing());
        assertTrue(App.instance.hasSession());
    }

    @Test
    public void wrongCodeIsRefused() {
        final ContainerActivity second = passFirstStep(false);

        click(second, R.id.btn_register);

        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(second.isFinishing());
        assertFalse(App.instance.hasSession());
    }
}

/*
 * Logging out from the settings page closes the page and clears the session and its user.
 */
package com.jalrotro.aibei.packing.ui.fragment;

import com.jalrotro.aibei.R;
import com.jalrotro.aibei.app.App;
import com.jalrotro.aibei.packing.ui.PackTestCase;
import com.jalrotro.aibei.packing.ui.activity.ContainerActivity;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SettingFragmentTest extends PackTestCase {

    @Test
    public void logoutEndsTheSession() {
        login(PHONE, PASSWORD);
        ContainerActivity activity = openContainer("SettingFragment", "page_title", "设置");
        assertTrue(showsText(activity, "设置"));

        click(activity, R.id.btn_logout);

        // No waiting is needed here: the page finishes and the session is cleared synchronously in
        // the click handling.
        assertTrue(activity.isFinishing());
        assertFalse(App.instance.hasSession());
        assertNull(App.getUserSession().getUser());
    }
}

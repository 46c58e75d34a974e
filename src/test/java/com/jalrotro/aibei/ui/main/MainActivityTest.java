/*
 * Exercises the main screen's bottom tabs, the double back press that exits, and the promotional
 * popup. A tab that needs login starts the login check and leaves the lend tab selected. Once
 * login happens while the screen stays open, the account tab becomes checked and MyselfFragment is
 * the only visible BaseFragment. The popup test waits for the dialog fragment, lets it lay out,
 * taps its image and expects a web screen with the popup closed.
 */
package com.jalrotro.aibei.ui.main;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;

import com.jalrotro.aibei.R;
import com.jalrotro.aibei.ScreenTestCase;
import com.jalrotro.aibei.UserInput;
import com.jalrotro.aibei.base.ui.BaseFragment;
import com.jalrotro.aibei.ui.WebViewActivity;
import com.jalrotro.aibei.ui.login.activity.LoginCheckActivity;
import com.jalrotro.aibei.ui.my.fragment.MyselfFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends ScreenTestCase {

    private MainActivity open() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void lockedTabOpensLoginAndComesBackAfterLogin() {
        MainActivity activity = open();

        // Tapping the account tab while logged out only starts the login check; the radio group
        // stays on rb_lend, so the selection does not move before login.
        UserInput.click(activity.findViewById(R.id.rb_account));
        assertEquals(LoginCheckActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_lend)).isChecked());

        login("13800000000", "123456");
        // The login helper is called while this activity stays alive, so the screen has to notice
        // the new session itself; the idle then lets the fragment switch settle before the
        // fragments are inspected.
        await(() -> ((RadioButton) activity.findViewById(R.id.rb_account)).isChecked());
        shadowOf(Looper.getMainLooper()).idle();
        // Only BaseFragment instances are checked, so other fragments the manager holds are
        // ignored; among those checked, MyselfFragment must be shown and every other one hidden.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment) {
                assertEquals(fragment instanceof MyselfFragment, !fragment.isHidden());
            }
        }
    }

    @Test
    public void backTwiceFinishes() {
        MainActivity activity = open();

        // The first press only warns with a toast; the second, with no looper time advanced
        // between them, finishes the screen.
        activity.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void activePopupShowsAndItsImageOpensTheLink() {
        MainActivity activity = open();
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("ActivityFragmentDialog") != null);
        DialogFragment popup = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ActivityFragmentDialog");
        View image = popup.getView().findViewById(R.id.iv_activity);
        // Idling runs layout, so a non-zero width and height show that the image view was measured
        // and placed inside the shown dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(image.getWidth() > 0 && image.getHeight() > 0);

        UserInput.click(image);

        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("h5/activity.html"));
        // Any of the three states counts as closed: a dismissed dialog fragment may still be
        // removing, may have dropped its dialog, or may hold a dialog that is no longer showing.
        assertTrue(popup.isRemoving() || popup.getDialog() == null || !popup.getDialog().isShowing());
    }
}

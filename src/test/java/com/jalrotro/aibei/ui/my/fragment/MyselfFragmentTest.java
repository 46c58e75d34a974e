/*
 * Checks the my tab fragment inside Host, a small BaseActivity. It covers the menu entries and the
 * screens they open, a drag that moves the menu and springs back, and the phone label following
 * login. Host adds MyselfFragment to the content view in initView, and clickAndGetStarted taps a
 * view and returns the intent it started. The invite entry starts no screen; instead its
 * fragment's shareBean field is read by reflection and compared with what the share API returns.
 */
package com.jalrotro.aibei.ui.my.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jalrotro.aibei.ScreenTestCase;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.UserInput;
import com.jalrotro.aibei.api.BaseApi;
import com.jalrotro.aibei.app.App;
import com.jalrotro.aibei.base.ui.BaseActivity;
import com.jalrotro.aibei.ui.WebViewActivity;
import com.jalrotro.aibei.ui.my.activity.SettingActivity;
import com.jalrotro.aibei.ui.my.bean.ShareBean;
import com.jalrotro.aibei.ui.myself.MyHistoryListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MyselfFragmentTest extends ScreenTestCase {

    /**
     * Holds the tab the way the main screen does: a BaseActivity with the fragment added.
     */
    public static class Host extends BaseActivity {
        @Override
        protected int getLayoutId() {
            return -1;
        }

        @Override
        protected void initView() {
            // commitNow adds the fragment at once, so its views can be found through the host as
            // soon as setup returns.
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, MyselfFragment.newInstance()).commitNow();
        }
    }

    private Host open() {
        return Robolectric.buildActivity(Host.class).setup().get();
    }

    private Intent clickAndGetStarted(Host host, int id) {
        UserInput.click(host.findViewById(id));
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void menuEntriesOpenTheirTargets() {
        // The login helper runs before the host is built, so the menu is exercised for a signed-in
        // user.
        login("13800000000", "123456");
        Host host = open();

        assertEquals(MyHistoryListActivity.class.getName(),
                clickAndGetStarted(host, R.id.tv_my_loans).getComponent().getClassName());
        assertEquals(SettingActivity.class.getName(),
                clickAndGetStarted(host, R.id.tv_setting).getComponent().getClassName());
        Intent bank = clickAndGetStarted(host, R.id.rl_bank);
        assertEquals(WebViewActivity.class.getName(), bank.getComponent().getClassName());
        assertEquals(App.getApiConfig().bankUrl, bank.getStringExtra("url"));
        // The coupon and help entries are checked only by the URL extra they carry, not by the
        // class they open.
        assertEquals(App.getApiConfig().couponUrl, clickAndGetStarted(host, R.id.rl_coupon).getStringExtra("url"));
        assertEquals(App.getApiConfig().helpUrl, clickAndGetStarted(host, R.id.tv_help).getStringExtra("url"));
        // The invite entry opens the share board (the stand-in shows none) with the server's info.
        UserInput.click(host.findViewById(R.id.rl_invitation_code));
        Fragment tab = host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The share info arrives later than the tap, so the test waits for the private shareBean
        // field to be set. Its link must match a fresh blocking call to the share API, and no
        // screen may be started.
        await(() -> ReflectionHelpers.getField(tab, "shareBean") != null);
        ShareBean shared = ReflectionHelpers.getField(tab, "shareBean");
        assertEquals(BaseApi.getInstance().shareInfo().toBlocking().first().getLink(), shared.getLink());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void dragMovesTheMenuAtHalfTheFingersPace() {
        View menu = open().findViewById(R.id.rl_item);
        // getY is the view's top in its parent including translation; the finger positions are
        // only relative to the starting value.
        float origin = menu.getY();
        float finger = origin + 400;
        drag(menu, MotionEvent.ACTION_DOWN, finger);
        // Measured from the down point, a 2-pixel move leaves the menu still and a 42-pixel move
        // shifts it by 20; letting go returns it to where it began.
        drag(menu, MotionEvent.ACTION_MOVE, finger + 2);
        assertEquals(origin, menu.getY(), 0);
        drag(menu, MotionEvent.ACTION_MOVE, finger + 42);
        assertEquals(origin + 20, menu.getY(), 0);
        drag(menu, MotionEvent.ACTION_UP, finger + 42);
        assertEquals(origin, menu.getY(), 0);
    }

    private static void drag(View view, int action, float rawY) {
        // Down time and event time are 0 and x stays at 10, so only the action and the Y
        // coordinate change between calls.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, rawY, 0));
    }

    @Test
    public void phoneFollowsTheLogin() {
        // The host is opened before login, so the phone label has to update from the later login
        // without the screen being rebuilt.
        Host host = open();

        login("13800000000", "123456");

        await(() -> "13800000000".equals(((TextView) host.findViewById(R.id.tv_user_number)).getText().toString()));
    }
}

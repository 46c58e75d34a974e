/*
 * Checks MainPackActivity's tab bar. With the "Audit" preference at 1 the discover tab is shown.
 * Switching tabs adds each fragment once, keeps the home fragment and hides the others, and a
 * second back press finishes the activity.
 */
package com.jalrotro.aibei.packing.ui.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;

import com.jalrotro.aibei.R;
import com.jalrotro.aibei.packing.ui.PackTestCase;
import com.jalrotro.aibei.packing.ui.fragment.DiscoverFragment;
import com.jalrotro.aibei.packing.ui.fragment.HomeFragment;
import com.jalrotro.aibei.packing.ui.fragment.MyFragment;
import com.jalrotro.aibei.packing.util.PrefUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class MainPackActivityTest extends PackTestCase {

    @Test
    public void tabSwitchKeepsFragmentsAndBackTwiceExits() {
        // Stored before opening; the test below, which leaves it unset, expects the discover tab
        // to be GONE.
        PrefUtil.putInt("Audit", 1);
        final MainPackActivity activity = open(MainPackActivity.class, null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rb_discover).getVisibility());
        Fragment home = activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(home instanceof HomeFragment);

        click(activity, R.id.rb_discover);
        final WebView webView = activity.findViewById(R.id.web_view);
        // The discover page loads asynchronously from the server's base URL, so the test polls for
        // the WebView's URL.
        await(() -> (server.baseUrl() + "h5/discover.html").equals(webView.getUrl()));
        click(activity, R.id.rb_my);
        click(activity, R.id.rb_home);

        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // Three fragments, one per tab. Home is the same instance as before and shown again, and
        // the other two are kept but hidden.
        assertEquals(3, fragments.size());
        assertSame(home, fragments.get(0));
        assertFalse(home.isHidden());
        assertTrue(fragments.get(1) instanceof DiscoverFragment && fragments.get(1).isHidden());
        assertTrue(fragments.get(2) instanceof MyFragment && fragments.get(2).isHidden());

        // The first back press only toasts and leaves the activity running; the second finishes
        // it.
        activity.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void discoverHiddenWithoutAudit() {
        MainPackActivity activity = open(MainPackActivity.class, null);

        assertEquals(View.GONE, activity.findViewById(R.id.rb_discover).getVisibility());
    }
}

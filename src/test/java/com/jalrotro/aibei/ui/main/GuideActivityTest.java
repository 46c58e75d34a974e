/*
 * Checks the guide screen's last page: its indicator dot, then that tapping enter records the
 * first run in preferences, opens the main screen, finishes the guide and starts the main screen
 * just once even when tapped twice.
 */
package com.jalrotro.aibei.ui.main;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalrotro.aibei.R;
import com.jalrotro.aibei.ScreenTestCase;
import com.jalrotro.aibei.UserInput;
import com.jalrotro.aibei.packing.util.PrefUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GuideActivityTest extends ScreenTestCase {

    @Test
    public void enterOnTheLastPageMarksTheFirstRunAndRoutesOnce() throws InterruptedException {
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // Index 2 is the last page here; idling lets the pager and its page listener update the
        // dots before they are read.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout dots = activity.findViewById(R.id.guidelayout);
        // The current page's dot has an image and is disabled, which is how this screen marks the
        // selected dot.
        assertNotNull(((ImageView) dots.getChildAt(2)).getDrawable());
        assertFalse(dots.getChildAt(2).isEnabled());

        // a second tap before the next screen opens
        UserInput.click(activity.findViewById(R.id.btn_next));
        UserInput.click(activity.findViewById(R.id.btn_next));
        // Each poll advances the looper by 100 ms, so a start of the next screen that is posted
        // with a delay gets the chance to run.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(activity).peekNextStartedActivity() != null;
        });

        assertTrue(PrefUtil.getBoolean("is_first_enter_app"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Real sleep plus two more looper seconds gives any delayed start left by the second tap
        // time to run; the queue of started intents must then be empty.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}

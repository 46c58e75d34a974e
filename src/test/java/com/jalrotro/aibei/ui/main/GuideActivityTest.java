package com.jalrotro.aibei.ui.main;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.jalrotro.aibei.R;
import com.jalrotro.aibei.ScreenTestCase;
import com.jalrotro.aibei.UserInput;
import com.jalrotro.aibei.packing.util.PrefUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GuideActivityTest extends ScreenTestCase {

    @Test
    public void enterOnTheLastPageMarksTheFirstRunAndRoutes() {
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();

        UserInput.click(activity.findViewById(R.id.btn_next));
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(activity).peekNextStartedActivity() != null;
        });

        assertTrue(PrefUtil.getBoolean("is_first_enter_app"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}

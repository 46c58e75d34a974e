/*
 * Checks that ClickUtil drops a tap made less than half a second after the last accepted one,
 * moving time by idling Robolectric's main-looper clock.
 */
package com.jalrotro.aibei.util;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClickUtilTest {

    @Test
    public void tapWithinHalfASecondOfTheLastAcceptedOneIsDropped() {
        // A last tap this far back makes the first call count as a new tap, which then becomes the
        // last accepted one.
        ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime", -500L);

        assertFalse(ClickUtil.isFastClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        // Tapping again 499 ms later is dropped. One more millisecond brings the gap to 500 ms,
        // and that tap is accepted.
        assertTrue(ClickUtil.isFastClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertFalse(ClickUtil.isFastClick());
    }
}

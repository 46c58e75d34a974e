package com.jalrotro.aibei;

import com.jalrotro.aibei.util.ClickUtil;

import org.junit.Before;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

/**
 * AppTestCase for screens. Robolectric starts each test's clock afresh but keeps static fields,
 * so the click guards' state left by an earlier test could swallow this test's first tap; they
 * are set back to their state at app start.
 */
public abstract class ScreenTestCase extends AppTestCase {

    @Before
    public void resetClickGuards() {
        ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime", -500L);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }
}

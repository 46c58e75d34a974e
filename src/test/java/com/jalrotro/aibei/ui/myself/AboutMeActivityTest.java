/*
 * Opens the about screen under Robolectric, with ScreenTestCase as the base, and checks the
 * Chinese title in its toolbar.
 */
package com.jalrotro.aibei.ui.myself;

import android.widget.TextView;

import com.jalrotro.aibei.R;
import com.jalrotro.aibei.ScreenTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class AboutMeActivityTest extends ScreenTestCase {

    @Test
    public void opensWithItsTitle() {
        // setup() takes the activity through create, start and resume, so its layout exists before
        // the title is read.
        AboutMeActivity activity = Robolectric.buildActivity(AboutMeActivity.class).setup().get();

        assertEquals("关于我们", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
    }
}

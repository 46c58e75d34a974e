/*
 * Checks the feedback screen: the counter of characters left, a submission that toasts success and
 * closes the screen, and the refusal of empty, blank and emoji text. open builds the screen before
 * each test and keeps its input field.
 */
package com.jalrotro.aibei.ui.my.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.jalrotro.aibei.ScreenTestCase;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.UserInput;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class FeedBackActivityTest extends ScreenTestCase {
    private FeedBackActivity activity;
    private EditText input;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        input = activity.findViewById(R.id.input_feedback);
    }

    @Test
    public void submitsAndCloses() {
        input.setText("希望增加更多产品");
        // The counter shows characters left out of 200: the text has eight characters, so it reads
        // 192/200.
        assertEquals("192/200", ((TextView) activity.findViewById(R.id.number)).getText().toString());

        UserInput.click(activity.findViewById(R.id.tv_submit));

        await(activity::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyAndEmojiAreRefused() {
        // Typing then clearing checks the button on a change back to empty, not only in its first
        // state; text made only of spaces also keeps it off.
        input.setText("好");
        input.setText("");
        assertFalse(activity.findViewById(R.id.tv_submit).isEnabled());
        input.setText("   ");
        assertFalse(activity.findViewById(R.id.tv_submit).isEnabled());

        // The emoji is written as a surrogate pair. Here the refusal comes on tap, as a toast, and
        // the screen stays open.
        input.setText("很好\uD83D\uDE00");
        UserInput.click(activity.findViewById(R.id.tv_submit));

        assertEquals("请勿输入特殊字符及表情", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}

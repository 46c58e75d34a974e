/*
 * Checks the feedback form. Two spaces count as empty and are refused with a toast while the page
 * stays open; real text is then submitted, closing the page with 提交成功.
 */
package com.jalrotro.aibei.packing.ui.fragment;

import com.jalrotro.aibei.R;
import com.jalrotro.aibei.packing.ui.PackTestCase;
import com.jalrotro.aibei.packing.ui.activity.ContainerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class PraiseFragmentTest extends PackTestCase {

    @Test
    public void emptyIsRefusedThenFeedbackIsSubmitted() {
        final ContainerActivity activity = openContainer("PraiseFragment", "page_title", "意见反馈");
        type(activity, R.id.et_content, "  ");
        click(activity, R.id.btn_submit);
        // The refusal is checked without waiting, so it must happen synchronously in the click
        // handling, before any request.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        type(activity, R.id.et_content, "希望增加更多节日");
        click(activity, R.id.btn_submit);

        await(activity::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }
}

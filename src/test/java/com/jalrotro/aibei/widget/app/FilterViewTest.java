package com.jalrotro.aibei.widget.app;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrotro.aibei.AppTestCase;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.api.BaseApi;
import com.jalrotro.aibei.bean.ProductFilterParams;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class FilterViewTest extends AppTestCase {
    private FilterView filter;
    private ProductFilterParams confirmed;

    @Before
    public void showFilter() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        filter = new FilterView(activity);
        filter.setFilterData(BaseApi.getInstance().productFilterInfo().toBlocking().first(),
                params -> confirmed = params);
        activity.setContentView(filter);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void theAllChoiceExcludesTheOthersAndComesBackWhenNoneIsLeft() {
        choose(R.id.tags_recycler_view, "下款快");
        choose(R.id.tags_recycler_view, "低利率");
        choose(R.id.deadline_recycler_view, "7天");
        assertEquals(Arrays.asList("fast", "lowRate"), confirm().getTagSorts());
        assertEquals(Arrays.asList("d7"), confirmed.getDeadlineSorts());

        choose(R.id.tags_recycler_view, "综合");
        assertEquals(Arrays.asList("complex"), confirm().getTagSorts());

        // taking back the only deadline chosen
        choose(R.id.deadline_recycler_view, "7天");
        assertEquals(Arrays.asList("all"), confirm().getDeadlineSorts());
    }

    @Test
    public void theMoneyRangeFollowsTheSliderAndResetsToItsBounds() {
        View limit = filter.findViewById(R.id.money_limit_view);
        int width = limit.getWidth();
        // the right thumb starts at the right end; drag it to two fifths of the track
        touch(limit, MotionEvent.ACTION_DOWN, width - 1);
        touch(limit, MotionEvent.ACTION_MOVE, width * 2 / 5);
        touch(limit, MotionEvent.ACTION_UP, width * 2 / 5);
        ProductFilterParams params = confirm();
        assertEquals(1, params.getMoneyRangeMin());
        assertEquals(2000, params.getMoneyRangeMax());

        click(filter.findViewById(R.id.reset_view));
        params = confirm();
        assertEquals(1, params.getMoneyRangeMin());
        assertEquals(1000000, params.getMoneyRangeMax());
    }

    private ProductFilterParams confirm() {
        click(filter.findViewById(R.id.confirm_view));
        return confirmed;
    }

    private void choose(int list, String name) {
        ViewGroup choices = filter.findViewById(list);
        for (int i = 0; i < choices.getChildCount(); i++) {
            TextView choice = choices.getChildAt(i).findViewById(R.id.text);
            if (name.equals(choice.getText().toString())) {
                click(choice);
                return;
            }
        }
        throw new AssertionError("no choice " + name);
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 10, 0));
    }
}

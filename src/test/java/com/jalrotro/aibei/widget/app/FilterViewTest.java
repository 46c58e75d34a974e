/*
 * Drives the product filter panel, placed on a bare Activity and filled with filter info from the
 * test API. Tags and deadlines are chosen by tapping their labels, the money range by touch events
 * sent to the slider, and reset and confirm by clicks. Each confirm passes its ProductFilterParams
 * to the listener given in setFilterData, which stores them in confirmed, so confirm() returns the
 * newest. showFilter runs before each test.
 */
package com.jalrotro.aibei.widget.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.jalrotro.aibei.AppTestCase;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.UserInput;
import com.jalrotro.aibei.api.BaseApi;
import com.jalrotro.aibei.bean.ProductFilterParams;
import com.jalrotro.aibei.widget.app.doublelimit.DoubleLimitView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FilterViewTest extends AppTestCase {
    private Activity activity;
    private FilterView filter;
    /**
     * Null until the first confirm; each later confirm replaces it.
     */
    private ProductFilterParams confirmed;

    @Before
    public void showFilter() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        filter = new FilterView(activity);
        // The filter info is fetched with a blocking call before the view is shown, so the choices
        // exist at the first layout.
        filter.setFilterData(BaseApi.getInstance().productFilterInfo().toBlocking().first(),
                params -> confirmed = params);
        activity.setContentView(filter);
        // Idling lets layout run, so the slider has the width read in the money-range test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void theAllChoiceExcludesTheOthersAndComesBackWhenNoneIsLeft() {
        choose(R.id.tags_recycler_view, "下款快");
        choose(R.id.tags_recycler_view, "低利率");
        choose(R.id.deadline_recycler_view, "7天");
        // Two tags chosen in turn come back in that order, as their codes rather than their
        // labels.
        assertEquals(Arrays.asList("fast", "lowRate"), confirm().getTagSorts());
        assertEquals(Arrays.asList("d7"), confirmed.getDeadlineSorts());

        // Choosing the all choice for tags clears the others, so only its code "complex" is left.
        choose(R.id.tags_recycler_view, "综合");
        assertEquals(Arrays.asList("complex"), confirm().getTagSorts());

        // taking back the only deadline chosen
        choose(R.id.deadline_recycler_view, "7天");
        // Deadlines go back to "all" once no other deadline is chosen.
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
        // The minimum keeps its lower bound of 1 because only the right thumb moved.
        assertEquals(1, params.getMoneyRangeMin());
        assertEquals(2000, params.getMoneyRangeMax());

        UserInput.click(filter.findViewById(R.id.reset_view));
        params = confirm();
        assertEquals(1, params.getMoneyRangeMin());
        // Reset puts both ends back at the slider's bounds, 1 and 1,000,000.
        assertEquals(1000000, params.getMoneyRangeMax());
    }

    /**
     * NATIVE graphics mode makes draw write real pixels to the bitmap, which the scan of its last
     * row reads.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theSliderShowsBothThumbsWhole() {
        // measured only once before its first draw
        View bar = new DoubleLimitView(activity).findViewById(R.id.double_seek_bar);
        bar.measure(View.MeasureSpec.makeMeasureSpec(288, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec((int) (33 * bar.getResources().getDisplayMetrics().density), View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, bar.getMeasuredWidth(), bar.getMeasuredHeight());
        Bitmap shot = Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(shot));
        int thumbWidth = BitmapFactory.decodeResource(bar.getResources(), R.drawable.ic_arrow_up).getWidth();
        // the thumbs' bases lie on the bar's last row, one at each end
        int row = bar.getHeight() - 1;
        int left = 0;
        while (Color.alpha(shot.getPixel(left, row)) != 0) left++;
        int right = 0;
        while (Color.alpha(shot.getPixel(bar.getWidth() - 1 - right, row)) != 0) right++;
        // More than three quarters of each thumb's width must show. For example, a 40 px thumb
        // needs at least 31 opaque pixels in from its edge.
        assertTrue(left + " of " + thumbWidth, left > thumbWidth * 3 / 4);
        assertTrue(right + " of " + thumbWidth, right > thumbWidth * 3 / 4);
    }

    @Test
    public void withoutFilterDataResetKeepsTheScreenAndTheMoneyRange() {
        FilterView bare = new FilterView(activity);
        // With null filter data there are no tag or deadline choices; only the money range is left
        // to confirm.
        bare.setFilterData(null, params -> confirmed = params);
        activity.setContentView(bare);

        UserInput.click(bare.findViewById(R.id.reset_view));
        UserInput.click(bare.findViewById(R.id.confirm_view));
        // Reset followed by confirm still gives the slider's bounds, 1 and 1,000,000.
        assertEquals(1, confirmed.getMoneyRangeMin());
        assertEquals(1000000, confirmed.getMoneyRangeMax());
    }

    private ProductFilterParams confirm() {
        UserInput.click(filter.findViewById(R.id.confirm_view));
        return confirmed;
    }

    private void choose(int list, String name) {
        UserInput.tap(filter.findViewById(list), name);
    }

    private static void touch(View view, int action, float x) {
        // Each event uses the current uptime as both its down time and its event time. Only x
        // changes; y stays at 10.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 10, 0));
    }
}

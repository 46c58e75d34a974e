/*
 * Checks the product filter on the home page and provides shownList for other tests. Opening the
 * filter popup, tapping a tag and confirming reloads the list with only matching products, closes
 * the popup and lets the list reach its end footer. shownList finds the product list of whichever
 * child page the home fragment's pager is showing.
 */
package com.jalrotro.aibei.ui.home;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.jalrotro.aibei.AppTestCase;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.UserInput;
import com.jalrotro.aibei.ui.home.adapter.ProductAdapter;
import com.jalrotro.aibei.ui.lend.bean.ProductListBean;
import com.jalrotro.aibei.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeFragmentTest extends AppTestCase {
    @Test
    public void confirmingAFilterReloadsTheListWithOnlyMatchingProducts() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ProductAdapter adapter = (ProductAdapter) shownList(activity).getAdapter();
        // The unfiltered seed data gives six products.
        await(() -> adapter.getData().size() == 6);

        // The filter bar opens a PopupWindow, found through the application shadow.
        activity.findViewById(R.id.filter_Layout).performClick();
        await(() -> popup() != null && popup().isShowing());
        // lets the popup lay out its choices
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View filter = popup().getContentView();
        UserInput.tap(filter.findViewById(R.id.tags_recycler_view), "下款快");
        UserInput.click(filter.findViewById(R.id.confirm_view));

        // Three of the six seeded products carry the 下款快 tag.
        await(() -> adapter.getData().size() == 3);
        for (Object item : adapter.getData()) {
            assertTrue(((ProductListBean.ListBean) item).getTags().contains("下款快"));
        }
        assertFalse(popup().isShowing());
        // Scrolling to the last item, then advancing the clock, brings the footer into view with
        // its no-more text.
        shownList(activity).scrollToPosition(adapter.getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(showsText(shownList(activity), "没有更多了"));
    }

    /** The product list of the page the pager shows. */
    public static RecyclerView shownList(MainActivity activity) {
        // Walks the activity's fragments to the home fragment, then its child pages.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                for (Fragment page : fragment.getChildFragmentManager().getFragments()) {
                    // The page whose user-visible hint is set is the one the pager shows.
                    if (page.getUserVisibleHint()) {
                        return page.getView().findViewById(R.id.product_recycler_view);
                    }
                }
            }
        }
        // Fails the calling test when no home page is visible instead of returning null.
        throw new AssertionError("no product list shown");
    }

    private static PopupWindow popup() {
        // Returns the latest popup shown in the app, or null before any has been shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}

package com.jalrotro.aibei.ui.home;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalrotro.aibei.AppTestCase;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.ui.home.adapter.ProductAdapter;
import com.jalrotro.aibei.ui.lend.bean.ProductListBean;
import com.jalrotro.aibei.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeFragmentTest extends AppTestCase {
    private ActivityController<MainActivity> main;

    /** Unregisters the screens from EventBus, so later tests' events don't reach them. */
    @After
    public void closeMain() {
        main.destroy();
    }

    @Test
    public void confirmingAFilterReloadsTheListWithOnlyMatchingProducts() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        final ProductAdapter adapter = (ProductAdapter) shownList(activity).getAdapter();
        await(() -> adapter.getData().size() == 6);

        activity.findViewById(R.id.filter_Layout).performClick();
        await(() -> popup() != null && popup().isShowing());
        // lets the popup lay out its choices
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View filter = popup().getContentView();
        click(childWithText(filter.findViewById(R.id.tags_recycler_view), "下款快"));
        click(filter.findViewById(R.id.confirm_view));

        await(() -> adapter.getData().size() == 3);
        for (Object item : adapter.getData()) {
            assertTrue(((ProductListBean.ListBean) item).getTags().contains("下款快"));
        }
        assertFalse(popup().isShowing());
        shownList(activity).scrollToPosition(adapter.getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(ProductListFragmentTest.shownText(shownList(activity), "没有更多了"));
    }

    /** The product list of the page the pager shows. */
    public static RecyclerView shownList(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                for (Fragment page : fragment.getChildFragmentManager().getFragments()) {
                    if (page.getUserVisibleHint()) {
                        return page.getView().findViewById(R.id.product_recycler_view);
                    }
                }
            }
        }
        throw new AssertionError("no product list shown");
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static View childWithText(ViewGroup parent, String text) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            TextView view = parent.getChildAt(i).findViewById(R.id.text);
            if (text.equals(view.getText().toString())) {
                return view;
            }
        }
        throw new AssertionError("no " + text);
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

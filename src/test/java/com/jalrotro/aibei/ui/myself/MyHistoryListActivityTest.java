/*
 * Tests the history list screen against the test server run by ScreenTestCase. Asking for a
 * product's detail while logged in records a view, and the screen then lists those views ten to a
 * page. Each test finds the adapter's own data list once and polls it with await while the screen
 * loads, loads more, refreshes or shows its empty notice.
 */
package com.jalrotro.aibei.ui.myself;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalrotro.aibei.ScreenTestCase;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.UserInput;
import com.jalrotro.aibei.api.BaseApi;
import com.jalrotro.aibei.bean.ProductListItemBean;
import com.jalrotro.aibei.widget.app.RequestRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyHistoryListActivityTest extends ScreenTestCase {

    /**
     * Restarts the server with 12 products (the seed's six twice) and has the user view them
     * all, newest last, so the history fills two pages of ten.
     */
    private void viewTwelveProducts() throws Exception {
        // The seed is edited before restartServer is called, so the server starts with the extra
        // products.
        JsonObject seed = seed();
        JsonArray products = seed.getAsJsonArray("products");
        // n holds the size from before the loop, so the copies appended inside it are not copied
        // again; six products give twelve.
        for (int i = 0, n = products.size(); i < n; i++) {
            JsonObject copy = products.get(i).getAsJsonObject().deepCopy();
            // A copy's id is its original id with "10" in front, so ids stay unique and the sixth
            // product's copy ends in "106".
            copy.addProperty("id", "10" + copy.get("id").getAsString());
            products.add(copy);
        }
        restartServer(seed);
        login("13800000000", "123456");
        // Each blocking call waits for its response, so the views are recorded one at a time in
        // list order, with the copy of the sixth product last.
        for (int i = 0; i < products.size(); i++) {
            BaseApi.getInstance().productDetail(products.get(i).getAsJsonObject().get("id").getAsString()).toBlocking().first();
        }
    }

    @Test
    public void loadsTwoPagesThenRefreshReloadsPageOne() throws Exception {
        viewTwelveProducts();
        MyHistoryListActivity activity = Robolectric.buildActivity(MyHistoryListActivity.class).setup().get();
        RequestRecyclerView<?> list = activity.findViewById(R.id.history_list);
        RecyclerView recycler = list.getRecyclerView();
        // getData gives the adapter's own list, so rows shows each later load without being looked
        // up again.
        List<?> rows = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) recycler.getAdapter()).getData();

        await(() -> rows.size() == 10);
        assertEquals(View.GONE, activity.findViewById(R.id.base_loading).getVisibility());
        // The product viewed last comes first, so the rows are sorted newest first.
        assertEquals("106", ((ProductListItemBean) rows.get(0)).getId());
        // The user scrolls to the end of the list.
        recycler.smoothScrollToPosition(recycler.getAdapter().getItemCount() - 1);
        // The main looper is paused under Robolectric, so it must be idled for the scroll and the
        // load-more request it starts to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The second page holds the two views that are left.
        await(() -> rows.size() == 12);

        list.onRefresh();   // what the pull-to-refresh gesture calls

        // The count falls from 12 back to 10, so a refresh replaces the rows with page one rather
        // than adding to them.
        await(() -> rows.size() == 10);
        assertEquals("106", ((ProductListItemBean) rows.get(0)).getId());
    }

    @Test
    public void refreshToAnEmptyHistoryClearsTheRows() throws Exception {
        login("13800000000", "123456");
        BaseApi.getInstance().productDetail("1").toBlocking().first();
        MyHistoryListActivity activity = Robolectric.buildActivity(MyHistoryListActivity.class).setup().get();
        RequestRecyclerView<?> list = activity.findViewById(R.id.history_list);
        List<?> rows = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getRecyclerView().getAdapter()).getData();
        // One viewed product gives one row.
        await(() -> rows.size() == 1);

        // a server whose history for the user is empty
        restartServer(seed());
        login("13800000000", "123456");
        list.onRefresh();

        // A refresh whose first page comes back empty must drop the row left from before.
        await(rows::isEmpty);
    }

    @Test
    public void emptyHistoryOffersTheLendTab() {
        login("13800000000", "123456");
        MyHistoryListActivity activity = Robolectric.buildActivity(MyHistoryListActivity.class).setup().get();
        // Once the loading view is hidden the first load is done, so the empty notice is in place
        // before the tap.
        await(() -> activity.findViewById(R.id.base_loading).getVisibility() == View.GONE);

        UserInput.tap(activity.findViewById(R.id.history_list), "暂无贷款记录");

        // Tapping the empty notice closes the history screen.
        assertTrue(activity.isFinishing());
    }
}

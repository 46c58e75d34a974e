/*
 * Checks the paged product list on the home page against a test server reseeded by serveProducts.
 * With twelve products, the first page holds ten and scrolling to the end loads the remaining two.
 * The banner and a row open their targets, the list has no header when banners are removed, and an
 * empty result shows the empty hint.
 */
package com.jalrotro.aibei.ui.home;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalrotro.aibei.AppTestCase;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.ui.WebViewActivity;
import com.jalrotro.aibei.ui.home.adapter.ProductAdapter;
import com.jalrotro.aibei.ui.lend.bean.ProductListBean;
import com.jalrotro.aibei.ui.main.MainActivity;
import com.jalrotro.aibei.widget.ProductBanner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProductListFragmentTest extends AppTestCase {
    @Test
    public void firstPageWithBannerThenScrollingToTheEndLoadsPageTwo() throws Exception {
        // Twelve products make a full first page of ten and a second page of two.
        serveProducts(12, true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = HomeFragmentTest.shownList(activity);
        final ProductAdapter adapter = (ProductAdapter) list.getAdapter();
        await(() -> adapter.getData().size() == 10);

        // The banner sits in the header at position 0 of the list, wrapped in a ViewGroup.
        ProductBanner banner = (ProductBanner) ((ViewGroup) list.getChildAt(0)).getChildAt(0);
        banner.performClick();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.baseUrl() + "h5/activity.html", web.getStringExtra("url"));

        // Child 1 is the first product row, so its click carries the id of data item 0.
        list.getChildAt(1).findViewById(R.id.ll_item).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(((ProductListBean.ListBean) adapter.getData().get(0)).getId(), detail.getStringExtra("productId"));

        list.smoothScrollToPosition(adapter.getItemCount() - 1);
        // Two seconds of looper time let the smooth scroll finish and the end-of-list load fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        await(() -> adapter.getData().size() == 12);
    }

    @Test
    public void withoutBannersTheFirstPageShowsAndScrollingToTheEndLoadsPageTwo() throws Exception {
        serveProducts(12, false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = HomeFragmentTest.shownList(activity);
        final ProductAdapter adapter = (ProductAdapter) list.getAdapter();
        await(() -> adapter.getData().size() == 10);
        // Without banners the adapter adds no header.
        assertEquals(0, adapter.getHeaderLayoutCount());

        list.smoothScrollToPosition(adapter.getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        await(() -> adapter.getData().size() == 12);
    }

    @Test
    public void anEmptyResultShowsTheHint() throws Exception {
        serveProducts(0, true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = HomeFragmentTest.shownList(activity);
        final ProductAdapter adapter = (ProductAdapter) list.getAdapter();
        // With zero products the adapter shows its empty view, carrying the 暂无产品 hint.
        await(() -> adapter.getEmptyViewCount() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(showsText(list, "暂无产品"));
    }

    /** Restarts the server with count products, copies of the seeded ones, and without banners if asked. */
    private void serveProducts(int count, boolean banners) throws Exception {
        // The default seed data is edited and the server restarted with it.
        JsonObject seed = seed();
        if (!banners) {
            // Dropping the banners key removes the banner header from the list.
            seed.remove("banners");
        }
        JsonArray seeded = seed.getAsJsonArray("products");
        JsonArray products = new JsonArray();
        for (int i = 0; i < count; i++) {
            // Cycles through the seeded products and copies each one, so edits leave the seed
            // untouched: with six seeded, i = 7 copies seeded item 1.
            JsonObject product = seeded.get(i % seeded.size()).getAsJsonObject().deepCopy();
            // Ids run from 1 to count.
            product.addProperty("id", String.valueOf(i + 1));
            // Rank counts down, so with count 12 the first copy gets 12 and the last gets 1.
            product.addProperty("rank", count - i);
            products.add(product);
        }
        seed.add("products", products);
        // A count of 0 skips the loop and serves an empty product array.
        restartServer(seed);
    }
}

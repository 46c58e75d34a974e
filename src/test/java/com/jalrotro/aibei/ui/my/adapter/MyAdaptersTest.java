/*
 * Checks the my-section list adapters outside any screen. Each coupon adapter binds the same
 * coupon into the same four views, and the history adapter binds a product and opens its detail on
 * tap. Beans are parsed from JSON with Gson so their fields are filled without setters. firstRow
 * creates and binds position 0 under a RecyclerView with a linear layout manager and returns the
 * row. Adapters get their item by adding it to their list field in an anonymous subclass's
 * initializer.
 */
package com.jalrotro.aibei.ui.my.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.UserInput;
import com.jalrotro.aibei.bean.CouponListBean;
import com.jalrotro.aibei.bean.HistoryListBean;
import com.jalrotro.aibei.ui.home.ProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyAdaptersTest {
    /**
     * Shared by the three coupon tests, which all expect the same row. Of its four fields only
     * endDeadline gains a prefix on screen; the others are shown as given.
     */
    private static final CouponListBean.ListBean COUPON = new Gson().fromJson(
            "{\"faceValue\":\"20\",\"couponName\":\"新人券\",\"describe\":\"满500可用\",\"endDeadline\":\"2027-01-31\"}",
            CouponListBean.ListBean.class);
    /**
     * JUnit makes a new test-class instance per test, so each test gets a fresh activity; the
     * history adapter starts screens from it, and the test reads them back.
     */
    private final Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * The row the adapter makes and binds for position 0, as a RecyclerView on a screen asks for it.
     */
    private View firstRow(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        // The parent needs a layout manager, because RecyclerView creates layout params for
        // inflated rows through it; view type 0 is the only type these adapters are asked for.
        RecyclerView parent = new RecyclerView(screen);
        parent.setLayoutManager(new LinearLayoutManager(screen));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);
        return holder.itemView;
    }

    private void assertCouponRow(View row) {
        assertEquals("20", ((TextView) row.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("新人券", ((TextView) row.findViewById(R.id.tv_coupon_name)).getText().toString());
        assertEquals("满500可用", ((TextView) row.findViewById(R.id.tv_describe)).getText().toString());
        assertEquals("有效期：2027-01-31", ((TextView) row.findViewById(R.id.tv_end_deadline)).getText().toString());
    }

    @Test
    public void couponAdapterBindsItsRow() {
        // The double braces make an anonymous subclass whose initializer adds the coupon to the
        // adapter's list, so the adapter holds one item at position 0.
        assertCouponRow(firstRow(new CouponAdapter() {{ list.add(COUPON); }}));
    }

    @Test
    public void couponTwoAdapterBindsItsRow() {
        assertCouponRow(firstRow(new CouponTwoAdapter() {{ list.add(COUPON); }}));
    }

    @Test
    public void couponThreeAdapterBindsItsRow() {
        assertCouponRow(firstRow(new CouponThreeAdapter() {{ list.add(COUPON); }}));
    }

    @Test
    public void historyAdapterBindsItsRowAndOpensTheProduct() {
        // moneyRange is nested and only its title is expected in the row, lendNumber 42 appears as
        // the text "42", and the id "3" is what the tap passes on as productId.
        HistoryListBean.ListBean item = new Gson().fromJson("{\"id\":\"3\",\"productName\":\"安心借\","
                + "\"features\":\"按月还款\",\"moneyRange\":{\"title\":\"1000-5000\",\"dec\":\"月息1%\"},"
                + "\"lendNumber\":42,\"productLink\":\"h5/apply.html?id=3\"}", HistoryListBean.ListBean.class);

        View row = firstRow(new MyHistoryAdapter(screen) {{ list.add(item); }});

        assertEquals("安心借", ((TextView) row.findViewById(R.id.tv_title_product)).getText().toString());
        assertEquals("1000-5000", ((TextView) row.findViewById(R.id.tv_kejie_money)).getText().toString());
        assertEquals("42", ((TextView) row.findViewById(R.id.tv_personNum)).getText().toString());
        // The tap target is the item layout, and the intent goes out from screen, the context the
        // adapter was given.
        UserInput.click(row.findViewById(R.id.ll_producyt_item));
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("3", started.getStringExtra("productId"));
    }
}

/*
 * Opens the detail screen for product 2 and checks each field filled from the test server's data.
 * It then checks that the apply button sends a logged-out user to the phone check screen, and a
 * logged-in one to a web page for the product's apply link.
 */
package com.jalrotro.aibei.ui.home;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalrotro.aibei.AppTestCase;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.UserInput;
import com.jalrotro.aibei.ui.WebViewActivity;
import com.jalrotro.aibei.ui.login.activity.LoginCheckActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ProductDetailActivityTest extends AppTestCase {

    @Test
    public void showsTheDetailAndApplyOpensLoginOrTheLink() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class)
                .putExtra("productId", "2").putExtra("productName", "安心借");
        final ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        // The content layout turns visible only once the detail request has filled it, so the text
        // checks wait for it.
        await(() -> activity.findViewById(R.id.content_layout).getVisibility() == View.VISIBLE);

        assertEquals("20000", text(activity, R.id.tv_maxMoney));
        assertEquals("180", text(activity, R.id.tv_loandays));
        assertEquals("天", text(activity, R.id.limit_unit));
        assertEquals("等额本息，按月还款", text(activity, R.id.tv_repay_type));
        assertEquals("低利率，按月分期还款", text(activity, R.id.tv_comment));
        assertEquals("月利率0.8%", text(activity, R.id.tv_rate_desc));
        assertEquals("逾期每日收取未还本金0.05%的罚息", text(activity, R.id.tv_policy_desc));
        // Product 2 carries two labels.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.label_recycler_view)).getAdapter().getItemCount());
        // The 芝麻 row is shown and the other-requirements row hidden for this product.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_zhima).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_other).getVisibility());

        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        View apply = activity.findViewById(R.id.tv_apply_btn);
        // Without a session, apply opens the login check screen.
        apply.performClick();
        assertEquals(LoginCheckActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());

        login("13800000000", "123456");
        // the button takes taps again once the main looper has run
        shadowOf(Looper.getMainLooper()).idle();
        // Sent through UserInput rather than performClick; it relies on the looper idle above so
        // the button accepts taps again.
        UserInput.click(apply);
        Intent web = app.getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The link is the server's apply page with the product id appended, here id=2.
        assertEquals(server.baseUrl() + "h5/apply.html?id=2", web.getStringExtra("url"));
    }
}

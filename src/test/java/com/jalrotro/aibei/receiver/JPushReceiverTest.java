/*
 * Simulates the push SDK's notification-opened broadcast with a JSON payload and checks which
 * activity the receiver starts. skipType chooses the target: 1 opens a web page at skipContent, 2
 * opens a product by id and 3 opens a main tab. Text that is not JSON, or a payload without
 * skipContent, starts nothing.
 */
package com.jalrotro.aibei.receiver;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.jalrotro.aibei.ui.WebViewActivity;
import com.jalrotro.aibei.ui.home.ProductDetailActivity;
import com.jalrotro.aibei.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Uses the plain Robolectric runner with no shared base case, so no test server or login is
 * involved.
 */
@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {

    /**
     * Broadcasts an opened notification with this payload, as the push SDK does, and returns the
     * screen it led to (null for none).
     */
    private Intent open(String payload) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, payload));
        // Runs the queued broadcast so the receiver has acted before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when the receiver started nothing, which badPayloadIsIgnored relies on.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void eachSkipTypeRoutesToItsScreen() {
        Intent web = open("{\"skipType\":\"1\",\"skipContent\":\"http://127.0.0.1/h5/help.html\"}");
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/h5/help.html", web.getStringExtra("url"));

        Intent product = open("{\"skipType\":\"2\",\"skipContent\":\"3\"}");
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("3", product.getStringExtra("productId"));

        // For skipType 3 the tab index is one less than skipContent: content "3" gives
        // KEY_POSITION 2.
        Intent tab = open("{\"skipType\":\"3\",\"skipContent\":\"3\"}");
        assertEquals(MainActivity.class.getName(), tab.getComponent().getClassName());
        assertEquals(2, tab.getIntExtra("KEY_POSITION", -1));
    }

    @Test
    public void badPayloadIsIgnored() {
        assertNull(open("not json"));
        // Valid JSON with a skipType but no skipContent is also ignored.
        assertNull(open("{\"skipType\":\"1\"}"));
    }
}

/*
 * Exercises the in-app web activity against the test server. The first test checks that pages load
 * with the stored session token as a sessionid header and mixed content blocked, that the toolbar
 * back button steps through history, that the close icon reloads the start page and that the
 * system back button finishes. The second test calls the JavaScript bridge that the activity
 * registers as nativeMethod. It checks that the bridge filters the home product list, dials after
 * a runtime permission grant, opens a download link and opens feedback.
 */
package com.jalrotro.aibei.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebSettings;

import com.jalrotro.aibei.AppTestCase;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.packing.util.PrefUtil;
import com.jalrotro.aibei.ui.home.HomeFragmentTest;
import com.jalrotro.aibei.ui.home.adapter.ProductAdapter;
import com.jalrotro.aibei.ui.lend.bean.ProductListBean;
import com.jalrotro.aibei.ui.main.MainActivity;
import com.jalrotro.aibei.ui.my.activity.FeedBackActivity;
import com.jalrotro.aibei.widget.app.webview.AppWebView;
import com.jalrotro.aibei.widget.app.webview.NativeMethodBridge;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebViewActivityTest extends AppTestCase {
    @Test
    public void loadsWithTheSessionHeaderAndBackWalksTheHistory() {
        // Logging in stores the token that the header assertions below compare against.
        login("13800000000", "123456");
        String start = server.baseUrl() + "h5/help.html";
        WebViewActivity activity = open(start);
        AppWebView page = activity.findViewById(R.id.app_web_view);
        ShadowWebView web = shadowOf(page);
        assertEquals(start, web.getLastLoadedUrl());
        assertEquals(PrefUtil.getString("token"), web.getLastAdditionalHttpHeaders().get("sessionid"));
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.getSettings().getMixedContentMode());

        // the user follows a link of the page
        web.pushEntryToHistory(start);
        // Reports that the start page finished loading before the link is followed, as a real page
        // load would.
        web.performSuccessfulPageLoadClientCallbacks();
        String next = server.baseUrl() + "h5/about.html";
        web.pushEntryToHistory(next);
        page.loadUrl(next);
        // Lets the load of the second page run its main-thread callbacks before the toolbar is
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();

        // The toolbar back button is found inside the view with id web_view, which wraps the page.
        View toolbarBack = activity.findViewById(R.id.web_view).findViewById(R.id.back_layout);
        assertTrue(toolbarBack.isShown());
        toolbarBack.performClick();
        assertEquals(start, page.getUrl());

        // the close icon loads the start page again, with the session header
        page.loadUrl(next);
        // The close icon reloads the start URL rather than going back, and it sends the session
        // header again.
        activity.findViewById(R.id.web_view).findViewById(R.id.right_icon_layout).performClick();
        assertEquals(start, web.getLastLoadedUrl());
        assertEquals(PrefUtil.getString("token"), web.getLastAdditionalHttpHeaders().get("sessionid"));
        assertFalse(activity.isFinishing());
        // The system back button finishes the activity here instead of navigating.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bridgeCallsReachTheirTargets() throws InterruptedException {
        // The main screen is built first and its six seeded products are awaited, so the bridge
        // call below has a list to filter.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ProductAdapter products = (ProductAdapter) HomeFragmentTest.shownList(main).getAdapter();
        await(() -> products.getData().size() == 6);
        WebViewActivity activity = open(server.baseUrl() + "h5/help.html");
        NativeMethodBridge bridge = (NativeMethodBridge) shadowOf((AppWebView) activity.findViewById(R.id.app_web_view))
                .getJavascriptInterface("nativeMethod");
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

        // Starts the main activity and reloads the list with these two bounds; on the seed data
        // only 大额分期 remains out of six.
        bridge.endQueAnd(30000, 1000000);
        assertEquals(MainActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        await(() -> products.getData().size() == 1);
        assertEquals("大额分期", ((ProductListBean.ListBean) products.getData().get(0)).getProductName());

        // a page's calls come on the WebView's bridge thread; the first one asks for the permission
        Thread bridgeThread = new Thread(() -> bridge.tel("400-800-1234"));
        bridgeThread.start();
        bridgeThread.join();
        shadowOf(Looper.getMainLooper()).idle();
        Intent ask = app.getNextStartedActivity();
        // The first dial asks for CALL_PHONE through the platform's permission request intent.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", ask.getAction());
        app.grantPermissions(Manifest.permission.CALL_PHONE);
        // Feeds a granted result back to the activity, which then places the call.
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.CALL_PHONE})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_GRANTED}));
        Intent call = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // Dashes are stripped: "400-800-1234" becomes tel:4008001234.
        assertEquals(Uri.parse("tel:4008001234"), call.getData());

        String link = server.baseUrl() + "img/app.png";
        // download hands the link to an ACTION_VIEW intent unchanged.
        bridge.download(link);
        Intent view = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(link), view.getData());

        bridge.toFeedback();
        assertEquals(FeedBackActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Starts the activity with the url extra and drives it through setup to the resumed state.
     */
    private static WebViewActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", url);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }
}

/*
 * Checks that the discover tab of the main screen loads the URL from the pack info. The test
 * fetches pack info from the test server, stores the find status and URL as the splash screen
 * would, logs in, taps the tab and reads the last URL the embedded WebView loaded.
 */
package com.jalrotro.aibei.ui.discover;

import com.jalrotro.aibei.AppTestCase;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.UserInput;
import com.jalrotro.aibei.api.BaseApi;
import com.jalrotro.aibei.bean.PackInfo;
import com.jalrotro.aibei.bean.request.PackInfoParams;
import com.jalrotro.aibei.packing.util.PrefUtil;
import com.jalrotro.aibei.ui.main.MainActivity;
import com.jalrotro.aibei.widget.app.webview.AppToolBarWebView;
import com.jalrotro.aibei.widget.app.webview.AppWebView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DiscoverFragmentTest extends AppTestCase {
    @Test
    public void theDiscoverTabLoadsTheConfiguredUrl() {
        // what the splash screen stores from the pack info
        PackInfo info = BaseApi.getInstance().packInfo(new PackInfoParams()).toBlocking().first();
        // The tab reads these two preferences, so they must be stored before MainActivity is
        // built.
        PrefUtil.put("findStatus", info.getFindStatus());
        PrefUtil.put("findUrl", info.getFindUrl());
        login("13800000000", "123456");

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping the discover radio button shows the toolbar web view for that tab.
        UserInput.click(activity.findViewById(R.id.rb_discover));

        AppToolBarWebView discover = activity.findViewById(R.id.discover_web_view);
        assertTrue(discover.isShown());
        AppWebView page = discover.findViewById(R.id.app_web_view);
        // The configured URL on the test server is h5/discover.html.
        assertEquals(server.baseUrl() + "h5/discover.html", shadowOf(page).getLastLoadedUrl());
    }
}

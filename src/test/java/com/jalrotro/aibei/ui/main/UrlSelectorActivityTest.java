/*
 * Checks the server-address screen. A typed address that has a host is saved as the API base URL,
 * used by later API calls and followed by the main screen. Text without a host is refused with a
 * toast and leaves the base URL as it was. typeAndConfirm launches the screen through
 * UrlSelectorActivity.start, types the address and taps next.
 */
package com.jalrotro.aibei.ui.main;

import android.app.Activity;
import android.widget.EditText;

import com.jalrotro.aibei.R;
import com.jalrotro.aibei.ScreenTestCase;
import com.jalrotro.aibei.UserInput;
import com.jalrotro.aibei.api.BaseApi;
import com.jalrotro.aibei.app.App;
import com.jalrotro.aibei.app.config.ApiConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class UrlSelectorActivityTest extends ScreenTestCase {

    private UrlSelectorActivity typeAndConfirm(String url) {
        // The intent that start fires from this plain activity is the one used to build the
        // selector, so the selector gets whatever extras start puts in.
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        UrlSelectorActivity.start(splash, 1);
        UrlSelectorActivity activity = Robolectric.buildActivity(UrlSelectorActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        ((EditText) activity.findViewById(R.id.url_edit_text)).setText(url);
        UserInput.click(activity.findViewById(R.id.btn_next));
        return activity;
    }

    @Test
    public void typedAddressIsSavedAndUsed() {
        // The base URL is pointed elsewhere first, so the later ad-page request reaching the
        // server proves the typed address replaced it.
        App.getApiConfig().setBaseUrl("http://127.0.0.1:9/");

        UrlSelectorActivity activity = typeAndConfirm(server.baseUrl());

        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(server.baseUrl(), ApiConfig.getBaseUrl());
        // A blocking call is made through the shared API instance, so the saved address must also
        // reach the client that the rest of the app uses.
        assertNotNull(BaseApi.getInstance().adPage().toBlocking().first());
    }

    @Test
    public void addressWithoutHostIsRefused() {
        UrlSelectorActivity activity = typeAndConfirm("not an address");

        assertEquals("服务器地址有误,请重新输入", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The refused address leaves the base URL at the server's own address, its value before
        // the test.
        assertEquals(server.baseUrl(), ApiConfig.getBaseUrl());
    }
}

/*
 * Opens the web page fragment in a full-screen container with a title and a URL on the test
 * server, then checks that the left toolbar button walks back through the WebView's history and
 * closes the activity only when no earlier entry is left. The history is seeded through the
 * Robolectric shadow rather than by real navigation.
 */
package com.jalrotro.aibei.packing.ui.fragment;

import android.webkit.WebView;

import com.jalrotro.aibei.R;
import com.jalrotro.aibei.packing.ui.PackTestCase;
import com.jalrotro.aibei.packing.ui.activity.ContainerFullActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebPageFragmentTest extends PackTestCase {

    @Test
    public void backGoesThroughTheHistoryThenCloses() {
        String first = server.baseUrl() + "h5/about.html";
        ContainerFullActivity activity = openFull("WebPageFragment", "page_title", "关于我们", "url", first);
        WebView webView = activity.findViewById(R.id.web_view);
        assertEquals(first, webView.getUrl());
        assertTrue(showsText(activity, "关于我们"));
        // The page loaded, then a link on it was followed.
        shadowOf(webView).pushEntryToHistory(first);
        // With two entries pushed, the current URL is help.html and one step back remains.
        shadowOf(webView).pushEntryToHistory(server.baseUrl() + "h5/help.html");

        // The first tap only steps back to about.html, so the activity stays open.
        click(activity, R.id.tv_left);
        assertEquals(first, webView.getUrl());
        assertFalse(activity.isFinishing());

        // History now sits at its first entry, so the same button finishes the activity.
        click(activity, R.id.tv_left);
        assertTrue(activity.isFinishing());
    }
}

/*
 * Checks the home page's module tiles. Logged out, the tile at index 0 sends the user to login.
 * Logged in, tiles 0 to 2 open the festival, contacts and diary pages; the festival page opens in
 * ContainerActivity with its title, and the other two open in ContainerFullActivity.
 */
package com.jalrotro.aibei.packing.ui.fragment;

import android.view.View;

import com.jalrotro.aibei.R;
import com.jalrotro.aibei.packing.ui.PackTestCase;
import com.jalrotro.aibei.packing.ui.activity.ContainerActivity;
import com.jalrotro.aibei.packing.ui.activity.ContainerFullActivity;
import com.jalrotro.aibei.packing.ui.activity.MainPackActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class HomeFragmentTest extends PackTestCase {

    @Test
    public void tileWithoutLoginOpensLogin() {
        MainPackActivity activity = open(MainPackActivity.class, null);
        // The visible login entry shows the page starts logged out, so tile clicks are gated
        // behind login.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_login).getVisibility());

        clickRow(activity, R.id.rv_modules, 3, 0);

        assertStarted(activity, ContainerFullActivity.class, "LoginFragment");
    }

    @Test
    public void tilesWithLoginOpenTheirPages() {
        login(PHONE, PASSWORD);
        MainPackActivity activity = open(MainPackActivity.class, null);
        assertEquals(View.GONE, activity.findViewById(R.id.tv_login).getVisibility());

        // The same tile that led to login above now opens the festival page, because a session
        // exists.
        clickRow(activity, R.id.rv_modules, 3, 0);
        assertEquals("节日提醒", assertStarted(activity, ContainerActivity.class, "FestivalFragment")
                .getStringExtra("page_title"));
        clickRow(activity, R.id.rv_modules, 3, 1);
        assertStarted(activity, ContainerFullActivity.class, "ContactFragment");
        clickRow(activity, R.id.rv_modules, 3, 2);
        assertStarted(activity, ContainerFullActivity.class, "DiaryFragment");
    }
}

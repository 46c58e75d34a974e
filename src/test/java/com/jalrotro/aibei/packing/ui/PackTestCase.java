/*
 * Launches pack activities through Robolectric's buildActivity(...).setup(), which creates, starts
 * and resumes them. It builds their intents from a Bundle holding "page_name" and alternating
 * key/value extras. Navigation is followed by taking the next started intent off the activity's
 * shadow and opening it with open(Intent). Clicks run the main looper afterwards, and list helpers
 * poll until rows are bound.
 */
package com.jalrotro.aibei.packing.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalrotro.aibei.ScreenTestCase;
import com.jalrotro.aibei.UserInput;
import com.jalrotro.aibei.app.App;
import com.jalrotro.aibei.packing.ui.activity.ContainerActivity;
import com.jalrotro.aibei.packing.ui.activity.ContainerFullActivity;

import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Opens pack screens the way the app does (an activity with "page_name" and extras) and follows the
 * screens they start. The seeded user is 13800000000 / 123456.
 */
public abstract class PackTestCase extends ScreenTestCase {
    protected static final String PHONE = "13800000000";
    protected static final String PASSWORD = "123456";

    protected <A extends Activity> A open(Class<A> cls, Bundle extras) {
        Intent intent = new Intent(App.getContext(), cls);
        // A null extras leaves the intent with only its target class.
        if (extras != null) {
            intent.putExtras(extras);
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Opens the page the way a caller's bundle asks, in the activity the bundle is for.
     */
    protected <A extends Activity> A open(Intent started) {
        assertNotNull("no screen started", started);
        @SuppressWarnings("unchecked")
        Class<A> cls = (Class<A>) classOf(started);
        return Robolectric.buildActivity(cls, started).setup().get();
    }

    /**
     * keyValues alternate key, value: page("AboutFragment", "page_title", "关于我们") stores
     * page_name=AboutFragment and page_title=关于我们. An odd count makes keyValues[i + 1] throw
     * ArrayIndexOutOfBoundsException.
     */
    protected static Bundle page(String pageName, String... keyValues) {
        Bundle bundle = new Bundle();
        bundle.putString("page_name", pageName);
        for (int i = 0; i < keyValues.length; i += 2) {
            bundle.putString(keyValues[i], keyValues[i + 1]);
        }
        return bundle;
    }

    protected ContainerFullActivity openFull(String pageName, String... keyValues) {
        return open(ContainerFullActivity.class, page(pageName, keyValues));
    }

    protected ContainerActivity openContainer(String pageName, String... keyValues) {
        return open(ContainerActivity.class, page(pageName, keyValues));
    }

    protected static Intent nextStarted(Activity activity) {
        // Robolectric removes the intent it returns, so each call yields the next start, or null
        // once none are left.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Asserts the activity class and "page_name" of the next screen the activity started.
     */
    protected static Intent assertStarted(Activity activity, Class<?> cls, String pageName) {
        // Consumes the intent, so a later nextStarted sees the start after this one.
        Intent intent = nextStarted(activity);
        assertNotNull("no screen started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        assertEquals(pageName, intent.getStringExtra("page_name"));
        return intent;
    }

    /**
     * The cast is unchecked: a fragment of another type fails with ClassCastException where the
     * caller assigns it.
     */
    @SuppressWarnings("unchecked")
    protected static <F extends Fragment> F fragment(FragmentActivity activity, int containerId) {
        return (F) activity.getSupportFragmentManager().findFragmentById(containerId);
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Clicks the view and runs what the click posted (fragment transactions, dialogs).
     */
    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Fails with the id in the message instead of a NullPointerException inside click.
        assertNotNull("no view " + id, view);
        UserInput.click(view);
    }

    /**
     * Waits until the list shows at least count rows, then taps row position.
     */
    protected void clickRow(Activity activity, int listId, int count, int position) {
        final RecyclerView list = activity.findViewById(listId);
        awaitRows(list, count);
        // Only laid-out rows have a holder, so position should be within the rows the wait
        // covered.
        UserInput.click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    protected void awaitRows(final RecyclerView list, final int count) {
        // Needs the adapter to hold at least count items and, for count ≥ 1, at least one laid-out
        // child. With count 11 that means 11 items and 1 child; with count 0 it is true at once.
        await(() -> list.getAdapter().getItemCount() >= count && list.getChildCount() >= Math.min(count, 1));
    }

    protected static void idle() {
        // Runs only tasks due now; the looper clock is not advanced.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}

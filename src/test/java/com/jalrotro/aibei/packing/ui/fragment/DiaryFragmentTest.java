/*
 * Exercises the diary list page. The tests cover the empty state with its write button, twelve
 * diaries paged across two loads, swipe-to-delete checked against the server, a delete whose reply
 * arrives after a refresh, and a refresh that fails. Every test logs in first, seeds diaries
 * through the HttpManager API before opening the page, and reads the server's list back through
 * the same API. Scrolls and gestures are driven by hand on the RecyclerView and settled by
 * advancing Robolectric's main looper. slowDeletes puts a MockWebServer proxy in front of the
 * server that delays replies, so a reply can be made to land after a refresh.
 */
package com.jalrotro.aibei.packing.ui.fragment;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jalrotro.aibei.R;
import com.jalrotro.aibei.app.App;
import com.jalrotro.aibei.binding.ItemDiaryListBinding;
import com.jalrotro.aibei.packing.http.HttpManager;
import com.jalrotro.aibei.packing.ui.PackTestCase;
import com.jalrotro.aibei.packing.ui.activity.ContainerFullActivity;
import com.jalrotro.aibei.packing.vo.DiaryVo;
import com.jalrotro.aibei.packing.vo.request.DiaryAddParams;
import com.jalrotro.aibei.packing.vo.request.DiaryVoParams;
import com.jalrotro.aibei.packing.widgets.adapter.BindViewHolder;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DiaryFragmentTest extends PackTestCase {

    @Before
    public void loggedIn() {
        login(PHONE, PASSWORD);
    }

    /**
     * Diaries "日记1" to "日记count"; the list shows the newest first.
     */
    private static void addDiaries(int count) {
        // Each add blocks until the server answers, so diaries are created in order and the
        // highest number is the newest.
        for (int i = 1; i <= count; i++) {
            DiaryAddParams params = new DiaryAddParams();
            params.setDiaryText("日记" + i);
            HttpManager.getApi().addDiary(params).toBlocking().first();
        }
    }

    private static List<DiaryVo.DiaryVoBean> serverDiaries() {
        DiaryVoParams params = new DiaryVoParams();
        // Page 1 with size 100 covers every diary these tests create, so the whole server list
        // comes back in one call.
        params.setPage(1);
        params.setSize(100);
        return HttpManager.getApi().diaryList(params).toBlocking().first().getResult().getList();
    }

    /**
     * Precondition: the row at that position is laid out. Otherwise
     * findViewHolderForAdapterPosition returns null and the casts fail.
     */
    private static String rowText(RecyclerView list, int position) {
        return ((ItemDiaryListBinding) ((BindViewHolder) list.findViewHolderForAdapterPosition(position)).getBinding())
                .diaryTextView.getText().toString();
    }

    /**
     * Scrolls to the last row and lets the scroll settle, as a user's fling does.
     */
    private static void scrollToEnd(RecyclerView list) {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // Two seconds on the main looper let the smooth scroll finish and start any load that
        // reaching the end triggers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void emptyListOffersWriting() {
        ContainerFullActivity activity = openFull("DiaryFragment", "page_title", "我的日记");
        // No diaries are seeded here, so the list is empty and the page shows its empty text.
        await(() -> showsText(activity, "暂无日记"));

        click(activity, R.id.btn_write);

        assertStarted(activity, ContainerFullActivity.class, "WriteDiaryFragment");
    }

    @Test
    public void twoPagesLoadThenLoadingStops() {
        addDiaries(12);
        ContainerFullActivity activity = openFull("DiaryFragment", "page_title", "我的日记");
        RecyclerView list = activity.findViewById(R.id.rv);
        // The first load shows ten rows, newest first, so the top row is the twelfth diary.
        awaitRows(list, 10);
        assertEquals("日记12", rowText(list, 0));

        scrollToEnd(list);
        // Reaching the end loads the remaining two diaries. The adapter then holds 13 items for 12
        // diaries, one more than the diaries themselves.
        await(() -> list.getAdapter().getItemCount() == 13);
        // A second scroll to the end brings up the no-more text without adding items; row 11 holds
        // the oldest diary.
        scrollToEnd(list);
        assertTrue(showsText(activity, "已加载完毕"));
        assertEquals(13, list.getAdapter().getItemCount());
        assertEquals("日记1", rowText(list, 11));

        // After the scrolls, row 0 must be laid out again before its view holder can be clicked.
        list.scrollToPosition(0);
        idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Takes the server list as newest first too, so its first id matches the top row.
        assertEquals(serverDiaries().get(0).getId(),
                assertStarted(activity, ContainerFullActivity.class, "DiaryDetailFragment").getStringExtra("id"));
    }

    @Test
    public void swipeDeleteRemovesTheDiaryOnTheServer() {
        addDiaries(2);
        ContainerFullActivity activity = openFull("DiaryFragment", "page_title", "我的日记");
        RecyclerView list = activity.findViewById(R.id.rv);
        awaitRows(list, 2);

        // Row 0 is the newest diary, "日记2", so after the delete the server keeps only "日记1".
        swipeLeft(list, 0);
        // The first child of the opened swipe menu is taken as the delete button.
        menuOf(list.findViewHolderForAdapterPosition(0).itemView).getChildAt(0).performClick();

        await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, list.getAdapter().getItemCount());
        List<DiaryVo.DiaryVoBean> left = serverDiaries();
        assertEquals(1, left.size());
        assertEquals("日记1", left.get(0).getDiaryText());
        // the row that moved up opens its own diary
        clickRow(activity, R.id.rv, 1, 0);
        assertEquals(left.get(0).getId(),
                assertStarted(activity, ContainerFullActivity.class, "DiaryDetailFragment").getStringExtra("id"));
    }

    @Test
    public void aDeleteAnsweredAfterARefreshLeavesTheOtherRows() throws Exception {
        addDiaries(2);
        ContainerFullActivity activity = openFull("DiaryFragment", "page_title", "我的日记");
        RecyclerView list = activity.findViewById(R.id.rv);
        awaitRows(list, 2);
        // From here the app's requests go through the proxy, which holds each reply back 1.5 s.
        MockWebServer slow = slowDeletes();

        swipeLeft(list, 0);
        menuOf(list.findViewHolderForAdapterPosition(0).itemView).getChildAt(0).performClick();
        // the server has deleted it, and the list is refreshed before the delete's reply comes
        App.getApiConfig().setBaseUrl(server.baseUrl());
        // With the app pointed back at the server, serverDiaries and the refresh go direct while
        // the proxy still holds the delete's reply. This wait confirms the server has already
        // removed the diary.
        await(() -> serverDiaries().size() == 1);
        ((DiaryFragment) fragment(activity, R.id.full_container)).onRefresh();
        // The refresh alone already brings the list down to one row.
        await(() -> list.getAdapter().getItemCount() == 1);

        // The late delete reply is handled only after the refresh. The checks that follow show it
        // leaves the remaining row, the first diary, in place.
        await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Shutting the proxy down and idling lets any work queued by the late reply run before the
        // final checks.
        slow.shutdown();
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("日记1", rowText(list, 0));
    }

    /**
     * Points the app at a proxy of the server that holds each delete's reply back 1.5 s, as a slow
     * network does.
     */
    private MockWebServer slowDeletes() throws Exception {
        // The target is captured before the app's base URL is switched to the proxy.
        final String target = server.baseUrl();
        final OkHttpClient client = new OkHttpClient();
        MockWebServer proxy = new MockWebServer();
        proxy.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The path's leading slash is dropped so the path joins onto target. Only the
                // DKCS-HT-AT header is copied, and the forwarded request is a plain GET built from
                // the path and that header.
                Request forward = new Request.Builder().url(target + request.getPath().substring(1))
                        .header("DKCS-HT-AT", request.getHeader("DKCS-HT-AT")).build();
                try (Response reply = client.newCall(forward).execute()) {
                    // The real reply is read synchronously on the proxy's thread. setHeadersDelay
                    // then holds the reply's headers, and so the whole reply, for 1500 ms.
                    return new MockResponse().setBody(reply.body().string()).setHeadersDelay(1500, TimeUnit.MILLISECONDS);
                } catch (IOException e) {
                    // An IOException from the real server fails the test instead of returning an
                    // empty reply.
                    throw new AssertionError(e);
                }
            }
        });
        proxy.start();
        // proxy.url("/") ends in a slash, which matches the path joining in dispatch. The returned
        // proxy is the caller's to shut down.
        App.getApiConfig().setBaseUrl(proxy.url("/").toString());
        return proxy;
    }

    @Test
    public void aFailedRefreshStopsTheSpinner() {
        addDiaries(1);
        ContainerFullActivity activity = openFull("DiaryFragment", "page_title", "我的日记");
        awaitRows(activity.findViewById(R.id.rv), 1);
        SwipeRefreshLayout refresh = activity.findViewById(R.id.refresh);
        server.stop();

        // Calling onRefresh directly skips the gesture that would show the spinner, so the spinner
        // is switched on by hand first. With the server stopped the refresh fails, and the spinner
        // must go off.
        refresh.setRefreshing(true);
        ((DiaryFragment) fragment(activity, R.id.full_container)).onRefresh();

        await(() -> !refresh.isRefreshing());
    }

    /**
     * Drags the row from its right edge to the left, as a finger does.
     */
    private static void swipeLeft(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // Events use list coordinates: y is the row's vertical centre, and x starts 10 px inside
        // its right edge.
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        float x = row.getWidth() - 10;
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of width/12 each, 16 ms apart, cover ten twelfths of the row. For a 1200 px
        // row, x goes from 1190 to 190 in 100 px steps.
        for (int i = 1; i <= 10; i++) {
            x -= row.getWidth() / 12f;
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 16, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The up event at 200 ms ends the drag, and one second of idling lets the menu finish
        // opening.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static SwipeMenuView menuOf(View view) {
        // Depth-first search for the first SwipeMenuView that has children. An empty one is
        // searched like any other ViewGroup, and the method returns null when no match is found.
        if (view instanceof SwipeMenuView && ((SwipeMenuView) view).getChildCount() > 0) {
            return (SwipeMenuView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SwipeMenuView menu = menuOf(((ViewGroup) view).getChildAt(i));
                if (menu != null) {
                    return menu;
                }
            }
        }
        return null;
    }
}

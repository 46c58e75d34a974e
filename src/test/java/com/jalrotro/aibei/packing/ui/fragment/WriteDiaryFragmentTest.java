/*
 * Covers the diary fragment in both of its roles against the test server. A new entry goes from
 * the diary list through the writer and back into the list. An existing entry, created directly
 * over the API, is shown read-only, switched to an editor and saved, and the server copy is
 * checked. Each test logs in first, through the @Before method.
 */
package com.jalrotro.aibei.packing.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalrotro.aibei.R;
import com.jalrotro.aibei.app.App;
import com.jalrotro.aibei.packing.http.HttpManager;
import com.jalrotro.aibei.packing.ui.PackTestCase;
import com.jalrotro.aibei.packing.ui.activity.ContainerFullActivity;
import com.jalrotro.aibei.packing.vo.request.DiaryAddParams;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * WriteDiaryFragment as WriteDiaryFragment (a new entry) and as DiaryDetailFragment (view, then
 * edit).
 */
public class WriteDiaryFragmentTest extends PackTestCase {

    /**
     * Runs before each test, so every diary screen and API call here starts from a logged-in
     * session.
     */
    @Before
    public void loggedIn() {
        login(PHONE, PASSWORD);
    }

    @Test
    public void newEntryIsSavedAndListed() {
        // Built by hand instead of through openFull so the test keeps the controller and can later
        // drive the list's stop and restart.
        ActivityController<ContainerFullActivity> diaries = Robolectric.buildActivity(ContainerFullActivity.class,
                new Intent(App.getContext(), ContainerFullActivity.class)
                        .putExtras(page("DiaryFragment", "page_title", "我的日记"))).setup();
        await(() -> showsText(diaries.get(), "暂无日记"));
        click(diaries.get(), R.id.btn_write);
        // nextStarted yields the intent the write button started; open launches it as a real
        // activity.
        final ContainerFullActivity writer = open(nextStarted(diaries.get()));
        // Pausing and stopping the list mirrors it being covered by the writer, so the restart and
        // resume below run the list's return path.
        diaries.pause().stop();
        assertEquals("保存", text(writer, R.id.tv_right));

        // An empty entry is refused with a toast and the writer stays open.
        click(writer, R.id.tv_right);
        assertEquals("日记不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(writer.isFinishing());
        type(writer, R.id.et_content, "今天去了公园");
        click(writer, R.id.tv_right);
        // A non-empty save succeeds and closes the writer.
        await(writer::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        diaries.restart().resume();
        RecyclerView list = diaries.get().findViewById(R.id.rv);
        // After resume the list holds exactly the one saved row.
        awaitRows(list, 1);
        await(() -> showsText(diaries.get(), "今天去了公园"));
    }

    @Test
    public void entryIsShownThenEdited() {
        DiaryAddParams params = new DiaryAddParams();
        params.setDiaryText("原来的日记");
        // Creates the entry over the API and blocks for the id the server returns, so the detail
        // screen has something to load.
        String id = HttpManager.getApi().addDiary(params).toBlocking().first().getResult();
        final ContainerFullActivity activity = openFull("DiaryDetailFragment", "page_title", "写日记", "id", id);
        await(() -> "原来的日记".equals(text(activity, R.id.tv_content)));
        assertEquals("编辑", text(activity, R.id.tv_right));

        // The first tap on 编辑 reveals the editor, filled with the current text.
        click(activity, R.id.tv_right);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.et_content).getVisibility());
        assertEquals("原来的日记", text(activity, R.id.et_content));
        type(activity, R.id.et_content, "改过的日记");
        // The second tap saves; the label then goes back to 编辑 and the read-only view shows the
        // new text.
        click(activity, R.id.tv_right);

        await(() -> "编辑成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("改过的日记", text(activity, R.id.tv_content));
        assertEquals("编辑", text(activity, R.id.tv_right));
        // Reads the entry back from the server to prove the edit was stored; the reply nests its
        // result twice.
        assertEquals("改过的日记", HttpManager.getApi().diaryDetail(id).toBlocking().first().getResult()
                .getResult().getDiaryText());
    }
}

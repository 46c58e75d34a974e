/*
 * Drives the contacts backup page with Robolectric against two fixed device contacts and the test
 * server's cloud list. Each test logs in first in the @Before method. The cloud side is seeded or
 * read back through the same HttpManager API the app uses, and each call blocks until it returns.
 * The tests cover the prompt that appears when a device number is missing from the cloud, the
 * confirmed sync and its progress views, a sync that fails after the server stops, and the
 * explanation shown when the contacts permission is denied.
 */
package com.jalrotro.aibei.packing.ui.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;

import com.jalrotro.aibei.ReadOnlyProvider;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.UserInput;
import com.jalrotro.aibei.app.App;
import com.jalrotro.aibei.packing.http.HttpManager;
import com.jalrotro.aibei.packing.ui.PackTestCase;
import com.jalrotro.aibei.packing.ui.activity.ContainerFullActivity;
import com.jalrotro.aibei.packing.vo.ContactVo;
import com.jalrotro.aibei.packing.vo.request.ContactListParams;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The contacts backup page against two device contacts, served by a contacts provider for the
 * test.
 */
public class ContactFragmentTest extends PackTestCase {

    /**
     * The device's phone numbers: 张三 136 0000 0001 and Alice 136-0000-0002.
     */
    public static class DeviceContacts extends ReadOnlyProvider {
        /**
         * Ignores the uri, selection, arguments and sort order, so every contacts query the page
         * makes gets the same two rows.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Columns follow the caller's projection, and the same two rows serve whatever columns
            // the page asks for.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.newRow().add(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, "张三")
                    .add(ContactsContract.CommonDataKinds.Phone.NUMBER, "136 0000 0001");
            cursor.newRow().add(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, "Alice")
                    .add(ContactsContract.CommonDataKinds.Phone.NUMBER, "136-0000-0002");
            return cursor;
        }
    }

    @Before
    public void deviceWithTwoContacts() {
        // Registering under ContactsContract.AUTHORITY routes the page's contacts queries to
        // DeviceContacts. This must happen before the page opens, so it runs in @Before.
        Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
        login(PHONE, PASSWORD);
    }

    /**
     * Reads the cloud list straight from the server, blocking on the first emission, so assertions
     * see what the sync stored rather than what the page shows.
     */
    private static List<ContactVo> cloudContacts() {
        return HttpManager.getApi().getContacts().toBlocking().first().getResult().getList();
    }

    @Test
    public void changedContactsAreSyncedAfterConfirming() {
        shadowOf(App.instance).grantPermissions(Manifest.permission.READ_CONTACTS);
        final ContainerFullActivity activity = openFull("ContactFragment", "page_title", "通讯录备份");
        // A cloud count of 0 shows the logged-in account has nothing stored yet, so both device
        // contacts count as changed and the confirm dialog must appear.
        await(() -> "0".equals(text(activity, R.id.tv_cloud_count)) && ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("2", text(activity, R.id.tv_local_count));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("检测到联系人资料有修改，是否马上\n同步到云", shadowOf(confirm).getMessage().toString());

        // The two checks that follow run with no idling, so the switch from sync icon to progress
        // view must happen synchronously in the click handling.
        UserInput.click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(View.GONE, activity.findViewById(R.id.iv_sync).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_progress).getVisibility());
        // Each poll advances the main looper one second so the sync's delayed UI work runs; the
        // wait ends when the cloud count reads 2.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return "2".equals(text(activity, R.id.tv_cloud_count));
        });

        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_sync).getVisibility());
        assertTrue(activity.findViewById(R.id.iv_sync).isEnabled());
        // Numbers are stored as digits only: the device's "136 0000 0001" and "136-0000-0002" come
        // back as 13600000001 and 13600000002, and the cloud keeps the device order.
        List<ContactVo> cloud = cloudContacts();
        assertEquals("张三", cloud.get(0).getContactName());
        assertEquals("13600000001", cloud.get(0).getContactPhone());
        assertEquals("13600000002", cloud.get(1).getContactPhone());
    }

    /**
     * Opens the page with these contacts in the cloud (name, phone pairs) and returns it once the
     * cloud count and the comparison are done.
     */
    private ContainerFullActivity openWithCloud(String... cloud) {
        // Precondition: an even number of arguments, name then phone; an odd count reads past the
        // end of the array. Values go into the JSON unescaped, so they must contain no quote or
        // backslash. For ("A", "1") the result is [{"contactName":"A","contactPhone":"1"}].
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < cloud.length; i += 2) {
            json.append(i == 0 ? "" : ",").append("{\"contactName\":\"").append(cloud[i])
                    .append("\",\"contactPhone\":\"").append(cloud[i + 1]).append("\"}");
        }
        ContactListParams params = new ContactListParams();
        params.setContactList(json.append("]").toString());
        // The cloud is seeded before the page opens, so the page's first cloud count already
        // reflects it.
        HttpManager.getApi().syncContacts(params).toBlocking().first();
        shadowOf(App.instance).grantPermissions(Manifest.permission.READ_CONTACTS);
        final ContainerFullActivity activity = openFull("ContactFragment", "page_title", "通讯录备份");
        // The expected count is the number of pairs: six arguments wait for "3".
        await(() -> String.valueOf(cloud.length / 2).equals(text(activity, R.id.tv_cloud_count)));
        // One more second on the main looper lets the local-versus-cloud comparison finish, so
        // callers can check for the dialog at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    @Test
    public void contactsAlreadyInTheCloudAskNothing() {
        // The cloud holds both device numbers plus one extra, so an extra cloud contact on its own
        // raises no prompt.
        openWithCloud("张三", "13600000001", "Alice", "13600000002", "王五", "13600000007");

        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aPhoneMissingFromTheCloudAsksToSync() {
        // The cloud has the first device number but not 13600000002, so the second device contact
        // counts as missing.
        openWithCloud("张三", "13600000001", "Alice", "13600000009");

        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("检测到联系人资料有修改，是否马上\n同步到云",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void aFailedSyncGivesTheSyncIconBack() {
        final ContainerFullActivity activity = openWithCloud("张三", "13600000001", "Alice", "13600000002");
        // With the server stopped, the manual sync below can only fail.
        server.stop();

        click(activity, R.id.iv_sync);

        await(() -> activity.findViewById(R.id.iv_sync).getVisibility() == View.VISIBLE);
        assertTrue(activity.findViewById(R.id.iv_sync).isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_progress).getVisibility());
    }

    @Test
    public void deniedPermissionIsExplained() {
        ContainerFullActivity activity = openFull("ContactFragment", "page_title", "通讯录备份");
        // READ_CONTACTS was not granted, so the page asks for it on opening; the shadow captures
        // the request instead of showing it.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CONTACTS, request.requestedPermissions[0]);

        // Sending PERMISSION_DENIED through the activity's callback stands for the user refusing,
        // and idle() lets the resulting dialog be created.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        idle();

        assertEquals("通讯录权限已被禁止，请在设置中授权",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}

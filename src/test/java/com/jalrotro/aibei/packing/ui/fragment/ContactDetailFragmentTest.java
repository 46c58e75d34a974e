/*
 * Local pages get their contacts as a serializable ArrayList under "contacts". The cloud tests log
 * in and sync contacts through HttpManager before the page reads them back. Rows are checked
 * through the adapter's items, where letter rows are StickyContact instances, and through the
 * bindings of laid-out holders.
 */
package com.jalrotro.aibei.packing.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.jalrotro.aibei.R;
import com.jalrotro.aibei.binding.ContactStickyBinding;
import com.jalrotro.aibei.binding.ItemContactListBinding;
import com.jalrotro.aibei.packing.http.HttpManager;
import com.jalrotro.aibei.packing.ui.PackTestCase;
import com.jalrotro.aibei.packing.ui.activity.ContainerActivity;
import com.jalrotro.aibei.packing.vo.ContactVo;
import com.jalrotro.aibei.packing.vo.request.ContactListParams;
import com.jalrotro.aibei.packing.widgets.adapter.BindHFAdapter;
import com.jalrotro.aibei.packing.widgets.adapter.BindViewHolder;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * ContactDetailFragment as ContactLocalFragment (contacts from the arguments) and as
 * ContactCloudFragment (contacts from the server).
 */
public class ContactDetailFragmentTest extends PackTestCase {

    /**
     * Only name and phone are set; the first letter used for grouping comes from ContactVo.
     */
    private static ContactVo contact(String name, String phone) {
        ContactVo contact = new ContactVo();
        contact.setContactName(name);
        contact.setContactPhone(phone);
        return contact;
    }

    private ContainerActivity openLocal(ContactVo... contacts) {
        Bundle bundle = page("ContactLocalFragment", "page_title", "本地联系人");
        ArrayList<ContactVo> list = new ArrayList<>();
        for (ContactVo contact : contacts) {
            list.add(contact);
        }
        // ArrayList is Serializable, which putSerializable needs.
        bundle.putSerializable("contacts", list);
        return open(ContainerActivity.class, bundle);
    }

    /**
     * The rows as "[letter]" for a letter row and the name for a contact.
     */
    @SuppressWarnings("unchecked")
    private String rows(RecyclerView list) {
        StringBuilder rows = new StringBuilder();
        for (ContactVo item : ((BindHFAdapter<ContactVo>) list.getAdapter()).getItems()) {
            // Example: items [sticky A, Alice, sticky B, bob] give "[A] Alice [B] bob".
            rows.append(item instanceof ContactVo.StickyContact ? "[" + item.getFirstLetter() + "]" : item.getContactName())
                    .append(' ');
        }
        // trim drops the trailing space; an empty adapter gives "".
        return rows.toString().trim();
    }

    private static BindViewHolder row(RecyclerView list, int position) {
        // Null for a row that is not laid out.
        return (BindViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void localContactsAreSortedUnderLetterRows() {
        // Six contacts in mixed order. The expected rows put Latin names under their capital
        // letter, so lowercase "bob" is under B. Chinese names go under the letters the assertion
        // shows, and the name starting with a digit goes under # at the end.
        ContainerActivity activity = openLocal(contact("张三", "13600000001"), contact("110报警", "110"),
                contact("赵六", "13600000004"), contact("bob", "13600000005"), contact("李四", "13600000003"),
                contact("Alice", "13600000002"));
        RecyclerView list = activity.findViewById(R.id.rv_contacts);
        // 11 rows: six contacts plus five letter rows (A, B, L, Z, #).
        awaitRows(list, 11);

        // The count in the header is 6: letter rows are not counted.
        assertTrue(showsText(activity, "本地联系人6人"));
        assertEquals("[A] Alice [B] bob [L] 李四 [Z] 张三 赵六 [#] 110报警", rows(list));
        // Row 0 is bound with the letter-row binding and row 1 with the contact binding.
        assertEquals("A", ((ContactStickyBinding) row(list, 0).getBinding()).tvText.getText().toString());
        ItemContactListBinding alice = (ItemContactListBinding) row(list, 1).getBinding();
        assertEquals("Alice", alice.nameText.getText().toString());
        assertEquals("13600000002", alice.phoneText.getText().toString());
    }

    @Test
    public void cloudContactsComeFromTheServer() {
        // Logging in stores the session, so both the sync and the cloud page send the user's
        // token.
        login(PHONE, PASSWORD);
        ContactListParams params = new ContactListParams();
        params.setContactList("[{\"contactName\":\"王五\",\"contactPhone\":\"13600000007\"},"
                + "{\"contactName\":\"Alice\",\"contactPhone\":\"13600000002\"}]");
        // Blocking until the sync reply arrives ensures the server holds the contacts before the
        // page asks for them.
        HttpManager.getApi().syncContacts(params).toBlocking().first();

        final ContainerActivity activity = openContainer("ContactCloudFragment", "page_title", "云端联系人");

        await(() -> showsText(activity, "云端联系人2人"));
        // Two contacts and two letter rows, ordered A before W.
        assertEquals("[A] Alice [W] 王五", rows(activity.findViewById(R.id.rv_contacts)));
    }

    @Test
    public void cloudContactsWithoutASessionCloseThePage() {
        // No login happened, so the page has no session and is expected to close itself.
        ContainerActivity activity = openContainer("ContactCloudFragment", "page_title", "云端联系人");

        await(activity::isFinishing);
    }

    @Test
    public void noContactsShowsTheEmptyView() {
        // No contacts: the empty view with its text is shown instead of rows.
        ContainerActivity activity = openLocal();

        assertTrue(showsText(activity, "暂无联系人"));
    }
}

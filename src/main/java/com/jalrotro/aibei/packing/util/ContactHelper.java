package com.jalrotro.aibei.packing.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.jalrotro.aibei.packing.vo.ContactVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the device contacts (READ_CONTACTS must be granted).
 */
public class ContactHelper {

    /**
     * One entry per phone number, with the contact's display name; spaces and dashes are taken out
     * of the number.
     */
    public static List<ContactVo> getContacts(Context context) {
        List<ContactVo> contacts = new ArrayList<>();
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        if (cursor == null) {
            return contacts;
        }
        try {
            while (cursor.moveToNext()) {
                String number = cursor.getString(1);
                ContactVo contact = new ContactVo();
                contact.setContactName(cursor.getString(0));
                contact.setContactPhone(number == null ? null : number.replaceAll("[\\s-]", ""));
                contacts.add(contact);
            }
        } finally {
            cursor.close();
        }
        return contacts;
    }
}

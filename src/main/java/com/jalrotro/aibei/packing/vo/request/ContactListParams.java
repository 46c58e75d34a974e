package com.jalrotro.aibei.packing.vo.request;

/**
 * Body of syncContacts(): contactList is a JSON array string of {contactName, contactPhone}.
 */
public class ContactListParams {
    private String contactList;

    public void setContactList(String contactList) {
        this.contactList = contactList;
    }
}

package com.jalrotro.aibei.packing.vo;

import java.util.List;

/**
 * Result of getContacts(): the contacts stored on the server.
 */
public class ContactBean {
    private List<ContactVo> list;

    public List<ContactVo> getList() {
        return list;
    }
}

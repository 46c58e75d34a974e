package com.jalrotro.aibei.packing.vo;

/**
 * Result of contactsCount(). The count is a String because it goes straight into
 * TextView.setText.
 */
public class UserContactVo {
    private String count;

    public String getCount() {
        return count;
    }
}

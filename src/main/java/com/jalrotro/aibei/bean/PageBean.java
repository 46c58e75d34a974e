package com.jalrotro.aibei.bean;

import java.util.List;

/**
 * One page of a paged list.
 */
public class PageBean<T> {
    private List<T> list;
    private boolean hasNextPage;

    public List<T> getList() {
        return list;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }
}

/*
 * Page request whose caller sets only the page number.
 */
package com.jalrotro.aibei.bean.request;

import com.jalrotro.aibei.api.BaseApi;

/**
 * A page request of BaseApi.PAGE_SIZE items.
 */
public class PageParams {
    private String pageNum;
    /**
     * Fixed at construction from BaseApi.PAGE_SIZE; no setter changes it.
     */
    private String pageSize = String.valueOf(BaseApi.PAGE_SIZE);

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }
}

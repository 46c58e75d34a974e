package com.jalrotro.aibei.bean.request;

/**
 * Product list request: the list kind (way: "rank", "speed" or "money") and the page. The filter
 * fields are in ProductFilterRequestParams.
 */
public class ProductParams {
    private String way;
    private String pageNum;
    private String pageSize;

    public void setWay(String way) {
        this.way = way;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}

package com.jalrotro.aibei.packing.vo.request;

/**
 * Body of diaryList(): page is 1-based.
 */
public class DiaryVoParams {
    private int page;
    private int size;

    public void setPage(int page) {
        this.page = page;
    }

    public void setSize(int size) {
        this.size = size;
    }
}

package com.jalrotro.aibei.packing.vo.request;

/**
 * A diary id. The screens build it, but diaryDetail() and delDiary() take the id in the path.
 */
public class DiaryDetailParams {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}

package com.jalrotro.aibei.packing.vo.request;

/**
 * Body of editDiary().
 */
public class EditDiaryParams {
    private String id;
    private String diaryText;

    public void setId(String id) {
        this.id = id;
    }

    public void setDiaryText(String diaryText) {
        this.diaryText = diaryText;
    }
}

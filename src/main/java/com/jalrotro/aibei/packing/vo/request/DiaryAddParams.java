package com.jalrotro.aibei.packing.vo.request;

/**
 * Body of addDiary().
 */
public class DiaryAddParams {
    private String diaryText;

    public void setDiaryText(String diaryText) {
        this.diaryText = diaryText;
    }
}

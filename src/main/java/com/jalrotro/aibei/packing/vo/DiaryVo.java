package com.jalrotro.aibei.packing.vo;

import java.util.List;

/**
 * Result of diaryList() (list, newest first) and of diaryDetail()/editDiary() (result).
 */
public class DiaryVo {
    private List<DiaryVoBean> list;
    private DiaryVoBean result;

    public List<DiaryVoBean> getList() {
        return list;
    }

    public DiaryVoBean getResult() {
        return result;
    }

    public static class DiaryVoBean {
        private String id;
        private String diaryText;
        /**
         * yyyy-MM-dd HH:mm.
         */
        private String createTime;

        public String getId() {
            return id;
        }

        public String getDiaryText() {
            return diaryText;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}

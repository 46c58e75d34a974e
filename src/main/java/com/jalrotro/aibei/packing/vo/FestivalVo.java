package com.jalrotro.aibei.packing.vo;

import java.util.List;

/**
 * Result of festivalList().
 */
public class FestivalVo {
    private List<Festival> list;

    public List<Festival> getList() {
        return list;
    }

    public static class Festival {
        private String festivalName;
        /**
         * yyyy-MM-dd.
         */
        private String festivalDay;
        /**
         * Days from today.
         */
        private String days;

        public String getFestivalName() {
            return festivalName;
        }

        public String getFestivalDay() {
            return festivalDay;
        }

        public String getDays() {
            return days;
        }
    }
}

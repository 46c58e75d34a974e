package com.jalrotro.aibei.packing.vo;

import java.util.List;

/**
 * Result of homeModules(): the tiles of the home tab.
 */
public class HomeModuleVo {
    private List<HomeModule> list;

    public List<HomeModule> getList() {
        return list;
    }

    public static class HomeModule {
        private String title;
        /**
         * "festival", "contacts" or "diary".
         */
        private String flag;
        /**
         * "#RRGGBB".
         */
        private String color;
        /**
         * 1 shows the tile.
         */
        private int isShow;

        public String getTitle() {
            return title;
        }

        public String getFlag() {
            return flag;
        }

        public String getColor() {
            return color;
        }

        public int getIsShow() {
            return isShow;
        }
    }
}

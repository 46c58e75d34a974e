/*
 * Holds the banner entries for the product list header; ProductBanner shows each imageUrl in turn
 * and opens its link on tap.
 */
package com.jalrotro.aibei.ui.lend.bean;

import java.util.List;

public class ProductBannerBean {
    private List<BannerBean> list;

    public List<BannerBean> getList() {
        return list;
    }

    /**
     * A banner image and the page it opens.
     */
    public static class BannerBean {
        private String imageUrl;
        private String link;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getLink() {
            return link;
        }
    }
}

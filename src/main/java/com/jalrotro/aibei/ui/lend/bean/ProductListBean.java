package com.jalrotro.aibei.ui.lend.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One page of products and the number of pages.
 */
public class ProductListBean {
    private List<ListBean> list;
    private int pages;

    public List<ListBean> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }

    /**
     * A product row; its item type 1 is the product layout of ProductAdapter.
     */
    public static class ListBean implements MultiItemEntity {
        private String id;
        private String logoUrl;
        private String productName;
        private String features;
        private MoneyRangeBean moneyRange;
        private int lendNumber;
        private List<String> tags;

        public String getId() {
            return id;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public String getProductName() {
            return productName;
        }

        public String getFeatures() {
            return features;
        }

        public MoneyRangeBean getMoneyRange() {
            return moneyRange;
        }

        public int getLendNumber() {
            return lendNumber;
        }

        public List<String> getTags() {
            return tags;
        }

        @Override
        public int getItemType() {
            return 1;
        }

        public static class MoneyRangeBean {
            private String title;
            private String dec;

            public String getTitle() {
                return title;
            }

            public String getDec() {
                return dec;
            }
        }
    }
}

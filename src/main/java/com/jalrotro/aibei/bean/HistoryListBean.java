/*
 * Models one product row of a history list: its id, merchant logo, name, features, lending count
 * and link. The money range reuses the MoneyRangeBean shape of ProductListItemBean, and all fields
 * are exposed through getters only.
 */
package com.jalrotro.aibei.bean;

public class HistoryListBean {

    public static class ListBean {
        private String id;
        private String merchantLogo;
        private String productName;
        private String features;
        private ProductListItemBean.MoneyRangeBean moneyRange;
        /**
         * An int, so a row that never receives this value reads as 0 rather than null.
         */
        private int lendNumber;
        private String productLink;

        public String getId() {
            return id;
        }

        public String getMerchantLogo() {
            return merchantLogo;
        }

        public String getProductName() {
            return productName;
        }

        public String getFeatures() {
            return features;
        }

        public ProductListItemBean.MoneyRangeBean getMoneyRange() {
            return moneyRange;
        }

        public int getLendNumber() {
            return lendNumber;
        }

        public String getProductLink() {
            return productLink;
        }
    }
}

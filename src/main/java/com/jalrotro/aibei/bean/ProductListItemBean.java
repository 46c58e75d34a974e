/*
 * Carries one opened product's id, logo address, name, features, amount range, lend count and
 * link, read only through getters.
 */
package com.jalrotro.aibei.bean;

/**
 * A product the user has opened, as listed by the application history.
 */
public class ProductListItemBean {
    private String id;
    private String logoUrl;
    private String productName;
    private String features;
    private MoneyRangeBean moneyRange;
    /**
     * Reads 0 when never filled.
     */
    private int lendNumber;
    private String link;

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

    public String getLink() {
        return link;
    }

    /**
     * The amount range is held as two texts, a title and dec, not as numbers, so callers show it
     * without parsing.
     */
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

/*
 * Holds the read-only details of one product: its link, rule and feature texts, a maximum amount,
 * a term string, its conditions and its labels. Only getters exist, so nothing in this class
 * writes the fields.
 */
package com.jalrotro.aibei.bean;

import java.util.List;

public class ProductDetailBean {
    private String link;
    private String repaymentWay;
    private String features;
    private String rateRule;
    private String overdueRule;
    /**
     * An int, so it reads 0 when never filled, while the string and list fields read null.
     */
    private int moneyRangeMax;
    /**
     * A number followed by a one-character unit, e.g. "30天".
     */
    private String term;
    /**
     * Null until filled, so a caller must check before iterating.
     */
    private List<ConditionsBean> conditions;
    private List<String> label;

    public String getLink() {
        return link;
    }

    public String getRepaymentWay() {
        return repaymentWay;
    }

    public String getFeatures() {
        return features;
    }

    public String getRateRule() {
        return rateRule;
    }

    public String getOverdueRule() {
        return overdueRule;
    }

    public int getMoneyRangeMax() {
        return moneyRangeMax;
    }

    public String getTerm() {
        return term;
    }

    public List<ConditionsBean> getConditions() {
        return conditions;
    }

    public List<String> getLabel() {
        return label;
    }

    /**
     * A condition of the application: "22" base info, "23" identity, "24" zhima, "25" other.
     */
    public static class ConditionsBean {
        private String id;

        public String getId() {
            return id;
        }
    }
}

/*
 * Carries product filter choices: two lists of string keys and a minimum and maximum money amount.
 * ProductFilterRequestParams.setFilterParams copies these into a request, taking the money range
 * only when its maximum is above zero.
 */
package com.jalrotro.aibei.bean;

import java.util.List;

public class ProductFilterParams {


    private List<String> tagSorts;
    private List<String> deadlineSorts;
    /**
     * Left at the int default of zero, this keeps the range out of any request built from these
     * values.
     */
    private int moneyRangeMax;
    private int moneyRangeMin;

    public int getMoneyRangeMin() {
        return moneyRangeMin;
    }

    public void setMoneyRangeMin(int moneyRangeMin) {
        this.moneyRangeMin = moneyRangeMin;
    }

    public int getMoneyRangeMax() {
        return moneyRangeMax;
    }

    public void setMoneyRangeMax(int moneyRangeMax) {
        this.moneyRangeMax = moneyRangeMax;
    }

    public List<String> getTagSorts() {
        return tagSorts;
    }

    public void setTagSorts(List<String> tagSorts) {
        this.tagSorts = tagSorts;
    }

    public List<String> getDeadlineSorts() {
        return deadlineSorts;
    }

    public void setDeadlineSorts(List<String> deadlineSorts) {
        this.deadlineSorts = deadlineSorts;
    }
}

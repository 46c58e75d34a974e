/*
 * Extends ProductParams with filter fields that setFilterParams fills from a ProductFilterParams.
 * It copies both sort lists and, only when a positive maximum is present, the money range. The
 * range fields also have their own accessors here, while the lists do not.
 */
package com.jalrotro.aibei.bean.request;

import com.jalrotro.aibei.bean.ProductFilterParams;

import java.util.List;

public class ProductFilterRequestParams extends ProductParams {
    private List<String> tagSorts;
    private List<String> deadlineSorts;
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

    /**
     * A null argument leaves every field as it was. The lists are stored as the same list objects
     * the source returns, not as copies.
     */
    public void setFilterParams(ProductFilterParams productFilterParams) {
        if (productFilterParams != null) {
            tagSorts = productFilterParams.getTagSorts();
            deadlineSorts = productFilterParams.getDeadlineSorts();
            // Both bounds are copied together only when the maximum is above zero. For example, a
            // source with min 100 and max 0 leaves both bounds at their earlier values, which are
            // 0 and 0 if never set.
            if (productFilterParams.getMoneyRangeMax() > 0) {
                moneyRangeMin = productFilterParams.getMoneyRangeMin();
                moneyRangeMax = productFilterParams.getMoneyRangeMax();
            }
        }
    }
}

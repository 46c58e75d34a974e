/*
 * Contract for passing changed product filter settings to a list that reloads.
 */
package com.jalrotro.aibei.ui.home;

import com.jalrotro.aibei.bean.ProductFilterParams;

public interface ProductFilterCallback {
    void onFilterChanged(ProductFilterParams params);
}

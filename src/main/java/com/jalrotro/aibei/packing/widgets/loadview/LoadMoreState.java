/*
 * Lists the four state calls that a load-more footer must answer.
 */
package com.jalrotro.aibei.packing.widgets.loadview;

public interface LoadMoreState {

    void showLoading();

    void hideProgress();

    void showComplete();

    void showProgress();
}

/*
 * Calls onLoadMore when the list comes to rest with its last item visible. onScrolled records the
 * last visible adapter position for the current layout manager, and onScrollStateChanged compares
 * that stored value with the item count. The two callbacks share lastVisiblePosition, so the check
 * uses the position from the latest scroll. Layout managers other than the linear, grid and
 * staggered kinds throw on every scroll.
 */
package com.jalrotro.aibei.packing.widgets.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;

public abstract class OnRvScrollListener extends RecyclerView.OnScrollListener {

    /**
     * 当前RecyclerView类型
     */
    private int layoutManagerType;

    /**
     * 最后一个的位置
     */
    private int[] lastPositions;

    /**
     * 最后一个可见的item的位置
     */
    private int lastVisiblePosition;

    /**
     * 当前滑动的状态
     */
    private int scrollState = RecyclerView.SCROLL_STATE_IDLE;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        Log.i("onScrolled", "dx=" + dx + ",dy=" + dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        if (layoutManager instanceof LinearLayoutManager) {
            layoutManagerType = 1;
        } else if (layoutManager instanceof GridLayoutManager) {
            layoutManagerType = 2;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            layoutManagerType = 3;
        } else {
            throw new RuntimeException(
                    "Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
        }

        switch (layoutManagerType) {
            case 1:
                lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                break;
            case 2:
                lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                break;
            case 3:
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                // The array is sized once from the span count and reused on later scrolls.
                if (lastPositions == null) {
                    lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                }
                staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                // Example: with two spans whose last visible positions are 17 and 19, the value
                // stored is 19.
                lastVisiblePosition = findMax(lastPositions);
                break;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        scrollState = newState;
        int visibleItem = recyclerView.getLayoutManager().getChildCount();
        int totalItem = recyclerView.getLayoutManager().getItemCount();
        //有可见项，scroll状态空闲，并且滚到最下面了
        if ( visibleItem > 0
                && (scrollState == RecyclerView.SCROLL_STATE_IDLE) && (lastVisiblePosition >= totalItem - 1)) {
            onLoadMore();
        }
    }

    /**
     * 找到数组中最大的元素
     */
    private int findMax(int[] lastPositions) {
        // Starts from the first element, so the array must hold at least one entry.
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    /**
     * 加载更多
     */
    public abstract void onLoadMore();
}

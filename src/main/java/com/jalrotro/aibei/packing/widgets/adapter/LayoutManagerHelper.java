/*
 * Makes chosen rows span the full width in grid layouts. setFullSpanPredicate replaces a
 * GridLayoutManager's span lookup with one that asks the predicate for each position. setFullSpan
 * marks a single staggered-grid holder's layout params as full span. Neither method changes any
 * other layout manager or params.
 */
package com.jalrotro.aibei.packing.widgets.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

import com.jalrotro.aibei.packing.callback.PositionPredicate;

/**
 * 可用于处理GridLayoutManager和瀑布RecyclerView 跨度占满
 */
public class LayoutManagerHelper {

    /**
     * 占满 2  GridLayoutManager
     */
    public static void setFullSpanPredicate(final RecyclerView view, final PositionPredicate<Boolean, Integer> predicate) {
        final RecyclerView.LayoutManager lm = view.getLayoutManager();

        if (lm instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) lm;
            // The previous lookup is kept, so rows the predicate rejects keep the span size they
            // had before.
            final GridLayoutManager.SpanSizeLookup originalSpanSizeLookup = gridLayoutManager.getSpanSizeLookup();

            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Example: with a span count of 3, a position the predicate accepts gets 3,
                    // and any other gets the old lookup's size, or 1 if there was no lookup.
                    return predicate.apply(position) ?
                            gridLayoutManager.getSpanCount()
                            : originalSpanSizeLookup !=null ?
                            originalSpanSizeLookup.getSpanSize(position)
                            : 1;
                }
            });

            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        }
    }

    /**
     * 占满
     * StaggeredGridLayoutManager 占满
     */
    public static void setFullSpan(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null
                && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(true);
        }
    }
}

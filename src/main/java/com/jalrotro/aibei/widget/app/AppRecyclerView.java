/*
 * Hosts a RecyclerView inside a swipe-refresh layout and drives page-based loading through a
 * RecyclerCallback. bindAdapter adds an empty view if the adapter lacks one, plus load-more and
 * no-more-data footers. It then installs a linear layout manager and a scroll listener that calls
 * onLoadMore when scrolling stops with the last adapter row fully visible. Pull-to-refresh resets
 * the page to 1 and calls onRefresh. The caller advances pages with nextPage and switches footers
 * with showLoadMore and showNoMoreData.
 */
package com.jalrotro.aibei.widget.app;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.util.LogUtil;

/**
 * @desc 通用刷新列表
 */

public class AppRecyclerView extends FrameLayout implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    AppSwipeRefreshLayout refreshLayout;
    private Context context;
    private BaseQuickAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private View emptyView;
    private View loadMoreView;
    private View noMoreDataView;
    private RecyclerCallback callback;
    /**
     * page starts at 1 and goes back to 1 on every refresh; pageSize stays 10 because nothing here
     * changes it.
     */
    private int page = 1;
    private int pageSize = 10;
    private LayoutInflater inflater;

    public AppRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Inflating with this view as root places the layout's children directly in this
        // FrameLayout, so the binding below finds recycler_view and refresh_layout.
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_app_recycler, this);
        ButterKnife.bind(this, contentView);
        setupRefresh();
    }

    /**
     * Creates the two footer views, so it must run before showLoadMore or showNoMoreData touch
     * them.
     */
    public void bindAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
        // An empty view the adapter already has is kept rather than replaced.
        if (adapter.getEmptyViewCount() == 0) {
            adapter.setEmptyView(getEmptyView());
        }
        adapter.addFooterView(getLoadMoreView());
        adapter.addFooterView(getNoMoreDataView());
        setupRecyclerView();
    }


    private void setupRecyclerView() {
        if (adapter != null) {
            recyclerView.setLayoutManager(getLinearLayoutManager());
            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    LogUtil.d("AppRecyclerView", "onScrollStateChanged newState:" + newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && callback != null) {
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        LinearLayoutManager lm = null;
                        if (layoutManager instanceof LinearLayoutManager) {
                            lm = (LinearLayoutManager) layoutManager;
                            // BaseQuickAdapter keeps all headers in one row and all footers in one
                            // row, so the last row index is the data count minus one, plus one for
                            // each group present. For example, 10 items with a header and footers
                            // gives 9 + 1 + 1 = 11.
                            boolean hasHeader = adapter.getHeaderLayoutCount() > 0;
                            boolean hasFooter = adapter.getFooterLayoutCount() > 0;
                            int dataSize = adapter.getData().size();
                            int lastPosition = dataSize - 1;
                            lastPosition = hasHeader ? lastPosition + 1 : lastPosition;
                            lastPosition = hasFooter ? lastPosition + 1 : lastPosition;
                            int lastCompletelyVisibleItemPosition = lm.findLastCompletelyVisibleItemPosition();
                            LogUtil.d("AppRecyclerView", "dataSize:" + dataSize + " lastCompletelyVisibleItemPosition:" + lastCompletelyVisibleItemPosition);
                            // Because bindAdapter always adds footers, the trigger is the footer
                            // row becoming fully visible. The child-count check stops a list with
                            // no laid-out rows from firing a load.
                            if (lastCompletelyVisibleItemPosition == lastPosition && recyclerView.getChildCount() > 0) {
                                callback.onLoadMore();
                            }
                        }
                    }
                }
            });
        }
    }


    public void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);

    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setCallback(RecyclerCallback callback) {
        this.callback = callback;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Nothing here advances the page; the caller does so once a load-more result arrives.
     */
    public void nextPage() {
        this.page++;
    }

    /**
     * The two footers are kept mutually exclusive: one is visible and the other is GONE.
     */
    public void showNoMoreData() {
        noMoreDataView.setVisibility(VISIBLE);
        loadMoreView.setVisibility(GONE);
    }

    public void showLoadMore() {
        noMoreDataView.setVisibility(GONE);
        loadMoreView.setVisibility(VISIBLE);
    }

    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(this);

    }

    /**
     * Created once and reused, so a later bindAdapter keeps the same manager.
     */
    private RecyclerView.LayoutManager getLinearLayoutManager() {
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(context);
        }
        return layoutManager;
    }


    private View getEmptyView() {
        if (emptyView == null) {
            emptyView = inflater.inflate(R.layout.layout_empty_data, null);
        }
        return emptyView;
    }


    private View getLoadMoreView() {
        if (loadMoreView == null) {
            loadMoreView = inflater.inflate(R.layout.layout_load_more, null);
        }
        return loadMoreView;
    }

    /**
     * Starts GONE so that only the load-more footer shows until showNoMoreData runs.
     */
    private View getNoMoreDataView() {
        if (noMoreDataView == null) {
            noMoreDataView = inflater.inflate(R.layout.layout_no_more_data, null);
            noMoreDataView.setVisibility(GONE);
        }
        return noMoreDataView;
    }

    protected void resetPage() {
        page = 1;
    }

    @Override
    public void onRefresh() {
        resetPage();
        callback.onRefresh();
    }

    public interface RecyclerCallback {
        void onLoadMore();

        void onRefresh();
    }
}

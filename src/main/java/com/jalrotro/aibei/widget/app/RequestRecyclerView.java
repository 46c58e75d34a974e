/*
 * Drives paged loading for a list: bind attaches a BaseQuickAdapter and a PageDataSource, and then
 * AppRecyclerView's refresh and load-more events each ask the source for a new request. Responses
 * go through one new subscriber per request, which either replaces or extends the adapter's own
 * data list depending on the refreshing flag. The last page received is kept, and its hasNextPage
 * decides whether load-more may run.
 */
package com.jalrotro.aibei.widget.app;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrotro.aibei.api.AppSubscriber;
import com.jalrotro.aibei.bean.PageBean;
import com.jalrotro.aibei.util.CollectionUtil;

import java.util.List;

import rx.Observable;

/**
 * 封装分页请求逻辑的RecyclerView
 */
public class RequestRecyclerView<T> extends AppRecyclerView implements AppRecyclerView.RecyclerCallback {

    /**
     * items is the adapter's own data list, edited in place so notifyDataSetChanged sees the
     * change; pageBean holds the last received page and stays null until the first response.
     */
    private BaseQuickAdapter<T, BaseViewHolder> adapter;
    private List<T> items;
    private PageDataSource<T> dataSource;
    /**
     * True while the current request is a refresh, which makes handlePage clear before adding.
     */
    private boolean refreshing;
    private PageBean<T> pageBean;

    public interface PageDataSource<T> {
        Observable<PageBean<T>> createRequest();
        void onRequestFinished();
    }

    public RequestRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Registering itself routes the refresh and load-more events to the overrides below.
        setCallback(this);
    }

    public void bind(BaseQuickAdapter<T, BaseViewHolder> adapter, PageDataSource<T> dataSource) {
        this.dataSource = dataSource;
        this.adapter = adapter;
        items = adapter.getData();
        bindAdapter(adapter);
        // bind loads the first page at once, so the data source must be able to build a request
        // when bind is called.
        onRefresh();
    }

    /**
     * Pull to refresh lands here too (this overrides AppRecyclerView's listener), so page one is
     * set again before the request reads the page.
     */
    @Override
    public void onRefresh() {
        resetPage();
        refreshing = true;
        requestPage();
    }

    @Override
    public void onLoadMore() {
        // Ignored before any page has arrived and after a page reports no next page.
        if (pageBean == null || !pageBean.isHasNextPage()) {
            return;
        }

        refreshing = false;
        requestPage();
    }

    private void requestPage() {
        AppSubscriber<PageBean<T>> subscriber = getSubscriber();
        // createRequest is called anew for every request, so the source builds it from the current
        // paging state.
        Observable<PageBean<T>> request = dataSource.createRequest();
        request.subscribe(subscriber);
    }

    @NonNull
    private AppSubscriber<PageBean<T>> getSubscriber() {
        return new AppSubscriber<PageBean<T>>() {
            @Override
            public void onNext(PageBean<T> pageBean) {
                handlePage(pageBean);
            }

            @Override
            public void onStart() {
                // Each request shows the load-more footer when it starts.
                showLoadMore();
            }

            public void handlePage(PageBean<T> page) {
                pageBean = page;
                // Clearing must happen before addAll, otherwise a refresh would wipe the new page.
                // An empty page on a refresh clears the old items too.
                if (refreshing) {
                    items.clear();
                }

                if (CollectionUtil.isEmpty(page.getList())) {
                    showNoMoreData();
                    adapter.notifyDataSetChanged();
                    return;
                }

                // nextPage is called only when more pages exist, before the items are added.
                // Example: a refresh returning 10 items with a next page clears the list, calls
                // nextPage and adds 10; a later load-more returning 5 with no next page shows
                // no-more-data and leaves 15 items.
                if (pageBean.isHasNextPage()) {
                    nextPage();
                } else {
                    showNoMoreData();
                }

                items.addAll(pageBean.getList());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onEnd() {
                // Stops the refresh indicator before telling the source the request is done.
                setRefreshing(false);
                if (dataSource != null) {
                    dataSource.onRequestFinished();
                }
            }
        };
    }
}

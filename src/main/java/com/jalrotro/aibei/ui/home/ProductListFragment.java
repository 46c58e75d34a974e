/*
 * Shows a paged, pull-to-refresh list of products of one type, with a banner as an optional header
 * row. The first load zips the banner and the first page into a single result. Later pages come
 * through loadProducts, which runs after a scroll to the footer, a swipe refresh, a RefreshEvent
 * from the event bus or a filter change. pageNum, firstPage and filtering are shared state:
 * resetPaging returns to page one, and showProducts either replaces or extends the adapter's items
 * depending on firstPage. Four status views (two footers and two empty views) are switched through
 * showOnly so that only one is visible at a time.
 */
package com.jalrotro.aibei.ui.home;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.api.AppSubscriber;
import com.jalrotro.aibei.base.ui.BaseFragment;
import com.jalrotro.aibei.bean.ProductFilterParams;
import com.jalrotro.aibei.bean.request.ProductFilterRequestParams;
import com.jalrotro.aibei.bean.request.ProductParams;
import com.jalrotro.aibei.events.RefreshEvent;
import com.jalrotro.aibei.ui.home.adapter.ProductAdapter;
import com.jalrotro.aibei.ui.lend.bean.ProductBannerBean;
import com.jalrotro.aibei.ui.lend.bean.ProductListBean;
import com.jalrotro.aibei.util.CollectionUtil;
import com.jalrotro.aibei.widget.ProductBanner;
import com.jalrotro.aibei.widget.app.AppLoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.functions.Func2;

/**
 * Acts as its own refresh listener and filter callback, so swipes and filter changes both reset
 * paging here.
 */
public class ProductListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        ProductFilterCallback {
    @BindView(R.id.product_recycler_view) RecyclerView recyclerView;
    @BindView(R.id.refresh_layout) SwipeRefreshLayout refreshLayout;
    @BindView(R.id.text_hint) TextView textHint;
    @BindView(R.id.loading_progress_bar) ProgressBar loadingProgress;

    private ProductAdapter adapter;
    /**
     * The last page response; hasMorePages reads its page count, so it must be set before loadMore
     * or showProducts use it.
     */
    private ProductListBean productListResult;
    private ProductBanner banner;
    private View loadMoreView;
    private View noMoreDataView;
    private View emptyDataView;
    private View emptyFilterView;

    private ProductFilterParams filterParams;
    private List<ProductBannerBean.BannerBean> bannerList;
    /**
     * Holds only the products of the latest page; it stays null until the first page arrives, and
     * loadMore checks for that.
     */
    private List<ProductListBean.ListBean> productList;
    private ProductBannerBean bannerBean;
    /**
     * Backing list shared with the adapter; showProducts clears or extends it and then notifies
     * the adapter.
     */
    private List<MultiItemEntity> items = new ArrayList<MultiItemEntity>();
    /**
     * The 1-based page number sent in the next request; firstPage decides whether a response
     * replaces or extends items.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private boolean firstPage = true;
    private String productType = "rank";
    private List<View> statusViews = new ArrayList<View>();
    /**
     * Set after a filter change and cleared by a refresh; it chooses which empty view the adapter
     * uses.
     */
    private boolean filtering;
    private int pageIndex = 1;

    /**
     * readArguments reads the KEY_PAGE and productType values back from this bundle.
     */
    public static ProductListFragment newInstance(String type, int pageIndex)
    {
        ProductListFragment fragment = new ProductListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_PAGE", pageIndex);
        bundle.putString("productType", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lend_main;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Runs on the main thread, shows the refresh spinner and reloads the same way a swipe does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(RefreshEvent event)
    {
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    protected void initView()
    {
        readArguments();
        initViews();
        loadInitialData();
    }

    private void readArguments()
    {
        Bundle bundle = getArguments();
        // getArguments() returns a bundle only when the fragment was created through newInstance.
        productType = bundle.getString("productType");
        pageIndex = bundle.getInt("KEY_PAGE");
    }

    private void initViews()
    {
        banner = new ProductBanner(getContext());
        // These status views are inflated without a parent and given to the adapter as footers or
        // empty views.
        loadMoreView = inflater.inflate(R.layout.layout_load_more, null);
        emptyDataView = inflater.inflate(R.layout.layout_empty_data, null);
        emptyFilterView = inflater.inflate(R.layout.layout_empty_filter, null);
        noMoreDataView = inflater.inflate(R.layout.layout_no_more_data, null);
        initStatusViews();
        // Starts with the load-more footer visible, which is the state for page one.
        showOnly(loadMoreView);

        adapter = new ProductAdapter(items);
        adapter.setType(productType);
        adapter.addFooterView(loadMoreView);
        adapter.addFooterView(noMoreDataView);
        adapter.setEmptyView(emptyDataView);
        // Keeps header and footer rows shown along with the empty view, so the banner and status
        // footers stay visible when a page is empty.
        adapter.setHeaderFooterEmpty(true, true);

        // Stays hidden until the first load ends; the onEnd in loadInitialData shows it.
        recyclerView.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(this);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                int firstVisibleItemIndex = ((LinearLayoutManager)recyclerView.getLayoutManager())
                        .findFirstVisibleItemPosition();
                // The hint appears once the first row has scrolled out of view; that row is the
                // banner when one was added.
                textHint.setVisibility(firstVisibleItemIndex >= 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
                // Adapter positions count the header rows first, so the last product sits at the
                // header count plus the data size minus one.
                int lastDataItemIndex = adapter.getHeaderLayoutCount() + adapter.getData().size() - 1;
                int lastVisibleItemIndex = layoutManager.findLastVisibleItemPosition();
                int visibleChildCount = recyclerView.getChildCount();
                // Loads the next page only after scrolling stops, when at least one child is laid
                // out and the footer row, just after the last product, is the last one visible. For
                // example, with the banner header and 10 products that is position 11.
                if(newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemIndex == lastDataItemIndex + 1
                        && visibleChildCount > 0)
                    loadMore();
            }
        });
    }

    private void loadProducts(ProductParams params)
    {
        // A new dialog for each request; it is shown when the subscription starts and dismissed in
        // onEnd, together with the swipe spinner.
        final AppLoadingDialog loadingDialog = new AppLoadingDialog(activity);
        applySchedulers(getApi().productList(params)).subscribe(new AppSubscriber() {
            @Override
            public void onNext(Object t)
            {
                onProductsLoaded((ProductListBean) t);
            }

            public void onProductsLoaded(ProductListBean productListBean)
            {
                showProducts(productListBean);
            }

            @Override
            public void onStart()
            {
                VdsAgent.showDialog(loadingDialog);
            }

            @Override
            public void onEnd()
            {
                loadingDialog.dismiss();
                refreshLayout.setRefreshing(false);
            }
        });
    }

    private void loadMore()
    {
        // There is nothing to page until a first page has arrived.
        if(productList == null)
            return;
        if(hasMorePages())
        {
            // Increments before the params are built so the request asks for the next page;
            // clearing firstPage makes the response append.
            pageNum++;
            firstPage = false;
            loadProducts(buildParams());
        } else
        {
            // For example, with 3 pages and pageNum 3 there are no more pages, so the no-more
            // footer replaces the load-more footer.
            showOnly(noMoreDataView);
        }
    }

    @Override
    public void onRefresh()
    {
        // Cleared before resetPaging, which picks the empty view from this flag; the last
        // filterParams stays and buildParams reuses it.
        filtering = false;
        resetPaging();
        // No banner yet means the combined first load never delivered, so the whole load is
        // retried.
        if(bannerBean == null)
            loadInitialData();
        else
            loadProducts(buildParams());
    }

    private void showProducts(ProductListBean item)
    {
        productListResult = item;
        productList = item.getList();
        // Shows the end footer on the last page only when that page has items; an empty page is
        // left to updateEmptyState.
        if(!hasMorePages() && !CollectionUtil.isEmpty(productList))
            showOnly(noMoreDataView);
        // A first page replaces the list; later pages append to it.
        if(firstPage)
            items.clear();
        items.addAll(productList);
        updateEmptyState();
        adapter.notifyDataSetChanged();
    }

    private void updateEmptyState()
    {
        // Runs after the footer was chosen, so an empty page replaces that footer with an empty
        // view.
        if(CollectionUtil.isEmpty(productList))
            showOnly(emptyDataView);
        // While filtering, an empty result shows the filter-empty view instead.
        if(filtering && CollectionUtil.isEmpty(productList))
            showOnly(emptyFilterView);
    }

    private ProductParams buildParams()
    {
        ProductFilterRequestParams params = new ProductFilterRequestParams();
        params.setWay(productType);
        params.setPageNum(String.valueOf(pageNum));
        params.setPageSize(String.valueOf(pageSize));

        // The first call stores default filters in the field, so every later call, refreshes
        // included, reuses them until onFilterChanged replaces them.
        if(filterParams!=null){
            params.setFilterParams(filterParams);
        }else{
            filterParams = new ProductFilterParams();
            List<String> tagSorts = new ArrayList<String>();
            tagSorts.add("complex");
            List<String> deadlineSorts = new ArrayList<String>();
            deadlineSorts.add("all");
            filterParams.setTagSorts(tagSorts);
            filterParams.setDeadlineSorts(deadlineSorts);
            filterParams.setMoneyRangeMin(1);
            filterParams.setMoneyRangeMax(1000000);
            params.setFilterParams(filterParams);
        }
        return params;
    }

    private boolean hasMorePages()
    {
        // True while the server reports more pages than the one just requested; with 5 pages and
        // pageNum 2 it returns true.
        return productListResult.getPages() > pageNum;
    }

    private void initStatusViews()
    {
        statusViews.add(emptyFilterView);
        statusViews.add(emptyDataView);
        statusViews.add(loadMoreView);
        statusViews.add(noMoreDataView);
    }

    /**
     * Only the given view becomes VISIBLE and the other status views become GONE; a view that is
     * not in statusViews hides all of them.
     */
    private void showOnly(View view)
    {
        for(View otherView : statusViews)
        {
            otherView.setVisibility(view.equals(otherView) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onFilterChanged(ProductFilterParams filterParams)
    {
        // Set before resetPaging so that the filter-empty view becomes the adapter's empty view.
        filtering = true;
        this.filterParams = filterParams;
        resetPaging();
        // Builds the request the way buildParams does, but for page 1 and with the new filter
        // exactly as given.
        ProductFilterRequestParams params = new ProductFilterRequestParams();
        params.setWay(productType);
        params.setPageNum(String.valueOf(pageNum));
        params.setPageSize(String.valueOf(pageSize));
        params.setFilterParams(filterParams);
        loadProducts(params);
    }

    private void resetPaging()
    {
        if(filtering)
            adapter.setEmptyView(emptyFilterView);
        else
            adapter.setEmptyView(emptyDataView);
        // Page 1 together with firstPage makes the next response replace items.
        pageNum = 1;
        firstPage = true;
        showOnly(loadMoreView);
    }

    private void loadInitialData()
    {
        // zip emits once, only after both the banner and the first page have arrived; buildParams
        // also stores the default filter at this point.
        Observable<ProductBannerBean> bannerObservable = getApi().productBanner();
        Observable<ProductListBean> productListBeanObservable = getApi().productList(buildParams());
        Observable<List<Object>> zipdataObservable = Observable.zip(bannerObservable, productListBeanObservable,
                new Func2<ProductBannerBean, ProductListBean, List<Object>>() {
                    @Override
                    public List<Object> call(ProductBannerBean bannerBean, ProductListBean listBean)
                    {
                        List<Object> list = new ArrayList<Object>();
                        // The banner goes in first; onDataLoaded expects it at index 0 and the
                        // product list at index 1.
                        if(bannerBean != null)
                            list.add(bannerBean);
                        list.add(listBean);
                        return list;
                    }
                });
        applySchedulers(zipdataObservable).subscribe(new AppSubscriber() {
            @Override
            public void onNext(Object t)
            {
                onDataLoaded((List<Object>) t);
            }

            public void onDataLoaded(List<Object> objects)
            {
                bannerBean = (ProductBannerBean)objects.get(0);
                ProductListBean listBean = (ProductListBean)objects.get(1);
                bannerList = bannerBean.getList();
                if(!CollectionUtil.isEmpty(bannerList))
                {
                    banner.setData(bannerList);
                    // The banner becomes a header only when it has entries, which shifts every
                    // product position by one for the scroll checks.
                    adapter.addHeaderView(banner);
                }
                showProducts(listBean);
            }

            @Override
            public void onStart()
            {
                loadingProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onEnd()
            {
                // Stops both spinners and reveals the list that initViews hid.
                refreshLayout.setRefreshing(false);
                loadingProgress.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        });
    }

}

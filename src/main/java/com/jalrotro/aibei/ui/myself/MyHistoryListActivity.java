/*
 * Lists the user's loan history in pages. setupHistoryList gives the adapter a header and an empty
 * view, then binds it to the RequestRecyclerView with a data source. That source's createRequest
 * builds one page request. Its onRequestFinished hides the loading indicator, which appears
 * because showLoading returns true. Each request reads the list's current page into a single
 * reused PageParams.
 */
package com.jalrotro.aibei.ui.myself;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.jalrotro.aibei.R;
import com.jalrotro.aibei.base.ui.BaseActivity;
import com.jalrotro.aibei.bean.PageBean;
import com.jalrotro.aibei.bean.ProductListItemBean;
import com.jalrotro.aibei.bean.request.PageParams;
import com.jalrotro.aibei.events.FragmentStatusEvent;
import com.jalrotro.aibei.ui.main.FragmentFactory;
import com.jalrotro.aibei.widget.app.RequestRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

public class MyHistoryListActivity extends BaseActivity {
    @BindView(R.id.history_list)
    RequestRecyclerView<ProductListItemBean> historyList;
    private List<ProductListItemBean> historyData = new ArrayList<>();
    private MyHistoryListAdapter adapter;
    private PageParams pageParams;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_history_list;
    }

    @Override
    protected boolean showLoading() {
        return true;
    }

    @Override
    protected void initView() {
        setToolBarTitle("我的贷款");
        setupHistoryList();
    }

    private void setupHistoryList() {
        adapter = new MyHistoryListAdapter(historyData);
        // Inflated with no parent, so the header's root layout params do not come from a
        // container.
        View view = getInflater().inflate(R.layout.repayment_item_list, null);
        adapter.addHeaderView(view);

        View emptyView = getInflater().inflate(R.layout.layout_empty_history_list, null);
        emptyView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Tapping the empty view closes this screen and then posts a FragmentStatusEvent
                // carrying the Lend status.
                finish();
                EventBus.getDefault().post(new FragmentStatusEvent(FragmentFactory.FragmentStatus.Lend));
            }
        });
        adapter.setEmptyView(emptyView);
        historyList.bind(adapter, new RequestRecyclerView.PageDataSource<ProductListItemBean>() {
            @Override
            public Observable<PageBean<ProductListItemBean>> createRequest() {
                return requestHistory();
            }

            // Called after each page request ends; it hides the loading indicator shown when the
            // screen opened.
            @Override
            public void onRequestFinished() {
                hideLoading();
            }
        });
    }

    private PageParams buildPageParams() {
        // Created lazily and reused, so only the page number changes between requests. For
        // example, when the list is on page 2, the request carries pageNum "2" as a string.
        if (pageParams == null) pageParams = new PageParams();
        pageParams.setPageNum(String.valueOf(historyList.getPage()));
        return pageParams;
    }

    private Observable<PageBean<ProductListItemBean>> requestHistory() {
        return applySchedulers(getApi().mHistoryList(buildPageParams()));
    }

    public static void start(Context context) {
        // Started with a plain Intent and no extras; the profile screen's loans entry calls this.
        context.startActivity(new Intent(context, MyHistoryListActivity.class));
    }

}

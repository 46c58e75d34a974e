/*
 * Shows the user's diaries in a paged list with pull-to-refresh, load-more, swipe-to-delete and a
 * button that opens the write page. onRefresh and onLoadMore set page and isRefresh and call
 * loadDiaries, whose callback reads isRefresh to decide whether to clear the list first and
 * whether to stop the spinner. Tapping a row opens its detail page by id. Swiping a row shows a
 * delete item; tapping it asks the server to delete that diary and then drops its row.
 */
package com.jalrotro.aibei.packing.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.binding.FragmentDiaryBinding;
import com.jalrotro.aibei.packing.util.DensityUtils;
import com.jalrotro.aibei.packing.util.StatusBarPresenter;
import com.jalrotro.aibei.packing.util.ToastUtil;
import com.jalrotro.aibei.packing.base.BasePackFragment;
import com.jalrotro.aibei.packing.http.HttpManager;
import com.jalrotro.aibei.packing.http.HttpResult;
import com.jalrotro.aibei.packing.http.HttpSubscriber;
import com.jalrotro.aibei.packing.ui.activity.ContainerFullActivity;
import com.jalrotro.aibei.packing.vo.DiaryVo;
import com.jalrotro.aibei.packing.vo.request.DiaryDetailParams;
import com.jalrotro.aibei.packing.vo.request.DiaryVoParams;
import com.jalrotro.aibei.packing.widgets.adapter.BindHFAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;

/**
 * Description:日记页
 */
@Instrumented
public class DiaryFragment extends BasePackFragment<FragmentDiaryBinding> implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, BindHFAdapter.ItemClickListener, BindHFAdapter.LoadMoreListener {
    /**
     * Holds the diary rows; its item list is also what deleteDiary and onItemClick index into.
     */
    private BindHFAdapter<DiaryVo.DiaryVoBean> adapter;
    /**
     * True for a first-page load and false for load-more; it is read by the response and failure
     * callbacks, not by the request.
     */
    private boolean isRefresh;
    /**
     * 1-based page number sent to the server; reset to 1 by onRefresh and raised by one on each
     * load-more.
     */
    private int page = 1;
    private SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // Every row gets one red 删除 item on its right side, as wide as the item_del_width
            // dimension and as tall as the row; viewType is not used.
            int width = getResources().getDimensionPixelSize(R.dimen.item_del_width);
            SwipeMenuItem deleteItem = new SwipeMenuItem(activity).setBackgroundColorResource(R.color.red_del)
                    .setText("删除")
                    .setTextColorResource(R.color.white)
                    .setTextSize(16).setWidth(width).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);
        }
    };
    SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge bridge) {
            // Closes the menu before the request so the row slides back at once.
            bridge.closeMenu();
            int adapterPosition = bridge.getAdapterPosition();
            // This position is used directly as an index into adapter.getItems() to find the diary.
            deleteDiary(adapterPosition);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_diary;
    }

    @Override
    protected void initViews() {
        binding.setDiaryFragment(this);
        // initHeader must run first because it creates statusBarPresenter, which initTitle uses.
        initHeader();
        initTitle();
        initList();
        initRefresh();
    }

    private void initRefresh() {
        binding.refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                // Posted so it runs after layout; setRefreshing(true) shows the spinner without
                // calling the listener, so onRefresh is called directly.
                binding.refreshLayout.setRefreshing(true);
                onRefresh();
            }
        });
    }

    private void initHeader() {
        statusBarPresenter = new StatusBarPresenter(activity, binding.layoutToolbar, true);
        // With a translucent status bar the header is drawn under it, so after layout its height
        // grows by the status bar height and the same amount is added as top padding. Example: a
        // measured height of 200 px and a 60 px status bar give a 260 px header with its content
        // starting 60 px down.
        DensityUtils.setTranslucentStatusBar(activity);
        binding.rlContent.post(new Runnable() {
            @Override
            public void run() {
                int height = binding.rlContent.getMeasuredHeight();
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height + DensityUtils.getStatusBarHeight(hostContext));
                binding.rlContent.setLayoutParams(params);
                binding.rlContent.setPadding(0, DensityUtils.getStatusBarHeight(hostContext), 0, 0);
            }
        });
    }

    private void initTitle() {
        Bundle bundle = getArguments();
        String pageTitle = bundle.getString("page_title");
        if (!TextUtils.isEmpty(pageTitle)) {
            statusBarPresenter.setTitle(pageTitle);
        }
    }

    private void initList() {
        binding.rvDiary.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        binding.rvDiary.setSwipeMenuCreator(menuCreator);
        binding.rvDiary.setSwipeMenuItemClickListener(menuItemClickListener);
        binding.refreshLayout.setOnRefreshListener(this);
        adapter = new BindHFAdapter<DiaryVo.DiaryVoBean>().setLayoutResId(R.layout.item_diary_list)
                .setItemClickListener(this)
                .attachTo(binding.rvDiary);
        // enableLoadMore registers this fragment as the load-more listener.
        adapter.enableLoadMore(binding.rvDiary, this);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        Bundle bundle;
        switch (view.getId()) {
            case R.id.btn_write:
                bundle = new Bundle();
                bundle.putString("page_title", "写日记");
                // Opens the write page with no id, unlike onItemClick, which passes one.
                bundle.putString("page_name", "WriteDiaryFragment");
                navigateTo(ContainerFullActivity.class, bundle);
                break;
        }
    }

    @Override
    protected void onReload() {
        // A reload starts over from page 1, like a pull-to-refresh.
        super.onReload();
        onRefresh();
    }

    private void loadDiaries() {
        DiaryVoParams diaryVoParams = new DiaryVoParams();
        diaryVoParams.setPage(page);
        // Each request asks for 10 diaries of the current page.
        diaryVoParams.setSize(10);
        HttpManager.getApi().diaryList(diaryVoParams)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber() {
                    @Override
                    protected void onSuccess(Object data) {
                        showDiaries((DiaryVo) data);
                    }

                    protected void showDiaries(DiaryVo diaryVo) {
                        // A refresh clears the old rows only when the new page arrives, so the
                        // list stays visible while loading.
                        if (isRefresh) {
                            binding.refreshLayout.setRefreshing(false);
                            adapter.clearItems();
                        }
                        // On load-more the new page is appended after the rows already shown.
                        adapter.addAll(diaryVo.getList());
                        // 显示无日记
                        if (adapter.getItems().size() == 0) {
                            binding.layoutNoData.layoutRoot.setVisibility(View.VISIBLE);
                            binding.layoutNoData.tvNoData.setText("暂无日记");
                        } else {
                            binding.layoutNoData.layoutRoot.setVisibility(View.GONE);
                        }
                        // Passes the number of diaries in this page, along with whether it was a
                        // refresh.
                        adapter.onLoadMoreResult(isRefresh, diaryVo.getList().size());
                    }

                    // A failure stops the refresh spinner, or reports the failed load-more.
                    protected void showFailure() {
                        // On failure the rows already shown stay as they are.
                        if (isRefresh) {
                            binding.refreshLayout.setRefreshing(false);
                        } else {
                            adapter.showLoadMoreFailed();
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        super.onFailure(msg);
                        showFailure();
                    }

                    @Override
                    protected void onFailure(HttpResult.HttpErrorResult result) {
                        showFailure();
                        // Stops the spinner or marks load-more as failed before possibly finishing
                        // the activity on this error code.
                        if (TextUtils.equals("DEV_ZUUL_500100", result.getCode()))
                            activity.finish();
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Drops the adapter's load-more row before the first page is requested again.
        adapter.removeLoadMoreItem();
        isRefresh = true;
        page = 1;
        loadDiaries();
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        // Raises page before the request; with two pages loaded, the next call asks for page 3.
        page = page + 1;
        loadDiaries();
    }

    @Override
    public void onItemClick(Integer position) {
        Bundle bundle = new Bundle();
        bundle.putString("page_title", "写日记");
        // Only the diary id goes to the detail page, which opens with the title 写日记.
        bundle.putString("id", adapter.getItems().get(position).getId());
        bundle.putString("page_name", "DiaryDetailFragment");
        navigateTo(ContainerFullActivity.class, bundle);
    }

    /**
     * The position is taken at swipe time; once the server confirms, the row of that diary is
     * removed wherever it is by then, and none if a refresh has replaced the list.
     */
    private void deleteDiary(final int position) {
        DiaryVo.DiaryVoBean diaryVoBean = adapter.getItems().get(position);
        DiaryDetailParams params = new DiaryDetailParams();
        params.setId(diaryVoBean.getId());
        HttpManager.getApi().delDiary(diaryVoBean.getId())
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber(activity) {
                    @Override
                    protected void onSuccess(Object data) {
                        onDeleted((String) data);
                    }

                    protected void onDeleted(String result) {
                        ToastUtil.show("删除成功");
                        // indexOf returns -1 when the diary is no longer in the list, and then
                        // nothing is removed.
                        int index = adapter.getItems().indexOf(diaryVoBean);
                        if (index >= 0) adapter.removeItem(index);
                        // 显示无日记
                        if (adapter.getItems().size() == 0) {
                            binding.layoutNoData.layoutRoot.setVisibility(View.VISIBLE);
                            binding.layoutNoData.tvNoData.setText("暂无日记");
                        } else {
                            binding.layoutNoData.layoutRoot.setVisibility(View.GONE);
                        }
                    }

                    // A server error result leaves the list as it is; unlike the other requests
                    // here, this one does not finish the activity on DEV_ZUUL_500100.
                    @Override
                    protected void onFailure(HttpResult.HttpErrorResult result) {
                    }
                });
    }
}

/*
 * Runs the home tab: a ViewPager of product lists with tabs, a toolbar and a drop-down filter
 * panel. Filter options are fetched once in initView, and again on a filter click if they have not
 * arrived yet. The resulting FilterBean fills a FilterView inside a PopupWindow, whose confirm
 * callback passes ProductFilterParams to the pager adapter. The adapter also receives params built
 * from a LimitEvent, and a ValueEvent switches the page. Both events arrive through the event bus
 * on the main thread.
 */
package com.jalrotro.aibei.ui.home;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.api.AppSubscriber;
import com.jalrotro.aibei.app.StatsTracker;
import com.jalrotro.aibei.base.ui.BaseFragment;
import com.jalrotro.aibei.bean.ProductFilterParams;
import com.jalrotro.aibei.events.LimitEvent;
import com.jalrotro.aibei.events.ValueEvent;
import com.jalrotro.aibei.ui.home.adapter.HomeFragmentViewPagerAdapter;
import com.jalrotro.aibei.ui.lend.bean.FilterBean;
import com.jalrotro.aibei.util.ClickUtil;
import com.jalrotro.aibei.util.DeviceUtil;
import com.jalrotro.aibei.widget.app.AppLoadingDialog;
import com.jalrotro.aibei.widget.app.AppToolBar;
import com.jalrotro.aibei.widget.app.FilterView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

@Instrumented
public class HomeFragment extends BaseFragment {
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.filter_Layout)
    LinearLayout filterLayout;
    @BindView(R.id.paddingView)
    View paddingView;
    @BindView(R.id.app_tool_bar)
    AppToolBar appToolBar;
    private PopupWindow filterPopup;
    private FilterView filterView;
    private FilterBean filterBean;
    private HomeFragmentViewPagerAdapter pagerAdapter;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected int getLayoutId() {
        // Side effect: the status bar colour is set whenever the layout id is requested.
        DeviceUtil.setStatusBarColor(getActivity());
        return R.layout.fragment_home;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @OnClick(R.id.filter_Layout)
    public void clickFilter() {
        // A null filterBean means the initial fetch has not delivered yet. This click then fetches
        // again behind a loading dialog and opens the panel once data comes back. Otherwise the
        // panel just toggles.
        if (filterBean == null) {
            final AppLoadingDialog loadingDialog = new AppLoadingDialog(activity);
            fetchFilterInfo().subscribe(new AppSubscriber<FilterBean>() {
                @Override
                public void onStart() {
                    // Shown in onStart and dismissed in onEnd, so the dialog brackets the request
                    // as AppSubscriber reports its start and end.
                    VdsAgent.showDialog(loadingDialog);
                }

                @Override
                public void onEnd() {
                    loadingDialog.dismiss();
                }

                @Override
                public void onNext(FilterBean filterBean) {
                    applyFilter(filterBean);
                }

                private void applyFilter(FilterBean filterBean) {
                    HomeFragment.this.filterBean = filterBean;
                    initFilterView();
                    toggleFilterPopup();
                }
            });
        } else {
            toggleFilterPopup();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageChangeEvent(ValueEvent event) {
        // The event value is used directly as the page index.
        mViewPager.setCurrentItem(event.getValue());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    //第一布搜索筛选
    public void filterList(LimitEvent limitEvent) {
        // Only the money range comes from the event. The tag sort is fixed to "complex" and the
        // deadline sort to "all" before the params go to the pager adapter.
        int min = limitEvent.getMin();
        int max = limitEvent.getMax();
        ProductFilterParams params = new ProductFilterParams();
        params.setMoneyRangeMin(min);
        params.setMoneyRangeMax(max);
        List<String> tagSorts = new ArrayList<>();
        tagSorts.add("complex");
        params.setTagSorts(tagSorts);
        List<String> deadlineSorts = new ArrayList<>();
        deadlineSorts.add("all");
        params.setDeadlineSorts(deadlineSorts);
        pagerAdapter.filterProducts(params);
    }

    @Override
    protected void initView() {
        appToolBar.setTitle(getString(R.string.app_name));
        appToolBar.setBackVisible(false);
        // The pager adapter is created here, before the filter options are fetched, because the
        // filter panel's confirm callback calls pagerAdapter.
        adjustPaddingView();
        initViewPager();
        // This fetch only stores the options and builds the FilterView. Unlike the click path, it
        // shows no dialog and opens no panel.
        fetchFilterInfo().subscribe(new AppSubscriber<FilterBean>() {
            @Override
            public void onNext(FilterBean filterBean) {
                applyFilter(filterBean);
            }

            private void applyFilter(FilterBean filterBean) {
                HomeFragment.this.filterBean = filterBean;
                initFilterView();
            }
        });
    }

    /**
     * Shared by initView and clickFilter. The API observable passes through applySchedulers before
     * each caller subscribes.
     */
    private Observable<FilterBean> fetchFilterInfo() {
        return applySchedulers(getApi().productFilterInfo());
    }


    private void adjustPaddingView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) paddingView.getLayoutParams();
            params.height = ClickUtil.getStatusBarHeight(getActivity());
            paddingView.setLayoutParams(params);
        }
    }

    private void initViewPager() {
        activity.setToolBarTitle(getString(R.string.app_name));
        pagerAdapter = new HomeFragmentViewPagerAdapter(getChildFragmentManager(), activity);
        // The offscreen limit set next is the page count minus one. With three pages it is 2, so
        // from any page the other two stay attached. With one page it is 0, which ViewPager raises
        // to its minimum of 1.
        mViewPager.setAdapter(pagerAdapter);
        // keep every page in memory
        mViewPager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        //若ViewPager切换了就关闭筛选面板
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Any page change closes an open filter panel. Only pages 0 to 2 send a tracking
                // event.
                dismissFilterPopup();
                StatsTracker tracker = StatsTracker.getInstance();
                FragmentActivity ctx = getActivity();
                switch (position) {
                    case 0:
                        tracker.trackRankList(ctx);
                        break;
                    case 1:
                        tracker.trackFastList(ctx);
                        break;
                    case 2:
                        tracker.trackHighList(ctx);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    private void initFilterView() {
        filterView = new FilterView(getContext());
        // Passes filterListener, so a confirm in this view reaches the pager adapter.
        filterView.setFilterData(filterBean, filterListener);
    }


    /**
     * 切换筛选面板
     */
    private void toggleFilterPopup() {
        // A panel that exists but is hidden is shown again through showFilterPopup, which reuses
        // the same PopupWindow.
        if (filterPopup != null && filterPopup.isShowing()) {
            dismissFilterPopup();
        } else {
            showFilterPopup();
        }
    }

    private void showFilterPopup() {
        // Does nothing until filter data has arrived.
        if (filterBean != null) {
            if (filterPopup == null) {
                // Built once, on the first show. initFilterView runs again here, so the panel gets
                // a fresh FilterView rather than the one made when the data arrived.
                filterPopup = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, getPopupHeight());
                initFilterView();
                filterPopup.setContentView(filterView);
                filterPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            }
            // Anchored below the filter row and opened through VdsAgent.
            VdsAgent.showAsDropDown(filterPopup, filterLayout);
        }
    }

    private void dismissFilterPopup() {
        if (filterPopup != null) {
            filterPopup.dismiss();
        }
    }

    /**
     * Created along with the fragment instance, so it exists before initFilterView hands it to a
     * FilterView.
     */
    private FilterView.FilterCallback filterListener = new FilterView.FilterCallback() {

        @Override
        public void onConfirm(ProductFilterParams filterParams) {
            // Closes the panel first, then filters the pager through the adapter. It then records
            // the chosen params as a JSON string under the "params" key.
            dismissFilterPopup();
            //调用筛选数据
            pagerAdapter.filterProducts(filterParams);
            Map<String, String> map = new HashMap<>();
            map.put("params", new Gson().toJson(filterParams));
            StatsTracker.getInstance().trackFilterClick(HomeFragment.this.getActivity(), map);
        }
    };

    /**
     * Always MATCH_PARENT, the same value used for the popup's width.
     */
    private int getPopupHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
}

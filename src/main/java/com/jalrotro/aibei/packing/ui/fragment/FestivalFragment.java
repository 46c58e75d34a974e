/*
 * Shows a vertical list of festivals fetched from the server. initViews builds the RecyclerView
 * with a divider and a BindHFAdapter bound to item_festival_list, then sends the request. On
 * success the returned items are handed to the adapter. When the error code equals one specific
 * constant, the host activity is closed; any other failure is ignored.
 */
package com.jalrotro.aibei.packing.ui.fragment;

import android.support.v7.widget.DividerItemDecoration;
import android.text.TextUtils;

import com.jalrotro.aibei.R;
import com.jalrotro.aibei.binding.FragmentFestivalBinding;
import com.jalrotro.aibei.packing.base.BasePackFragment;
import com.jalrotro.aibei.packing.http.HttpManager;
import com.jalrotro.aibei.packing.http.HttpResult;
import com.jalrotro.aibei.packing.http.HttpSubscriber;
import com.jalrotro.aibei.packing.vo.FestivalVo;
import com.jalrotro.aibei.packing.widgets.adapter.BindHFAdapter;

public class FestivalFragment extends BasePackFragment<FragmentFestivalBinding> {

    /**
     * Created in initList and filled only by the success callback, so it is null until initList
     * has run.
     */
    private BindHFAdapter<FestivalVo.Festival> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_festival;
    }

    @Override
    protected void initViews() {
        initList();
        loadData();
    }

    /**
     * Builds the list. It must run before loadData so the adapter exists
     * when the response arrives.
     */
    private void initList() {
        binding.rvFestival.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        adapter = new BindHFAdapter<FestivalVo.Festival>()
                .setLayoutResId(R.layout.item_festival_list)
                .attachTo(binding.rvFestival);
    }

    private void loadData() {
        requestFestivals();
    }

    private void requestFestivals() {
        HttpManager.getApi().festivalList()
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber(activity) {
                    @Override
                    protected void onSuccess(Object result) {
                        showList((FestivalVo) result);
                    }

                    protected void showList(FestivalVo result) {
                        // Items go to the adapter exactly as returned, with no isShow filtering
                        // like the home module list has.
                        adapter.addAll(result.getList());
                    }

                    @Override
                    protected void onFailure(HttpResult.HttpErrorResult errorResult) {
                        // Only an error code equal to this exact constant closes the host
                        // activity. TextUtils.equals also accepts a null code without throwing.
                        if (TextUtils.equals("DEV_ZUUL_500100", errorResult.getCode())) {
                            activity.finish();
                        }
                    }
                });
    }

}

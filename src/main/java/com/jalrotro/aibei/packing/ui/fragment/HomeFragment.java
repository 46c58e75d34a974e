/*
 * Home screen that lists feature modules from the server and routes taps on them to other screens.
 * initViews binds the fragment into the layout, sets up the status bar, builds the adapter with
 * this fragment as both bind and click listener, and requests the modules. Only modules whose
 * isShow is 1 reach the adapter. onBind and onItemClick both read the adapter's item list by
 * position. Module taps need a session; without one they open the login screen, as the login text
 * does. onResume shows or hides the title text depending on the session.
 */
package com.jalrotro.aibei.packing.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.binding.FragmentHomePackBinding;
import com.jalrotro.aibei.binding.HomeModuleItemBinding;
import com.jalrotro.aibei.app.App;
import com.jalrotro.aibei.packing.base.BasePackFragment;
import com.jalrotro.aibei.packing.http.HttpManager;
import com.jalrotro.aibei.packing.http.HttpResult;
import com.jalrotro.aibei.packing.http.HttpSubscriber;
import com.jalrotro.aibei.packing.ui.activity.ContainerActivity;
import com.jalrotro.aibei.packing.ui.activity.ContainerFullActivity;
import com.jalrotro.aibei.packing.vo.HomeModuleVo;
import com.jalrotro.aibei.packing.widgets.adapter.BindHFAdapter;
import com.jalrotro.aibei.packing.widgets.adapter.BindViewHolder;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class HomeFragment extends BasePackFragment<FragmentHomePackBinding> implements View.OnClickListener, BindHFAdapter.ItemBindListener, BindHFAdapter.ItemClickListener {

    /**
     * Holds only the visible modules; the positions passed to onBind and onItemClick index into
     * its items.
     */
    private BindHFAdapter<HomeModuleVo.HomeModule> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_pack;
    }

    @Override
    protected void initViews() {
        binding.setHomeFragment(this);
        initStatusBar();
        initAdapter();
        loadData();
    }

    private void initStatusBar() {
        activity.asyncInitStatusBar(binding.layoutTop);
    }

    private void initAdapter() {
        adapter = new BindHFAdapter<HomeModuleVo.HomeModule>()
                .setLayoutResId(R.layout.item_home_list)
                .setItemClickListener(this)
                .setItemBindListener(this)
                .attachTo(binding.rvModules);
    }

    private void loadData() {
        requestModules();
    }

    private void requestModules() {
        HttpManager.getApi().homeModules()
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber(activity) {
                    @Override
                    protected void onSuccess(Object result) {
                        showModules((HomeModuleVo) result);
                    }

                    protected void showModules(HomeModuleVo result) {
                        // Filtering into a new list means hidden modules never get a position. For
                        // example, server entries with isShow 1, 0, 1 become a two-item list,
                        // where positions 0 and 1 map to the first and third entries.
                        List<HomeModuleVo.HomeModule> list = new ArrayList<>();
                        for (HomeModuleVo.HomeModule module : result.getList()) {
                            if (module.getIsShow() == 1) {
                                list.add(module);
                            }
                        }

                        adapter.addAll(list);
                    }

                    @Override
                    protected void onFailure(HttpResult.HttpErrorResult errorResult) {
                    }
                });
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // VdsAgent records the click before the fragment handles it.
        VdsAgent.onClick(this, v);
        // Only tv_login is handled; clicks from other ids do nothing.
        switch (v.getId()) {
            case R.id.tv_login:
                navigateToLogin();
                break;
        }
    }

    private void navigateToLogin() {
        Bundle params = new Bundle();
        // page_name selects the screen. PasswordFragment, for instance, reads the same key from
        // its arguments to choose its mode.
        params.putString("page_name", "LoginFragment");
        navigateTo(ContainerFullActivity.class, params);
    }

    @Override
    public void onItemClick(Integer position) {
        // Without a session, every module tap goes to login, whichever module it is.
        if (!App.instance.hasSession()) {
            navigateToLogin();
        } else {
            HomeModuleVo.HomeModule module = adapter.getItems().get(position);

            Bundle params = new Bundle();
            // page_title is set for every module, but only the three known flags navigate
            // anywhere. Festival opens in ContainerActivity, contacts and diary in
            // ContainerFullActivity. Any other flag does nothing.
            params.putString("page_title", module.getTitle());
            switch (module.getFlag()) {
                case "festival":
                    params.putString("page_name", "FestivalFragment");
                    navigateTo(ContainerActivity.class, params);
                    break;
                case "contacts":
                    params.putString("page_name", "ContactFragment");
                    navigateTo(ContainerFullActivity.class, params);
                    break;
                case "diary":
                    params.putString("page_name", "DiaryFragment");
                    navigateTo(ContainerFullActivity.class, params);
                    break;
            }
        }
    }

    @Override
    public void onBind(BindViewHolder holder, Integer position) {
        HomeModuleVo.HomeModule module = adapter.getItems().get(position);
        HomeModuleItemBinding itemBinding = (HomeModuleItemBinding) holder.getBinding();
        itemBinding.tvTitle.setText(module.getTitle());
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so each
        // module colour must be in a form such as "#RRGGBB".
        itemBinding.viewColor.setBackgroundColor(Color.parseColor(module.getColor()));
        // Only the three known flags set a tag image on ivTag.
        switch (module.getFlag()) {
            case "festival":
                itemBinding.ivTag.setImageResource(R.mipmap.ic_festival_tag);
                break;
            case "contacts":
                itemBinding.ivTag.setImageResource(R.mipmap.ic_contact_tag);
                break;
            case "diary":
                itemBinding.ivTag.setImageResource(R.mipmap.ic_diary_tag);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Checked on every resume so the title reflects a login or logout that happened on another
        // screen.
        if (App.instance.hasSession()) {
            binding.tvTitle.setVisibility(View.GONE);
        } else {
            binding.tvTitle.setVisibility(View.VISIBLE);
        }
    }

}

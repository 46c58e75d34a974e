/*
 * Draws a load-more footer by inflating the default_loading layout into itself and switching its
 * text and progress view to match the state a caller asks for. The text and the progress view are
 * set by separate calls, so a caller combines the calls it needs.
 */
package com.jalrotro.aibei.packing.widgets.loadview;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import com.jalrotro.aibei.R;
import com.jalrotro.aibei.binding.DefaultLoadingBinding;

public class DefaultLoadMoreView extends LoadMoreView {

    //加载更多
    private DefaultLoadingBinding binding;


    public DefaultLoadMoreView(@NonNull Context context) {
        super(context);
        inflateView(context);
    }


    /**
     * Inflates with attachToRoot false so the view can be bound before addView attaches it. Every
     * state method below dereferences binding, so this must run in the constructor.
     */
    private void inflateView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.default_loading, this, false);
        binding = DataBindingUtil.bind(view);
        addView(view);
    }


    @Override
    public void showLoading() {
        binding.loadingText.setText("正在加载...");
    }


    @Override
    public void hideProgress() {
        binding.progressView.setVisibility(View.GONE);
    }

    @Override
    public void showComplete() {
        binding.loadingText.setText("已加载完毕");
        binding.progressView.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        binding.progressView.setVisibility(View.VISIBLE);
    }
}

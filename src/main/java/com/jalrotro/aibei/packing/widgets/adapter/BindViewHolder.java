/*
 * Wraps an item view and, when bind is true, attaches its data binding; holders made with bind
 * false, such as header, footer, empty or load-more rows, return null from getBinding.
 */
package com.jalrotro.aibei.packing.widgets.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * @desc 数据绑定+头部、底部  ViewHolder
 */
public class BindViewHolder extends RecyclerView.ViewHolder {
    private ViewDataBinding binding;

    public BindViewHolder(View itemView) {
        this(itemView, true);
    }

    public BindViewHolder(View itemView, boolean bind) {
        super(itemView);
        if (bind) binding = DataBindingUtil.bind(itemView);
    }

    public ViewDataBinding getBinding() {
        return binding;
    }
}

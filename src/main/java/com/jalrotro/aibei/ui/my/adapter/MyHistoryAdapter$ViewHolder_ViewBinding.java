/*
 * Looks up the views of a browsing-history row holder in the row's view and clears them on unbind.
 * The row has one logo ImageView, one status ImageView, seven TextViews and the LinearLayout that
 * takes clicks. Every lookup runs in the constructor, so a broken layout fails when the holder is
 * built, not later when a row is bound. Each instance can be unbound only once.
 */
package com.jalrotro.aibei.ui.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrotro.aibei.R;

public class MyHistoryAdapter$ViewHolder_ViewBinding<T extends MyHistoryAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyHistoryAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class. The quoted
    // field name goes into that message.
    target.mIvProductLogo = Utils.findRequiredViewAsType(source, R.id.iv_product_logo, "field 'mIvProductLogo'", ImageView.class);
    target.mTvTitleProduct = Utils.findRequiredViewAsType(source, R.id.tv_title_product, "field 'mTvTitleProduct'", TextView.class);
    target.mIvUpDownStatus = Utils.findRequiredViewAsType(source, R.id.iv_up_down_status, "field 'mIvUpDownStatus'", ImageView.class);
    target.mTvLabel1 = Utils.findRequiredViewAsType(source, R.id.tv_label1, "field 'mTvLabel1'", TextView.class);
    target.mTvLabel2 = Utils.findRequiredViewAsType(source, R.id.tv_label2, "field 'mTvLabel2'", TextView.class);
    target.mTvLabel3 = Utils.findRequiredViewAsType(source, R.id.tv_label3, "field 'mTvLabel3'", TextView.class);
    target.mTvKejieMoney = Utils.findRequiredViewAsType(source, R.id.tv_kejie_money, "field 'mTvKejieMoney'", TextView.class);
    target.mTvKejiePrice = Utils.findRequiredViewAsType(source, R.id.tv_kejie_price, "field 'mTvKejiePrice'", TextView.class);
    // The id tv_personNum is stored in mPersonNumber; the id and field names do not follow the
    // same pattern here.
    target.mPersonNumber = Utils.findRequiredViewAsType(source, R.id.tv_personNum, "field 'mPersonNumber'", TextView.class);
    target.mTvFeatures = Utils.findRequiredViewAsType(source, R.id.tv_features, "field 'mTvFeatures'", TextView.class);
    // The outer row layout is looked up as a LinearLayout, so changing its type in the layout
    // breaks this lookup.
    target.mLlProducytItem = Utils.findRequiredViewAsType(source, R.id.ll_producyt_item, "field 'mLlProducytItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvProductLogo = null;
    target.mTvTitleProduct = null;
    target.mIvUpDownStatus = null;
    target.mTvLabel1 = null;
    target.mTvLabel2 = null;
    target.mTvLabel3 = null;
    target.mTvKejieMoney = null;
    target.mTvKejiePrice = null;
    target.mPersonNumber = null;
    target.mTvFeatures = null;
    target.mLlProducytItem = null;

    // Dropping the target last leaves the holder with no references back from this binding.
    this.target = null;
  }
}

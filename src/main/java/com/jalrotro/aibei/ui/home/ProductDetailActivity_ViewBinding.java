/*
 * Binds ProductDetailActivity's views by id, connects the apply button to its onClick, and
 * releases all of them in unbind. The constructor runs the base binding first, then looks up each
 * required view and casts it to its field's type. unbind clears every field and detaches the click
 * listener.
 */
package com.jalrotro.aibei.ui.home;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrotro.aibei.R;
import com.jalrotro.aibei.base.ui.BaseActivity_ViewBinding;
import com.jalrotro.aibei.widget.DrawableCenterTextView;

public class ProductDetailActivity_ViewBinding<T extends ProductDetailActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View applyButton;

  @UiThread
  public ProductDetailActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // findRequiredView throws if the layout lacks this id; the description string names the field
    // and the method in that error.
    View tvApplyBtn = Utils.findRequiredView(source, R.id.tv_apply_btn, "field 'mApplyBtn' and method 'onClick'");
    target.mApplyBtn = Utils.castView(tvApplyBtn, R.id.tv_apply_btn, "field 'mApplyBtn'", DrawableCenterTextView.class);
    applyButton = tvApplyBtn;
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap calls onClick only once.
    tvApplyBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Each lookup both finds the view and casts it, and fails if the view is missing or has
    // another type.
    target.labelRecyclerView = Utils.findRequiredViewAsType(source, R.id.label_recycler_view, "field 'labelRecyclerView'", RecyclerView.class);
    target.mBaseInfoLayout = Utils.findRequiredViewAsType(source, R.id.ll_base_info, "field 'mBaseInfoLayout'", LinearLayout.class);
    target.mIdentfyLayout = Utils.findRequiredViewAsType(source, R.id.ll_identfy, "field 'mIdentfyLayout'", LinearLayout.class);
    target.mZhimaLayout = Utils.findRequiredViewAsType(source, R.id.ll_zhima, "field 'mZhimaLayout'", LinearLayout.class);
    target.mOtherLayout = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'mOtherLayout'", LinearLayout.class);
    target.mRepayType = Utils.findRequiredViewAsType(source, R.id.tv_repay_type, "field 'mRepayType'", TextView.class);
    target.mComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mComment'", TextView.class);
    target.mRateText = Utils.findRequiredViewAsType(source, R.id.tv_rate_desc, "field 'mRateText'", TextView.class);
    target.mOverRate = Utils.findRequiredViewAsType(source, R.id.tv_policy_desc, "field 'mOverRate'", TextView.class);
    target.mMaxMoney = Utils.findRequiredViewAsType(source, R.id.tv_maxMoney, "field 'mMaxMoney'", TextView.class);
    target.mLoanDay = Utils.findRequiredViewAsType(source, R.id.tv_loandays, "field 'mLoanDay'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", ScrollView.class);
    target.limitUnit = Utils.findRequiredViewAsType(source, R.id.limit_unit, "field 'limitUnit'", TextView.class);
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind() so the fields can still be cleared after the base
    // binding does its own cleanup.
    ProductDetailActivity target = this.target;

    super.unbind();
    target.mApplyBtn = null;
    target.labelRecyclerView = null;
    target.mBaseInfoLayout = null;
    target.mIdentfyLayout = null;
    target.mZhimaLayout = null;
    target.mOtherLayout = null;
    target.mRepayType = null;
    target.mComment = null;
    target.mRateText = null;
    target.mOverRate = null;
    target.mMaxMoney = null;
    target.mLoanDay = null;
    target.contentLayout = null;
    target.limitUnit = null;

    // Removing the listener drops its reference to the activity, so the view no longer calls back
    // into it.
    applyButton.setOnClickListener(null);
    applyButton = null;
  }
}

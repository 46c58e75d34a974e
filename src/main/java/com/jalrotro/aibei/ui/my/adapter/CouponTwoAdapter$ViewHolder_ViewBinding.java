/*
 * Fills the four TextView fields of a CouponTwoAdapter row holder from the row's view and clears
 * them on unbind. Lookups all happen in the constructor. After one unbind the instance has no
 * target and cannot be unbound again.
 */
package com.jalrotro.aibei.ui.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrotro.aibei.R;

public class CouponTwoAdapter$ViewHolder_ViewBinding<T extends CouponTwoAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CouponTwoAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if tv_money is absent or is not a TextView, and names the field in the message; the
    // next three lines behave the same way.
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'mTvCouponName'", TextView.class);
    target.mTvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'mTvDescribe'", TextView.class);
    target.mTvEndDeadline = Utils.findRequiredViewAsType(source, R.id.tv_end_deadline, "field 'mTvEndDeadline'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeat call: the first unbind sets target to null as its final step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvMoney = null;
    target.mTvCouponName = null;
    target.mTvDescribe = null;
    target.mTvEndDeadline = null;

    this.target = null;
  }
}

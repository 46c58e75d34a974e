/*
 * Shows coupon entries as RecyclerView rows. Each row is inflated from coupon_item_list, and its
 * holder finds the four text views once. bindItem then copies one ListBean's deadline,
 * description, name and face value into them. Both overrides pass straight to typed overloads that
 * use the inherited inflater and list.
 */
package com.jalrotro.aibei.ui.my.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrotro.aibei.R;
import com.jalrotro.aibei.bean.CouponListBean;
import com.jalrotro.aibei.widget.recycler.BaseRecyclerAdapter;

public class CouponAdapter extends BaseRecyclerAdapter<CouponListBean.ListBean> {

  @Override
  public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
    return createItemViewHolder(parent, viewType);
  }

  @Override
  public void bindItem(RecyclerView.ViewHolder holder, int position) {
    // The cast works only for holders built by createItemViewHolder; any other holder type throws
    // ClassCastException.
    bindItem((ViewHolder) holder, position);
  }

  public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false, so the parent only supplies layout params and RecyclerView adds the
    // row itself.
    View view = inflater.inflate(R.layout.coupon_item_list, parent, false);
    return new ViewHolder(view);
  }

  public void bindItem(ViewHolder holder, int position) {
    // position must be a valid index into list, or get throws; the deadline is shown after the
    // fixed label 有效期：.
    holder.mTvEndDeadline.setText("有效期：" + list.get(position).getEndDeadline());
    holder.mTvDescribe.setText(list.get(position).getDescribe());
    holder.mTvCouponName.setText(list.get(position).getCouponName());
    holder.mTvMoney.setText(list.get(position).getFaceValue());
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_coupon_name)
    TextView mTvCouponName;
    @BindView(R.id.tv_describe)
    TextView mTvDescribe;
    @BindView(R.id.tv_end_deadline)
    TextView mTvEndDeadline;

    ViewHolder(View view) {
      super(view);
      // The annotated fields stay null until this call fills them from view.
      ButterKnife.bind(this, view);
    }
  }
}

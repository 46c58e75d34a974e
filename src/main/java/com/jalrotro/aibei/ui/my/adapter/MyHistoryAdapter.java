/*
 * Shows the user's browsing history as product rows in a RecyclerView, using the
 * item_main_fragment_product layout. bindItem loads the merchant logo and fills in the title,
 * features, money range and lend count for one entry. It also sets a click handler that records
 * the click with both analytics agents and opens the product detail screen. The Context passed to
 * the constructor is used for image loading and the Umeng event.
 */
package com.jalrotro.aibei.ui.my.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.bean.HistoryListBean;
import com.jalrotro.aibei.packing.widgets.ImageLoader;
import com.jalrotro.aibei.ui.home.ProductDetailActivity;
import com.jalrotro.aibei.util.StringUtil;
import com.jalrotro.aibei.widget.recycler.BaseRecyclerAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class MyHistoryAdapter extends BaseRecyclerAdapter<HistoryListBean.ListBean> {

  /**
   * Set once in the constructor; used by ImageLoader and MobclickAgent.
   */
  private Context context;

  public MyHistoryAdapter(Context context) {
    this.context = context;
  }

  @Override
  public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
    return createItemViewHolder(parent, viewType);
  }

  @Override
  public void bindItem(RecyclerView.ViewHolder holder, int position) {
    // The cast works only for holders built by createItemViewHolder.
    bindItem((ViewHolder) holder, position);
  }

  public MyHistoryAdapter.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
    // false lets RecyclerView attach the row itself; parent only supplies layout params.
    View view = inflater.inflate(R.layout.item_main_fragment_product, parent, false);
    return new MyHistoryAdapter.ViewHolder(view);
  }

  public void bindItem(MyHistoryAdapter.ViewHolder holder, int position) {
    // item is final so the anonymous click listener below can keep the entry it was bound with.
    final HistoryListBean.ListBean item = list.get(position);
    // Loads the merchant logo into the row, with image_default as the placeholder drawable and
    // product_logo as the error image.
    ImageLoader.with(context)
        .load(item.getMerchantLogo())
        .placeholder(R.drawable.image_default)
        .error(R.mipmap.product_logo)
        .into(holder.mIvProductLogo);
    holder.mTvTitleProduct.setText(item.getProductName());
    holder.mTvFeatures.setText(item.getFeatures());
    // getMoneyRange() must not return null, or both this line and the next throw
    // NullPointerException.
    holder.mTvKejieMoney.setText(item.getMoneyRange().getTitle());
    holder.mTvKejiePrice.setText(item.getMoneyRange().getDec());
    // String.valueOf turns the lend count into text, so setText gets a string and not a number.
    holder.mPersonNumber.setText(String.valueOf(item.getLendNumber()));

    ArrayList<TextView> textViews = new ArrayList<>();
    textViews.add(holder.mTvLabel1);
    textViews.add(holder.mTvLabel2);
    textViews.add(holder.mTvLabel3);
    // Each bind sets a new listener, which replaces the one left by the holder's previous entry,
    // so a recycled row opens the entry it now shows.
    holder.mLlProducytItem.setOnClickListener(new View.OnClickListener() {
      @Override
      @Instrumented
      public void onClick(View view) {
        // Reports the click to the GrowingIO agent before any other check, so the click is counted
        // even when no navigation follows.
        VdsAgent.onClick(this, view);
        // Navigation and the Umeng event happen only when the product link is not empty. The link
        // itself is not passed on; the detail screen gets the id and name.
        if (!StringUtil.isEmpty(item.getProductLink())) {
          HashMap<String, String> map = new HashMap<>();
          map.put("ProducytItem", item.getProductName());
          // Logs the event browsingHistory with one key, ProducytItem, whose value is the product
          // name.
          MobclickAgent.onEvent(context, "browsingHistory", map);
          ProductDetailActivity.start(mContext, item.getId(), item.getProductName());
        }
      }
    });
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_product_logo)
    ImageView mIvProductLogo;
    @BindView(R.id.tv_title_product)
    TextView mTvTitleProduct;
    @BindView(R.id.iv_up_down_status)
    ImageView mIvUpDownStatus;
    @BindView(R.id.tv_label1)
    TextView mTvLabel1;
    @BindView(R.id.tv_label2)
    TextView mTvLabel2;
    @BindView(R.id.tv_label3)
    TextView mTvLabel3;
    @BindView(R.id.tv_kejie_money)
    TextView mTvKejieMoney;
    @BindView(R.id.tv_kejie_price)
    TextView mTvKejiePrice;
    @BindView(R.id.tv_personNum)
    TextView mPersonNumber;
    @BindView(R.id.tv_features)
    TextView mTvFeatures;
    @BindView(R.id.ll_producyt_item)
    LinearLayout mLlProducytItem;

    ViewHolder(View view) {
      super(view);
      // Fills every @BindView field from view; they are null until this line runs.
      ButterKnife.bind(this, view);
    }
  }
}

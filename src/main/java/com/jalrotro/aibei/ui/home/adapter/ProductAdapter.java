/*
 * Binds product entries into a multi-type RecyclerView list that registers only view type 1. Each
 * row shows the logo, the text fields and up to three tag labels, and a tap opens the product
 * detail screen. convert dispatches by view type to bindProduct, which also attaches the click
 * listener. That listener reads the type field when the click happens, so a later setType call
 * changes what rows bound earlier report to both tracking calls.
 */
package com.jalrotro.aibei.ui.home.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.app.StatsTracker;
import com.jalrotro.aibei.packing.widgets.ImageLoader;
import com.jalrotro.aibei.ui.home.ProductDetailActivity;
import com.jalrotro.aibei.ui.lend.bean.ProductListBean;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Category label sent with click events; it stays null until setType is called.
     */
    private String type;
    private StatsTracker tracker = StatsTracker.getInstance();

    public ProductAdapter(@Nullable List<MultiItemEntity> data) {
        super(data);
        addItemType(1, R.layout.item_main_fragment_product);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        // Only type 1 is handled, and other view types leave the row unbound. Type 1 items are
        // cast to ProductListBean.ListBean, so they must be of that class.
        switch (holder.getItemViewType()) {
            case 1:
                bindProduct(holder, (ProductListBean.ListBean) item);
                break;
        }
    }

    /**
     * 绑定产品
     */
    private void bindProduct(BaseViewHolder holder, final ProductListBean.ListBean item) {
        ImageView ivLogo = holder.getView(R.id.iv_product_logo);
        ImageLoader.with(mContext)
                .load(item.getLogoUrl())
                .placeholder(R.drawable.image_default)
                .error(R.mipmap.product_logo)
                .into(ivLogo);
        holder.setText(R.id.tv_title_product, item.getProductName());
        holder.setText(R.id.tv_features, item.getFeatures());
        holder.setText(R.id.tv_kejie_money, item.getMoneyRange().getTitle());
        holder.setText(R.id.tv_kejie_price, item.getMoneyRange().getDec());
        holder.setText(R.id.tv_personNum, item.getLendNumber() + "人放贷");
        List<String> tags = item.getTags();
        List<TextView> tagTvs = new ArrayList<>();
        TextView tagTv01 = holder.getView(R.id.tv_label1);
        TextView tagTv02 = holder.getView(R.id.tv_label2);
        TextView tagTv03 = holder.getView(R.id.tv_label3);
        tagTvs.add(tagTv01);
        tagTvs.add(tagTv02);
        tagTvs.add(tagTv03);
        // The up/down status icon is hidden on every product row.
        holder.setVisible(R.id.iv_up_down_status, false);
        // Shows one label per tag, capped at three. For example, two tags show the first two
        // labels and set the third to GONE so it takes no space, and four or more tags behave like
        // three. Each branch sets all three labels because RecyclerView reuses row views, and a
        // reused view would otherwise keep the visibility left by a previous item.
        if (tags.size() >= 3) {
            tagTv01.setVisibility(View.VISIBLE);
            tagTv02.setVisibility(View.VISIBLE);
            tagTv03.setVisibility(View.VISIBLE);
        } else if (tags.size() == 2) {
            tagTv01.setVisibility(View.VISIBLE);
            tagTv02.setVisibility(View.VISIBLE);
            tagTv03.setVisibility(View.GONE);
        } else if (tags.size() == 1) {
            tagTv01.setVisibility(View.VISIBLE);
            tagTv02.setVisibility(View.GONE);
            tagTv03.setVisibility(View.GONE);
        } else if (tags.size() == 0) {
            tagTv01.setVisibility(View.GONE);
            tagTv02.setVisibility(View.GONE);
            tagTv03.setVisibility(View.GONE);
        }
        // Fills the labels in order and drops tags past the third. With four tags, i = 3 fails the
        // i < 3 check, so the fourth tag is never shown. The empty-string concatenation turns a
        // null tag into the text null.
        for (int i = 0; i < tags.size(); i++) {
            if (i < tagTvs.size()) {
                tagTvs.get(i).setText("" + tags.get(i));
            }
        }
        // The listener captures this row's item, so a tap opens the detail screen with that
        // product's id and name as extras and then records the click with the current type.
        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // The click is reported to the view-tracking agent before any other work.
                VdsAgent.onClick(this, v);
                Intent intent = new Intent(mContext, ProductDetailActivity.class);
                intent.putExtra("productId", item.getId());
                intent.putExtra("productName",item.getProductName());
                mContext.startActivity(intent);
                Map<String, String> params = new HashMap<>();
                params.put("type", type);
                params.put("name", item.getProductName());
                tracker.trackItemClick(mContext, params);
                // The second event carries the same id, name and type under its own keys for a
                // separate analytics call.
                Map<String, Object> maps = new HashMap<>();
                maps.put("ID", item.getId());
                maps.put("名称", item.getProductName());
                maps.put("类型", type);
                TCAgent.onEvent(mContext, "点击产品", "", maps);
            }
        });
    }

    public void setType(String type) {
        this.type = type;
    }
}

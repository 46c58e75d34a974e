/*
 * Fills each loan history row with the product logo, name, features, money range and lend count,
 * using the item_main_fragment_product layout. It also makes the row open the product detail page.
 * Each click logs an analytics event first, and only rows whose item has a non-empty link react to
 * clicks.
 */
package com.jalrotro.aibei.ui.myself;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.bean.ProductListItemBean;
import com.jalrotro.aibei.packing.widgets.ImageLoader;
import com.jalrotro.aibei.ui.home.ProductDetailActivity;
import com.jalrotro.aibei.util.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

public class MyHistoryListAdapter extends BaseQuickAdapter<ProductListItemBean, BaseViewHolder> {

    public MyHistoryListAdapter(@Nullable List<ProductListItemBean> data) {
        super(R.layout.item_main_fragment_product, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductListItemBean item) {
        convertItem(helper, item);
    }

    /**
     * Assumes getMoneyRange() returns a non-null object, since both its title and its description
     * are read.
     */
    protected void convertItem(BaseViewHolder helper, final ProductListItemBean item) {

        // Shows the default image while the logo loads, and the product_logo mipmap if loading
        // fails.
        ImageLoader.with(mContext)
                .load(item.getLogoUrl())
                .placeholder(R.drawable.image_default)
                .error(R.mipmap.product_logo)
                .into((ImageView) helper.getView(R.id.iv_product_logo));
        helper.setText(R.id.tv_title_product, item.getProductName());
        helper.setText(R.id.tv_features, item.getFeatures());
        helper.setText(R.id.tv_kejie_money, item.getMoneyRange().getTitle());
        helper.setText(R.id.tv_kejie_price, item.getMoneyRange().getDec());
        // The count is converted to a String so it is shown as the number itself.
        helper.setText(R.id.tv_personNum, String.valueOf(item.getLendNumber()));
        helper.getView(R.id.ll_producyt_item).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Rows with an empty link do nothing on click. Otherwise the product name is
                // logged under the browsingHistory event, and the detail page opens by product id
                // and name.
                if (!StringUtil.isEmpty(item.getLink())) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("ProducytItem", item.getProductName());
                    MobclickAgent.onEvent(mContext, "browsingHistory", map);
                    ProductDetailActivity.start(mContext, item.getId(), item.getProductName());
                }
            }
        });
    }
}

package com.jalrotro.aibei.ui.lend.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jalrotro.aibei.bean.ProductListItemBean;

import java.util.List;

/**
 * One page of products and the number of pages.
 */
public class ProductListBean {
    private List<ListBean> list;
    private int pages;

    public List<ListBean> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }

    /**
     * A product row; its item type 1 is the product layout of ProductAdapter.
     */
    public static class ListBean extends ProductListItemBean implements MultiItemEntity {
        private List<String> tags;

        public List<String> getTags() {
            return tags;
        }

        @Override
        public int getItemType() {
            return 1;
        }
    }
}

/*
 * Supplies a ViewPager with three fixed product-list pages and passes filter changes to whichever
 * page is showing. The constructor builds the pages once. getItem and getPageTitle index parallel
 * fixed structures, and setPrimaryItem records the visible page for filterProducts to use.
 */
package com.jalrotro.aibei.ui.home.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.jalrotro.aibei.bean.ProductFilterParams;
import com.jalrotro.aibei.ui.home.ProductFilterCallback;
import com.jalrotro.aibei.ui.home.ProductListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：Fragment-viewpager适配器
 */
public class HomeFragmentViewPagerAdapter extends FragmentPagerAdapter {
    private Context context;
    private List<Fragment> fragments;
    /**
     * Must match the three titles and the three fragments built in initFragments, because
     * positions 0 to 2 index both directly.
     */
    private final int pageCount = 3;
    private String[] titles = {"排行榜", "下款快", "额度高"};
    /**
     * Updated by the pager each time the visible page changes.
     */
    private  Fragment currentFragment;
    public HomeFragmentViewPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        initFragments();
    }
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        currentFragment= (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
    @Override
    public int getCount() {
        return pageCount;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(ProductListFragment.newInstance("rank",1));
        fragments.add(ProductListFragment.newInstance("speed",2));
        fragments.add(ProductListFragment.newInstance("money",3));
    }

    /**
     * Needs a primary item already set by the pager, and every page must implement
     * ProductFilterCallback for the cast to succeed.
     */
    public void filterProducts(final ProductFilterParams productFilterParams) {
        ProductFilterCallback productFilterCallback= (ProductFilterCallback) currentFragment;
        productFilterCallback.onFilterChanged(productFilterParams);
    }
}

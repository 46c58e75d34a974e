/*
 * Assigns the fragment's view pager, tab layout, filter row, padding view and toolbar by id from
 * the source view, and routes clicks on the filter row to clickFilter. unbind reverses all of it
 * and throws on a second call.
 */
package com.jalrotro.aibei.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrotro.aibei.R;
import com.jalrotro.aibei.widget.app.AppToolBar;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
    protected T target;

    private View clickableView;

    @UiThread
    public HomeFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
        // The filter row is kept in clickableView as well as in filterLayout, so unbind can still
        // remove its listener after the fragment's field is nulled.
        clickableView = Utils.findRequiredView(source, R.id.filter_Layout, "field 'filterLayout' and method 'clickFilter'");
        target.filterLayout = Utils.castView(clickableView, R.id.filter_Layout, "field 'filterLayout'", LinearLayout.class);
        // The debouncing listener ignores taps that follow the first too closely, which limits
        // duplicate calls to clickFilter and so duplicate filter fetches.
        clickableView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickFilter();
            }
        });
        target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
        target.appToolBar = Utils.findRequiredViewAsType(source, R.id.app_tool_bar, "field 'appToolBar'", AppToolBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mViewPager = null;
        target.mTabLayout = null;
        target.filterLayout = null;
        target.paddingView = null;
        target.appToolBar = null;

        // Removing the listener drops the view's reference to the anonymous listener, which itself
        // holds the fragment.
        clickableView.setOnClickListener(null);
        clickableView = null;

        this.target = null;
    }
}

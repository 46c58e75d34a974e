/*
 * Butter Knife binding for GuideActivity: the constructor looks up the pager and the dot row by
 * id, and unbind clears both fields.
 */
package com.jalrotro.aibei.ui.main;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.jalrotro.aibei.R;
import com.jalrotro.aibei.base.ui.BaseActivity_ViewBinding;

public class GuideActivity_ViewBinding<T extends GuideActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public GuideActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Both are required: a layout lacking either id makes the constructor throw rather than
        // leave a null field.
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
        target.mGuidelayout = Utils.findRequiredViewAsType(source, R.id.guidelayout, "field 'mGuidelayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();

        target.mViewpager = null;
        target.mGuidelayout = null;
    }
}

/*
 * Shows a static about page: its layout, plus a toolbar title set when the view is initialised.
 */
package com.jalrotro.aibei.ui.myself;

import com.jalrotro.aibei.R;
import com.jalrotro.aibei.base.ui.BaseActivity;

public class AboutMeActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_me;
    }

    @Override
    protected void initView() {
        setToolBarTitle("关于我们");
    }
}

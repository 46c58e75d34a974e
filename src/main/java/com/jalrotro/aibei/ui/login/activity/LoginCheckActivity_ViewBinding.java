/*
 * Connects LoginCheckActivity's three view fields to the views with matching ids. Clicks on the
 * Next view reach the activity's onClick through a DebouncingOnClickListener, which filters
 * repeated clicks first. The binder keeps its own reference to that view, so unbind can detach the
 * listener after clearing the activity's fields.
 */
package com.jalrotro.aibei.ui.login.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrotro.aibei.R;
import com.jalrotro.aibei.base.ui.BaseActivity_ViewBinding;
import com.jalrotro.aibei.widget.ClearEditText;

public class LoginCheckActivity_ViewBinding<T extends LoginCheckActivity> extends BaseActivity_ViewBinding<T> {
    private View tvNextView;

    @UiThread
    public LoginCheckActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // Each lookup fails with the quoted description if the id is missing or the view has the
        // wrong type.
        target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mEtPhoneNumber'", ClearEditText.class);
        target.mLlCustomerKb = Utils.findRequiredViewAsType(source, R.id.llCustomerKb, "field 'mLlCustomerKb'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onClick'");
        target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
        tvNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is held in a local before the base unbind, so the fields below can still be
        // cleared afterwards.
        T target = this.target;
        super.unbind();

        target.mEtPhoneNumber = null;
        target.mLlCustomerKb = null;
        target.mTvNext = null;

        // Removing the listener drops the anonymous class that captures the target, so the view no
        // longer refers to the activity.
        tvNextView.setOnClickListener(null);
        tvNextView = null;
    }
}

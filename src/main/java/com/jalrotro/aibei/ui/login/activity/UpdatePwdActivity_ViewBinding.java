/*
 * Butter Knife binding for UpdatePwdActivity. The constructor looks up the two password fields and
 * the complete button by id, throwing if a required view is missing. It attaches debounced click
 * listeners to the complete button and the forget-password link, both calling target.onClick.
 * unbind nulls the three fields and detaches both listeners.
 */
package com.jalrotro.aibei.ui.login.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrotro.aibei.R;
import com.jalrotro.aibei.base.ui.BaseActivity_ViewBinding;

public class UpdatePwdActivity_ViewBinding<T extends UpdatePwdActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * These two views are kept only so unbind can remove their click listeners.
     */
    private View tvCompleteView;
    private View tvForgetPwdView;

    @UiThread
    public UpdatePwdActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        target.mEtOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'mEtOldPwd'", EditText.class);
        target.mEtNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'mEtNewPwd'", EditText.class);
        // tv_complete is both a field and a click source, so it is found once as a View and then
        // cast for the field.
        view = Utils.findRequiredView(source, R.id.tv_complete, "field 'mTvComplete' and method 'onClick'");
        target.mTvComplete = Utils.castView(view, R.id.tv_complete, "field 'mTvComplete'", TextView.class);
        tvCompleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tv_forget_pwd has no field in the activity, only the click listener.
        view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onClick'");
        tvForgetPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // target is copied to a local before super.unbind(), and that copy is used afterwards to
        // clear the fields.
        T target = this.target;
        super.unbind();

        target.mEtOldPwd = null;
        target.mEtNewPwd = null;
        target.mTvComplete = null;

        tvCompleteView.setOnClickListener(null);
        tvCompleteView = null;
        tvForgetPwdView.setOnClickListener(null);
        tvForgetPwdView = null;
    }
}

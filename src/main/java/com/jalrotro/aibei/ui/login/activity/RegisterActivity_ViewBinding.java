/*
 * Connects RegisterActivity's six view fields to the views with matching ids. Clicks on the
 * submit, resend and agreement views all go to the one onClick(View) method. Each click passes the
 * tapped view, so the activity's switch on its id picks the action. The binder keeps the three
 * clickable views so unbind can remove their listeners after clearing the activity's fields.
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
import com.jalrotro.aibei.widget.ClearEditText;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> extends BaseActivity_ViewBinding<T> {
    private View tvSubmitView;
    private View tvVerificationView;
    private View tvAgreementView;

    @UiThread
    public RegisterActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // A missing id or a view of the wrong type makes the lookup fail with the quoted
        // description.
        target.mEtVerification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'mEtVerification'", EditText.class);
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", ClearEditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
        target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
        tvSubmitView = view;
        // Each DebouncingOnClickListener filters repeated clicks before they reach onClick, ahead
        // of the activity's own ClickUtil check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_verification, "field 'mTvVerification' and method 'onClick'");
        target.mTvVerification = Utils.castView(view, R.id.tv_verification, "field 'mTvVerification'", TextView.class);
        tvVerificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The number label has no click handler, so only its field is bound.
        target.mTvUserNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvUserNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'mTvAgreeent' and method 'onClick'");
        target.mTvAgreeent = Utils.castView(view, R.id.tv_agreement, "field 'mTvAgreeent'", TextView.class);
        tvAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is held in a local before the base unbind, so the fields below can still be
        // cleared afterwards.
        T target = this.target;
        super.unbind();

        target.mEtVerification = null;
        target.mEtPassword = null;
        target.mTvSubmit = null;
        target.mTvVerification = null;
        target.mTvUserNumber = null;
        target.mTvAgreeent = null;

        // Clearing each listener drops the anonymous class that captures the target, so the views
        // no longer refer to the activity.
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
        tvVerificationView.setOnClickListener(null);
        tvVerificationView = null;
        tvAgreementView.setOnClickListener(null);
        tvAgreementView = null;
    }
}

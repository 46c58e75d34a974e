/*
 * Wires ForgetPwdActivity's views by id. It looks up the five fields in the root view and routes
 * clicks on the resend link and the submit button to the activity's onClick. The two clickable
 * views are kept in fields so unbind can detach their listeners and clear every reference the
 * constructor set.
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

public class ForgetPwdActivity_ViewBinding<T extends ForgetPwdActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ForgetPwdActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // message names the field.
    target.mEtVerification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'mEtVerification'", EditText.class);
    View view;
    // A single lookup serves both the field assignment and the click binding.
    view = Utils.findRequiredView(source, R.id.tv_verification, "field 'mTvVerification' and method 'onClick'");
    target.mTvVerification = Utils.castView(view, R.id.tv_verification, "field 'mTvVerification'", TextView.class);
    verificationView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession. The activity's own
    // fast-click check adds a second guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mEtVerification = null;
    target.mTvVerification = null;
    target.mTvNumber = null;
    target.mEtPassword = null;
    target.mTvSubmit = null;

    // Listeners are removed before the view references are dropped, so these views stop calling
    // into the activity.
    verificationView.setOnClickListener(null);
    verificationView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }

  private View verificationView;
  private View submitView;
}

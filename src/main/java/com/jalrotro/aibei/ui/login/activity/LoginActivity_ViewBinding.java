/*
 * Binds LoginActivity's four views by id, failing at once on a missing or wrongly typed view, and
 * sends clicks on the login and forgot-password views to the activity's onClick. The two clickable
 * views are held in fields so unbind can remove their listeners and clear all the activity's view
 * references.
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

public class LoginActivity_ViewBinding<T extends LoginActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public LoginActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    View view;
    // One lookup serves both the field and the click binding, and the same view is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onClick'");
    target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'mTvForgetPwd' and method 'onClick'");
    target.mTvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'mTvForgetPwd'", TextView.class);
    forgetPwdView = view;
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

    target.mTvUserName = null;
    target.mEtPassword = null;
    target.mTvLogin = null;
    target.mTvForgetPwd = null;

    // Listeners are removed first, so a late click can no longer reach the activity after its view
    // fields are set to null.
    loginView.setOnClickListener(null);
    loginView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
  }

  private View loginView;
  private View forgetPwdView;
}

/*
 * Binds SettingActivity's version text by id and attaches debounced click listeners to four views:
 * about, feedback, logout and password change. Each listener calls the same target.onClick(View),
 * which tells them apart by id. Each listener view is kept in its own field only so unbind() can
 * detach and release it after clearing mTvVersion.
 */
package com.jalrotro.aibei.ui.my.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrotro.aibei.R;
import com.jalrotro.aibei.base.ui.BaseActivity_ViewBinding;

public class SettingActivity_ViewBinding<T extends SettingActivity> extends BaseActivity_ViewBinding<T> {
  private View aboutMyView;

  private View feedbackView;

  private View exitView;

  private View modifyPasswordView;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Required fields
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);

    // Required views
    aboutMyView = Utils.findRequiredView(source, R.id.tv_about_my, "method 'onClick'");
    aboutMyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    feedbackView = Utils.findRequiredView(source, R.id.layout_feedback, "method 'onClick'");
    feedbackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    exitView = Utils.findRequiredView(source, R.id.tv_exit, "method 'onClick'");
    exitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    modifyPasswordView = Utils.findRequiredView(source, R.id.layout_modification_login_password, "method 'onClick'");
    modifyPasswordView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Captured before super.unbind(), so clearing the target's field does not depend on
    // this.target once the base binding has run.
    T target = this.target;
    super.unbind();
    target.mTvVersion = null;

    aboutMyView.setOnClickListener(null);
    aboutMyView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    exitView.setOnClickListener(null);
    exitView = null;
    modifyPasswordView.setOnClickListener(null);
    modifyPasswordView = null;
  }
}

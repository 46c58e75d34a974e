/*
 * Binds FeedBackActivity's input field, submit button and counter by id, throwing if any is
 * missing, and routes debounced submit clicks to target.onClick(View). unbind() nulls the three
 * fields and detaches the listener.
 */
package com.jalrotro.aibei.ui.my.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrotro.aibei.R;
import com.jalrotro.aibei.base.ui.BaseActivity_ViewBinding;

public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> extends BaseActivity_ViewBinding<T> {
  private View submitView;

  @UiThread
  public FeedBackActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Required fields
    target.mInputFeedback = Utils.findRequiredViewAsType(source, R.id.input_feedback, "field 'mInputFeedback'", EditText.class);
    // The submit view is looked up once and serves both as the mTvSubmit field and as the click
    // source. It is kept in submitView so unbind can remove its listener.
    View view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();
    target.mInputFeedback = null;
    target.mTvSubmit = null;
    target.mNumber = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}

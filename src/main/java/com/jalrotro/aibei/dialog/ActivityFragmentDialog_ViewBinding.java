/*
 * Binds two required image views from a dialog layout into fields of the target. Clicks on both
 * views go through debouncing listeners to the target's single onClick method. The constructor
 * does all the binding and keeps each view so that unbind can later remove its listener. Unbind
 * clears the target's fields, the listeners and the target reference, and can run only once.
 */
package com.jalrotro.aibei.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrotro.aibei.R;

public class ActivityFragmentDialog_ViewBinding<T extends ActivityFragmentDialog> implements Unbinder {
  protected T target;

  private View closeView;

  private View ivActivityView;

  @UiThread
  public ActivityFragmentDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the id is missing from source, findRequiredView fails and uses this description to name
    // the field and method in its message.
    view = Utils.findRequiredView(source, R.id.iv_activity, "field 'mIvActivity' and method 'onClick'");
    target.mIvActivity = Utils.castView(view, R.id.iv_activity, "field 'mIvActivity'", ImageView.class);
    ivActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mCloseImage' and method 'onClick'");
    target.mCloseImage = Utils.castView(view, R.id.iv_close, "field 'mCloseImage'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvActivity = null;
    target.mCloseImage = null;

    // Removing the listeners drops the anonymous classes' references to the target, so the views
    // no longer hold the dialog.
    ivActivityView.setOnClickListener(null);
    ivActivityView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}

/*
 * Fills AppToolBar's five view fields from the inflated layout by id and type: back area, title,
 * right button, right icon and right icon container. unbind nulls all of them. The constructor
 * throws if any id is missing or its view has another type.
 */
package com.jalrotro.aibei.widget.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrotro.aibei.R;

public class AppToolBar_ViewBinding<T extends AppToolBar> implements Unbinder {
  protected T target;

  /**
   * Runs on the UI thread because it reads the toolbar's view hierarchy.
   */
  @UiThread
  public AppToolBar_ViewBinding(T target, View source) {
    this.target = target;

    target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", FrameLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", Button.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", Button.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.rightIconLayout = Utils.findRequiredViewAsType(source, R.id.right_icon_layout, "field 'rightIconLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared and throws rather than nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.toolbarTitle = null;
    target.rightBtn = null;
    target.rightIcon = null;
    target.rightIconLayout = null;

    // Clearing target is what marks this binding as used up.
    this.target = null;
  }
}

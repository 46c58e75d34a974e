/*
 * Fills MainActivity's five view fields by looking up their ids in the given source view and
 * casting each to the declared type, and sets them back to null on unbind.
 */
package com.jalrotro.aibei.ui.main;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.jalrotro.aibei.R;
import com.jalrotro.aibei.base.ui.BaseActivity_ViewBinding;
import com.jalrotro.aibei.widget.MyRadioButton;

public class MainActivity_ViewBinding<T extends MainActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup is required, so a missing id or a wrong view type fails here with the quoted
    // field name in the message.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    target.mGroup = Utils.findRequiredViewAsType(source, R.id.group, "field 'mGroup'", RadioGroup.class);
    target.mRbLend = Utils.findRequiredViewAsType(source, R.id.rb_lend, "field 'mRbLend'", MyRadioButton.class);
    target.mRbDiscover = Utils.findRequiredViewAsType(source, R.id.rb_discover, "field 'mRbDiscover'", MyRadioButton.class);
    target.mRbAccount = Utils.findRequiredViewAsType(source, R.id.rb_account, "field 'mRbAccount'", MyRadioButton.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local so its fields can still be nulled after super.unbind().
    T target = this.target;
    
    super.unbind();

    target.mContainer = null;
    target.mGroup = null;
    target.mRbLend = null;
    target.mRbDiscover = null;
    target.mRbAccount = null;
  }
}

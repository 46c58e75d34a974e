/*
 * Connects a FilterView to its inflated layout: the constructor finds each required view by id,
 * stores it in the target's fields, and routes clicks on reset_view and confirm_view to reset()
 * and confirm(). unbind undoes all of this and may be called only once.
 */
package com.jalrotro.aibei.widget.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrotro.aibei.R;
import com.jalrotro.aibei.widget.app.doublelimit.DoubleLimitView;

public class FilterView_ViewBinding<T extends FilterView> implements Unbinder {
  protected T target;

  private View resetView;

  private View confirmView;

  @UiThread
  public FilterView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is absent or has another type, so
    // the layout must contain all six views.
    target.tagsRecyclerView = Utils.findRequiredViewAsType(source, R.id.tags_recycler_view, "field 'tagsRecyclerView'", RecyclerView.class);
    target.deadlineRecyclerView = Utils.findRequiredViewAsType(source, R.id.deadline_recycler_view, "field 'deadlineRecyclerView'", RecyclerView.class);
    target.tagText = Utils.findRequiredViewAsType(source, R.id.tag_text, "field 'tagText'", TextView.class);
    target.deadlineText = Utils.findRequiredViewAsType(source, R.id.deadline_text, "field 'deadlineText'", TextView.class);
    target.doubleLimitView = Utils.findRequiredViewAsType(source, R.id.money_limit_view, "field 'doubleLimitView'", DoubleLimitView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    // The click views are kept so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.reset_view, "method 'reset'");
    resetView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not reset or
    // confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reset();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_view, "method 'confirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirm();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: a second unbind throws here instead of failing on the
    // already-null click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tagsRecyclerView = null;
    target.deadlineRecyclerView = null;
    target.tagText = null;
    target.deadlineText = null;
    target.doubleLimitView = null;
    target.scrollview = null;

    resetView.setOnClickListener(null);
    resetView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    this.target = null;
  }
}

/*
 * Fills AppRecyclerView's recyclerView and refreshLayout fields from the inflated view by id and
 * type, and clears them on unbind. The constructor throws if either view is missing or has another
 * type.
 */
package com.jalrotro.aibei.widget.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrotro.aibei.R;

public class AppRecyclerView_ViewBinding<T extends AppRecyclerView> implements Unbinder {
  protected T target;

  @UiThread
  public AppRecyclerView_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", AppSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once; the first call clears target, so any further call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.refreshLayout = null;

    this.target = null;
  }
}

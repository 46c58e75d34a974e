/*
 * Wires UrlSelectorActivity to its layout. The constructor looks up the recycler view and the URL
 * edit text by id, stores them in the target's fields, and attaches a debounced click listener to
 * the next button that calls target.onClick(). unbind() reverses this by clearing both fields and
 * detaching the listener, so the target must not use these views after it runs.
 */
package com.jalrotro.aibei.ui.main;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrotro.aibei.R;
import com.jalrotro.aibei.base.ui.BaseActivity_ViewBinding;

public class UrlSelectorActivity_ViewBinding<T extends UrlSelectorActivity> extends BaseActivity_ViewBinding<T> {
  private View nextButton;

  @UiThread
  public UrlSelectorActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Required fields
    target.urlSelectRecyclerView = Utils.findRequiredViewAsType(source, R.id.url_select_recycler_view, "field 'urlSelectRecyclerView'", RecyclerView.class);
    target.urlEditText = Utils.findRequiredViewAsType(source, R.id.url_edit_text, "field 'urlEditText'", EditText.class);

    // Required views
    nextButton = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    nextButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();
    target.urlSelectRecyclerView = null;
    target.urlEditText = null;

    nextButton.setOnClickListener(null);
    nextButton = null;
  }
}

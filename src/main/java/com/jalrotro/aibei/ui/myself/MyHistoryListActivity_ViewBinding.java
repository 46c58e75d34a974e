/*
 * Extends the base activity binding: it also binds history_list as a required RequestRecyclerView
 * and clears it on unbind.
 */
package com.jalrotro.aibei.ui.myself;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.jalrotro.aibei.R;
import com.jalrotro.aibei.base.ui.BaseActivity_ViewBinding;
import com.jalrotro.aibei.widget.app.RequestRecyclerView;

public class MyHistoryListActivity_ViewBinding<T extends MyHistoryListActivity> extends BaseActivity_ViewBinding<T> {


    @UiThread
    public MyHistoryListActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.historyList = Utils.findRequiredViewAsType(source, R.id.history_list, "field 'historyList'", RequestRecyclerView.class);
    }

    @Override

    public void unbind() {
        // target is read before super.unbind(), so historyList can still be cleared on that
        // reference afterwards.
        T target = this.target;
        super.unbind();
        target.historyList = null;
    }
}

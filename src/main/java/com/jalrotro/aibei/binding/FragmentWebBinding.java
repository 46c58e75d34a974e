/*
 * Binds a web-page layout made of a toolbar included from layout_toolbar, a progress bar and a
 * WebView, with no variables of its own. Its only binding work is keeping the included toolbar
 * binding in step. invalidateAll, hasPendingBindings and executeBindings each handle this
 * binding's own dirty flags and then pass through to the toolbar.
 */
package com.jalrotro.aibei.binding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.jalrotro.aibei.R;

public class FragmentWebBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final  IncludedLayouts sIncludes =new IncludedLayouts(4);
    @Nullable
    private static final  SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar, 2);
        sViewsWithIds.put(R.id.web_view, 3);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final WebView webView;
    @Nullable
    public final DiscoverTitleBinding toolbar;
    private long mDirtyFlags = -1L;

    public FragmentWebBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View contentView) {
        super(bindingComponent, contentView, 1);
        final Object[] bindings = mapBindings(bindingComponent, contentView, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[2];
        this.toolbar = (DiscoverTitleBinding) bindings[1];
        // Registers the toolbar as a child of this binding, so the toolbar is rebound together
        // with it.
        setContainedBinding(this.toolbar);
        this.webView = (WebView) bindings[3];
        setRootTag(contentView);
        invalidateAll();
    }
    
	public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidates the toolbar as well, so a full rebind reaches the included layout.
        toolbar.invalidateAll();
        requestRebind();
    }
    
    @Override
	public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This check runs outside the lock. Pending work in the toolbar alone also counts as
        // pending here.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings in this same pass. The flags read above drive
        // nothing else, since this binding has no variables.
        executeBindingsOn(toolbar);
    }

    @NonNull
    public static FragmentWebBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the root carries the fragment_web layout tag.
        if (!"layout/fragment_web_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentWebBinding(bindingComponent, view);
    }
}

package com.jalrotro.aibei.binding;

import android.view.View;

import com.jalrotro.aibei.R;

/**
 * Binds the discover layout: a root, an included toolbar, a progress bar and a web view, with no
 * variables.
 */
public class FragmentDiscoverPackBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The toolbar is included directly under the root (slot 0), and its binding is stored at
        // slot 1.
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // progress_bar and web_view are found by id and stored at slots 2 and 3, so they keep
        // their tags.
        sViewsWithIds.put(R.id.progress_bar, 2);
        sViewsWithIds.put(R.id.web_view, 3);
    }

    // views
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;
    @android.support.annotation.NonNull
    public final android.widget.ProgressBar progressBar;
    @android.support.annotation.Nullable
    public final DiscoverTitleBinding layoutToolbar;
    @android.support.annotation.NonNull
    public final android.webkit.WebView webView;

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentDiscoverPackBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[2];
        this.layoutToolbar = (DiscoverTitleBinding) bindings[1];
        setContainedBinding(layoutToolbar);
        this.webView = (android.webkit.WebView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means rebind everything, and it replaces the initial all-ones value.
            mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated as well, so a full rebind reaches it.
        layoutToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending work here.
        if (layoutToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Only the toolbar's bindings run, so the flags here are just cleared.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutToolbar);
    }

    // remark: generate static binding method
    @android.support.annotation.NonNull
    public static FragmentDiscoverPackBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged with exactly this layout tag is accepted. Anything else throws.
        if (!"layout/fragment_discover_pack_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDiscoverPackBinding(bindingComponent, view);
    }
}

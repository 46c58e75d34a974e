package com.jalrotro.aibei.binding;

import android.view.View;

import com.jalrotro.aibei.R;

/**
 * Binds layout_no_data, the empty-list hint that other layouts include. Its root layoutRoot is
 * shown or hidden by the fragment, and tvNoData holds the message. It has no variables.
 */
public class LayoutNoDataBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // tv_no_data is found by id and stored at slot 1. The root is slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_no_data, 1);
    }

    // views
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout layoutRoot;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvNoData;

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutNoDataBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.tvNoData = (android.widget.TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 means rebind everything, and it replaces the initial all-ones value.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // This layout has no variables, so every id is unknown.
        return false;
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
            // Nothing is bound here, so executing only clears the pending state.
            mDirtyFlags = 0;
        }
    }

    // remark: generate static binding method
    @android.support.annotation.NonNull
    public static LayoutNoDataBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged with exactly this layout tag is accepted. Anything else throws.
        if (!"layout/layout_no_data_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutNoDataBinding(bindingComponent, view);
    }
}

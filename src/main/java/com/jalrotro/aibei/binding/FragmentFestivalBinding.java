package com.jalrotro.aibei.binding;

import android.view.View;

/**
 * Binds a layout whose root is the RecyclerView itself. It has no includes, no id lookups and no
 * variables.
 */
public class FragmentFestivalBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // A null map means no view is looked up by id, so the single slot is filled by tag.
        sViewsWithIds = null;
    }

    // views
    @android.support.annotation.NonNull
    public final android.support.v7.widget.RecyclerView rvFestival;

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentFestivalBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // There is one slot: slot 0 holds rvFestival, which is also the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.rvFestival = (android.support.v7.widget.RecyclerView) bindings[0];
        this.rvFestival.setTag(null);
        setRootTag(root);
        // rebind dirty flag
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag, and setting it marks a full rebind as pending.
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
            // Nothing is bound here, so executing only clears the pending state.
            mDirtyFlags = 0;
        }
    }

    // remark: generate static binding method
    @android.support.annotation.NonNull
    public static FragmentFestivalBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged with exactly this layout tag is accepted. Anything else throws.
        if (!"layout/fragment_festival_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFestivalBinding(bindingComponent, view);
    }

}

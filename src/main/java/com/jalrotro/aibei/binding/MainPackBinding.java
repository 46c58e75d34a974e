package com.jalrotro.aibei.binding;

import android.view.View;

import com.jalrotro.aibei.R;

/**
 * Binds activity_main_pack: the tab RadioGroup and its three RadioButtons. The fragment
 * container is not bound, and the layout has no variables.
 */
public class MainPackBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The tab views are found by id and stored at slots 1 to 4, so they keep their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.radio_group, 1);
        sViewsWithIds.put(R.id.rb_home, 2);
        sViewsWithIds.put(R.id.rb_discover, 3);
        sViewsWithIds.put(R.id.rb_my, 4);
    }

    // views
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;
    @android.support.annotation.NonNull
    public final android.widget.RadioGroup radioGroup;
    @android.support.annotation.NonNull
    public final android.widget.RadioButton rbHome;
    @android.support.annotation.NonNull
    public final android.widget.RadioButton rbDiscover;
    @android.support.annotation.NonNull
    public final android.widget.RadioButton rbMy;

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public MainPackBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.radioGroup = (android.widget.RadioGroup) bindings[1];
        this.rbHome = (android.widget.RadioButton) bindings[2];
        this.rbDiscover = (android.widget.RadioButton) bindings[3];
        this.rbMy = (android.widget.RadioButton) bindings[4];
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
    public static MainPackBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged with exactly this layout tag is accepted. Anything else throws.
        if (!"layout/activity_main_pack_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainPackBinding(bindingComponent, view);
    }
}

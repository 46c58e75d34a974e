package com.jalrotro.aibei.binding;

import android.view.View;

import com.jalrotro.aibei.R;

/**
 * Binds layout_toolbar, the title bar that other layouts include: back icon, back text (tv_left),
 * title, right action text (tv_right) and the line under the bar. It has no variables; the
 * parent binding invalidates and executes it.
 */
public class DiscoverTitleBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Every view is found by id and stored at slots 1 to 5, so they keep their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_left, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_right, 4);
        sViewsWithIds.put(R.id.line_title, 5);
    }

    // views
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;
    @android.support.annotation.NonNull
    public final android.widget.ImageView backIcon;
    @android.support.annotation.NonNull
    public final android.widget.TextView backText;
    @android.support.annotation.NonNull
    public final android.widget.TextView titleText;
    @android.support.annotation.NonNull
    public final android.widget.TextView rightText;
    @android.support.annotation.NonNull
    public final View titleLine;

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DiscoverTitleBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backIcon = (android.widget.ImageView) bindings[1];
        this.backText = (android.widget.TextView) bindings[2];
        this.titleText = (android.widget.TextView) bindings[3];
        this.rightText = (android.widget.TextView) bindings[4];
        this.titleLine = (View) bindings[5];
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
    public static DiscoverTitleBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged with exactly this layout tag is accepted. Anything else throws.
        if (!"layout/layout_toolbar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DiscoverTitleBinding(bindingComponent, view);
    }
}

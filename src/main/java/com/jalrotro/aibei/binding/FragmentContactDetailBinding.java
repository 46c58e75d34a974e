package com.jalrotro.aibei.binding;

import android.view.View;

import com.jalrotro.aibei.R;
import com.jalrotro.aibei.packing.ui.fragment.ContactDetailFragment;

/**
 * Binds the contact detail layout into six slots. It holds two included bindings, a no-data layout
 * and a search text layout.
 */
public class FragmentContactDetailBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(6);
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // layout_no_data is included inside slot 1 (flContainer), and its binding is stored at
        // slot 4.
        sIncludes.setIncludes(1, new String[]{"layout_no_data"}, new int[]{4}, new int[]{R.layout.layout_no_data});
        // layout_search_text is included inside slot 2 (layoutContent), and its binding is stored
        // at slot 3.
        sIncludes.setIncludes(2, new String[]{"layout_search_text"}, new int[]{3}, new int[]{R.layout.layout_search_text});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_contacts, 5);
    }

    // views
    @android.support.annotation.Nullable
    public final LayoutNoDataBinding layoutNoData;
    @android.support.annotation.Nullable
    public final LayoutSearchTextBinding layoutSearchText;
    @android.support.annotation.NonNull
    private final android.support.v4.widget.NestedScrollView scrollView;
    @android.support.annotation.NonNull
    private final android.widget.FrameLayout flContainer;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.RecyclerView rvContacts;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout layoutContent;

    // variables
    @android.support.annotation.Nullable
    private com.jalrotro.aibei.packing.ui.fragment.ContactDetailFragment contactDetailFragment;

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentContactDetailBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 2);
        // Slot 0 is the scrollView root, 1 flContainer, 2 layoutContent, and 3 and 4 hold the
        // includes. Slot 5 is rvContacts, found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.layoutNoData = (LayoutNoDataBinding) bindings[4];
        setContainedBinding(layoutNoData);
        this.layoutSearchText = (LayoutSearchTextBinding) bindings[3];
        setContainedBinding(layoutSearchText);
        this.scrollView = (android.support.v4.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.flContainer = (android.widget.FrameLayout) bindings[1];
        this.flContainer.setTag(null);
        this.rvContacts = (android.support.v7.widget.RecyclerView) bindings[5];
        this.layoutContent = (android.widget.LinearLayout) bindings[2];
        this.layoutContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 means rebind everything, and it replaces the initial all-ones value.
            mDirtyFlags = 0x8L;
        }
        // Both includes are invalidated as well, so a full rebind reaches them.
        layoutSearchText.invalidateAll();
        layoutNoData.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending work here.
        if (layoutSearchText.hasPendingBindings()) {
            return true;
        }
        if (layoutNoData.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted, and any other id returns false.
        if (2 == variableId) {
            setContactDetailFragment((ContactDetailFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setContactDetailFragment(@android.support.annotation.Nullable ContactDetailFragment contactDetailFragment) {
        this.contactDetailFragment = contactDetailFragment;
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
            // The flags are cleared under the lock. This layout binds no views of its own, so only
            // the includes run below.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The search text include is bound before the no-data include, the same order used in
        // invalidateAll.
        executeBindingsOn(layoutSearchText);
        executeBindingsOn(layoutNoData);
    }

    // remark: generate static binding method
    @android.support.annotation.NonNull
    public static FragmentContactDetailBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged with exactly this layout tag is accepted. Anything else throws.
        if (!"layout/fragment_contact_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.jalrotro.aibei.binding.FragmentContactDetailBinding(bindingComponent, view);
    }
}

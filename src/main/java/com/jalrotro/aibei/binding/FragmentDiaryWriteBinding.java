package com.jalrotro.aibei.binding;

import android.view.View;

import com.jalrotro.aibei.R;
import com.jalrotro.aibei.packing.ui.fragment.WriteDiaryFragment;

/**
 * Binds the diary writing layout into four slots with an included toolbar.
 */
public class FragmentDiaryWriteBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The toolbar is included directly under the root (slot 0), and its binding is stored at
        // slot 1.
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // et_content and tv_content are found by id and stored at slots 2 and 3, so they keep
        // their tags.
        sViewsWithIds.put(R.id.et_content, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
    }

    // views
    @android.support.annotation.NonNull
    public final android.widget.EditText etContent;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;
    @android.support.annotation.Nullable
    public final DiscoverTitleBinding layoutToolbar;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvContent;

    // variables
    @android.support.annotation.Nullable
    private WriteDiaryFragment writeDiaryFragment;

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentDiaryWriteBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.etContent = (android.widget.EditText) bindings[2];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.layoutToolbar = (DiscoverTitleBinding) bindings[1];
        setContainedBinding(layoutToolbar);
        this.tvContent = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 means rebind everything, and it replaces the initial all-ones value.
            mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // Only variable id 2 is accepted, and any other id returns false.
        if (2 == variableId) {
            setWriteDiaryFragment((WriteDiaryFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setWriteDiaryFragment(@android.support.annotation.Nullable WriteDiaryFragment writeDiaryFragment) {
        this.writeDiaryFragment = writeDiaryFragment;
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
            // Only the toolbar has bindings to run, so the flags here are just cleared.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutToolbar);
    }

    // remark: generate static binding method
    @android.support.annotation.NonNull
    public static FragmentDiaryWriteBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged with exactly this layout tag is accepted. Anything else throws.
        if (!"layout/fragment_diary_write_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDiaryWriteBinding(bindingComponent, view);
    }

}

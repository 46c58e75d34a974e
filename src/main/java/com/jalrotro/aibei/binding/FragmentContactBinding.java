package com.jalrotro.aibei.binding;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.packing.ui.fragment.ContactFragment;

/**
 * Binds the contact layout into ten slots with one included toolbar binding. Three of its views
 * forward clicks to ContactFragment.
 */
public class FragmentContactBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(10);
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The layout_toolbar include sits inside the view at slot 1, and its binding is stored at
        // slot 5.
        sIncludes.setIncludes(1, new String[]{"layout_toolbar"}, new int[]{5}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // These ids map to slots 6 to 9. Those views are found by id, so they keep their tags.
        sViewsWithIds.put(R.id.layout_progress, 6);
        sViewsWithIds.put(R.id.progress_bar, 7);
        sViewsWithIds.put(R.id.tv_local_count, 8);
        sViewsWithIds.put(R.id.tv_cloud_count, 9);
    }

    // views
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout layoutSync;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout layoutClear;
    @android.support.annotation.NonNull
    public final android.widget.ImageView ivSync;
    @android.support.annotation.NonNull
    public final android.widget.FrameLayout layoutProgress;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout layoutCount;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;
    @android.support.annotation.NonNull
    public final com.jalrotro.aibei.packing.widgets.ColorProgressBar progressBar;
    @android.support.annotation.Nullable
    public final DiscoverTitleBinding toolbar;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvCloudCount;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvLocalCount;

    // variables
    @android.support.annotation.Nullable
    private ContactFragment contactFragment;
    private ContactFragmentClickListener clickListener;

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentContactBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 1);
        // Slot 0 is the root, 1 layoutCount, 2 ivSync, 3 layoutClear, 4 layoutSync and 5 the
        // toolbar binding. Slots 6 to 9 are found by id, and the count 10 covers slots 0 to 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.layoutSync = (android.widget.LinearLayout) bindings[4];
        this.layoutSync.setTag(null);
        this.layoutClear = (android.widget.LinearLayout) bindings[3];
        this.layoutClear.setTag(null);
        this.ivSync = (android.widget.ImageView) bindings[2];
        this.ivSync.setTag(null);
        this.layoutProgress = (android.widget.FrameLayout) bindings[6];
        this.layoutCount = (android.widget.LinearLayout) bindings[1];
        this.layoutCount.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (com.jalrotro.aibei.packing.widgets.ColorProgressBar) bindings[7];
        this.toolbar = (DiscoverTitleBinding) bindings[5];
        // Registering the toolbar as contained ties it to this binding. Its own bindings are run
        // from executeBindings below.
        setContainedBinding(toolbar);
        this.tvCloudCount = (android.widget.TextView) bindings[9];
        this.tvLocalCount = (android.widget.TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 means rebind everything, and it replaces the initial all-ones value.
            mDirtyFlags = 0x4L;
        }
        // The toolbar is invalidated as well, so a full rebind reaches the included layout.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar also counts as pending work for this binding.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override

    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted, and any other id returns false.
        if (2 == variableId) {
            setContactFragment((ContactFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setContactFragment(@android.support.annotation.Nullable ContactFragment contactFragment) {
        this.contactFragment = contactFragment;
        synchronized (this) {
            // Bit 0x2 marks the fragment as changed. The mask 0x6 in executeBindings covers this
            // bit and the full-rebind bit 0x4.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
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
            // The flags are read and cleared under the lock, so changes made during binding
            // schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContactFragment contactFragment = this.contactFragment;
        // remark: deal onclick
        ContactFragmentClickListener contactFragmentOnClickAndroidViewViewOnClickListener = null;

        // If the fragment is null, the listener stays null and all three views lose their click
        // listeners.
        if (((dirtyFlags & 0x6L) != 0) && (contactFragment != null)) {
            // remark: navigate onclick
            if (clickListener == null) {
                clickListener = new ContactFragmentClickListener();
            }
            contactFragmentOnClickAndroidViewViewOnClickListener = clickListener.setContactFragment(contactFragment);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.layoutSync.setOnClickListener(contactFragmentOnClickAndroidViewViewOnClickListener);
            this.layoutClear.setOnClickListener(contactFragmentOnClickAndroidViewViewOnClickListener);
            this.ivSync.setOnClickListener(contactFragmentOnClickAndroidViewViewOnClickListener);
        }
        // The included toolbar is bound after this layout's own views.
        executeBindingsOn(toolbar);
    }

    // remark: generate static binding method
    @android.support.annotation.NonNull
    public static FragmentContactBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged with exactly this layout tag is accepted. Anything else throws.
        if (!"layout/fragment_contact_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentContactBinding(bindingComponent, view);
    }

    // generate onclick listener
    @Instrumented
    public static class ContactFragmentClickListener implements View.OnClickListener {
        private ContactFragment contactFragment;

        public ContactFragmentClickListener setContactFragment(ContactFragment value) {
            this.contactFragment = value;
            // A null fragment yields a null listener, so no view is left calling onClick on null.
            return this.contactFragment == null ? null : this;
        }

        @Override
        @Instrumented
        public void onClick(View arg0) {
            // The click is reported to VdsAgent before it is forwarded to the fragment.
            VdsAgent.onClick(this, arg0);
            this.contactFragment.onClick(arg0);
        }
    }
}

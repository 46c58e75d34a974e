package com.jalrotro.aibei.binding;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.packing.ui.fragment.AboutFragment;

/**
 * Binds the about layout into four view slots. tvCheckUpdate and tvFeedback forward their clicks
 * to the bound AboutFragment.
 */
public class FragmentAboutBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // tvVersion is looked up by its id and stored at slot 3. Slots 1 and 2 are found by their
        // layout tags instead.
        sViewsWithIds.put(R.id.tv_version, 3);
    }

    // views
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvCheckUpdate;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvFeedback;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvVersion;

    // variables
    @android.support.annotation.Nullable
    private AboutFragment aboutFragment;
    private AboutFragmentClickListener clickListener;

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentAboutBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root, 1 is tvFeedback, 2 is tvCheckUpdate and 3 is tvVersion. The count 4
        // must cover the highest slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Views found by tag have their tag cleared after mapping. tvVersion was found by id, so
        // it keeps its own tag.
        this.rootLayout.setTag(null);
        this.tvCheckUpdate = (android.widget.TextView) bindings[2];
        this.tvCheckUpdate.setTag(null);
        this.tvFeedback = (android.widget.TextView) bindings[1];
        this.tvFeedback.setTag(null);
        this.tvVersion = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means rebind everything. It replaces the initial all-ones value, so only
            // this known bit stays set.
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only variable id 2 is accepted. Any other id changes nothing and returns false.
        if (2 == variableId) {
            setAboutFragment((AboutFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAboutFragment(@android.support.annotation.Nullable AboutFragment aboutFragment) {
        this.aboutFragment = aboutFragment;
        synchronized (this) {
            // Bit 0x1 marks the fragment as changed. executeBindings tests 0x3, so either this bit
            // or a full invalidate rewires the listeners.
            mDirtyFlags |= 0x1L;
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
            // The flags are read and cleared under the lock. A change that arrives during binding
            // then sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AboutFragment aboutFragment = this.aboutFragment;
        // remark: deal onclick
        AboutFragmentClickListener aboutFragmentOnClickAndroidViewViewOnClickListener = null;

        // When there is no fragment, the listener stays null and the views below have their click
        // listeners cleared.
        if (((dirtyFlags & 0x3L) != 0) && (aboutFragment != null)) {
            // remark: navigate onclick
            if (clickListener == null) {
                // A single listener is created lazily and reused on every rebind.
                clickListener = new AboutFragmentClickListener();
            }
            aboutFragmentOnClickAndroidViewViewOnClickListener = clickListener.setAboutFragment(aboutFragment);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvCheckUpdate.setOnClickListener(aboutFragmentOnClickAndroidViewViewOnClickListener);
            this.tvFeedback.setOnClickListener(aboutFragmentOnClickAndroidViewViewOnClickListener);
        }
    }

    // remark: generate static binding method
    @android.support.annotation.NonNull
    public static FragmentAboutBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag. Any other view, including an untagged one,
        // makes this throw.
        if (!"layout/fragment_about_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.jalrotro.aibei.binding.FragmentAboutBinding(bindingComponent, view);
    }

    // generate onclick listener
    @Instrumented
    public static class AboutFragmentClickListener implements View.OnClickListener {
        private AboutFragment aboutFragment;

        public AboutFragmentClickListener setAboutFragment(AboutFragment value) {
            this.aboutFragment = value;
            // A null fragment yields a null listener, so the caller clears the views' listeners
            // instead of installing one that would call onClick on null.
            return this.aboutFragment == null ? null : this;
        }

        @Override
        @Instrumented
        public void onClick(View arg0) {
            // The click is reported to VdsAgent before the fragment handles it.
            VdsAgent.onClick(this, arg0);
            this.aboutFragment.onClick(arg0);
        }
    }
}

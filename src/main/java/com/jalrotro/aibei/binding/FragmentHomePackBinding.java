package com.jalrotro.aibei.binding;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.packing.ui.fragment.HomeFragment;

/**
 * Binds the home layout into four slots. tvTitle forwards its clicks to HomeFragment.
 */
public class FragmentHomePackBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // layout_top and rv_modules are found by id and stored at slots 2 and 3, so they keep
        // their tags.
        sViewsWithIds.put(R.id.layout_top, 2);
        sViewsWithIds.put(R.id.rv_modules, 3);
    }

    // views
    @android.support.annotation.NonNull
    public final android.widget.FrameLayout layoutTop;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.RecyclerView rvModules;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvTitle;

    // variables
    @android.support.annotation.Nullable
    private HomeFragment homeFragment;
    private HomeFragmentClickListener clickListener;

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentHomePackBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root, 1 tvTitle, 2 layoutTop and 3 rvModules.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.layoutTop = (android.widget.FrameLayout) bindings[2];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rvModules = (android.support.v7.widget.RecyclerView) bindings[3];
        this.tvTitle = (android.widget.TextView) bindings[1];
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means rebind everything, and it replaces the initial all-ones value.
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
        // Only variable id 2 is accepted, and any other id returns false.
        if (2 == variableId) {
            setHomeFragment((HomeFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHomeFragment(@android.support.annotation.Nullable HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
        synchronized (this) {
            // Bit 0x1 marks the fragment as changed. The mask 0x3 in executeBindings is this bit
            // plus the full-rebind bit 0x2.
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
            // The flags are read and cleared under the lock, so changes made during binding
            // schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeFragment homeFragment = this.homeFragment;
        // remark: deal onclick
        HomeFragmentClickListener homeFragmentOnClickAndroidViewViewOnClickListener = null;

        // When the fragment is null, tvTitle has its click listener cleared.
        if (((dirtyFlags & 0x3L) != 0) && (homeFragment != null)) {
            // remark: navigate onclick
            if (clickListener == null) {
                // A single listener is created lazily and reused on every rebind.
                clickListener = new HomeFragmentClickListener();
            }
            homeFragmentOnClickAndroidViewViewOnClickListener = clickListener.setHomeFragment(homeFragment);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvTitle.setOnClickListener(homeFragmentOnClickAndroidViewViewOnClickListener);
        }
    }

    // remark: generate static binding method
    @android.support.annotation.NonNull
    public static FragmentHomePackBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged with exactly this layout tag is accepted. Anything else throws.
        if (!"layout/fragment_home_pack_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHomePackBinding(bindingComponent, view);
    }

    // generate onclick listener
    @Instrumented
    public static class HomeFragmentClickListener implements View.OnClickListener {
        private HomeFragment homeFragment;

        public HomeFragmentClickListener setHomeFragment(HomeFragment value) {
            this.homeFragment = value;
            // A null fragment yields a null listener, so the title is never wired to a null
            // target.
            return this.homeFragment == null ? null : this;
        }

        @Override
        @Instrumented
        public void onClick(View arg0) {
            // The click is reported to VdsAgent before it is forwarded to the fragment.
            VdsAgent.onClick(this, arg0);
            this.homeFragment.onClick(arg0);
        }
    }
}

/*
 * Binds the settings layout to a SettingFragment and routes clicks on its action button and its
 * title text to the fragment's onClick through one shared SettingClickListener. setFragment
 * records the fragment and sets dirty bit 0x1, while invalidateAll sets 0x2. executeBindings reads
 * and clears these bits under the object's lock and rewires both views if either bit was set.
 * Every view here is found by its binding tag, so there is no id table.
 */
package com.jalrotro.aibei.binding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.aibei.packing.ui.fragment.SettingFragment;

public class FragmentSettingBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final  IncludedLayouts sIncludes =null;
    @Nullable
    private static final  SparseIntArray sViewsWithIds=null;
    // views
    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView titleText;
    // variables
    @Nullable
    private SettingFragment fragment;
    // listeners
    private SettingClickListener mListener;
    @NonNull
    private final RelativeLayout rootLayout;
    // runtime
    private long mDirtyFlags = -1L;

    public FragmentSettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View contentView) {
        super(bindingComponent, contentView, 0);
        // Three slots: the root at 0, titleText at 1 and actionButton at 2.
        final Object[] bindings = mapBindings(bindingComponent, contentView, 3, sIncludes, sViewsWithIds);
        this.actionButton = (Button) bindings[2];
        this.actionButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        // Construction ends with invalidateAll, so the first pass runs even before any fragment
        // arrives and leaves both listeners null until then.
        setRootTag(contentView);
        invalidateAll();
    }
    
	public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
	public boolean hasPendingBindings() {
        // Non-zero while any dirty bit is waiting for executeBindings.
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts only variable id 2; any other id returns false.
        if (2 == variableId) {
            setFragment((SettingFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null fragment is stored as is, and the next pass then removes the click listener from both
     * views.
     */
    public void setFragment(@Nullable SettingFragment fragment) {
        this.fragment = fragment;
        synchronized(this) {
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
        synchronized(this) {
            // Reading and clearing under one lock means a setFragment made during this pass leaves
            // its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final SettingFragment fragment = this.fragment;
        SettingClickListener listener = null;

        // 0x1: fragment changed, 0x2: full rebind requested
        if ((dirtyFlags & 0x3L) != 0) {
            // The listener is created once and repointed on later passes. Its setFragment returns
            // the listener itself for a non-null fragment.
            if (fragment != null) {
                if (mListener == null) {
                    mListener = new SettingClickListener();
                }
                listener = mListener.setFragment(fragment);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.actionButton.setOnClickListener(listener);
            // titleText gets the same listener as the button, so the fragment must tell them apart
            // by the view it receives.
            this.titleText.setOnClickListener(listener);
        }
    }

    @NonNull
    public static FragmentSettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the view carries the fragment_setting layout tag, and the message includes
        // the tag that was found.
        if (!"layout/fragment_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSettingBinding(bindingComponent, view);
    }

    @Instrumented
    public static class SettingClickListener implements View.OnClickListener{
        private SettingFragment fragment;

        @Override@Instrumented
        public void onClick(View view) {
            // VdsAgent sees the click before the fragment does.
            VdsAgent.onClick(this, view);
            fragment.onClick(view);
        }

        /**
         * Returning null for a null fragment lets the caller hand the result straight to
         * setOnClickListener.
         */
        public SettingClickListener setFragment(SettingFragment fragment) {
            this.fragment = fragment;
            return this.fragment == null ? null : this;
        }
    }
}

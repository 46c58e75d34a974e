/*
 * Exposes the praise screen's submit button and content edit field, found by one mapBindings pass
 * into 3 slots, and sends submit-button clicks to a PraiseFragment. setFragment sets dirty bit 0x1
 * and invalidateAll sets 0x2, and each requests a rebind. executeBindings clears the bits under
 * the instance lock. When either bit is set, it gives the button a shared ClickListener, or null
 * when no fragment is set.
 */
package com.jalrotro.aibei.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.packing.ui.fragment.PraiseFragment;

public class PraiseFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final Button submitButton;

    @NonNull
    public final AppCompatEditText contentEdit;

    @NonNull
    private final LinearLayout rootLayout;

    @Nullable
    private PraiseFragment fragment;
    private ClickListener clickListener;
    private long mDirtyFlags = -1L;

    static {
        // The content edit is the only view mapped by id; slot 0 is the root and slot 1 the submit
        // button.
        sViewsWithIds.put(R.id.et_content, 2);
    }

    public PraiseFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 3 is the array length for slots 0 to 2.
        Object[] bindings = mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds);
        this.submitButton = (Button) bindings[1];
        // The submit button and the root have their tags cleared after mapping; the id-mapped edit
        // field keeps its tag.
        this.submitButton.setTag(null);
        this.contentEdit = (AppCompatEditText) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the first dirty state so the initial rebind runs the listener step even without a
        // fragment.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with 0x2 and drops a pending 0x1, which is harmless because 0x2
            // also meets the 0x3 mask.
            this.mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setFragment((PraiseFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(@Nullable PraiseFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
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
            // Zeroing the flags inside the lock lets a setFragment during binding set a new bit
            // for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PraiseFragment fragment = this.fragment;

        ClickListener fragmentOnClickAndroidViewViewOnClickListener = null;

        // Example: after setFragment(null) the flags are 0x1, so this test fails on the null check
        // and the button below is given a null listener.
        if ((dirtyFlags & 0x3L) != 0 && fragment != null) {


            if (clickListener == null) {
                clickListener = new ClickListener();
            }
            fragmentOnClickAndroidViewViewOnClickListener = clickListener.setFragment(fragment);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.submitButton.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static PraiseFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root without this layout tag throws a RuntimeException that names the tag it found.
        if (!"layout/fragment_praise_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PraiseFragmentBinding(bindingComponent, view);
    }

    @Instrumented
    public static class ClickListener implements View.OnClickListener {
        private PraiseFragment fragment;

        /**
         * Returns this for a fragment and null for null, so the caller can pass the result
         * straight to setOnClickListener.
         */
        public ClickListener setFragment(PraiseFragment value) {
            this.fragment = value;
            return value == null ? null : this;
        }

        @Override
        @Instrumented
        public void onClick(View arg0) {
            // Reports the click to VdsAgent, then forwards the same view to the fragment's
            // onClick.
            VdsAgent.onClick(this, arg0);
            this.fragment.onClick(arg0);
        }
    }
}

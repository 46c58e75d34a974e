/*
 * Binds the pack screen's content layout and six texts to a MyFragment and keeps their click
 * listener in step with it. setFragment sets dirty bit 0x1 and invalidateAll sets bit 0x2, and
 * each requests a rebind. executeBindings takes and clears those bits under the instance lock and
 * then sets or clears the texts' listener. The root and the texts have their binding tags cleared
 * after mapping, while the top layout keeps its tag.
 */
package com.jalrotro.aibei.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.packing.ui.fragment.MyFragment;

/**
 * Binds the pack views. The all, usable, unused, expired, used and user texts all send their clicks
 * to the fragment's onClick.
 */
public class MyPackFragmentBinding extends ViewDataBinding {

    /**
     * No included layouts are passed to mapBindings.
     */
    private static final IncludedLayouts sIncludes = null;

    /**
     * Holds the single id-to-slot entry that the static block below adds.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final TextView allPackText;

    @NonNull
    public final TextView usableText;

    @NonNull
    public final TextView unusedText;

    @NonNull
    public final TextView expiredText;

    @NonNull
    public final TextView usedText;

    @NonNull
    public final TextView userText;

    @NonNull
    public final LinearLayout topLayout;

    /**
     * The root view in slot 0; it is private, so callers reach it through getRoot.
     */
    @NonNull
    private final LinearLayout contentLayout;

    /**
     * Written outside the lock in setFragment and read once per executeBindings call.
     */
    @Nullable
    private MyFragment fragment;
    /**
     * Created lazily on the first rebind that has a fragment and kept for the life of the binding.
     */
    private ClickListener clickListener;
    /**
     * -1 sets every bit until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    static {
        // Only the top layout is looked up by id. Slots 1 to 5 and 7 are the clickable texts and
        // slot 0 is the root.
        sViewsWithIds.put(R.id.layout_top, 6);
    }

    public MyPackFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 8 is one past the highest slot, which is 7 for the user text.
        Object[] bindings = mapBindings(bindingComponent, root, 8,
                sIncludes, sViewsWithIds);
        this.topLayout = (LinearLayout) bindings[6];
        this.contentLayout = (LinearLayout) bindings[0];
        // Tags of the root and the six texts are cleared once they are mapped; the top layout in
        // slot 6 keeps its tag.
        this.contentLayout.setTag(null);
        this.allPackText = (TextView) bindings[2];
        this.allPackText.setTag(null);
        this.usableText = (TextView) bindings[3];
        this.usableText.setTag(null);
        // The slot order differs from the field order: the unused text is slot 1, ahead of the
        // all-pack text at 2 and the usable text at 3.
        this.unusedText = (TextView) bindings[1];
        this.unusedText.setTag(null);
        this.expiredText = (TextView) bindings[4];
        this.expiredText.setTag(null);
        this.usedText = (TextView) bindings[5];
        this.usedText.setTag(null);
        this.userText = (TextView) bindings[7];
        this.userText.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first rebind runs the listener step even if no fragment has been set
        // yet.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x2 and drops a pending 0x1, but 0x2 still meets the 0x3 mask, so
     * the listeners are reassigned from the current fragment either way.
     */
    public void invalidateAll() {
        synchronized (this) {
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
            setFragment((MyFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Null is accepted, and the next rebind then removes the click listeners from all six texts.
     */
    public void setFragment(@Nullable MyFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the change under id 2, the same id that setVariable accepts.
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
            // Swapping the flags to 0 under the lock lets a concurrent setFragment set a new bit
            // that the next rebind picks up.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyFragment fragment = this.fragment;

        ClickListener fragmentOnClickAndroidViewViewOnClickListener = null;

        // The fragment check keeps a null fragment from reaching ClickListener. The listener is
        // created once and shared by all six texts.
        if ((dirtyFlags & 0x3L) != 0 && fragment != null) {


            if (clickListener == null) {
                clickListener = new ClickListener();
            }
            fragmentOnClickAndroidViewViewOnClickListener = clickListener.setFragment(fragment);
        }
        // Example: after setFragment(null) the flags are 0x1, and 0x1 & 0x3 is 1, but the branch
        // above was skipped, so each text is given null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.allPackText.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.usableText.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.unusedText.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.expiredText.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.usedText.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.userText.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static MyPackFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other root throws a RuntimeException
        // that reports the tag it found.
        if (!"layout/fragment_my_pack_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MyPackFragmentBinding(bindingComponent, view);
    }

    @Instrumented
    public static class ClickListener implements View.OnClickListener {
        private MyFragment fragment;

        /**
         * Returns null for a null fragment, so the result can go straight to setOnClickListener.
         */
        public ClickListener setFragment(MyFragment value) {
            this.fragment = value;
            return value == null ? null : this;
        }

        @Override
        @Instrumented
        public void onClick(View arg0) {
            // Reports the click to VdsAgent, then hands the same view on to the fragment's
            // onClick.
            VdsAgent.onClick(this, arg0);
            this.fragment.onClick(arg0);
        }
    }
}

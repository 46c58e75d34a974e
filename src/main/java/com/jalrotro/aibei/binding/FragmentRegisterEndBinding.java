/*
 * Binds a register-end layout to a RegisterEndFragment and routes clicks on the submit button and
 * both link texts to the fragment's onClick. The constructor maps the layout's ten views into
 * fields. setFragment stores the fragment, sets dirty bit 0x1 and asks for a rebind.
 * executeBindings then reads and clears the dirty bits under the object's lock and points one
 * shared RegisterEndClickListener at the fragment. mDirtyFlags is shared by setFragment,
 * invalidateAll, hasPendingBindings and executeBindings, and each touches it only inside
 * synchronized(this).
 */
package com.jalrotro.aibei.binding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.packing.ui.fragment.RegisterEndFragment;

public class FragmentRegisterEndBinding extends android.databinding.ViewDataBinding {

    /**
     * There are no included layouts, so views are found only by their binding tags or through the
     * id table below.
     */
    @Nullable
    private static final  IncludedLayouts sIncludes =null;
    @Nullable
    private static final  SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to binding slots for views that carry no expression. For example,
        // R.id.til_account goes to slot 4, so bindings[4] becomes accountLayout. Slots 1 to 3 are
        // absent because those views are found by tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.til_account, 4);
        sViewsWithIds.put(R.id.et_pwd, 5);
        sViewsWithIds.put(R.id.iv_clear_phone, 6);
        sViewsWithIds.put(R.id.til_pwd, 7);
        sViewsWithIds.put(R.id.et_pwd_confirm, 8);
        sViewsWithIds.put(R.id.iv_clear_pwd, 9);
    }
    // views
    @NonNull
    public final Button submitButton;
    @NonNull
    public final TextInputEditText passwordInput;
    @NonNull
    public final TextInputEditText confirmPasswordInput;
    @NonNull
    public final ImageView clearPhoneButton;
    @NonNull
    public final ImageView clearPasswordButton;
    @NonNull
    public final TextInputLayout accountLayout;
    @NonNull
    public final TextInputLayout passwordLayout;
    @NonNull
    public final TextView firstLinkText;
    @NonNull
    public final TextView secondLinkText;
    // variables
    @Nullable
    private RegisterEndFragment fragment;
    // listeners
    private RegisterEndClickListener mListener;
    @NonNull
    private final RelativeLayout rootLayout;
    // runtime
    private long mDirtyFlags = -1L;

    public FragmentRegisterEndBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View contentView) {
        super(bindingComponent, contentView, 0);
        // Walks the view tree once into an array of ten slots, 0 through 9, with slot 0 as the
        // root. Each cast below relies on its slot holding the view type the layout puts there.
        final Object[] bindings = mapBindings(bindingComponent, contentView, 10, sIncludes, sViewsWithIds);
        this.submitButton = (Button) bindings[1];
        // Slots 0 to 3 are the tagged views, and each tag is cleared once its view sits in its
        // slot.
        this.submitButton.setTag(null);
        this.passwordInput = (TextInputEditText) bindings[5];
        this.confirmPasswordInput = (TextInputEditText) bindings[8];
        this.clearPhoneButton = (ImageView) bindings[6];
        this.clearPasswordButton = (ImageView) bindings[9];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.accountLayout = (TextInputLayout) bindings[4];
        this.passwordLayout = (TextInputLayout) bindings[7];
        this.firstLinkText = (TextView) bindings[2];
        this.firstLinkText.setTag(null);
        this.secondLinkText = (TextView) bindings[3];
        this.secondLinkText.setTag(null);
        // Marks the root as owned by this binding. invalidateAll then replaces the -1 start value
        // of mDirtyFlags with 0x2, so the first pass sets every listener, even before a fragment
        // exists.
        setRootTag(contentView);
        invalidateAll();
    }
    
	/**
	 * Assigns 0x2 rather than OR-ing it in, which drops a pending 0x1. The result is the same,
	 * because executeBindings tests both bits together.
	 */
	public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
	public boolean hasPendingBindings() {
        // Returns true from construction until the first executeBindings, and again after any
        // setFragment or invalidateAll.
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is taken. Any other id returns false and leaves the binding
        // untouched.
        if (2 == variableId) {
            setFragment((RegisterEndFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The fragment is stored before bit 0x1 is set, so the rebind pass sees the new value. A null
     * fragment is allowed, and the next pass then clears the click listeners.
     */
    public void setFragment(@Nullable RegisterEndFragment fragment) {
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
            // The snapshot and the clear happen together under the lock. A setFragment arriving
            // mid-pass therefore sets fresh bits and gets another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final RegisterEndFragment fragment = this.fragment;
        RegisterEndClickListener listener = null;

        // 0x1: fragment changed, 0x2: full rebind requested
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null fragment the listener stays null. Otherwise the single cached listener
            // is reused and repointed, so a second setFragment swaps its target without a new
            // allocation.
            if (fragment != null) {
                if (mListener == null) {
                    mListener = new RegisterEndClickListener();
                }
                listener = mListener.setFragment(fragment);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // One listener object serves all three views, so the fragment's onClick has to tell
            // them apart by the view it receives.
            this.submitButton.setOnClickListener(listener);
            this.firstLinkText.setOnClickListener(listener);
            this.secondLinkText.setOnClickListener(listener);
        }
    }

    @NonNull
    public static FragmentRegisterEndBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag. A view with no tag, or with another layout's
        // tag, throws with that tag in the message.
        if (!"layout/fragment_register_end_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRegisterEndBinding(bindingComponent, view);
    }

    @Instrumented
    public static class RegisterEndClickListener implements View.OnClickListener{
        private RegisterEndFragment fragment;

        /**
         * Reports the click to VdsAgent before handing the view to the fragment.
         */
        @Override@Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            fragment.onClick(view);
        }

        /**
         * Returns this only for a non-null fragment, so executeBindings can pass the result
         * straight to setOnClickListener.
         */
        public RegisterEndClickListener setFragment(RegisterEndFragment fragment) {
            this.fragment = fragment;
            return this.fragment == null ? null : this;
        }
    }
}

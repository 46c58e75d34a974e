/*
 * Holds typed references to the registration screen's views, filled by one mapBindings pass into
 * 11 slots, and sends clicks on the register button, back icon, login text and agreement text to a
 * RegisterFragment. The phone and SMS-code inputs and their layouts are only exposed as fields.
 * setFragment sets dirty bit 0x1 and invalidateAll sets 0x2, each followed by a rebind request.
 * executeBindings takes and clears the bits under the instance lock and, when either is set, gives
 * the four clickable views one shared ClickListener, or null without a fragment.
 */
package com.jalrotro.aibei.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.packing.ui.fragment.RegisterFragment;

public class RegisterFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    /**
     * Maps the ids of the six views without a click binding to slots 5 to 10; slots 0 to 4 are the
     * root, back icon, login text, register button and agreement text.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final Button registerButton;

    @NonNull
    public final TextInputEditText phoneEdit;

    @NonNull
    public final TextInputEditText smsCodeEdit;

    @NonNull
    public final ImageView clearPhoneIcon;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final FrameLayout titleLayout;

    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Written outside the lock in setFragment and read only in executeBindings.
     */
    @Nullable
    private RegisterFragment fragment;
    /**
     * Created on the first rebind that has a fragment and reused afterwards by all four clickable
     * views.
     */
    private ClickListener clickListener;

    @NonNull
    public final TextInputLayout phoneLayout;

    @NonNull
    public final TextInputLayout smsCodeLayout;

    @NonNull
    public final TextView loginText;

    @NonNull
    public final TextView agreementText;
    /**
     * -1 sets every bit until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.layout_title, 5);
        sViewsWithIds.put(R.id.til_phone, 6);
        sViewsWithIds.put(R.id.et_phone, 7);
        sViewsWithIds.put(R.id.iv_clear_phone, 8);
        sViewsWithIds.put(R.id.til_sms_code, 9);
        sViewsWithIds.put(R.id.et_sms_code, 10);
    }

    public RegisterFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 11 is the array length, one past the highest slot, 10, which holds the SMS-code edit.
        Object[] bindings = mapBindings(bindingComponent, root, 11,
                sIncludes, sViewsWithIds);
        this.registerButton = (Button) bindings[3];
        // The root and the four clickable views have their tags cleared after mapping; the views
        // mapped by id keep theirs.
        this.registerButton.setTag(null);
        this.phoneEdit = (TextInputEditText) bindings[7];
        this.smsCodeEdit = (TextInputEditText) bindings[10];
        this.clearPhoneIcon = (ImageView) bindings[8];
        this.backIcon = (ImageView) bindings[1];
        this.backIcon.setTag(null);
        this.titleLayout = (FrameLayout) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.phoneLayout = (TextInputLayout) bindings[6];
        this.smsCodeLayout = (TextInputLayout) bindings[9];
        this.loginText = (TextView) bindings[2];
        this.loginText.setTag(null);
        this.agreementText = (TextView) bindings[4];
        this.agreementText.setTag(null);
        setRootTag(root);
        // Sets the initial dirty state so the first rebind attaches or clears the listeners before
        // any fragment arrives.
        invalidateAll();
    }

    /**
     * Assigns 0x2 and drops a pending 0x1, but 0x2 still passes the 0x3 mask, so the current
     * fragment is used either way.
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
            setFragment((RegisterFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(@Nullable RegisterFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 2 that setVariable accepts.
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
            // Reading and zeroing the flags under the lock keeps a concurrent setFragment's bit
            // for the next rebind instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RegisterFragment fragment = this.fragment;

        ClickListener fragmentOnClickAndroidViewViewOnClickListener = null;

        // Example: after invalidateAll the flags are 0x2, and 0x2 & 0x3 is 2, so with a fragment
        // set the listener is prepared here; with none, the four views below get null.
        if ((dirtyFlags & 0x3L) != 0 && fragment != null) {


            if (clickListener == null) {
                clickListener = new ClickListener();
            }
            // The fragment is non-null here, so this returns the shared listener itself.
            fragmentOnClickAndroidViewViewOnClickListener = clickListener.setFragment(fragment);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.registerButton.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.backIcon.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.loginText.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.agreementText.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static RegisterFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout tag; any other tag, including none, throws a
        // RuntimeException that shows the tag.
        if (!"layout/fragment_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RegisterFragmentBinding(bindingComponent, view);
    }

    @Instrumented
    public static class ClickListener implements View.OnClickListener {
        private RegisterFragment fragment;

        /**
         * Returns this for a fragment and null for null, so the caller can pass the result
         * straight to setOnClickListener.
         */
        public ClickListener setFragment(RegisterFragment value) {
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

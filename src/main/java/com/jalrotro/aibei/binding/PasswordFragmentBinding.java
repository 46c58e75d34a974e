/*
 * Holds typed references to the password screen's views, collected by one mapBindings pass into 22
 * slots, and sends clicks on the submit button, back icon and login text to a PasswordFragment.
 * The phone, SMS-code and password inputs, their clear icons and their wrapping layouts are only
 * exposed as fields; no listener or value is bound to them here. setFragment sets dirty bit 0x1
 * and invalidateAll sets 0x2, and each requests a rebind. executeBindings takes and clears the
 * bits under the instance lock. When either bit is set, it gives the three clickable views one
 * shared ClickListener, or null when there is no fragment.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.packing.ui.fragment.PasswordFragment;

public class PasswordFragmentBinding extends ViewDataBinding {

    /**
     * No included layouts are passed to mapBindings.
     */
    private static final IncludedLayouts sIncludes = null;

    /**
     * Maps the ids of the eighteen views without a click binding to slots 4 to 21; slots 0 to 3
     * hold the root, back icon, login text and submit button.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final Button submitButton;

    @NonNull
    public final TextInputEditText phoneEdit;

    @NonNull
    public final TextInputEditText passwordEdit;

    @NonNull
    public final TextInputEditText passwordConfirmEdit;

    @NonNull
    public final TextInputEditText smsCodeEdit;

    @NonNull
    public final ImageView clearPhoneIcon;

    @NonNull
    public final ImageView clearPwdIcon;

    @NonNull
    public final ImageView clearPwdConfirmIcon;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final LinearLayout phoneInputLayout;

    @NonNull
    public final LinearLayout phoneLayout;

    @NonNull
    public final View phoneLineView;

    @NonNull
    public final LinearLayout pwdConfirmLayout;

    @NonNull
    public final LinearLayout smsCodeLayout;

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Written outside the lock in setFragment and read only in executeBindings, where null clears
     * the three listeners.
     */
    @Nullable
    private PasswordFragment fragment;
    /**
     * Created on the first rebind that has a fragment and reused after that, so the same instance
     * is attached to all three clickable views.
     */
    private ClickListener clickListener;

    @NonNull
    public final TextInputLayout phoneInputLayoutWrapper;

    @NonNull
    public final TextInputLayout pwdInputLayout;

    @NonNull
    public final TextInputLayout pwdConfirmInputLayout;

    @NonNull
    public final TextInputLayout smsCodeInputLayout;

    @NonNull
    public final TextView loginText;

    @NonNull
    public final TextView phoneText;

    @NonNull
    public final TextView titleText;
    /**
     * -1 sets every bit until the constructor's invalidateAll replaces it with 0x2;
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.layout_input_phone, 5);
        sViewsWithIds.put(R.id.til_phone, 6);
        sViewsWithIds.put(R.id.et_phone, 7);
        sViewsWithIds.put(R.id.iv_clear_phone, 8);
        sViewsWithIds.put(R.id.line_phone, 9);
        sViewsWithIds.put(R.id.layout_phone, 10);
        sViewsWithIds.put(R.id.tv_phone, 11);
        sViewsWithIds.put(R.id.ll_sms_code, 12);
        sViewsWithIds.put(R.id.til_sms_code, 13);
        sViewsWithIds.put(R.id.et_sms_code, 14);
        sViewsWithIds.put(R.id.til_pwd, 15);
        sViewsWithIds.put(R.id.et_pwd, 16);
        sViewsWithIds.put(R.id.iv_clear_pwd, 17);
        sViewsWithIds.put(R.id.ll_pwd_confirm, 18);
        sViewsWithIds.put(R.id.til_pwd_confirm, 19);
        sViewsWithIds.put(R.id.et_pwd_confirm, 20);
        sViewsWithIds.put(R.id.iv_clear_pwd_confirm, 21);
    }

    public PasswordFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 22 is the array length, one past the highest slot, 21, which holds the confirm field's
        // clear icon.
        Object[] bindings = mapBindings(bindingComponent, root, 22,
                sIncludes, sViewsWithIds);
        this.submitButton = (Button) bindings[3];
        // Only the root and the three clickable views have their tags cleared after mapping; the
        // views mapped by id keep theirs.
        this.submitButton.setTag(null);
        this.phoneEdit = (TextInputEditText) bindings[7];
        this.passwordEdit = (TextInputEditText) bindings[16];
        this.passwordConfirmEdit = (TextInputEditText) bindings[20];
        this.smsCodeEdit = (TextInputEditText) bindings[14];
        this.clearPhoneIcon = (ImageView) bindings[8];
        this.clearPwdIcon = (ImageView) bindings[17];
        this.clearPwdConfirmIcon = (ImageView) bindings[21];
        this.backIcon = (ImageView) bindings[1];
        this.backIcon.setTag(null);
        this.phoneInputLayout = (LinearLayout) bindings[5];
        this.phoneLayout = (LinearLayout) bindings[10];
        this.phoneLineView = (View) bindings[9];
        this.pwdConfirmLayout = (LinearLayout) bindings[18];
        this.smsCodeLayout = (LinearLayout) bindings[12];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.phoneInputLayoutWrapper = (TextInputLayout) bindings[6];
        this.pwdInputLayout = (TextInputLayout) bindings[15];
        this.pwdConfirmInputLayout = (TextInputLayout) bindings[19];
        this.smsCodeInputLayout = (TextInputLayout) bindings[13];
        this.loginText = (TextView) bindings[2];
        this.loginText.setTag(null);
        this.phoneText = (TextView) bindings[11];
        this.titleText = (TextView) bindings[4];
        setRootTag(root);
        // Sets the initial dirty state so the first rebind attaches or clears the listeners even
        // before setFragment is called.
        invalidateAll();
    }

    /**
     * Assigns 0x2 rather than ORing it, so a pending 0x1 is dropped, but 0x2 alone still passes
     * the 0x3 mask in executeBindings.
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
            setFragment((PasswordFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(@Nullable PasswordFragment fragment) {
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
        // Copying and zeroing the flags under one lock means a setFragment that lands mid-binding
        // sets a fresh bit and is handled by the next rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PasswordFragment fragment = this.fragment;

        ClickListener fragmentOnClickAndroidViewViewOnClickListener = null;

        // Example: after invalidateAll the flags are 0x2, and 0x2 & 0x3 is 2, so this runs when a
        // fragment is set; with no fragment it is skipped and the listener stays null.
        if ((dirtyFlags & 0x3L) != 0 && fragment != null) {


            if (clickListener == null) {
                clickListener = new ClickListener();
            }
            // The fragment was checked above, so this returns the shared listener itself, not
            // null.
            fragmentOnClickAndroidViewViewOnClickListener = clickListener.setFragment(fragment);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.submitButton.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.backIcon.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.loginText.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static PasswordFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout tag; any other tag, including none, throws a
        // RuntimeException that shows the tag.
        if (!"layout/fragment_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PasswordFragmentBinding(bindingComponent, view);
    }

    @Instrumented
    public static class ClickListener implements View.OnClickListener {
        private PasswordFragment fragment;

        /**
         * Returns this for a fragment and null for null, so the caller can pass the result
         * straight to setOnClickListener.
         */
        public ClickListener setFragment(PasswordFragment value) {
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

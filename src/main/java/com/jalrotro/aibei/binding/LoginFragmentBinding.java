/*
 * Holds typed references to the login screen's views and sends clicks on the login button, back
 * icon, register text and forgot-password text to a LoginFragment. The views come from one
 * mapBindings pass over the root. setFragment stores the fragment, sets dirty bit 0x1 and requests
 * a rebind, and invalidateAll sets bit 0x2. executeBindings later takes and clears those bits
 * under the instance lock. When either bit is set, it points the four views at one shared
 * ClickListener, or at null when no fragment is set.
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
import com.jalrotro.aibei.packing.ui.fragment.LoginFragment;

public class LoginFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    /**
     * Maps the ids of views that have no click binding to their slot in the bindings array,
     * filling slots 5 to 11; slots 0 to 4 go to the root and the four clickable views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final Button loginButton;

    @NonNull
    public final TextInputEditText phoneEdit;

    @NonNull
    public final TextInputEditText passwordEdit;

    @NonNull
    public final ImageView clearPhoneIcon;

    @NonNull
    public final ImageView clearPwdIcon;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final FrameLayout titleLayout;

    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Assigned outside the lock in setFragment and read only in executeBindings, where null leaves
     * the four views without a listener.
     */
    @Nullable
    private LoginFragment fragment;
    /**
     * Created on the first rebind that has a fragment and reused afterwards, so one instance
     * serves all four views.
     */
    private ClickListener clickListener;

    @NonNull
    public final TextInputLayout accountLayout;

    @NonNull
    public final TextInputLayout passwordLayout;

    @NonNull
    public final TextView forgotPwdText;

    @NonNull
    public final TextView registerText;
    /**
     * -1 sets every bit until the constructor's invalidateAll replaces it with 0x2;
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.layout_title, 5);
        sViewsWithIds.put(R.id.til_account, 6);
        sViewsWithIds.put(R.id.et_phone, 7);
        sViewsWithIds.put(R.id.iv_clear_phone, 8);
        sViewsWithIds.put(R.id.til_pwd, 9);
        sViewsWithIds.put(R.id.et_pwd, 10);
        sViewsWithIds.put(R.id.iv_clear_pwd, 11);
    }

    public LoginFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 12 is the array length, one past the highest slot, 11, which holds the clear-password
        // icon.
        Object[] bindings = mapBindings(bindingComponent, root, 12,
                sIncludes, sViewsWithIds);
        this.loginButton = (Button) bindings[2];
        // The root and the four clickable views have their tags cleared after mapping, while the
        // views mapped by id keep theirs.
        this.loginButton.setTag(null);
        this.phoneEdit = (TextInputEditText) bindings[7];
        this.passwordEdit = (TextInputEditText) bindings[10];
        this.clearPhoneIcon = (ImageView) bindings[8];
        this.clearPwdIcon = (ImageView) bindings[11];
        this.backIcon = (ImageView) bindings[1];
        this.backIcon.setTag(null);
        this.titleLayout = (FrameLayout) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.accountLayout = (TextInputLayout) bindings[6];
        this.passwordLayout = (TextInputLayout) bindings[9];
        this.forgotPwdText = (TextView) bindings[4];
        this.forgotPwdText.setTag(null);
        this.registerText = (TextView) bindings[3];
        this.registerText.setTag(null);
        setRootTag(root);
        // Marks the layout dirty so that the first rebind runs the listener step even before
        // setFragment is called.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, so a pending 0x1 from setFragment is dropped, but 0x2 alone still
     * passes the 0x3 mask in executeBindings.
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
            setFragment((LoginFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(@Nullable LoginFragment fragment) {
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
            // Reading and clearing the flags inside the lock means a setFragment arriving during
            // binding sets a fresh bit, which the next rebind handles instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginFragment fragment = this.fragment;

        ClickListener fragmentOnClickAndroidViewViewOnClickListener = null;

        // Example: after invalidateAll the flags are 0x2, and 0x2 & 0x3 is 2, so the listeners are
        // rebound; with a null fragment this branch is skipped and the four views get null.
        if ((dirtyFlags & 0x3L) != 0 && fragment != null) {


            if (clickListener == null) {
                clickListener = new ClickListener();
            }
            // The fragment is non-null here, so setFragment returns the shared listener itself.
            fragmentOnClickAndroidViewViewOnClickListener = clickListener.setFragment(fragment);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.loginButton.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.backIcon.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.forgotPwdText.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.registerText.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static LoginFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout tag; any other tag, including none, throws with the
        // found tag in the message.
        if (!"layout/fragment_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoginFragmentBinding(bindingComponent, view);
    }

    @Instrumented
    public static class ClickListener implements View.OnClickListener {
        private LoginFragment fragment;

        /**
         * Returns this for a fragment and null for null, so the caller can pass the result
         * straight to setOnClickListener.
         */
        public ClickListener setFragment(LoginFragment value) {
            this.fragment = value;
            return value == null ? null : this;
        }

        @Override
        @Instrumented
        public void onClick(View arg0) {
            // Reports the click to VdsAgent first, then forwards the same view to the fragment's
            // onClick.
            VdsAgent.onClick(this, arg0);
            this.fragment.onClick(arg0);
        }
    }
}

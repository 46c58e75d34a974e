/*
 * Fills one contact list row from a ContactVo, putting the contact name into nameText and the
 * phone into phoneText. setContact stores the value, sets dirty bit 0x1 and requests a rebind,
 * while invalidateAll sets 0x2. executeBindings then reads both strings and writes them to the two
 * TextViews. The dirty flags are shared by invalidateAll, hasPendingBindings, setContact and
 * executeBindings, and each touches them only under the object's lock.
 */
package com.jalrotro.aibei.binding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalrotro.aibei.packing.vo.ContactVo;

public class ItemContactListBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final  IncludedLayouts sIncludes =null;
    @Nullable
    private static final  SparseIntArray sViewsWithIds=null;
    // views
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView phoneText;
    // variables
    @Nullable
    private ContactVo contact;
    // runtime
    private long mDirtyFlags = -1L;

    public ItemContactListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View contentView) {
        super(bindingComponent, contentView, 0);
        // Three slots, all found by binding tags: the root at 0, nameText at 1 and phoneText at 2.
        final Object[] bindings = mapBindings(bindingComponent, contentView, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.phoneText = (TextView) bindings[2];
        this.phoneText.setTag(null);
        setRootTag(contentView);
        // Overwrites the -1 start flags with 0x2, so the row is written once even before a contact
        // is set.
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
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is taken. Any other id returns false, which tells the caller the
        // variable was not used.
        if (1 == variableId) {
            setContact((ContactVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is allowed. The next pass then writes null to both TextViews, which clears text left by
     * an earlier contact when a row view is used again.
     */
    public void setContact(@Nullable ContactVo contact) {
        this.contact = contact;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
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
            // Clearing under the lock lets a setContact arriving during this pass mark the binding
            // dirty again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ContactVo contact = this.contact;
        java.lang.String contactContactName = null;
        java.lang.String contactContactPhone = null;

        // 0x1: contact changed, 0x2: full rebind requested
        if ((dirtyFlags & 0x3L) != 0) {
            // Each getter is called once per pass. With a null contact, both strings stay null.
            if (contact != null) {
                contactContactName = contact.getContactName();
                contactContactPhone = contact.getContactPhone();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both views are rewritten whenever either bit is set. Passing null here leaves the
            // field empty, so a contact with no phone shows a blank phoneText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, contactContactName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, contactContactPhone);
        }
    }

    @NonNull
    public static ItemContactListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the row's root carries the item_contact_list layout tag.
        if (!"layout/item_contact_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemContactListBinding(bindingComponent, view);
    }
}

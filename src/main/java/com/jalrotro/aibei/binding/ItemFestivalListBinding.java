/*
 * Fills one festival list row from a FestivalVo.Festival with three strings: the festival name,
 * its day and a days value. setFestival stores the festival and sets dirty bit 0x1, while
 * invalidateAll sets 0x2. executeBindings reads and clears the flags under the object's lock. If
 * either bit was set, it reads all three getters and writes them to the three TextViews.
 * hasPendingBindings reports whether any bit is still waiting.
 */
package com.jalrotro.aibei.binding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.aibei.packing.vo.FestivalVo;

public class ItemFestivalListBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final  IncludedLayouts sIncludes =null;
    @Nullable
    private static final  SparseIntArray sViewsWithIds=null;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView daysText;
    @NonNull
    public final TextView festivalDayText;
    @NonNull
    public final TextView festivalNameText;
    // variables
    @Nullable
    private FestivalVo.Festival festival;
    // runtime
    private long mDirtyFlags = -1L;

    public ItemFestivalListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View contentView) {
        super(bindingComponent, contentView, 0);
        // Four slots: the root at 0, then festivalNameText at 1, festivalDayText at 2 and daysText
        // at 3. The casts depend on this order matching the layout.
        final Object[] bindings = mapBindings(bindingComponent, contentView, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.daysText = (TextView) bindings[3];
        this.daysText.setTag(null);
        this.festivalDayText = (TextView) bindings[2];
        this.festivalDayText.setTag(null);
        this.festivalNameText = (TextView) bindings[1];
        this.festivalNameText.setTag(null);
        setRootTag(contentView);
        // Construction ends with 0x2 pending, so the row is drawn once even before setFestival is
        // called.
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
        // Non-zero flags mean executeBindings still has work to do.
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Takes only variable id 1. Any other id returns false and leaves the stored festival
        // unchanged.
        if (1 == variableId) {
            setFestival((FestivalVo.Festival) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is allowed. The next pass writes null into all three views, which clears a row view
     * that is used again.
     */
    public void setFestival(@Nullable FestivalVo.Festival festival) {
        this.festival = festival;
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
            dirtyFlags = mDirtyFlags;
            // The reset happens under the lock, so a setFestival made while binding sets its bit
            // again for the next pass.
            mDirtyFlags = 0;
        }
        final FestivalVo.Festival festival = this.festival;
        java.lang.String festivalFestivalName = null;
        java.lang.String festivalDays = null;
        java.lang.String festivalFestivalDay = null;

        // 0x1: festival changed, 0x2: full rebind requested
        if ((dirtyFlags & 0x3L) != 0) {
            // The day and days values are taken as strings straight from the getters; nothing is
            // computed from them here.
            if (festival != null) {
                festivalFestivalName = festival.getFestivalName();
                festivalDays = festival.getDays();
                festivalFestivalDay = festival.getFestivalDay();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All three views are written whenever either bit is set. For example, flags of 0x1
            // from setFestival give 0x1 & 0x3 = 1, which is non-zero, so the row is rewritten.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.daysText, festivalDays);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.festivalDayText, festivalFestivalDay);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.festivalNameText, festivalFestivalName);
        }
    }

    @NonNull
    public static ItemFestivalListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the root carries the item_festival_list layout tag.
        if (!"layout/item_festival_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFestivalListBinding(bindingComponent, view);
    }
}

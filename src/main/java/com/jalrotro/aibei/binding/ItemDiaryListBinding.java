/*
 * Fills one diary list row from a DiaryVo.DiaryVoBean, putting the diary text into diaryTextView
 * and the creation time into createTimeText. setDiary stores the bean, sets dirty bit 0x1 and
 * requests a rebind, while invalidateAll sets 0x2. executeBindings reads and clears these bits
 * under the object's lock before writing both strings. Either bit causes both TextViews to be
 * rewritten.
 */
package com.jalrotro.aibei.binding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.aibei.packing.vo.DiaryVo;

public class ItemDiaryListBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final  IncludedLayouts sIncludes =null;
    @Nullable
    private static final  SparseIntArray sViewsWithIds=null;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView createTimeText;
    @NonNull
    public final TextView diaryTextView;
    // variables
    @Nullable
    private DiaryVo.DiaryVoBean diary;
    // runtime
    private long mDirtyFlags = -1L;

    public ItemDiaryListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View contentView) {
        super(bindingComponent, contentView, 0);
        // Slots follow the layout's tag order, not the field order: diaryTextView is slot 1 and
        // createTimeText is slot 2. Swapping the indices would put the time and the text in each
        // other's views.
        final Object[] bindings = mapBindings(bindingComponent, contentView, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.createTimeText = (TextView) bindings[2];
        this.createTimeText.setTag(null);
        this.diaryTextView = (TextView) bindings[1];
        this.diaryTextView.setTag(null);
        setRootTag(contentView);
        invalidateAll();
    }
    
	/**
	 * Assigns 0x2 outright. The constructor relies on this to replace the -1 start value, so the
	 * row is written on the first pass.
	 */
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
        // Takes only variable id 1; any other id returns false.
        if (1 == variableId) {
            setDiary((DiaryVo.DiaryVoBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null bean is stored as is. The next pass then writes null to both TextViews, which empties
     * a row view that is used again.
     */
    public void setDiary(@Nullable DiaryVo.DiaryVoBean diary) {
        this.diary = diary;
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
            // The snapshot and the reset share one lock, so no setDiary is lost during a pass.
            mDirtyFlags = 0;
        }
        final DiaryVo.DiaryVoBean diary = this.diary;
        java.lang.String diaryDiaryText = null;
        java.lang.String diaryCreateTime = null;

        // 0x1: diary changed, 0x2: full rebind requested
        if ((dirtyFlags & 0x3L) != 0) {
            // Both getters are called only for a non-null bean. The time string is shown exactly
            // as returned, with no formatting here.
            if (diary != null) {
                diaryDiaryText = diary.getDiaryText();
                diaryCreateTime = diary.getCreateTime();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both views are written on every pass that had a dirty bit, even if only one of the
            // values changed.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.createTimeText, diaryCreateTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.diaryTextView, diaryDiaryText);
        }
    }

    @NonNull
    public static ItemDiaryListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the root carries the item_diary_list layout tag.
        if (!"layout/item_diary_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDiaryListBinding(bindingComponent, view);
    }
}

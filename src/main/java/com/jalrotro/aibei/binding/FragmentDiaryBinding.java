package com.jalrotro.aibei.binding;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.packing.ui.fragment.DiaryFragment;

/**
 * Binds the diary layout into eight slots, with a toolbar include and a no-data include. btnAction
 * forwards its clicks to DiaryFragment.
 */
public class FragmentDiaryBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(8);
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The toolbar include sits inside slot 1 (rlContent), and its binding is stored at slot 4.
        sIncludes.setIncludes(1, new String[]{"layout_toolbar"}, new int[]{4}, new int[]{R.layout.layout_toolbar});
        // The no-data include sits inside slot 2 (flContainer), and its binding is stored at slot
        // 5.
        sIncludes.setIncludes(2, new String[]{"layout_no_data"}, new int[]{5}, new int[]{R.layout.layout_no_data});
        sViewsWithIds = new android.util.SparseIntArray();
        // refresh and rv are found by id and stored at slots 6 and 7, so they keep their tags.
        sViewsWithIds.put(R.id.refresh, 6);
        sViewsWithIds.put(R.id.rv, 7);
    }

    // views
    @android.support.annotation.NonNull
    public final android.widget.Button btnAction;
    @android.support.annotation.Nullable
    public final LayoutNoDataBinding layoutNoData;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout rlContent;
    @android.support.annotation.NonNull
    private final android.widget.RelativeLayout rootLayout;
    @android.support.annotation.NonNull
    private final android.widget.FrameLayout flContainer;
    @android.support.annotation.NonNull
    public final android.support.v4.widget.SwipeRefreshLayout refreshLayout;
    @android.support.annotation.NonNull
    public final com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView rvDiary;
    @android.support.annotation.Nullable
    public final DiscoverTitleBinding layoutToolbar;

    // variables
    @android.support.annotation.Nullable
    private DiaryFragment diaryFragment;
    private DiaryFragmentClickListener clickListener;

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentDiaryBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 2);
        // Slot 0 is the root, 1 rlContent, 2 flContainer, 3 btnAction, 4 the toolbar, 5 the
        // no-data layout, 6 refreshLayout and 7 rvDiary.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnAction = (android.widget.Button) bindings[3];
        this.btnAction.setTag(null);
        this.layoutNoData = (LayoutNoDataBinding) bindings[5];
        setContainedBinding(layoutNoData);
        this.rlContent = (android.widget.RelativeLayout) bindings[1];
        this.rlContent.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.flContainer = (android.widget.FrameLayout) bindings[2];
        this.flContainer.setTag(null);
        this.refreshLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[6];
        this.rvDiary = (com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView) bindings[7];
        this.layoutToolbar = (DiscoverTitleBinding) bindings[4];
        setContainedBinding(layoutToolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 means rebind everything, and it replaces the initial all-ones value.
            mDirtyFlags = 0x8L;
        }
        // Both includes are invalidated as well, so a full rebind reaches them.
        layoutToolbar.invalidateAll();
        layoutNoData.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending work here.
        if (layoutToolbar.hasPendingBindings()) {
            return true;
        }
        if (layoutNoData.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted, and any other id returns false.
        if (2 == variableId) {
            setDiaryFragment((DiaryFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDiaryFragment(@android.support.annotation.Nullable DiaryFragment diaryFragment) {
        this.diaryFragment = diaryFragment;
        synchronized (this) {
            // Bit 0x4 marks the fragment as changed. The mask 0xc in executeBindings is this bit
            // plus the full-rebind bit 0x8.
            mDirtyFlags |= 0x4L;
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
            // The flags are read and cleared under the lock, so changes made during binding
            // schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DiaryFragment diaryFragment = this.diaryFragment;
        // remark: deal onclick
        DiaryFragmentClickListener diaryFragmentOnClickAndroidViewViewOnClickListener = null;

        // When the fragment is null, btnAction has its click listener cleared.
        if (((dirtyFlags & 0xcL) != 0) && (diaryFragment != null)) {
            // remark: navigate onclick
            if (clickListener == null) {
                // A single listener is created lazily and reused on every rebind.
                clickListener = new DiaryFragmentClickListener();
            }
            diaryFragmentOnClickAndroidViewViewOnClickListener = clickListener.setDiaryFragment(diaryFragment);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.btnAction.setOnClickListener(diaryFragmentOnClickAndroidViewViewOnClickListener);
        }
        // The includes are bound after this layout's own views, with the toolbar first.
        executeBindingsOn(layoutToolbar);
        executeBindingsOn(layoutNoData);
    }

    // remark: generate static binding method
    @android.support.annotation.NonNull

    public static FragmentDiaryBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged with exactly this layout tag is accepted. Anything else throws.
        if (!"layout/fragment_diary_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDiaryBinding(bindingComponent, view);
    }

    // generate onclick listener
    @Instrumented
    public static class DiaryFragmentClickListener implements View.OnClickListener {
        private DiaryFragment diaryFragment;

        public DiaryFragmentClickListener setDiaryFragment(DiaryFragment value) {
            this.diaryFragment = value;
            // A null fragment yields a null listener, so the button is never wired to a null
            // target.
            return this.diaryFragment == null ? null : this;
        }

        @Override
        @Instrumented
        public void onClick(View arg0) {
            // The click is reported to VdsAgent before it is forwarded to the fragment.
            VdsAgent.onClick(this, arg0);
            this.diaryFragment.onClick(arg0);
        }
    }
}

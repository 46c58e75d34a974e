/*
 * Builds a filter panel from a FilterBean: a min/max amount range held by DoubleLimitView plus up
 * to two three-column grids of options, one for the attribute keyed "tagSorts" and one for
 * "deadlineSorts". setFilterData must run first, because it records the range bounds and the two
 * attributes that the grids, reset and getParams read later. Selection state lives on the
 * ValueBean objects themselves, so FilterAdapter's click handling and getParams see the same
 * flags. The reset and confirm buttons are wired through ButterKnife; confirm gathers the range
 * and every selected option code into a ProductFilterParams and hands it to the callback.
 */
package com.jalrotro.aibei.widget.app;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.bean.ProductFilterParams;
import com.jalrotro.aibei.ui.lend.bean.FilterBean;
import com.jalrotro.aibei.util.CollectionUtil;
import com.jalrotro.aibei.widget.app.doublelimit.DoubleLimitView;

import java.util.ArrayList;
import java.util.List;

public class FilterView extends FrameLayout {

    /**
     * Set by ButterKnife.bind during construction, so every constructor must go through initViews
     * before these are used.
     */
    @BindView(R.id.tags_recycler_view) RecyclerView tagsRecyclerView;
    @BindView(R.id.deadline_recycler_view) RecyclerView deadlineRecyclerView;
    @BindView(R.id.tag_text) TextView tagText;
    @BindView(R.id.deadline_text) TextView deadlineText;
    @BindView(R.id.money_limit_view) DoubleLimitView doubleLimitView;
    @BindView(R.id.scrollview) ScrollView scrollview;

    public FilterView(Context context) {
        super(context);
        initViews(context);
    }

    public FilterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Inflates view_filter as children of this FrameLayout and then binds fields and clicks;
     * binding must follow inflation because the ids are looked up in the inflated tree.
     */
    private void initViews(Context context) {
        View inflated = LayoutInflater.from(context).inflate(R.layout.view_filter, this);
        ButterKnife.bind(this, inflated);
    }

    /**
     * Bounds and attributes copied from the FilterBean by parseAttributes; an attribute stays null
     * when no attribute carries its key.
     */
    private int maxLimit;
    private int minLimit;
    private FilterBean.AttributeBean tagAttribute;
    private FilterBean.AttributeBean deadlineAttribute;
    private FilterCallback listener;

    /**
     * The listener is stored before the empty check, so confirm still reaches the listener even
     * when the data is null or has no attributes.
     */
    public void setFilterData(FilterBean filterData, FilterCallback listener) {
        this.listener = listener;
        if (filterData == null || CollectionUtil.isEmpty(filterData.getAttribute())) {
            return;
        }
        // Order matters: parseAttributes fills the bounds and attributes that the next three steps
        // read.
        parseAttributes(filterData);
        initLimitRange();
        setupTagList();
        setupDeadlineList();

        scrollview.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;//return false表示ScrollView处理触摸事件；设置成True则表示ScrollView不处理触摸事件
            }
        });
    }

    @OnClick(R.id.reset_view)
    public void reset() {
        // The range is reset first; each grid is then put back to only the options flagged by
        // isTagCodeAll or isDeadLineCodeAll and redrawn.
        doubleLimitView.reset();
        // A grid exists only when its attribute came with values (see setupTagList).
        if (tagAdapter != null) {
            resetTagSelection();
            tagAdapter.notifyDataSetChanged();
        }
        if (deadlineAdapter != null) {
            resetDeadlineSelection();
            deadlineAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.confirm_view)
    public void confirm() {
        // Without a listener given to setFilterData the confirm click does nothing.
        if (listener != null) {
            ProductFilterParams params = getParams();
            listener.onConfirm(params);
        }
    }

    @NonNull
    private ProductFilterParams getParams() {
        // Index 0 is read as the minimum and index 1 as the maximum.
        int[] limitNum = doubleLimitView.getLimitNum();

        ProductFilterParams params = new ProductFilterParams();
        params.setMoneyRangeMin(limitNum[0]);
        params.setMoneyRangeMax(limitNum[1]);

        // Codes are collected in grid order and only for selected values; when the attribute is
        // missing or empty, setTagSorts is never called. Example: values All, A (selected), B
        // (selected) give the codes of A and B in that order.
        if (tagAttribute != null && !CollectionUtil.isEmpty(tagAttribute.getValue())) {
            List<String> list = new ArrayList<>();
            for (FilterBean.AttributeBean.ValueBean bean : tagAttribute.getValue()) {
                if (bean.isSelect()) {
                    list.add(bean.getCode());
                }
            }
            params.setTagSorts(list);
        }

        if (deadlineAttribute != null && !CollectionUtil.isEmpty(deadlineAttribute.getValue())) {
            List<String> list = new ArrayList<>();
            for (FilterBean.AttributeBean.ValueBean bean : deadlineAttribute.getValue()) {
                if (bean.isSelect()) {
                    list.add(bean.getCode());
                }
            }
            params.setDeadlineSorts(list);
        }
        return params;
    }

    private void parseAttributes(FilterBean filterData) {
        maxLimit = filterData.getMax();
        minLimit = filterData.getMin();
        // Only the keys "tagSorts" and "deadlineSorts" are kept and other attributes are ignored;
        // if a key repeats, the later attribute wins.
        for (FilterBean.AttributeBean bean : filterData.getAttribute()) {
            if ("tagSorts".equals(bean.getKey())) {
                this.tagAttribute = bean;
            } else if ("deadlineSorts".equals(bean.getKey())) {
                this.deadlineAttribute = bean;
            }
        }
    }

    private void initLimitRange() {
        doubleLimitView.setValues(minLimit, maxLimit);
    }

    private FilterAdapter tagAdapter;

    private void setupTagList() {
        // No grid or adapter is created for a missing or empty attribute, which is what leaves
        // tagAdapter null for reset.
        if (tagAttribute == null || CollectionUtil.isEmpty(tagAttribute.getValue())) {
            return;
        }

        // The default selection is forced before the adapter first draws, whatever flags the
        // incoming beans carried.
        resetTagSelection();

        tagText.setText(tagAttribute.getDesc());
        // Three options per row; the adapter is given the attribute's own value beans, so clicks
        // change what getParams reads.
        tagsRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        tagAdapter = new FilterAdapter(tagAttribute.getValue());
        tagsRecyclerView.setAdapter(tagAdapter);
    }

    private void resetTagSelection() {
        // Selects every value flagged by isTagCodeAll and clears all others; it is only reached
        // after the attribute was checked to be non-empty.
        for (FilterBean.AttributeBean.ValueBean bean : tagAttribute.getValue()) {
            if (bean.isTagCodeAll()) {
                bean.setSelect(true);
            } else {
                bean.setSelect(false);
            }
        }
    }

    private FilterAdapter deadlineAdapter;

    /**
     * Mirrors setupTagList for the deadline attribute, with isDeadLineCodeAll as the default flag.
     */
    private void setupDeadlineList() {
        if (deadlineAttribute == null || CollectionUtil.isEmpty(deadlineAttribute.getValue())) {
            return;
        }
        resetDeadlineSelection();

        deadlineText.setText(deadlineAttribute.getDesc());
        deadlineRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        deadlineAdapter = new FilterAdapter(deadlineAttribute.getValue());
        deadlineRecyclerView.setAdapter(deadlineAdapter);
    }

    private void resetDeadlineSelection() {
        for (FilterBean.AttributeBean.ValueBean bean : deadlineAttribute.getValue()) {
            if (bean.isDeadLineCodeAll()) {
                bean.setSelect(true);
            } else {
                bean.setSelect(false);
            }
        }
    }

    /**
     * Receives the collected filter when the confirm button is clicked.
     */
    public interface FilterCallback {
        void onConfirm(ProductFilterParams params);
    }

    /**
     * Grid adapter with one TextView per option; its click rules keep the "all" option (isCodeAll)
     * and specific options from being selected together.
     */
    public static class FilterAdapter extends BaseQuickAdapter<FilterBean.AttributeBean.ValueBean, BaseViewHolder> {

        public FilterAdapter(@Nullable List<FilterBean.AttributeBean.ValueBean> data) {
            super(R.layout.list_item_filter, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FilterBean.AttributeBean.ValueBean item) {
            bindValue(helper, item);
        }

        protected void bindValue(final BaseViewHolder holder, final FilterBean.AttributeBean.ValueBean value) {
            TextView text = holder.getView(R.id.text);
            text.setText(value.getName());
            text.setSelected(value.isSelect());
            // The listener is set again on every bind, capturing that bind's holder and bean, and
            // the position is read from the holder at click time. Example with All selected:
            // tapping A clears All and selects A; tapping A again leaves nothing selected, so All
            // is selected again and the grid redrawn.
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (value.isSelect()) {
                        value.setSelect(false);
                        // When other options stay selected only this row changed, so a single-item
                        // refresh is enough; falling back to the default touches another row and
                        // needs a full refresh.
                        if (isNoneSelected()) {
                            selectDefaultOption();
                            notifyDataSetChanged();
                        } else {
                            notifyItemChanged(holder.getAdapterPosition());
                        }
                    } else {
                        // Picking "all" clears every specific option, and picking a specific
                        // option clears "all"; other specific options stay selected, so several
                        // can be combined.
                        if (value.isCodeAll()) {
                            for (FilterBean.AttributeBean.ValueBean bean : getData()) {
                                if (!bean.isCodeAll()) {
                                    bean.setSelect(false);
                                }
                            }
                        } else {
                            for (FilterBean.AttributeBean.ValueBean bean : getData()) {
                                if (bean.isCodeAll()) {
                                    bean.setSelect(false);
                                }
                            }
                        }
                        // The value was unselected in this branch, so this always selects it.
                        value.setSelect(!value.isSelect());
                        notifyDataSetChanged();
                    }
                }
            });
        }

        /**
         * Selects only the first isCodeAll value; if there is none, the grid is left with nothing
         * selected.
         */
        private void selectDefaultOption() {
            for (FilterBean.AttributeBean.ValueBean bean : getData()) {
                if (bean.isCodeAll()) {
                    bean.setSelect(true);
                    break;
                }
            }
        }

        /**
         * Also true for an empty list.
         */
        private boolean isNoneSelected() {
            for (FilterBean.AttributeBean.ValueBean bean : getData()) {
                if (bean.isSelect()) {
                    return false;
                }
            }
            return true;
        }
    }
}

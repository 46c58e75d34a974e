/*
 * Drives a RecyclerView from a list of items bound through data binding, with optional header and
 * footer views, an empty view and a load-more row. Adapter positions run as headers, then items,
 * then footers; the load-more row is a null appended to items, so it sits inside the data range.
 * View types encode the row kind: header and footer types are the keys of their SparseArrays,
 * 0x7ffffffd marks the empty view and 0x7ffffffe the load-more row. enableLoadMore must run before
 * the other load-more methods, since it creates loadMoreView and sets the listener they test.
 * Non-data rows are asked to span the full width in grid and staggered layouts.
 */
package com.jalrotro.aibei.packing.widgets.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrotro.aibei.packing.callback.PositionPredicate;
import com.jalrotro.aibei.packing.widgets.loadview.DefaultLoadMoreView;
import com.jalrotro.aibei.packing.widgets.loadview.LoadMoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 通用数据绑定+头部、底部
 */
public class BindHFAdapter<T> extends RecyclerView.Adapter<BindViewHolder> {
    /**
     * Taken from the parent in createHolder and used for inflating; it stays null until the first
     * holder is created.
     */
    private Context context;
    /**
     * Backing list, returned as is by getItems; it ends with a null while a load-more request is
     * running.
     */
    private List<T> items = new ArrayList<>();

    private int pendingIndex = -1;

    private int pendingOffset = -1;

    /**
     * 头部View
     */
    private SparseArray<View> headerViews = new SparseArray<>();

    /**
     * 底部View
     */
    private SparseArray<View> footerViews = new SparseArray<>();

    /**
     * 为空时的View
     */
    private View emptyView;

    /**
     * 数据ViewTypeId
     */
    private int layoutResId;

    /**
     * 多数据ViewTypeId
     */
    private LayoutProvider layoutProvider;

    /**
     * 绑定数据
     */
    private ItemBindListener itemBindListener;

    /**
     * 点击监听
     */
    private ItemClickListener itemClickListener;

    /**
     * 长按
     */
    private ItemLongClickListener itemLongClickListener;

    /**
     * 加载更多
     */
    private LoadMoreListener loadMoreListener;
    /**
     * 加载更多是否可用
     */
    private boolean loadMoreEnabled;
    /**
     * 加载更多view
     */
    private LoadMoreView loadMoreView;

    /**
     * When set, bindItemWithPayloads calls it instead of doing a full rebind for updates that
     * carry payloads.
     */
    private PayloadBindListener payloadBindListener;

    /**
     * getViewType receives the item index without headers, and getLayoutResId maps that type to a
     * layout. Types must differ from header and footer keys and from the two reserved values,
     * because createHolder checks those first.
     */
    public interface LayoutProvider {
        int getViewType(int position);

        int getLayoutResId(int viewType);
    }

    /**
     * The position passed to these listeners is the index into items, not the adapter position.
     */
    public interface ItemBindListener {
        void onBind(BindViewHolder holder, Integer position);
    }

    public interface ItemClickListener {
        void onItemClick(Integer position);
    }

    public interface ItemLongClickListener {
        void onItemLongClick(Integer position);
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }

    public interface PayloadBindListener{
        void bindPayloads(BindViewHolder holder, Integer position);
    }


    @Override
    public void onBindViewHolder(BindViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public void onBindViewHolder(BindViewHolder holder, int position, List<Object> payloads) {
        bindItemWithPayloads(holder, position, payloads);
    }


    @Override
    public BindViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    @Override
    public void onViewAttachedToWindow(BindViewHolder holder) {
        fullSpanOnAttach(holder);
    }

    /**
     * 创建ViewHolder
     **/

    public BindViewHolder createHolder(ViewGroup parent, int viewType) {
        // The checks run in the same order as getItemViewType: empty, header, footer, load-more,
        // then data. The first four holders are built without a binding.
        context = parent.getContext();
        BindViewHolder holder;
        // While the adapter is empty its only row is the empty view, so viewType is not looked at.
        if (isEmpty()) {
            holder = new BindViewHolder(emptyView, false);
            return holder;
        }

        if (headerViews.get(viewType) != null) {
            holder = new BindViewHolder(headerViews.get(viewType), false);
            return holder;
        }

        if (footerViews.get(viewType) != null) {
            holder = new BindViewHolder(footerViews.get(viewType), false);
            return holder;
        }
        if (loadMoreListener != null && viewType == 0x7ffffffe) {
            holder = new BindViewHolder(loadMoreView, false);
            return holder;
        }

        View view;
        if (layoutProvider != null) {
            // Example: if a provider maps type 2 to a card layout, a row of type 2 is inflated
            // from it; without a provider every data row uses layoutResId.
            view = LayoutInflater.from(context).inflate(layoutProvider.getLayoutResId(viewType), parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        }
        // The one-argument constructor binds the inflated view, so only data rows get a binding.
        holder = new BindViewHolder(view);
        return holder;
    }

    /**
     * 给Item绑定数据
     */
    public void bindItem(BindViewHolder holder, int position) {
        // Rows without a binding return here, before getBinding is used.
        if (isEmpty() || isHeaderPosition(position) || isFooterPosition(position)) {
            return;
        }
        if (loadMoreListener != null && isLoadMoreItem(position)) {
            return;
        }

        ViewDataBinding viewBinding = holder.getBinding();

        //数据绑定变量 id 固定为 1
        viewBinding.setVariable(1, items.get(position - getHeaderCount()));
        viewBinding.executePendingBindings();
        //设置数据绑定监听和点击监听等
        bindListeners(holder, position - getHeaderCount());
    }

    public void bindItemWithPayloads(BindViewHolder holder, int position,List<Object> payloads) {
        if (isEmpty() || isHeaderPosition(position) || isFooterPosition(position)) {
            return;
        }
        if (loadMoreListener != null && isLoadMoreItem(position)) {
            return;
        }
        if (payloadBindListener!=null&&!payloads.isEmpty()) {
            // The listener gets the item index, the same value a full bind would pass.
            payloadBindListener.bindPayloads(holder,position-getHeaderCount());
        }else {
            // The base method falls back to the two-argument onBindViewHolder, so updates without
            // payloads run a full bindItem.
            super.onBindViewHolder(holder,position,payloads);
        }

    }


    /**
     * 设置数据绑定监听和点击监听等
     */
    private void bindListeners(BindViewHolder holder, final int position) {
        //数据绑定监听
        if (itemBindListener != null) {
            // The position passed in is fixed when the row is bound; removeItem binds the rows
            // after a removed one again.
            itemBindListener.onBind(holder, position);
        }
        if (itemClickListener != null) {
            // A new listener is set on every bind, so a recycled view does not keep the position
            // of the row it showed before.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(position);
                }
            });
        }
        if (itemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    itemLongClickListener.onItemLongClick(position);
                    // Returning true consumes the long press, so a click is not delivered as well.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {

        // Example: 1 header, 3 items and 1 footer give 5 rows; an empty view with nothing else
        // gives 1. The load-more null counts as an item.
        return isEmpty() ? 1 : getHeaderFooterCount() + getDataCount();
    }


    @Override
    public int getItemViewType(int position) {
        // Example with 1 header, 3 items and 1 footer: position 0 gives headerViews.keyAt(0),
        // positions 1 to 3 are data, and position 4 gives footerViews.keyAt(4 - 1 - 3), that is
        // keyAt(0). Data rows use the provider's type or the base value 0.
        return isEmpty() ? 0x7ffffffd :
                isHeaderPosition(position) ? headerViews.keyAt(position) :
                        isFooterPosition(position) ? footerViews.keyAt(position - getHeaderCount() - getDataCount()) :
                                loadMoreListener != null && isLoadMoreItem(position) ? 0x7ffffffe : layoutProvider != null ? layoutProvider.getViewType(position - getHeaderCount()) : super.getItemViewType(position - getHeaderCount());
    }

    public BindHFAdapter<T> setLayoutResId(int layoutResId) {
        this.layoutResId = layoutResId;
        return this;
    }

    public BindHFAdapter<T> setLayoutProvider(LayoutProvider layoutProvider) {
        this.layoutProvider = layoutProvider;
        return this;
    }

    /**
     * 末尾添加数据
     */
    public void addAll(@NonNull List<T> models) {
        // An empty list returns without notifying.
        if (models.size() == 0) return;
        int position;
        // If the last item is the load-more null, new items go in before it so the placeholder
        // stays last. Example: items [a, b, null] with two new models insert at index 2, giving
        // [a, b, x, y, null].
        if (!items.isEmpty() && isLoadMoreItem(getHeaderCount() + items.size() - 1)) {//是否包含加载更多
            position = items.size() - 1;
        } else {
            position = items.size();
        }
        items.addAll(position, models);

        // The item index is shifted by the header count to give the adapter position of the
        // inserted range.
        notifyItemRangeInserted(position + getHeaderCount(), models.size());
    }


    /**
     * 删除指定一条
     */
    public void removeItem(int position) {
        items.remove(position);
        // position is an item index. Example with 2 headers and 5 items: removing index 1 notifies
        // a removal at 3, then a change of 3 rows starting at 3.
        notifyItemRemoved(getHeaderCount() + position);
        // The rows after it are bound again, so their listeners get their new positions.
        notifyItemRangeChanged(getHeaderCount() + position, items.size() - position);
    }


    public List<T> getItems() {
        // Returns the list itself, so changes made through it are not followed by any notify call.
        return items;
    }

    /**
     * 清除所有数据
     */
    public void clearItems() {
        // Clearing a list that is already empty sends no notification.
        if (items.size() != 0) {
            items.clear();
            //适配器内部刷新全部数据，不设动画
            notifyDataSetChanged();
        }
    }

    public BindHFAdapter<T> setItemBindListener(ItemBindListener listener) {
        this.itemBindListener = listener;
        return this;
    }

    public BindHFAdapter<T> attachTo(RecyclerView recyclerView) {
        // setAdapter runs onAttachedToRecyclerView with the layout manager the view has at that
        // moment, so the layout manager must be set before this call for the grid span rule to
        // apply.
        recyclerView.setAdapter(this);
        return this;
    }

    public BindHFAdapter<T> setItemClickListener(ItemClickListener clickListener) {
        this.itemClickListener = clickListener;
        return this;
    }

    /**
     * 设置占满的条件   此参数为Position的谓词
     **/
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The predicate reads getItemViewType at call time, so rows added later are judged by the
        // current headers, footers and items.
        LayoutManagerHelper.setFullSpanPredicate(recyclerView, new PositionPredicate<Boolean, Integer>() {
            @Override
            public Boolean apply(Integer position) {
                int viewType = getItemViewType(position);
                // An empty adapter spans every row, which covers its single empty view.
                if (isEmpty() || headerViews.get(viewType) != null
                        || footerViews.get(viewType) != null
                        || (loadMoreListener != null && viewType == 0x7ffffffe))
                    return true;
                return false;
            }
        });
    }


    /**
     * 占满
     */
    public void fullSpanOnAttach(BindViewHolder holder) {
        // Staggered grids have no span lookup, so full width is set on each holder as it attaches;
        // grids are covered by the predicate from onAttachedToRecyclerView.
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        if (isEmpty() || isHeaderPosition(position) || isFooterPosition(position)) {
            LayoutManagerHelper.setFullSpan(holder);
            return;
        }
        if (loadMoreListener != null && isLoadMoreItem(position)) {
            LayoutManagerHelper.setFullSpan(holder);
        }
    }

    private boolean isHeaderPosition(int position) {
        // Both position checks return false while the empty view is shown.
        return !isEmpty() && position < getHeaderCount();
    }

    /**
     * 底部View位置
     */
    private boolean isFooterPosition(int position) {
        // Example with 1 header and 3 items: positions 4 and higher are footers.
        return !isEmpty() && position >= getHeaderCount() + getDataCount();
    }

    private int getDataCount() {
        return items.size();
    }

    private int getHeaderFooterCount() {
        return getHeaderCount() + getFooterCount();
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    public int getFooterCount() {
        return footerViews.size();
    }

    /**
     * 为空时的状态显示
     */
    private boolean isEmpty() {
        // Without an emptyView the adapter never counts as empty, and it shows zero rows when it
        // has nothing.
        return emptyView != null && getHeaderFooterCount() + getDataCount() == 0;
    }

    /**
     * 启用加载更多
     */
    public void enableLoadMore(final RecyclerView view,final LoadMoreListener loadMoreListener) {
        // A load-more view set earlier is kept; otherwise the default one is created from the
        // RecyclerView's context.
        if (loadMoreView == null) {
            loadMoreView = new DefaultLoadMoreView(view.getContext());
        }
        this.loadMoreListener = loadMoreListener;
        this.loadMoreEnabled = true;

        // Each call adds one more scroll listener to the view.
        view.addOnScrollListener(new OnRvScrollListener() {
            @Override
            public void onLoadMore() {
                // loadMoreEnabled blocks a second request while one is running; only
                // removeLoadMoreItem sets it back to true.
                if (loadMoreEnabled) {
                    loadMoreView.showProgress();
                    loadMoreView.showLoading();
                    loadMoreEnabled = false;
                    // The null item is the load-more row and pos is its adapter position. Example:
                    // 1 header and 4 items before the add give pos = 1 + 5 - 1 = 5.
                    items.add(null);
                    int pos=getHeaderCount()+getDataCount()-1;
                    notifyItemInserted(pos);
                    view.smoothScrollToPosition(pos);
                    loadMoreListener.onLoadMore();
                }

            }
         });
    }

    /**
     * 完成加载更多
     */
    public void showLoadMoreEnd(){
        loadMoreView.hideProgress();
        removeLoadMoreItem();
    }

    /**
     * 结束加载更多
     */
    public void removeLoadMoreItem() {
        // List.remove(Object) drops the first null, which is the placeholder; when there is none,
        // nothing is notified and loadMoreEnabled is left as it was.
        if (loadMoreListener != null && items.remove(null)) {
            notifyDataSetChanged();
            loadMoreView.showProgress();
            loadMoreEnabled = true;
        }
    }

    /**
     * 加载更多失败
     */
    public void showLoadMoreFailed() {
        // The placeholder row stays in the list and loading stays off, so later scrolls do not
        // start a request.
        loadMoreEnabled = false;
        loadMoreView.showComplete();
    }

    /**
     * 加载更多结果
     */
    public void onLoadMoreResult(boolean success, int pageItemCount) {
        // Only a successful result with pageItemCount equal to 10 removes the placeholder and
        // re-enables loading. Other successes only disable it.
        if (success) {
            if (pageItemCount==10) {
                removeLoadMoreItem();
            }else{
                loadMoreEnabled=false;
            }
        } else {
            // Example: a failure with 3 items calls showLoadMoreFailed, while a failure with 12
            // calls showLoadMoreEnd, which removes the placeholder and re-enables loading.
            if (pageItemCount<10) {
                showLoadMoreFailed();
            }else {
                showLoadMoreEnd();
            }
        }
    }

    /**
     * 判断是不是加载更多这一项
     */
    private boolean isLoadMoreItem(int position) {
        // Takes an adapter position, true only for a null in the last slot of items.
        int index = position - getHeaderCount();
        // Example with 1 header and items [a, b, null]: position 3 gives index 2, the last slot,
        // which holds null, so the result is true.
        return index == items.size() - 1 && items.get(index) == null;
    }

}

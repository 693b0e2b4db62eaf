/*
 * RecyclerView adapter that inflates one layout for every item and hands binding, clicks and
 * recycling to optional listeners. onBindViewHolder stores each row's position in its itemView
 * tag, and onClick reads that tag back to find the clicked item. BaseViewHolder caches child views
 * by id so that repeated binds skip findViewById.
 */
package com.android.base.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import listener.ItemClickListener;

import java.util.List;

public class BaseAdapter<T> extends RecyclerView.Adapter<BaseAdapter.BaseViewHolder<T>> implements View.OnClickListener {
    public List<T> items;
    @LayoutRes
    public int layoutId;

    public ItemBindListener<T> bindListener;
    public RecyclerView.RecyclerListener recyclerListener;
    public ItemClickListener<T> clickListener;

    public BaseAdapter(@LayoutRes int itemLayoutId, List<T> models) {
        layoutId = itemLayoutId;
        items = models;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list rather than failing.
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        // The click handler is attached only when the view is created. Views made before
        // clickListener was set stay unclickable.
        if (clickListener != null) {
            v.setOnClickListener(this);
        }
        return new BaseViewHolder<>(v);
    }

    public void setBindListener(ItemBindListener<T> bindListener) {
        this.bindListener = bindListener;
    }

    public void setRecyclerListener(RecyclerView.RecyclerListener recyclerListener) {
        this.recyclerListener = recyclerListener;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        // The tag is rewritten on every bind because holders are reused for other positions.
        // onClick depends on it being current.
        holder.itemView.setTag(position);
        if (bindListener != null) {
            bindListener.onBind(holder, items.get(position));
        }
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder<T> holder) {
        super.onViewRecycled(holder);
        if (recyclerListener != null) {
            recyclerListener.onViewRecycled(holder);
        }
    }

    @Override
    public void onClick(View v) {
        // The tag holds the Integer stored in onBindViewHolder and is unboxed here. The item is
        // then fetched from the same list.
        int position = (int) v.getTag();
        if (clickListener != null)
            clickListener.onItemClick(v, items.get(position), position);
    }

    public interface ItemBindListener<B> {
        void onBind(BaseViewHolder<B> holder, B value);
    }

    public static class BaseViewHolder<B> extends RecyclerView.ViewHolder {
        public SparseArray<View> views;

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
            views = new SparseArray<>();
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V findView(@IdRes int id) {
            // A missing id is cached as null, and a null entry is looked up again next time, so a
            // view added later is still found.
            View v = views.get(id);
            if (v == null) {
                v = itemView.findViewById(id);
                views.put(id, v);
            }
            return (V) v;
        }

        public void setText(@IdRes int id, @NonNull String text) {
            // Only ids that resolve to a view are cached. A view that is not a TextView is left
            // unchanged.
            View view = views.get(id);
            if (view != null) {
                if (view instanceof TextView) {
                    ((TextView) view).setText(text);
                }
            } else {
                View found = itemView.findViewById(id);
                if (found != null) {
                    views.put(id, found);
                    if (found instanceof TextView) {
                        ((TextView) found).setText(text);
                    }
                }
            }
        }
    }
}

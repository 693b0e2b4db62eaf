package com.android.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import java.util.List;

/**
 * A list whose rows are holders that find their own views once and bind themselves by position.
 */
public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface ViewHolderCreator {
        ViewHolder create(ViewGroup parent, int viewType);
    }

    /**
     * A row: with a layout id its view is inflated from it into parent, else parent is the view.
     * The adapter that created it calls findViews once, then bind for each position shown.
     */
    public abstract static class ViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        SomeOrNoneAdapter ownerAdapter;

        public ViewHolder(View parent, @LayoutRes int layoutId) {
            super(layoutId == 0 ? parent : LayoutInflater.from(parent.getContext()).inflate(layoutId, (ViewGroup) parent, false));
        }

        public void findViews() {
        }

        public abstract void bind(int position);

        public void onItemClick(int position, int event) {
        }

        public <V extends View> V findView(@IdRes int id) {
            return itemView.findViewById(id);
        }

        public <V extends View> V findViewById(@IdRes int id) {
            return findView(id);
        }

        public SomeOrNoneAdapter getOwnerAdapter() {
            return ownerAdapter;
        }

        public Object model(int position) {
            return ownerAdapter.items.get(position);
        }
    }

    /**
     * A holder inflated from a layout that sets up its views in initViews.
     */
    public static class StaticViewHolder extends ViewHolder {

        public StaticViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void findViews() {
            initViews();
        }

        public void initViews() {
        }

        @Override
        public void bind(int position) {
        }
    }

    /**
     * Shows one row per item from the first creator, or a single row from the second when there
     * are no items. A tap on a row goes to its holder's onItemClick.
     */
    public static class SomeOrNoneAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<ViewHolder> {
        static final int SOME = 0, NONE = 1;

        public final List<?> items;
        final ViewHolderCreator someCreator, noneCreator;

        public SomeOrNoneAdapter(List<?> items, ViewHolderCreator someCreator, ViewHolderCreator noneCreator) {
            this.items = items;
            this.someCreator = someCreator;
            this.noneCreator = noneCreator;
        }

        @Override
        public int getItemViewType(int position) {
            return items.isEmpty() ? NONE : SOME;
        }

        @Override
        public int getItemCount() {
            return items.isEmpty() ? 1 : items.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final ViewHolder holder = (viewType == SOME ? someCreator : noneCreator).create(parent, viewType);
            holder.ownerAdapter = this;
            holder.findViews();
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.onItemClick(holder.getLayoutPosition(), 0);
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.bind(position);
        }
    }
}

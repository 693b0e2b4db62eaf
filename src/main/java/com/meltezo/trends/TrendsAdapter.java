/*
 * Supplies the trend list's view holders to the base adapter: one creator builds TrendsViewHolder
 * rows over the shared item list, the other a static home_trends_empty view. It also owns two
 * lazily built pools of reused ImageView and CommentView children that every row takes from and
 * returns to, each pooled view cleared by its cleaner.
 */
package com.meltezo.trends;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.base.view.RecyclerView;
import com.meltezo.trends.widget.CommentView;

import model.TrendData;

import java.util.List;

import pool.ObjectPool;

public class TrendsAdapter extends RecyclerView.SomeOrNoneAdapter {
    public ObjectPool<ImageView> imagePool;
    public ObjectPool<CommentView> commentPool;
    public Context context;

    /**
     * items is the same list the fragment fills, so each holder reads its data from it at bind
     * time.
     */
    public TrendsAdapter(final Context context, final List<TrendData> items) {
        super(items, new RecyclerView.ViewHolderCreator() {
            @Override
            public RecyclerView.ViewHolder create(ViewGroup parent, int viewType) {
                return new TrendsViewHolder(items, parent, R.layout.item_home_trends);
            }
        }, new RecyclerView.ViewHolderCreator() {
            @Override
            public RecyclerView.ViewHolder create(ViewGroup parent, int viewType) {
                return new RecyclerView.StaticViewHolder(parent, R.layout.home_trends_empty);
            }
        });
        this.context = context;
    }

    /**
     * Built on first call, after the constructor has stored context, which the creator uses for
     * new views.
     */
    public ObjectPool<ImageView> getImagePool() {
        if (imagePool == null) {
            imagePool = new ObjectPool<>(5, new ObjectPool.Creator<ImageView>() {
                @Override
                public ImageView create() {
                    return new ImageView(context);
                }
            }, new ObjectPool.Cleaner<ImageView>() {
                @Override
                public void clean(ImageView target) {
                    // Clearing the bitmap keeps a reused view from showing an earlier image.
                    target.setImageBitmap(null);
                }
            });
        }
        return imagePool;
    }

    public ObjectPool<CommentView> getCommentPool() {
        if (commentPool == null) {
            commentPool = new ObjectPool<>(5, new ObjectPool.Creator<CommentView>() {
                @Override
                public CommentView create() {
                    return new CommentView(context);
                }
            }, new ObjectPool.Cleaner<CommentView>() {
                @Override
                public void clean(CommentView target) {
                    target.setText(null);
                }
            });
        }
        return commentPool;
    }

}

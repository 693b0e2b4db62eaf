/*
 * Binds one feed row: the round avatar and user name, the expandable text, a grid of images and a
 * list of comments. initViews finds the child views and takes the shared pools from the owning
 * adapter, and bind relies on both. For images and comments the row keeps as many child views as
 * there are entries, removing extras into the pool and acquiring missing ones, then fills every
 * child by index.
 */
package com.meltezo.trends;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.base.view.RecyclerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.meltezo.trends.widget.CommentView;
import com.meltezo.trends.widget.ExpandableTextView;
import com.meltezo.trends.widget.ImageGrid;

import model.CommentData;
import model.TrendData;

import java.util.List;

import pool.ObjectPool;

public class TrendsViewHolder extends RecyclerView.StaticViewHolder {
    public List<TrendData> items;
    public ObjectPool<ImageView> imagePool;
    public ObjectPool<CommentView> commentPool;
    public ImageView portrait = null;
    public TextView userName = null;
    public ExpandableTextView textContent = null;
    public ImageGrid imageGrid = null;
    public LinearLayout commentsLayout = null;

    public TrendsViewHolder(List<TrendData> items, ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        this.items = items;
    }

    @Override
    public void initViews() {
        portrait = itemView.findViewById(R.id.portrait);
        userName = itemView.findViewById(R.id.user_name);
        textContent = itemView.findViewById(R.id.text_content);
        imageGrid = itemView.findViewById(R.id.images);
        commentsLayout = itemView.findViewById(R.id.comments);

        // The cast needs the owning adapter to be a TrendsAdapter; all rows then share its two
        // pools.
        TrendsAdapter adapter = (TrendsAdapter) getOwnerAdapter();
        imagePool = adapter.getImagePool();
        commentPool = adapter.getCommentPool();
    }

    public final void bindPortrait(@NonNull TrendData trend) {
        // CircleCrop makes Glide crop the avatar into a circle.
        Glide.with(portrait).load(trend.getPortrait()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(portrait);
        userName.setText(trend.getUserName());
    }

    public final void bindText(@NonNull TrendData trend) {
        textContent.setText(trend.getTextContent());
    }

    public final void bindImages(@NonNull TrendData trend) {
        final List<String> images = trend.getImages();
        int count = 0;
        // A null list counts as no images: every child goes back to the pool and the binding loop
        // below never runs, so images.get is not reached.
        if (images != null) {
            count = images.size();
        }
        // Example: with 5 children and 2 URLs, the loop below starts at i = 2 and removes indices
        // 4, 3 and 2, working from the end so the remaining indices do not shift.
        int childCount = imageGrid.getChildCount();
        // 移除多余的imageView
        if (count < childCount) {
            for (int i = childCount - count - 1; i >= 0; i--) {
                ImageView imageView = (ImageView) imageGrid.getChildAt(count + i);
                imageGrid.removeView(imageView);
                imagePool.release(imageView);
            }
        } else if (count > childCount) {
            // 填充imageView补齐数量
            for (int i = 0; i < count - childCount; i++) {
                ImageView imageView = imagePool.acquire();
                imageGrid.addView(imageView);
            }
        }

        // 绑定数值
        for (int i = 0; i < imageGrid.getChildCount(); i++) {
            // After resizing, the child count equals the number of URLs, so index i is valid here.
            final String url = images.get(i);
            final ImageView imageView = (ImageView) imageGrid.getChildAt(i);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Glide loads each URL on every bind, replacing whatever a reused view showed.
            Glide.with(imageView).load(url).into(imageView);
        }
    }

    public final void bindComments(@NonNull List<CommentData> comments) {
        int count = comments.size();
        int childCount = commentsLayout.getChildCount();
        // 移除多余的CommentView
        if (count < childCount) {
            for (int i = childCount - count - 1; i >= 0; i--) {
                CommentView commentView = (CommentView) commentsLayout.getChildAt(count + i);
                commentsLayout.removeView(commentView);
                commentPool.release(commentView);
            }
        } else if (count > childCount) {
            // One LayoutParams with a dp_5 top margin is built per call and given to each added
            // comment to space them.
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = commentsLayout.getResources().getDimensionPixelSize(R.dimen.dp_5);
            // 填充CommentView补齐数量
            for (int i = 0; i < count - childCount; i++) {
                CommentView commentView = commentPool.acquire();
                commentsLayout.addView(commentView, params);
            }
        }
        // 绑定数值
        for (int i = 0; i < commentsLayout.getChildCount(); i++) {
            final CommentData comment = comments.get(i);
            CommentView commentView = (CommentView) commentsLayout.getChildAt(i);
            // Child i matches comment i because the layout was resized to the comment count just
            // above.
            commentView.setComment(comment);
        }
    }

    @Override
    public void bind(int position) {
        // A null entry returns before any view is bound.
        final TrendData itemData = items.get(position);
        if (itemData == null) {
            return;
        }

        bindPortrait(itemData);

        bindText(itemData);

        bindImages(itemData);

        final List<CommentData> comments = itemData.getComments();
        // With no comments the layout is hidden rather than emptied, so its children stay until a
        // row with comments resizes them.
        if (comments == null || comments.isEmpty()) {
            commentsLayout.setVisibility(View.GONE);
        } else {
            commentsLayout.setVisibility(View.VISIBLE);
            bindComments(comments);
        }
    }

}

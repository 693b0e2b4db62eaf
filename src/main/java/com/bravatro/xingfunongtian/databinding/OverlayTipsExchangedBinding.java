/*
 * Wraps the overlay_tips_exchanged layout: inflate builds the tree, and bind finds nine required
 * views by id and passes them with the root to the constructor. Unlike the other overlay bindings
 * here it has no ad container, and the ScrollView root is kept both as rootView and as
 * rewardDoubleLayout. Bind throws on the first missing id, so no partly filled binding is
 * returned.
 */
package com.bravatro.xingfunongtian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravatro.xingfunongtian.R;

public final class OverlayTipsExchangedBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Space liquid;

  @NonNull
  public final ImageView lt;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageFive;

  @NonNull
  public final ImageView t;

  @NonNull
  public final ImageView top;

  @NonNull
  public final ScrollView rewardDoubleLayout;

  @NonNull
  public final ImageView topBlock;

  @NonNull
  public final TextView tvDesc;

  /**
   * Arguments map by position: lb goes to imageTwo, rt to imageThree, rb to imageFive and tvInfo
   * to tvDesc, while lt and t keep their names.
   */
  public OverlayTipsExchangedBinding(@NonNull ScrollView rootView, @NonNull Space liquid,
      @NonNull ImageView lt, @NonNull ImageView lb, @NonNull ImageView rt, @NonNull ImageView rb,
      @NonNull ImageView t, @NonNull ImageView top, @NonNull ScrollView rewardDoubleLayout,
      @NonNull ImageView topBlock, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.liquid = liquid;
    this.lt = lt;
    this.imageTwo = lb;
    this.imageThree = rt;
    this.imageFive = rb;
    this.t = t;
    this.top = top;
    this.rewardDoubleLayout = rewardDoubleLayout;
    this.topBlock = topBlock;
    this.tvDesc = tvInfo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayTipsExchangedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; root stays the inflated ScrollView, and
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.overlay_tips_exchanged, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayTipsExchangedBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      // Liquid is checked first, so it is the one reported when several views are missing.
      id = R.id.liquid;
      Space liquid = rootView.findViewById(id);
      if (liquid == null) {
        break missingId;
      }

      id = R.id.lt;
      ImageView lt = rootView.findViewById(id);
      if (lt == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView lb = rootView.findViewById(id);
      if (lb == null) {
        break missingId;
      }

      id = R.id.rt_3;
      ImageView rt = rootView.findViewById(id);
      if (rt == null) {
        break missingId;
      }

      id = R.id.rb;
      ImageView rb = rootView.findViewById(id);
      if (rb == null) {
        break missingId;
      }

      id = R.id.icon_five;
      ImageView t = rootView.findViewById(id);
      if (t == null) {
        break missingId;
      }

      id = R.id.top;
      ImageView top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      // No lookup: the root is cast and reused, so rootView and rewardDoubleLayout are the same
      // object, and a non-ScrollView root throws ClassCastException at this point.
      ScrollView rewardDoubleLayout = (ScrollView) rootView;

      id = R.id.top_block;
      ImageView topBlock = rootView.findViewById(id);
      if (topBlock == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      return new OverlayTipsExchangedBinding((ScrollView) rootView, liquid, lt, lb, rt, rb, t, top,
          rewardDoubleLayout, topBlock, tvInfo);
    }
    // The message names the id that failed, for example the tv_info entry if only the TextView is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the overlay_reward_double layout: inflate builds the tree and passes its root to bind,
 * which looks up twelve required views by id in a fixed order and hands them with the root to the
 * constructor. The ScrollView root is stored twice, as rootView and scrollView, and the view found
 * under ad_container_view is passed to AdContainerLightBinding.bind before the other lookups run.
 * Bind either returns a binding with every field set or throws on the first id it cannot find.
 */
package com.bravatro.xingfunongtian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravatro.xingfunongtian.R;

public final class OverlayRewardDoubleBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final AdContainerLightBinding adContainer;

  @NonNull
  public final Space liquid;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final ImageView ivDouble;

  @NonNull
  public final ImageView t;

  @NonNull
  public final ImageView top;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView topBlock;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvTimer;

  /**
   * Fields follow argument position, not id: the view with id lb lands in imageOne, image_view in
   * imageTwo, rt_2 in imageFour, rb in ivDouble, icon_five in t, title in tvReward and tv_info_2
   * in tvTimer.
   */
  public OverlayRewardDoubleBinding(@NonNull ScrollView rootView,
      @NonNull AdContainerLightBinding adContainer, @NonNull Space liquid, @NonNull ImageView lt,
      @NonNull ImageView lb, @NonNull ImageView rt, @NonNull ImageView rb, @NonNull ImageView t,
      @NonNull ImageView top, @NonNull RelativeLayout rewardDoubleLayout,
      @NonNull ScrollView scrollView, @NonNull ImageView topBlock, @NonNull TextView title,
      @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.liquid = liquid;
    this.imageOne = lt;
    this.imageTwo = lb;
    this.imageFour = rt;
    this.ivDouble = rb;
    this.t = t;
    this.top = top;
    this.layout = rewardDoubleLayout;
    this.scrollView = scrollView;
    this.topBlock = topBlock;
    this.tvReward = title;
    this.tvTimer = tvInfo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayRewardDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the parent's layout params yet returns the
    // ScrollView itself for bind; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.overlay_reward_double, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayRewardDoubleBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.ad_container_view;
      View adContainerView = rootView.findViewById(id);
      if (adContainerView == null) {
        break missingId;
      }
      // The nested binding is built as soon as its container is found, before the remaining views
      // are checked.
      AdContainerLightBinding adContainer = AdContainerLightBinding.bind(adContainerView);

      id = R.id.liquid;
      Space liquid = rootView.findViewById(id);
      if (liquid == null) {
        break missingId;
      }

      id = R.id.lb;
      ImageView lt = rootView.findViewById(id);
      if (lt == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView lb = rootView.findViewById(id);
      if (lb == null) {
        break missingId;
      }

      id = R.id.rt_2;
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

      id = R.id.reward_layout;
      RelativeLayout rewardDoubleLayout = rootView.findViewById(id);
      if (rewardDoubleLayout == null) {
        break missingId;
      }

      // The root is reused rather than looked up; a root that is not a ScrollView fails here with
      // ClassCastException once the earlier lookups have succeeded.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.top_block;
      ImageView topBlock = rootView.findViewById(id);
      if (topBlock == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_info_2;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      return new OverlayRewardDoubleBinding((ScrollView) rootView, adContainer, liquid, lt, lb, rt, rb, t,
          top, rewardDoubleLayout, scrollView, topBlock, title, tvInfo);
    }
    // id holds the last value assigned before the break, so with title and tv_info_2 both absent
    // the message names title, the one checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
